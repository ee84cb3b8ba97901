/** Stand-in for Minecraft's TextRenderer (class_327): a fixed font of 6 pixels a character, 9 high. */
package net.minecraft;

public class class_327 {
	public int method_1727(String text) {
		return 6 * text.codePointCount(0, text.length());
	}

	public int getWidth(class_2561 text) {
		return method_1727(text.getString());
	}

	public String method_27523(String text, int width) {
		int fits = Math.max(0, width / 6);
		return text.codePointCount(0, text.length()) <= fits ? text : text.substring(0, text.offsetByCodePoints(0, fits));
	}
}
