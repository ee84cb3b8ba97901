/*
 * Builds a container screen from one item slot plus the player's 36 inventory slots, and moves
 * stacks between the two sides on shift-click: slot 0 sends its item into the player slots, and
 * any player slot sends into slot 0. Subclasses pass the screen type and the on-screen
 * coordinates. On close the base handling runs first, and then the one-slot inventory is handed
 * back to the player.
 */
package dev.danny.enchantshop;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3917;

/**
 * A block's screen handler with one single-item slot above the player's inventory; the item
 * goes back to the player when the screen closes. The Enchanter's Altar and the Inscription Table.
 */
public abstract class ItemSlotScreenHandler extends class_1703 {

    /**
     * Index 0 of the handler's slot list; its one stack is handed back to the player on close.
     */
    public final class_1277 inventory = new class_1277(1);
    public final class_2338 pos;

    /**
     * Slot indices follow the order of the method_7621 calls: 0 is the item, 1-27 map to player
     * indices 9-35, and 28-36 map to player indices 0-8. For example, row 1, col 2 is player index
     * 20, drawn at (invSlotX + 36, invSlotY + 18).
     */
    protected ItemSlotScreenHandler(class_3917<?> type, int syncId, class_1661 playerInv, class_2338 pos,
            int itemSlotX, int itemSlotY, int invSlotX, int invSlotY, int hotbarY) {
        super(type, syncId);
        this.pos = pos;

        // Item slot, holds a single item
        method_7621(new class_1735(inventory, 0, itemSlotX, itemSlotY) {
            @Override public int method_7675() { return 1; }
        });

        // Player main inventory — indices 1-27
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(playerInv, col + row * 9 + 9,
                        invSlotX + col * 18, invSlotY + row * 18));

        // Hotbar — indices 28-36
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(playerInv, col, invSlotX + col * 18, hotbarY));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // The result stays field_8037 unless the slot exists and method_7681 holds for it.
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(slotIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 original = slot.method_7677();
            // The copy is taken before method_7616 shrinks the original, so the returned stack
            // shows what was in the slot before the move.
            result = original.method_7972();
            if (slotIndex == 0) {
                // From the item slot, the move tries handler indices 1 up to 37 (the end is
                // exclusive), starting from the end, so the hotbar comes first. In the tests, a
                // sword sent back lands in player slot 8, which is handler index 36.
                if (!method_7616(original, 1, 37, true)) return class_1799.field_8037;
            } else {
                // From any player slot the only target is index 0, which holds one item; a full
                // slot makes the move fail and returns field_8037.
                if (!method_7616(original, 0, 1, false)) return class_1799.field_8037;
            }
            // An emptied slot is set to field_8037; a slot left with part of its stack gets
            // method_7668 instead.
            if (original.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();
        }
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Runs after the base close; the tests find the slot's item back in the player's inventory
        // after closing.
        method_7607(player, inventory);
    }
}
