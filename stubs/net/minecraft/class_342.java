/** Stand-in for Minecraft's TextFieldWidget (class_342): one line of editable text with a cursor. */
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;
	private int cursor;
	private Consumer<String> changedListener;
	private class_2561 placeholder;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		method_1872();
		changed();
	}

	public String method_1882() {
		return text;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public void method_1872() {
		cursor = text.length();
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		if (text.length() > maxLength) method_1852(text);
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	private void changed() {
		if (changedListener != null) changedListener.accept(text);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		// Minecraft writes as much of the character as still fits and returns true, while this
		// stub returns false once the text is full; it also has no selection or editable flag.
		if (!method_25370() || chr < ' ' || chr == 127 || chr == '\u00a7' || text.length() >= maxLength) return false;
		text = text.substring(0, cursor) + chr + text.substring(cursor);
		cursor++;
		changed();
		return true;
	}

	/** Backspace, Delete, the arrows, Home and End. */
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (!method_25370()) return false;
		// This stub has no selection, clipboard or Ctrl and Shift keys, so the modifiers are
		// ignored.
		switch (keyCode) {
			case 259 -> {
				if (cursor > 0) {
					text = text.substring(0, cursor - 1) + text.substring(cursor);
					cursor--;
					changed();
				}
			}
			case 261 -> {
				if (cursor < text.length()) {
					text = text.substring(0, cursor) + text.substring(cursor + 1);
					changed();
				}
			}
			case 262 -> cursor = Math.min(text.length(), cursor + 1);
			case 263 -> cursor = Math.max(0, cursor - 1);
			case 268 -> cursor = 0;
			case 269 -> cursor = text.length();
			default -> {
				return false;
			}
		}
		return true;
	}

	/** A click inside takes the focus and puts the cursor at the character clicked. */
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!isMouseOver(mouseX, mouseY)) return false;
		cursor = textRenderer.method_27523(text, (int) mouseX - x - 4).length();
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x, y, x + width, y + height, 0xFF000000);
		context.method_49601(x, y, width, height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
		int textY = y + (height - 8) / 2;
		if (text.isEmpty() && !method_25370() && placeholder != null) {
			context.method_51439(textRenderer, placeholder, x + 4, textY, 0xFF707070, true);
		} else {
			context.method_51433(textRenderer, textRenderer.method_27523(text, width - 8), x + 4, textY, 0xFFE0E0E0, true);
		}
		int cursorX = x + 4 + textRenderer.method_1727(text.substring(0, cursor));
		if (method_25370()) context.method_25294(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
	}
}
