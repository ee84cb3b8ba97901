/*
 * Slot layout and server-side behaviour for the enchanter menu. The position constants are shared
 * with the screen's frame drawing. The constructor hooks the item inventory so that every change
 * sends a new listing, built for the current item, world and block position. Use is allowed only
 * while the block is still an enchanter and the player is near it.
 */
package dev.danny.enchantshop;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class EnchanterScreenHandler extends ItemSlotScreenHandler {

    // Item slot: screen-relative (+1,+1 from its frame)
    public static final int ITEM_SLOT_X = 13;
    public static final int ITEM_SLOT_Y = 72;

    // Player inventory
    public static final int INV_SLOT_X  = 18;
    public static final int INV_SLOT_Y  = 160;
    public static final int HOTBAR_Y    = 218;

    private final class_1657 player;

    public EnchanterScreenHandler(int syncId, class_1661 playerInv, class_2338 pos) {
        super(ModRegistry.ENCHANTER_SCREEN_HANDLER, syncId, playerInv, pos,
                ITEM_SLOT_X, ITEM_SLOT_Y, INV_SLOT_X, INV_SLOT_Y, HOTBAR_Y);
        // The player is kept so sendListing can reach the server player outside the constructor.
        this.player = playerInv.field_7546;

        // A fresh listing goes out on each inventory change, so swapping the item updates the shop
        // rows.
        inventory.method_5489(inv -> sendListing());
    }

    public void sendListing() {
        // On the client side the player is not a server player, so nothing is sent.
        if (!(player instanceof class_3222 sp)) return;
        ServerPlayNetworking.send(sp, ModRegistry.LISTING_PACKET,
                ShopNetworking.buildListing(field_7763, inventory.method_5438(0), sp.method_37908(), pos));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Requires the block at pos to still be the enchanter and the player to be within a
        // squared distance of 64 (8 blocks) of the block centre.
        return player.method_37908().method_8320(pos).method_27852(ModRegistry.ENCHANTER)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
