/** Stand-in for Minecraft's ScreenHandler (class_1703): the slots of an open screen, on each side. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	public final int field_7763;
	private final class_3917<?> type;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.field_7763 = syncId;
	}

	public class_3917<?> getType() {
		return type;
	}

	protected class_1735 method_7621(class_1735 slot) {
		field_7761.add(slot);
		return slot;
	}

	public abstract boolean method_7597(class_1657 player);

	public abstract class_1799 method_7601(class_1657 player, int slot);

	public void method_7595(class_1657 player) {}

	/** A shift-click: quick-moves the slot again while more of the same item stays behind. */
	public void shiftClick(class_1657 player, int slot) {
		class_1799 moved = method_7601(player, slot);
		while (!moved.method_7960() && field_7761.get(slot).method_7677().method_31574(moved.method_7909())) {
			moved = method_7601(player, slot);
		}
	}

	/** Gives the inventory's stacks back to a server player, dropping what doesn't fit. */
	protected void method_7607(class_1657 player, class_1263 inventory) {
		// Minecraft drops everything for a dead or disconnected player; this stub skips that.
		if (!(player instanceof class_3222)) return;
		for (int i = 0; i < inventory.size(); i++) {
			player.method_31548().offerOrDrop(inventory.removeStack(i));
		}
	}

	/** Moves the stack into slots start..end-1: onto stacks of the same kind first (up to the stack's own maximum, as 1.20.1 does), then into an empty slot. */
	protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
		boolean moved = false;
		for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
			class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
			class_1799 target = slot.method_7677();
			if (!target.method_7960() && class_1799.canCombine(stack, target)) {
				int room = stack.getMaxCount() - target.getCount();
				if (room > 0) {
					int k = Math.min(room, stack.getCount());
					target.increment(k);
					stack.method_7934(k);
					slot.method_7668();
					moved = true;
				}
			}
		}
		for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
			class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
			// No canInsert check on the slot, unlike Minecraft.
			if (slot.method_7677().method_7960()) {
				slot.method_48931(stack.split(Math.min(slot.method_7675(), stack.getMaxCount())));
				moved = true;
				break;
			}
		}
		return moved;
	}
}
