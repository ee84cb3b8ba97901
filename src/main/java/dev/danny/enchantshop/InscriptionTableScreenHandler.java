package dev.danny.enchantshop;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;

/** The Inscription Table's handler: the item to rename, above the player's inventory. */
public class InscriptionTableScreenHandler extends ItemSlotScreenHandler {

    // Item slot and inventory, where InscriptionScreen draws their frames (+1,+1 from each frame)
    public static final int ITEM_SLOT_X = 8;
    public static final int ITEM_SLOT_Y = 14;
    public static final int INV_SLOT_X  = 8;
    public static final int INV_SLOT_Y  = 222;
    /**
     * The three inventory rows sit at 222, 240 and 258, 18 px apart, so the hotbar at 282 leaves a
     * 6 px gap below the last row.
     */
    public static final int HOTBAR_Y    = 282;

    public InscriptionTableScreenHandler(int syncId, class_1661 playerInv, class_2338 pos) {
        super(ModRegistry.INSCRIPTION_TABLE_SCREEN_HANDLER, syncId, playerInv, pos,
                ITEM_SLOT_X, ITEM_SLOT_Y, INV_SLOT_X, INV_SLOT_Y, HOTBAR_Y);
    }

    /**
     * The screen stays usable only while the block at pos is still an Inscription Table and the
     * player stays within 64.0 of the block's centre, which is why 0.5 is added on each axis.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return player.method_37908().method_8320(pos).method_27852(ModRegistry.INSCRIPTION_TABLE)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
