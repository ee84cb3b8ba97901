/** Stand-in for Minecraft's Style (class_2583): colour and formatting, unset parts taken from the parent. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * No equals is defined, so styles with equal settings compare unequal here; Minecraft's Style
 * compares its fields.
 */
public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

	private final Integer color;
	private final Boolean bold, italic, strikethrough, underlined, obfuscated;

	private class_2583(Integer color, Boolean bold, Boolean italic, Boolean strikethrough, Boolean underlined, Boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.strikethrough = strikethrough;
		this.underlined = underlined;
		this.obfuscated = obfuscated;
	}

	/** The colour as 0xRRGGBB, or null where unset. */
	public Integer getColor() {
		return color;
	}

	public boolean isBold() {
		return Boolean.TRUE.equals(bold);
	}

	public boolean isItalic() {
		return Boolean.TRUE.equals(italic);
	}

	public boolean isStrikethrough() {
		return Boolean.TRUE.equals(strikethrough);
	}

	public boolean isUnderlined() {
		return Boolean.TRUE.equals(underlined);
	}

	public boolean isObfuscated() {
		return Boolean.TRUE.equals(obfuscated);
	}

	public class_2583 method_36139(int rgb) {
		return new class_2583(rgb & 0xFFFFFF, bold, italic, strikethrough, underlined, obfuscated);
	}

	public class_2583 method_10982(Boolean bold) {
		return new class_2583(color, bold, italic, strikethrough, underlined, obfuscated);
	}

	public class_2583 method_10978(Boolean italic) {
		return new class_2583(color, bold, italic, strikethrough, underlined, obfuscated);
	}

	public class_2583 method_36140(Boolean strikethrough) {
		return new class_2583(color, bold, italic, strikethrough, underlined, obfuscated);
	}

	public class_2583 method_30938(Boolean underlined) {
		return new class_2583(color, bold, italic, strikethrough, underlined, obfuscated);
	}

	public class_2583 method_36141(Boolean obfuscated) {
		return new class_2583(color, bold, italic, strikethrough, underlined, obfuscated);
	}

	public class_2583 withParent(class_2583 parent) {
		return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
				italic != null ? italic : parent.italic, strikethrough != null ? strikethrough : parent.strikethrough,
				underlined != null ? underlined : parent.underlined, obfuscated != null ? obfuscated : parent.obfuscated);
	}

	/** "#RRGGBB bold italic ...": what is set, for printing. */
	@Override
	public String toString() {
		// Minecraft's Style prints its fields as Style{...}; this format is the stub's own.
		List<String> parts = new ArrayList<>();
		if (color != null) parts.add(String.format("#%06X", color));
		if (isBold()) parts.add("bold");
		if (isItalic()) parts.add("italic");
		if (isStrikethrough()) parts.add("strikethrough");
		if (isUnderlined()) parts.add("underline");
		if (isObfuscated()) parts.add("obfuscated");
		return String.join(" ", parts);
	}
}
