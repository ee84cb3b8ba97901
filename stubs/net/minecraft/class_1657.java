/** Stand-in for Minecraft's PlayerEntity (class_1657): position, inventory, XP, abilities and open screen handler. */
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 {
	public int field_7520;
	public class_1703 field_7512;
	private final class_1661 inventory = new class_1661(this);
	private final class_1656 abilities = new class_1656();
	private final class_1937 world;
	private double x, y, z;

	protected class_1657(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() {
		return world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23321() {
		return z;
	}

	public void setPosition(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_5649(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public boolean method_7337() {
		return abilities.field_7477;
	}

	public void method_7316(int levels) {
		field_7520 = Math.max(0, field_7520 + levels);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
	}

	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		System.out.println("[drop] " + stack);
		return new class_1542(world, x, y, z, stack);
	}

	public class_1799 method_6047() {
		return inventory.getMainHandStack();
	}

	/**
	 * The hand is ignored here; Minecraft puts an off-hand stack in the off-hand slot.
	 */
	public void method_6122(class_1268 hand, class_1799 stack) {
		inventory.method_5447(inventory.selectedSlot, stack);
	}

	public OptionalInt method_17355(class_3908 factory) {
		return OptionalInt.empty();
	}

	/** Runs the open handler's onClosed; the player is back to no screen. */
	public void closeHandledScreen() {
		if (field_7512 != null) field_7512.method_7595(this);
		// Minecraft puts the player's own inventory handler back here instead of null.
		field_7512 = null;
	}
}
