/** Stand-in for Brigadier's StringReader. */
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class StringReader {
	private static final SimpleCommandExceptionType EXPECTED_INT = new SimpleCommandExceptionType(() -> "Expected integer");
	private static final DynamicCommandExceptionType INVALID_INT = new DynamicCommandExceptionType(text -> () -> "Invalid integer '" + text + "'");

	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	public int readInt() throws CommandSyntaxException {
		int start = cursor;
		if (canRead() && peek() == '-') {
			skip();
		}
		// Stops at anything but a digit; Brigadier's readInt also consumes '.' and '-', so "1.5"
		// is an invalid integer there but reads 1 here.
		while (canRead() && peek() >= '0' && peek() <= '9') {
			skip();
		}
		String number = string.substring(start, cursor);
		if (number.isEmpty()) {
			throw EXPECTED_INT.create();
		}
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			cursor = start;
			throw INVALID_INT.create(number);
		}
	}
}
