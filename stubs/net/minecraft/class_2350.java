/** Stand-in for Minecraft's Direction (class_2350). */
package net.minecraft;

public enum class_2350 {
	DOWN, UP, field_11043, SOUTH, WEST, EAST;

	public class_2350 method_10170() {
		return switch (this) {
			case field_11043 -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> field_11043;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	public boolean isAlongX() {
		return this == WEST || this == EAST;
	}

	/** The horizontal direction of a step by dx, dz. */
	public static class_2350 getFacing(double dx, double dz) {
		return Math.abs(dx) > Math.abs(dz) ? (dx > 0 ? EAST : WEST) : (dz > 0 ? SOUTH : field_11043);
	}

	@Override
	public String toString() {
		return this == field_11043 ? "north" : name().toLowerCase();
	}
}
