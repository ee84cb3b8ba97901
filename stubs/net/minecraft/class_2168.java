/** Stand-in for Minecraft's ServerCommandSource (class_2168): the player running a command, at a permission level. */
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2168 implements class_2172 {
	private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(
			class_2561.method_43470("A player is required to run this command here"));

	private final class_3222 player;
	private final int level;

	public class_2168(class_3222 player, int level) {
		this.player = player;
		this.level = level;
	}

	@Override
	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public class_3222 method_44023() {
		return player;
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) throw REQUIRES_PLAYER.create();
		return player;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		// broadcastToOps is ignored; Minecraft can also pass the feedback on to operators.
		System.out.println("[chat] " + feedback.get().getString());
	}

	public void sendError(class_2561 message) {
		System.out.println("[error] " + message.getString());
	}
}
