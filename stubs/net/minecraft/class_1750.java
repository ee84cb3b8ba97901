/** Stand-in for Minecraft's ItemPlacementContext (class_1750): who places a block where. */
package net.minecraft;

public record class_1750(class_1657 player, class_2338 pos) {
	/** The way the player faces the block being placed. */
	public class_2350 method_8042() {
		return class_2350.getFacing(pos.method_10263() + 0.5 - player.method_23317(), pos.method_10260() + 0.5 - player.method_23321());
	}
}
