/** Stand-in for Minecraft's Screen (class_437): its child widgets, their focus, and the input routed to them. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	public final class_2561 field_22785;
	public class_310 field_22787;
	public class_327 field_22793;
	public int field_22789, field_22790;
	private final List<class_364> children = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.textRenderer;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {}

	protected <T extends class_364> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_364 child : children) child.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_25420(class_332 context) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25395(class_364 element) {
		if (focused != null) focused.method_25365(false);
		focused = element;
		if (element != null) element.method_25365(true);
	}

	public class_364 method_25399() {
		return focused;
	}

	/** The first child that takes the click gets the focus. */
	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_364 child : children) {
			if (child.method_25402(mouseX, mouseY, button)) {
				method_25395(child);
				return true;
			}
		}
		return false;
	}

	/**
	 * This stub never passes drags, releases or scrolls to its children, while Minecraft's screen
	 * forwards them.
	 */
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return false;
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25401(double mouseX, double mouseY, double amount) {
		return false;
	}

	/** Esc closes; the focused child takes the key first; Tab and Shift-Tab move the focus. */
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Esc always closes here, while Minecraft first asks shouldCloseOnEsc, which a screen can
		// override to stay open.
		if (keyCode == 256) {
			method_25419();
			return true;
		}
		if (focused != null && focused.method_25404(keyCode, scanCode, modifiers)) return true;
		if (keyCode != 258 || children.isEmpty()) return false;
		int step = (modifiers & 1) != 0 ? -1 : 1;
		int index = focused == null ? (step > 0 ? -1 : 0) : children.indexOf(focused);
		method_25395(children.get(Math.floorMod(index + step, children.size())));
		return true;
	}

	public boolean method_25400(char chr, int modifiers) {
		return focused != null && focused.method_25400(chr, modifiers);
	}
}
