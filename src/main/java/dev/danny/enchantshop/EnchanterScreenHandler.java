package dev.danny.enchantshop;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class EnchanterScreenHandler extends class_1703 {

    public final class_1277 inventory = new class_1277(1);
    public final class_2338 pos;

    // Item slot: screen-relative (+1,+1 from its frame)
    public static final int ITEM_SLOT_X = 13;
    public static final int ITEM_SLOT_Y = 72;

    // Player inventory
    public static final int INV_SLOT_X  = 18;
    public static final int INV_SLOT_Y  = 160;
    public static final int HOTBAR_Y    = 218;

    private final class_1657 player;

    public EnchanterScreenHandler(int syncId, class_1661 playerInv, class_2338 pos) {
        super(ModRegistry.ENCHANTER_SCREEN_HANDLER, syncId);
        this.pos = pos;
        this.player = playerInv.field_7546;

        inventory.method_5489(inv -> sendListing());

        // Item slot, holds a single item
        method_7621(new class_1735(inventory, 0, ITEM_SLOT_X, ITEM_SLOT_Y) {
            @Override public int method_7675() { return 1; }
        });

        // Player main inventory — indices 1-27
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(playerInv, col + row * 9 + 9,
                        INV_SLOT_X + col * 18, INV_SLOT_Y + row * 18));

        // Hotbar — indices 28-36
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(playerInv, col, INV_SLOT_X + col * 18, HOTBAR_Y));
    }

    public void sendListing() {
        if (!(player instanceof class_3222 sp)) return;
        ServerPlayNetworking.send(sp, ModRegistry.LISTING_PACKET,
                ShopNetworking.buildListing(field_7763, inventory.method_5438(0), sp.method_37908(), pos));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return player.method_37908().method_8320(pos).method_27852(ModRegistry.ENCHANTER)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(slotIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 original = slot.method_7677();
            result = original.method_7972();
            if (slotIndex == 0) {
                if (!method_7616(original, 1, 37, true)) return class_1799.field_8037;
            } else {
                if (!method_7616(original, 0, 1, false)) return class_1799.field_8037;
            }
            if (original.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();
        }
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, inventory);
    }
}
