/** Stand-in for the Fabric API's ClientPlayNetworking: the client's packet receivers, and packets to the server as bytes. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {}

	public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
		return RECEIVERS.putIfAbsent(channel, handler) == null;
	}

	public static Set<class_2960> getGlobalReceivers() {
		return RECEIVERS.keySet();
	}

	public static void send(class_2960 channel, class_2540 buf) {
		// Calls the server handler at once on this thread, where Fabric sends over the connection
		// and handles the packet on the network thread.
		ServerPlayNetworking.receive(class_310.method_1551().getServer().player, channel, buf.getWrittenBytes());
	}

	/** A packet from the server arrives. */
	public static void receive(class_2960 channel, byte[] bytes) {
		PlayChannelHandler handler = RECEIVERS.get(channel);
		class_310 client = class_310.method_1551();
		if (handler != null) {
			handler.receive(client, client.networkHandler, new class_2540(Unpooled.wrappedBuffer(bytes)), new PacketSender() {});
		}
	}

	@FunctionalInterface
	public interface PlayChannelHandler {
		void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
	}
}
