/** Stand-in for Minecraft's DrawContext (class_332): draws a GUI frame into an image and keeps the strings it drew where the frame shows them. */
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
	private final BufferedImage image;
	private final Graphics2D graphics;
	private final List<Drawn> strings = new ArrayList<>();
	private int offsetX, offsetY;

	/** A string as drawn: where, in what colour (ARGB) and style. */
	public record Drawn(String text, int x, int y, int color, class_2583 style) {
		@Override
		public String toString() {
			String styles = style.toString().replaceAll("#\\w+ ?", "");
			return "\"" + text + "\" " + x + "," + y + String.format(" #%06X", color & 0xFFFFFF) + (styles.isEmpty() ? "" : " " + styles);
		}
	}

	public class_332(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
		graphics.setComposite(AlphaComposite.Src);
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, width, height);
		graphics.setComposite(AlphaComposite.SrcOver);
	}

	public BufferedImage getImage() {
		return image;
	}

	public List<Drawn> getStrings() {
		return strings;
	}

	/** Moves what is drawn next by x, y. */
	public void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2) + offsetX, Math.min(y1, y2) + offsetY, Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_49601(int x, int y, int width, int height, int color) {
		method_25294(x, y, x + width, y + 1, color);
		method_25294(x, y + height - 1, x + width, y + height, color);
		method_25294(x, y + 1, x + 1, y + height - 1, color);
		method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		// No shadow is drawn here whatever the flag; the game draws one when it is true.
		return draw(text, x, y, color, class_2583.field_24360);
	}

	/** Each part of the text in its own colour and style, the given colour where it has none. */
	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		int[] cursor = {x};
		text.visit(class_2583.field_24360, (part, style) ->
				cursor[0] = draw(part, cursor[0], y, style.getColor() != null ? 0xFF000000 | style.getColor() : color, style));
		return cursor[0];
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		method_51439(textRenderer, text, centerX - textRenderer.getWidth(text) / 2, y, color, true);
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		// Replaces any clip here; the game stacks scissors, a nested box cut to the outer one.
		graphics.setClip(x1 + offsetX, y1 + offsetY, x2 - x1, y2 - y1);
	}

	public void method_44380() {
		// Clears every clip; the game restores the outer box.
		graphics.setClip(null);
	}

	/** Each glyph at its advance; listed unless it lies wholly outside the scissor box. */
	private int draw(String text, int x, int y, int color, class_2583 style) {
		int px = x + offsetX, py = y + offsetY, width = 0;
		graphics.setColor(new Color(color | 0xFF000000, true));
		graphics.setFont(new Font(Font.MONOSPACED, (style.isBold() ? Font.BOLD : 0) | (style.isItalic() ? Font.ITALIC : 0), 9));
		for (int c : text.codePoints().toArray()) {
			graphics.drawString(Character.toString(c), px + width, py + 7);
			width += class_327.advance(c, style.isBold());
		}
		Rectangle clip = graphics.getClipBounds();
		if (clip == null || clip.intersects(px, py, width, 9)) strings.add(new Drawn(text, px, py, color, style));
		if (style.isUnderlined()) graphics.fillRect(px, py + 8, width, 1);
		if (style.isStrikethrough()) graphics.fillRect(px, py + 3, width, 1);
		return x + width;
	}
}
