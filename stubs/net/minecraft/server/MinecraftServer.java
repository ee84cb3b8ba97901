/** Stand-in for Minecraft's MinecraftServer: the one world, its player and command manager, ticked by the console. */
package net.minecraft.server;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;

public class MinecraftServer {
	public final class_1937 world = new class_1937(0L);
	public final class_3222 player = new class_3222(this, world);
	private final class_2170 commandManager = new class_2170();

	public MinecraftServer() {
		world.addPlayer(player);
	}

	public class_2170 getCommandManager() {
		return commandManager;
	}

	/**
	 * Runs the task at once on the calling thread, unlike Minecraft, which queues it when called
	 * off the server thread.
	 */
	public void execute(Runnable task) {
		task.run();
	}

	/** One game tick: block entities tick, and a handler the player may no longer use is closed. */
	public void tick() {
		world.tick();
		if (player.field_7512 != null && !player.field_7512.method_7597(player)) player.closeHandledScreen();
	}

	/** What the server tells the client: XP level, game mode, inventory and the open handler's slots, where they differ. */
	public void syncClient() {
		class_746 client = class_310.method_1551().field_1724;
		client.field_7520 = player.field_7520;
		client.method_31549().field_7477 = player.method_31549().field_7477;
		client.method_31548().selectedSlot = player.method_31548().selectedSlot;
		for (int i = 0; i < player.method_31548().size(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (!class_1799.areEqual(stack, client.method_31548().method_5438(i))) client.method_31548().method_5447(i, stack.method_7972());
		}
		class_1703 handler = player.field_7512;
		if (handler == null || client.field_7512 == null || client.field_7512.field_7763 != handler.field_7763) return;
		for (int i = 0; i < handler.field_7761.size(); i++) {
			class_1799 stack = handler.field_7761.get(i).method_7677();
			class_1735 slot = client.field_7512.field_7761.get(i);
			if (!class_1799.areEqual(stack, slot.method_7677())) slot.method_48931(stack.method_7972());
		}
	}
}
