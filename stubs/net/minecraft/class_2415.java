/** Stand-in for Minecraft's BlockMirror (class_2415). */
package net.minecraft;

public enum class_2415 {
	NONE, LEFT_RIGHT, FRONT_BACK;

	/** Mirroring turns a facing across the mirror's axis around. */
	public class_2470 method_10345(class_2350 direction) {
		boolean across = this == LEFT_RIGHT && (direction == class_2350.field_11043 || direction == class_2350.SOUTH)
				|| this == FRONT_BACK && direction.isAlongX();
		return across ? class_2470.CLOCKWISE_180 : class_2470.NONE;
	}
}
