/** Stand-in for Brigadier's CommandSyntaxException. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private final transient Message message;

	public CommandSyntaxException(Message message) {
		this.message = message;
	}

	@Override
	public String getMessage() {
		// Returns the message alone; Brigadier adds the input and cursor position when the error
		// has context.
		return message.getString();
	}
}
