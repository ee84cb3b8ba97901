/** Stand-in for Minecraft's MinecraftClient (class_310): the client's player, screen, sounds and frames. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
	/** The window, in GUI pixels. */
	public static final int WIDTH = 480, HEIGHT = 360;
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724;
	public class_437 field_1755;
	public final class_327 textRenderer = new class_327();
	public final class_634 networkHandler = new class_634(this);
	private final class_1144 soundManager = new class_1144();
	public final Map<class_2591<?>, class_827<?>> blockEntityRenderers = new HashMap<>();
	private MinecraftServer server;
	private class_332 lastFrame = new class_332(WIDTH, HEIGHT);
	private int mouseX, mouseY;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public MinecraftServer getServer() {
		return server;
	}

	/** A new player of its own in the server's world, no screen open. */
	public void joinWorld(MinecraftServer server) {
		this.server = server;
		field_1724 = new class_746(this, server.world);
		field_1755 = null;
	}

	/**
	 * Runs the task at once, while the game's client may queue it for its render thread.
	 */
	public void execute(Runnable task) {
		task.run();
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	/**
	 * The old screen is not told it is removed, as the game's setScreen does.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
	}

	/** The server opened a handler: the client makes its own through the type, and its screen. */
	public <T extends class_1703> void openHandledScreen(class_3917<T> type, int syncId, class_2561 title, byte[] openingData) {
		T handler = type.create(syncId, field_1724.method_31548(), new class_2540(Unpooled.wrappedBuffer(openingData)));
		field_1724.field_7512 = handler;
		method_1507(class_3929.getProvider(type).create(handler, field_1724.method_31548(), title));
	}

	/** The server closed the handler. */
	public void onCloseScreen() {
		field_1724.closeScreen();
	}

	public void setMouse(int x, int y) {
		mouseX = x;
		mouseY = y;
	}

	/** One frame: the block entity renderers, then the screen. */
	public void render() {
		float tickDelta = 0.5f;
		class_332 frame = new class_332(WIDTH, HEIGHT);
		for (class_2586 blockEntity : server.world.getBlockEntities()) renderBlockEntity(blockEntity, tickDelta);
		if (field_1755 != null) field_1755.method_25394(frame, mouseX, mouseY, tickDelta);
		lastFrame = frame;
	}

	public class_332 getLastFrame() {
		return lastFrame;
	}

	@SuppressWarnings("unchecked")
	private <T extends class_2586> void renderBlockEntity(T blockEntity, float tickDelta) {
		class_827<T> renderer = (class_827<T>) blockEntityRenderers.computeIfAbsent(blockEntity.getType(), type -> {
			class_5614<?> factory = BlockEntityRendererRegistry.get(type);
			return factory == null ? null : factory.create(new class_5614.class_5615());
		});
		if (renderer == null) return;
		class_4587 matrices = new class_4587();
		class_2338 pos = blockEntity.getPos();
		matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
		renderer.method_3569(blockEntity, tickDelta, matrices, class_4588::new, 0xF000F0, 0xA0000);
	}
}
