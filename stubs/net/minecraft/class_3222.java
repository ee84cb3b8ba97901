/** Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player, who opens handlers and runs commands. */
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	public final class_3244 networkHandler = new class_3244(this);
	private int permissionLevel;
	private int screenHandlerSyncId;

	public class_3222(MinecraftServer server, class_1937 world) {
		super(world);
		this.server = server;
	}

	public void setPermissionLevel(int permissionLevel) {
		this.permissionLevel = permissionLevel;
	}

	public class_2168 getCommandSource() {
		return new class_2168(this, permissionLevel);
	}

	/** Makes the handler under the next sync id and has the client open it with the factory's opening data. */
	@Override
	public OptionalInt method_17355(class_3908 factory) {
		if (field_7512 != null) closeHandledScreen();
		screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
		class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
		if (handler == null) return OptionalInt.empty();
		class_2540 buf = PacketByteBufs.create();
		if (factory instanceof ExtendedScreenHandlerFactory extended) extended.writeScreenOpeningData(this, buf);
		field_7512 = handler;
		// Opens the client's screen directly, not by packet, so it is open before this returns.
		class_310.method_1551().openHandledScreen(handler.getType(), handler.field_7763, factory.method_5476(), buf.getWrittenBytes());
		return OptionalInt.of(handler.field_7763);
	}

	/** The server closes the handler, and the client's screen with it. */
	@Override
	public void closeHandledScreen() {
		class_310.method_1551().onCloseScreen();
		super.closeHandledScreen();
	}

	/** The client closed its screen. */
	public void onHandledScreenClosed() {
		super.closeHandledScreen();
	}
}
