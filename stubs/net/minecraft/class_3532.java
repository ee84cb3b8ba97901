/** Stand-in for Minecraft's MathHelper (class_3532). */
package net.minecraft;

public final class class_3532 {
	private class_3532() {}

	public static int method_15340(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static float method_15363(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}

	public static double method_15349(double y, double x) {
		return Math.atan2(y, x);
	}

	public static float method_15374(float value) {
		// This stub uses the exact Math.sin, while Minecraft reads a 65536-entry sine table.
		return (float) Math.sin(value);
	}

	public static float method_16439(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
