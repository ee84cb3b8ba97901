/** Stand-in for Minecraft's Inventories (class_1262). */
package net.minecraft;

import java.util.function.Predicate;

public final class class_1262 {
	private class_1262() {}

	/** Takes up to maxCount matching items out of the inventory (none with dryRun); returns how many it found. */
	public static int method_29234(class_1263 inventory, Predicate<class_1799> shouldRemove, int maxCount, boolean dryRun) {
		int removed = 0;
		for (int i = 0; i < inventory.size(); i++) {
			class_1799 stack = inventory.method_5438(i);
			if (stack.method_7960() || !shouldRemove.test(stack)) continue;
			// Negative maxCount: unlimited in Minecraft, not here.
			int n = dryRun ? stack.getCount() : Math.min(maxCount - removed, stack.getCount());
			if (!dryRun) {
				stack.method_7934(n);
				if (stack.method_7960()) inventory.method_5447(i, class_1799.field_8037);
			}
			removed += n;
		}
		return removed;
	}
}
