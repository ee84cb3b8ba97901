/** Stand-in for Minecraft's TextRenderer (class_327): the game's character advances (glyph width plus one pixel), 9 high. */
package net.minecraft;

public class class_327 {
	/** How far a character moves the pen; bold adds one pixel. */
	public static int advance(int codePoint, boolean bold) {
		int advance = switch (codePoint) {
			case ' ', 'I', 't', '[', ']' -> 4;
			case 'l', '`' -> 3;
			case 'i', '!', '.', ',', ':', ';', '|', '\'' -> 2;
			case 'f', 'k', '<', '>', '(', ')', '{', '}', '"', '*' -> 5;
			case '@', '~' -> 7;
			// Every other character, in any script, is 6 wide here; the game's font varies.
			default -> 6;
		};
		return bold ? advance + 1 : advance;
	}

	private static int width(String text, boolean bold) {
		return text.codePoints().map(c -> advance(c, bold)).sum();
	}

	public int method_1727(String text) {
		return width(text, false);
	}

	/** Each part at its own style's advances. */
	public int getWidth(class_2561 text) {
		int[] width = {0};
		text.visit(class_2583.field_24360, (part, style) -> width[0] += width(part, style.isBold()));
		return width[0];
	}

	/** The longest start of the text that is no wider than width. */
	public String method_27523(String text, int width) {
		int end = 0;
		while (end < text.length() && (width -= advance(text.codePointAt(end), false)) >= 0) end = text.offsetByCodePoints(end, 1);
		return text.substring(0, end);
	}
}
