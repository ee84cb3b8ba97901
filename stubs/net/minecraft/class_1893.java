/** Stand-in for Minecraft's Enchantments (class_1893): the vanilla enchantments the jobs use. */
package net.minecraft;

import java.util.function.Predicate;

public final class class_1893 {
	/**
	 * Minecraft's targets test the item's class, such as armor, sword or mining tool, not a kind
	 * string.
	 */
	private static final Predicate<class_1792> ARMOR = item -> item.getKind().equals("armor");
	private static final Predicate<class_1792> WEAPON = item -> item.getKind().equals("weapon");
	private static final Predicate<class_1792> DIGGER = item -> item.getKind().equals("tool");
	private static final Predicate<class_1792> BREAKABLE = item -> item.getMaxDamage() > 0;

	public static final class_1887 PROTECTION = register("protection", class_1887.class_1888.field_9087, 4, ARMOR, false, "protection");
	/**
	 * Minecraft lets this curse onto any wearable item, not armor alone.
	 */
	public static final class_1887 BINDING_CURSE = register("binding_curse", class_1887.class_1888.field_9091, 1, ARMOR, true, null);
	public static final class_1887 SHARPNESS = register("sharpness", class_1887.class_1888.field_9087, 5, WEAPON, false, "damage");
	public static final class_1887 SMITE = register("smite", class_1887.class_1888.field_9090, 5, WEAPON, false, "damage");
	public static final class_1887 EFFICIENCY = register("efficiency", class_1887.class_1888.field_9087, 5, DIGGER, false, null);
	public static final class_1887 SILK_TOUCH = register("silk_touch", class_1887.class_1888.field_9091, 1, DIGGER, false, "drops");
	public static final class_1887 field_9119 = register("unbreaking", class_1887.class_1888.field_9090, 3, BREAKABLE, false, null);
	public static final class_1887 FORTUNE = register("fortune", class_1887.class_1888.field_9088, 3, DIGGER, false, "drops");
	public static final class_1887 field_9101 = register("mending", class_1887.class_1888.field_9088, 1, BREAKABLE, false, null);
	public static final class_1887 VANISHING_CURSE = register("vanishing_curse", class_1887.class_1888.field_9091, 1, BREAKABLE, true, null);

	private class_1893() {}

	private static class_1887 register(String id, class_1887.class_1888 rarity, int maxLevel, Predicate<class_1792> target,
			boolean curse, String exclusiveGroup) {
		return class_2378.method_10230(class_7923.field_41176, new class_2960(id),
				new class_1887(rarity, maxLevel, target, curse, exclusiveGroup));
	}
}
