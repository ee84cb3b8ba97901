/** Stand-in for the Fabric API's ServerPlayNetworking: the server's packet receivers, and packets to the client as bytes. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {}

	public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
		return RECEIVERS.putIfAbsent(channel, handler) == null;
	}

	public static Set<class_2960> getGlobalReceivers() {
		return RECEIVERS.keySet();
	}

	public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
		// Ignores player and calls this process's client handler at once, where Fabric sends to
		// that player's connection.
		ClientPlayNetworking.receive(channel, buf.getWrittenBytes());
	}

	/** A packet from the client arrives. */
	public static void receive(class_3222 player, class_2960 channel, byte[] bytes) {
		PlayChannelHandler handler = RECEIVERS.get(channel);
		if (handler != null) {
			handler.receive(player.server, player, player.networkHandler, new class_2540(Unpooled.wrappedBuffer(bytes)), new PacketSender() {});
		}
	}

	@FunctionalInterface
	public interface PlayChannelHandler {
		void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
	}
}
