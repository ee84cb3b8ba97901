/** Stand-in for Minecraft's ButtonWidget (class_4185): pressed by a click, or by Enter or Space while focused. */
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Unlike Minecraft, this stub plays no click sound and checks neither the active nor the
		// visible flag; the same holds for keys below.
		if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
		onPress.onPress(this);
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (keyCode != 257 && keyCode != 32 && keyCode != 335) return false;
		onPress.onPress(this);
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		boolean lit = method_25370() || isMouseOver(mouseX, mouseY);
		context.method_25294(x, y, x + width, y + height, lit ? 0xFF7A7A7A : 0xFF555555);
		context.method_49601(x, y, width, height, lit ? 0xFFFFFFFF : 0xFF000000);
		context.method_27534(class_310.method_1551().textRenderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
	}

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x, y, width = 150, height = 20;

		private class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
