/** Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots, 0-8 the hotbar, one of them selected. */
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
	public final class_1657 field_7546;
	public int selectedSlot;
	private final class_1799[] main = new class_1799[36];

	public class_1661(class_1657 player) {
		this.field_7546 = player;
		Arrays.fill(main, class_1799.field_8037);
	}

	@Override
	public int size() {
		// Only the 36 main slots; Minecraft's size also counts armor and off hand, 41.
		return main.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return main[slot];
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		main[slot] = stack;
	}

	public class_1799 getMainHandStack() {
		return main[selectedSlot];
	}

	/** Fills stacks of the same kind first, then empty slots; true when all of it went in. */
	public boolean method_7394(class_1799 stack) {
		if (stack.method_7960()) return false;
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			if (!main[i].method_7960() && class_1799.canCombine(main[i], stack)) {
				int moved = Math.min(stack.getCount(), Math.min(stack.getMaxCount(), getMaxCountPerStack()) - main[i].getCount());
				if (moved > 0) {
					main[i].increment(moved);
					stack.method_7934(moved);
				}
			}
		}
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			if (main[i].method_7960()) main[i] = stack.split(Math.min(stack.getMaxCount(), getMaxCountPerStack()));
		}
		return stack.method_7960();
	}

	/** Into the inventory, or dropped where it doesn't fit. */
	public void offerOrDrop(class_1799 stack) {
		if (!method_7394(stack) && !stack.method_7960()) field_7546.method_7328(stack, false);
	}
}
