/*
 * Keeps per-block book animation values and advances them once per tick. At the start of tick each
 * animated value is copied into its last* field, so a renderer can blend between the previous and
 * current tick. When method_18459 finds a player within range 3.0 of the block centre, the book
 * turns toward them, opens, and flips at a speed re-rolled on a timer. Otherwise the target angle
 * creeps forward, the book closes, and flipping stops.
 */
package dev.danny.enchantshop;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

/** Holds the book animation state used by the renderer. */
public class EnchanterBlockEntity extends class_2586 {
	public float bookRotation;
	public float lastBookRotation;
	private float targetBookRotation;
	public float bookLift;
	public float lastBookLift;
	public float pageFlip;
	public float lastPageFlip;
	private float pageFlipSpeed;
	private int pageFlipTicks;
	public float openProgress;
	public float lastOpenProgress;
	private int ticks;

	public EnchanterBlockEntity(class_2338 pos, class_2680 state) {
		super(ModRegistry.ENCHANTER_BLOCK_ENTITY, pos, state);
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, EnchanterBlockEntity be) {
		be.lastBookRotation = be.bookRotation;
		be.lastBookLift = be.bookLift;
		be.lastPageFlip = be.pageFlip;
		be.lastOpenProgress = be.openProgress;

		class_1657 nearest = world.method_18459(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3.0, false);
		if (nearest != null) {
			double dx = nearest.method_23317() - (pos.method_10263() + 0.5);
			double dz = nearest.method_23321() - (pos.method_10260() + 0.5);
			be.targetBookRotation = (float) class_3532.method_15349(dz, dx);
			// Opening changes by 0.1 per tick and is clamped to 0..1, so going from closed to
			// fully open takes 10 ticks, and closing takes the same.
			be.openProgress = Math.min(1.0f, be.openProgress + 0.1f);
			// The counter only moves while a player is near. The post-decrement compares first, so
			// a new speed and a new wait of 20 plus a random term are rolled once it reaches 0.
			if (be.pageFlipTicks-- <= 0) {
				be.pageFlipTicks = 20 + world.field_9229.method_43048(40);
				be.pageFlipSpeed = 0.5f + world.field_9229.method_43057();
			}
		} else {
			be.targetBookRotation += 0.02f;
			be.openProgress = Math.max(0.0f, be.openProgress - 0.1f);
			// Zero speed makes the pageFlip increment below zero, so the pages stop even while the
			// book is still closing.
			be.pageFlipSpeed = 0.0f;
		}

		// Wrapping the gap into [-π, π) makes the book turn the short way. For example, target 3.0
		// and current -3.0 give 6.0, which wraps to about -0.28, and 40% of that is a step of
		// -0.11. Steps are capped at ±0.2 per tick.
		float diff = be.targetBookRotation - be.bookRotation;
		while (diff >= (float) Math.PI) diff -= (float) (Math.PI * 2);
		while (diff < -(float) Math.PI) diff += (float) (Math.PI * 2);
		be.bookRotation += class_3532.method_15363(diff * 0.4f, -0.2f, 0.2f);
		be.bookLift = 0.1f + 0.01f * class_3532.method_15374(be.ticks * 0.1f);
		// The flip advances by speed × openness × the config factor, so a closed book or zero
		// speed adds nothing. For example, speed 1.0, fully open and the default 0.08 add 0.08 per
		// tick.
		be.pageFlip += be.pageFlipSpeed * be.openProgress * (float) EnchantShop.CONFIG.bookFlipSpeed;
		be.ticks++;
	}
}
