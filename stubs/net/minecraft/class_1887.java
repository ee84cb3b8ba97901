/** Stand-in for Minecraft's Enchantment (class_1887): rarity, max level, what it goes on and what it excludes. */
package net.minecraft;

import java.util.function.Predicate;

public class class_1887 {
	private final class_1888 rarity;
	private final int maxLevel;
	private final Predicate<class_1792> target;
	private final boolean curse;
	private final String exclusiveGroup;

	public class_1887(class_1888 rarity, int maxLevel, Predicate<class_1792> target, boolean curse, String exclusiveGroup) {
		this.rarity = rarity;
		this.maxLevel = maxLevel;
		this.target = target;
		this.curse = curse;
		this.exclusiveGroup = exclusiveGroup;
	}

	public int method_8183() {
		return maxLevel;
	}

	public class_1888 method_8186() {
		return rarity;
	}

	public boolean method_8195() {
		return curse;
	}

	public boolean method_8192(class_1799 stack) {
		return !stack.method_7960() && target.test(stack.method_7909());
	}

	/** Whether the two may stand on one item: not the same one, nor two of one exclusive group. */
	public boolean method_8188(class_1887 other) {
		return this != other && (exclusiveGroup == null || !exclusiveGroup.equals(other.exclusiveGroup));
	}

	public String getTranslationKey() {
		class_2960 id = class_7923.field_41176.method_10221(this);
		return "enchantment." + id.getNamespace() + "." + id.getPath();
	}

	/** "Sharpness VI"; the level is left out of an enchantment that only has level I. */
	public class_2561 method_8179(int level) {
		// No red for curses or gray for others, as Minecraft adds.
		class_5250 name = class_2561.method_43471(getTranslationKey());
		if (level != 1 || maxLevel != 1) {
			name.method_10852(class_2561.method_43470(" ")).method_10852(class_2561.method_43471("enchantment.level." + level));
		}
		return name;
	}

	public enum class_1888 {
		field_9087, field_9090, field_9088, field_9091
	}
}
