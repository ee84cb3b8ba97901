/** Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound to play on the client. */
package net.minecraft;

public record class_1109(class_3414 sound, class_3419 category, float volume, float pitch) {
	public static class_1109 method_4758(class_3414 sound, float pitch) {
		return new class_1109(sound, class_3419.MASTER, 0.25f, pitch);
	}
}
