/*
 * Holds the mod's blocks, items, identifiers and types as static fields and registers them in
 * register(). Block and item instances are built when the class loads, but the block entity type
 * and both screen handler types are only created inside register(), so those fields stay null
 * until it has run. Each screen handler type reads a block position from the opening buffer, the
 * counterpart of what the blocks write. register() ends by adding four items to a creative tab.
 */
package dev.danny.enchantshop;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Every registration: the Enchanter's block, item, block entity and screen handler, the
 * Inscription Table and the inscription items, written out directly.
 */
public final class ModRegistry {
    private ModRegistry() {}

    /**
     * One id is reused for the Enchanter's block, item, block entity type and screen handler type,
     * each in its own registry.
     */
    public static final class_2960 ENCHANTER_ID = new class_2960("enchantshop", "enchanter");
    /**
     * Buy packets sent under this id are read by ShopNetworking.registerServerReceivers as sync
     * id, key and level.
     */
    public static final class_2960 BUY_PACKET = new class_2960("enchantshop", "buy");
    public static final class_2960 LISTING_PACKET = new class_2960("enchantshop", "listing");

    /** Buys enchantments for the gear in its slot. */
    public static final EnchanterBlock ENCHANTER = new EnchanterBlock(
            class_4970.class_2251.method_9630(class_2246.field_10485).method_22488());
    public static final class_1747 ENCHANTER_ITEM = new class_1747(ENCHANTER, new class_1792.class_1793());

    /**
     * Assigned only in register(); reading these earlier yields null.
     */
    public static class_3917<EnchanterScreenHandler> ENCHANTER_SCREEN_HANDLER;
    public static class_2591<EnchanterBlockEntity> ENCHANTER_BLOCK_ENTITY;

    public static final class_2960 INSCRIPTION_TABLE_ID = new class_2960("enchantshop", "inscription_table");
    public static final InscriptionTableBlock INSCRIPTION_TABLE = new InscriptionTableBlock(
            class_4970.class_2251.method_9630(class_2246.field_9980).method_29292().method_22488());
    public static final class_1747 INSCRIPTION_TABLE_ITEM = new class_1747(INSCRIPTION_TABLE, new class_1792.class_1793());
    public static class_3917<InscriptionTableScreenHandler> INSCRIPTION_TABLE_SCREEN_HANDLER;

    public static final class_2960 INSCRIPTION_FLUID_ID = new class_2960("enchantshop", "inscription_fluid");
    public static final InscriptionFluidItem INSCRIPTION_FLUID = new InscriptionFluidItem();
    public static final class_2960 INSCRIPTION_BASE_ID = new class_2960("enchantshop", "inscription_base");
    public static final InscriptionBaseItem INSCRIPTION_BASE = new InscriptionBaseItem();

    /** Registers everything and adds the items to a creative tab. */
    public static void register() {
        class_2378.method_10230(class_7923.field_41175, ENCHANTER_ID, ENCHANTER);
        class_2378.method_10230(class_7923.field_41178, ENCHANTER_ID, ENCHANTER_ITEM);
        // The block entity type is bound to the ENCHANTER instance registered two lines above.
        ENCHANTER_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, ENCHANTER_ID,
                FabricBlockEntityTypeBuilder.create(EnchanterBlockEntity::new, ENCHANTER).build());
        ENCHANTER_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, ENCHANTER_ID,
                new ExtendedScreenHandlerType<>((syncId, inventory, buf) -> new EnchanterScreenHandler(syncId, inventory, buf.method_10811())));

        class_2378.method_10230(class_7923.field_41175, INSCRIPTION_TABLE_ID, INSCRIPTION_TABLE);
        class_2378.method_10230(class_7923.field_41178, INSCRIPTION_TABLE_ID, INSCRIPTION_TABLE_ITEM);
        INSCRIPTION_TABLE_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, INSCRIPTION_TABLE_ID,
                new ExtendedScreenHandlerType<>((syncId, inventory, buf) -> new InscriptionTableScreenHandler(syncId, inventory, buf.method_10811())));
        // The two inscription items have no block, so only the item registry gets them.
        class_2378.method_10230(class_7923.field_41178, INSCRIPTION_FLUID_ID, INSCRIPTION_FLUID);
        class_2378.method_10230(class_7923.field_41178, INSCRIPTION_BASE_ID, INSCRIPTION_BASE);

        // Items are appended to the tab in this order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(ENCHANTER_ITEM);
            entries.method_45421(INSCRIPTION_TABLE_ITEM);
            entries.method_45421(INSCRIPTION_BASE);
            entries.method_45421(INSCRIPTION_FLUID);
        });
    }
}
