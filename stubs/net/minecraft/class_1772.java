/** Stand-in for Minecraft's EnchantedBookItem (class_1772): keeps its enchantments as stored ones. */
package net.minecraft;

import java.util.Map;

public class class_1772 extends class_1792 {
	public class_1772(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return true;
	}

	/** Adds the enchantment, keeping the higher level where the book already has it. */
	public static void method_7807(class_1799 stack, class_1889 entry) {
		Map<class_1887, Integer> stored = class_1890.method_8222(stack);
		stored.merge(entry.enchantment(), entry.level(), Math::max);
		class_1890.method_8214(stored, stack);
	}
}
