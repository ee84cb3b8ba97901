/** Stand-in for Minecraft's Element (class_364): a widget that takes the mouse, keys and focus, and draws itself. */
package net.minecraft;

public interface class_364 {
	default boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	default boolean method_25400(char chr, int modifiers) {
		return false;
	}

	void method_25365(boolean focused);

	boolean method_25370();

	void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
