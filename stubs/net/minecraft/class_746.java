/** Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own copy of the player. */
package net.minecraft;

public class class_746 extends class_1657 {
	private final class_310 client;

	public class_746(class_310 client, class_1937 world) {
		super(world);
		this.client = client;
	}

	/** Closes the handler here and tells the server. */
	@Override
	public void closeHandledScreen() {
		// Calls the server directly; Minecraft sends a packet.
		client.getServer().player.onHandledScreenClosed();
		closeScreen();
	}

	/** Closes the handler and the screen on this side only. */
	public void closeScreen() {
		super.closeHandledScreen();
		client.method_1507(null);
	}
}
