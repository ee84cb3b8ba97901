/** Stand-in for Minecraft's BlockPos (class_2338). */
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
	}

	/** Packed as the game packs it: 26 bits x, 26 bits z, 12 bits y. */
	public long asLong() {
		return ((long) method_10263 & 0x3FFFFFF) << 38 | ((long) method_10260 & 0x3FFFFFF) << 12 | (method_10264 & 0xFFF);
	}

	public static class_2338 fromLong(long packed) {
		return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

	/**
	 * Gives "x y z" here, where the game prints BlockPos{x=…, y=…, z=…}.
	 */
	@Override
	public String toString() {
		return method_10263 + " " + method_10264 + " " + method_10260;
	}
}
