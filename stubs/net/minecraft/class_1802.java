/** Stand-in for Minecraft's Items (class_1802): the vanilla items the mod and its jobs use. */
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8529 = register("book", new class_1792.class_1793());
	public static final class_1792 field_8598 = register("enchanted_book",
			new class_1772(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));
	public static final class_1792 field_8759 = register("lapis_lazuli", new class_1792.class_1793());
	public static final class_1792 field_8477 = register("diamond", new class_1792.class_1793());
	public static final class_1792 field_22020 = register("netherite_ingot", new class_1792.class_1793());
	public static final class_1792 field_8469 = register("glass_bottle", new class_1792.class_1793());
	public static final class_1792 STICK = register("stick", new class_1792.class_1793());
	/**
	 * Minecraft's item settings have no kind; there, what an enchantment accepts follows from the
	 * item's class.
	 */
	public static final class_1792 DIAMOND_SWORD = register("diamond_sword", new class_1792.class_1793().maxDamage(1561).kind("weapon"));
	public static final class_1792 DIAMOND_PICKAXE = register("diamond_pickaxe", new class_1792.class_1793().maxDamage(1561).kind("tool"));
	public static final class_1792 DIAMOND_CHESTPLATE = register("diamond_chestplate", new class_1792.class_1793().maxDamage(528).kind("armor"));

	private class_1802() {}

	private static class_1792 register(String id, class_1792.class_1793 settings) {
		return register(id, new class_1792(settings));
	}

	private static class_1792 register(String id, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
	}
}
