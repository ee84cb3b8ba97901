/** Stand-in for Minecraft's ItemStack (class_1799): an item, a count, its NBT and custom name. */
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	private class_2487 nbt;
	/**
	 * Held apart from the NBT here; Minecraft keeps the custom name inside the stack's NBT, so it
	 * shows up there and in NBT comparisons.
	 */
	private class_2561 customName;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_31574(class_1792 item) {
		return !method_7960() && this.item == item;
	}

	public int getCount() {
		return method_7960() ? 0 : count;
	}

	public void increment(int amount) {
		count += amount;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public int getMaxCount() {
		return item.getMaxCount();
	}

	/** Takes up to amount off this stack into a new one. */
	public class_1799 split(int amount) {
		int taken = Math.min(amount, getCount());
		class_1799 part = method_7972();
		part.count = taken;
		method_7934(taken);
		return part;
	}

	public boolean method_7963() {
		return !method_7960() && item.getMaxDamage() > 0 && (nbt == null || !nbt.method_10577("Unbreakable"));
	}

	public boolean method_7985() {
		return !method_7960() && nbt != null && !nbt.isEmpty();
	}

	public class_2487 method_7969() {
		return nbt;
	}

	public class_2487 method_7948() {
		if (nbt == null) nbt = new class_2487();
		return nbt;
	}

	public boolean method_7938() {
		return customName != null;
	}

	public class_2561 method_7964() {
		return customName != null ? customName : item.method_7864(this);
	}

	public class_1799 method_7977(class_2561 name) {
		customName = name;
		return this;
	}

	public void method_7925() {
		customName = null;
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.nbt = nbt == null ? null : nbt.copy();
		copy.customName = customName;
		return copy;
	}

	/** Same item, NBT and name: the two may stack. */
	public static boolean canCombine(class_1799 a, class_1799 b) {
		return a.item == b.item && Objects.equals(a.nbt, b.nbt) && Objects.equals(a.customName, b.customName);
	}

	public static boolean areEqual(class_1799 a, class_1799 b) {
		return a.method_7960() ? b.method_7960() : canCombine(a, b) && a.count == b.count;
	}

	@Override
	public String toString() {
		// Minecraft prints the count first, then the item.
		return item + " x" + getCount();
	}
}
