/** Stand-in for Minecraft's BlockRotation (class_2470). */
package net.minecraft;

public enum class_2470 {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	public class_2350 method_10503(class_2350 direction) {
		if (direction == class_2350.UP || direction == class_2350.DOWN) return direction;
		for (int i = 0; i < ordinal(); i++) direction = direction.method_10170();
		return direction;
	}
}
