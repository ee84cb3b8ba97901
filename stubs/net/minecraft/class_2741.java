/** Stand-in for Minecraft's Properties (class_2741). */
package net.minecraft;

import java.util.List;

public final class class_2741 {
	/**
	 * Minecraft's order: north, east, south, west.
	 */
	public static final class_2769<class_2350> field_12481 = new class_2769<>("facing",
			List.of(class_2350.field_11043, class_2350.SOUTH, class_2350.WEST, class_2350.EAST));

	private class_2741() {}
}
