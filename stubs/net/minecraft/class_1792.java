/** Stand-in for Minecraft's Item (class_1792) and its Settings. */
package net.minecraft;

public class class_1792 implements class_1935 {
	private final int maxCount;
	private final int maxDamage;
	private final class_1814 rarity;
	private final String kind;

	public class_1792(class_1793 settings) {
		this.maxCount = settings.maxCount;
		this.maxDamage = settings.maxDamage;
		this.rarity = settings.rarity;
		this.kind = settings.kind;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public class_1814 getRarity(class_1799 stack) {
		// The stack is ignored; Minecraft raises the rarity of an enchanted stack.
		return rarity;
	}

	/** "weapon", "tool" or "armor" for gear; what enchantments look at. */
	public String getKind() {
		return kind;
	}

	public boolean method_7886(class_1799 stack) {
		return !class_1890.method_8222(stack).isEmpty();
	}

	public String getTranslationKey() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return "item." + id.getNamespace() + "." + id.getPath();
	}

	public class_2561 method_7864(class_1799 stack) {
		return class_2561.method_43471(getTranslationKey());
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}

	public static class class_1793 {
		private int maxCount = 64;
		private int maxDamage;
		private class_1814 rarity = class_1814.COMMON;
		private String kind = "";

		public class_1793 method_7889(int maxCount) {
			// No check here; Minecraft throws if maxDamage was set first.
			this.maxCount = maxCount;
			return this;
		}

		public class_1793 method_7894(class_1814 rarity) {
			this.rarity = rarity;
			return this;
		}

		/** Durability: the item becomes damageable and stacks to one. */
		public class_1793 maxDamage(int maxDamage) {
			this.maxDamage = maxDamage;
			this.maxCount = 1;
			return this;
		}

		public class_1793 kind(String kind) {
			this.kind = kind;
			return this;
		}
	}
}
