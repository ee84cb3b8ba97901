/** Stand-in for Minecraft's Inventory (class_1263): numbered slots of stacks. */
package net.minecraft;

public interface class_1263 {
	int size();

	class_1799 method_5438(int slot);

	void method_5447(int slot, class_1799 stack);

	/**
	 * Empty by default here; Minecraft's Inventory leaves markDirty abstract.
	 */
	default void markDirty() {}

	default int getMaxCountPerStack() {
		return 64;
	}

	default class_1799 removeStack(int slot) {
		class_1799 stack = method_5438(slot);
		method_5447(slot, class_1799.field_8037);
		return stack;
	}

	default int method_18861(class_1792 item) {
		int count = 0;
		for (int i = 0; i < size(); i++) {
			if (method_5438(i).method_31574(item)) count += method_5438(i).getCount();
		}
		return count;
	}
}
