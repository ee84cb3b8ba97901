/** Stand-in for Minecraft's EnchantmentHelper (class_1890): an item's enchantments, as kept in its NBT. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1890 {
	private class_1890() {}

	/** Books keep theirs as stored enchantments. */
	private static String key(class_1799 stack) {
		return stack.method_31574(class_1802.field_8598) ? "StoredEnchantments" : "Enchantments";
	}

	public static Map<class_1887, Integer> method_8222(class_1799 stack) {
		Map<class_1887, Integer> map = new LinkedHashMap<>();
		if (stack.method_7969() == null) return map;
		// A compound from enchantment id to level here; Minecraft stores a list of id-and-level
		// compounds.
		class_2487 list = stack.method_7969().getCompound(key(stack));
		for (String id : list.getKeys()) {
			class_1887 ench = class_7923.field_41176.method_10223(new class_2960(id));
			if (ench != null) map.put(ench, list.getInt(id));
		}
		return map;
	}

	public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
		class_2487 list = new class_2487();
		enchantments.forEach((ench, level) -> list.putInt(class_7923.field_41176.method_10221(ench).toString(), level));
		if (!list.isEmpty()) {
			stack.method_7948().put(key(stack), list);
		} else if (stack.method_7969() != null) {
			stack.method_7969().remove(key(stack));
		}
	}
}
