package dev.danny.enchantshop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Builds the listing packet and applies buy packets. */
public final class ShopNetworking {
    private ShopNetworking() {}

    /** One buyable level with its price. */
    private record LevelPrice(int level, ShopService.Quote quote) {}

    /**
     * The key is an enchantment id string, or "unbreakable" or "inscribe". For those two keys,
     * current is always 0.
     */
    private record Entry(String key, int current, List<LevelPrice> levels) {}

    /** Listing payload: sync id, shelf counts, then one record per offering. */
    public static class_2540 buildListing(int syncId, class_1799 gear, class_1937 level, class_2338 pos) {
        // The write order below is the wire format. The client must read the fields in exactly
        // this order.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(syncId);
        // The false count is written before the true count, and the reader must follow that order.
        buf.method_10804(ShopService.countShelves(level, pos, false));
        buf.method_10804(ShopService.countShelves(level, pos, true));
        List<Entry> entries = collect(gear);
        buf.method_10804(entries.size());
        for (Entry e : entries) {
            buf.method_10814(e.key());
            buf.method_10804(e.current());
            buf.method_10804(e.levels().size());
            for (LevelPrice lp : e.levels()) {
                ShopService.Quote q = lp.quote();
                buf.method_10804(lp.level());
                buf.method_10804(q.xp());
                buf.method_10804(q.lapis());
                buf.method_10804(q.diamonds());
                buf.method_10804(q.netherite());
                buf.method_10804(q.shelves());
                // This boolean is the only field per level that is not a varint.
                buf.writeBoolean(q.chiseled());
            }
        }
        return buf;
    }

    /**
     * Offerings for this item: one record per enchantment, listing every level above the current
     * one that passes the purchase check, plus unbreakable and inscribe when they are allowed.
     */
    private static List<Entry> collect(class_1799 gear) {
        List<Entry> out = new ArrayList<>();
        // An empty slot yields an empty list, so the listing carries zero entries.
        if (gear.method_7960()) {
            return out;
        }
        Map<class_1887, Integer> existing = class_1890.method_8222(gear);

        // Every registered enchantment is considered. Enchantments with no purchasable level are
        // left out.
        for (Map.Entry<class_5321<class_1887>, class_1887> regEntry : class_7923.field_41176.method_29722()) {
            class_1887 ench = regEntry.getValue();
            int current = existing.getOrDefault(ench, 0);
            int cap = ShopService.effectiveCap(ench);
            List<LevelPrice> levels = new ArrayList<>();
            // Each level is priced as a jump from current. For example, with current 2 and cap 5,
            // levels 3, 4 and 5 are tested, and level 5 is quoted as a jump from 2 to 5. If
            // current is already at or above cap, no levels are offered.
            for (int target = current + 1; target <= cap; target++) {
                if (ShopService.checkPurchasable(gear, ench, target).isEmpty()) {
                    levels.add(new LevelPrice(target, ShopService.quote(ench, current, target)));
                }
            }
            if (!levels.isEmpty()) {
                // The namespaced id string is what handleBuy parses back with new class_2960(key).
                out.add(new Entry(regEntry.getKey().method_29177().toString(), current, levels));
            }
        }
        if (ShopService.checkUnbreakable(gear).isEmpty()) {
            out.add(new Entry("unbreakable", 0, List.of(
                    new LevelPrice(1, ShopService.quoteUnbreakable()))));
        }
        if (ShopService.checkInscribe(gear).isEmpty()) {
            out.add(new Entry("inscribe", 0, List.of(
                    new LevelPrice(1, ShopService.quoteInscribe()))));
        }
        // Sort entries (not levels) by key
        out.sort(Comparator.comparing(Entry::key));
        return out;
    }

    /** Server side: wire up the buy-packet receiver. */
    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(ModRegistry.BUY_PACKET,
                (server, player, handler, buf, responseSender) -> {
                    // Fields are read as varint, string, varint. This order must match what the
                    // client sends.
                    int syncId = buf.method_10816();
                    String key = buf.method_19772();
                    int level = buf.method_10816();
                    // The receiver runs off the server thread. The world and inventory are only
                    // touched after the work is handed to the server thread here.
                    server.execute(() -> handleBuy(player, syncId, key, level));
                });
    }

    private static void handleBuy(class_3222 player, int syncId, String key, int level) {
        // The request is dropped when the player has no enchanter screen open, or when the sync id
        // belongs to an older screen.
        if (!(player.field_7512 instanceof EnchanterScreenHandler handler) || handler.field_7763 != syncId) {
            return;
        }
        if (key.equals("__refresh")) {
            // Resend prices, charge nothing.
            handler.sendListing();
            return;
        }
        class_1937 world = player.method_37908();
        // The item is always read from the server's slot 0. Nothing from the client's listing is
        // trusted for it.
        class_1799 stack = handler.inventory.method_5438(0);

        boolean unbreakable = key.equals("unbreakable");
        boolean inscribe = key.equals("inscribe");
        class_1887 ench = null;
        Optional<class_2561> error;
        ShopService.Quote quote;
        if (inscribe) {
            error = ShopService.checkInscribe(stack);
            quote = ShopService.quoteInscribe();
        } else if (unbreakable) {
            error = ShopService.checkUnbreakable(stack);
            quote = ShopService.quoteUnbreakable();
        } else {
            // The key comes from the client. An unknown id is dropped silently.
            ench = class_7923.field_41176.method_10223(new class_2960(key));
            if (ench == null) {
                return;
            }
            error = ShopService.checkPurchasable(stack, ench, level);
            // The current level is recomputed from the stack, so the price reflects the item as it
            // is now, not as it was listed.
            int current = class_1890.method_8222(stack).getOrDefault(ench, 0);
            quote = ShopService.quote(ench, current, level);
        }
        // Shelf and cost checks for the quoted price.
        if (error.isEmpty()) {
            error = ShopService.checkShelves(world, handler.pos, quote);
        }
        // Only the first failing check is reported. Affordability is checked last.
        if (error.isEmpty() && !ShopService.canAfford(player, quote)) {
            error = Optional.of(class_2561.method_43470("Can't afford it: " + quote.describe() + "."));
        }
        if (error.isPresent()) {
            // The true flag shows the message above the hotbar rather than in chat.
            player.method_7353(error.get(), true);
            return;
        }

        // Payment is taken only after every check has passed, and before the item is changed.
        ShopService.charge(player, quote);
        if (inscribe) {
            // One item from the slot becomes inscription fluid, which goes back into the slot,
            // into the inventory, or is dropped.
            stack.method_7934(1);
            giveBack(handler, player, stack, new class_1799(ModRegistry.INSCRIPTION_FLUID));
        } else if (unbreakable) {
            ShopService.applyUnbreakable(stack);
        } else {
            // From a stack of books, one becomes the enchanted book, which goes into the inventory or is dropped.
            giveBack(handler, player, stack, ShopService.applyEnchant(stack, ench, level));
        }
        // A null player means everyone nearby hears the sound, including the buyer.
        world.method_8396(null, handler.pos, class_3417.field_15119, class_3419.field_15245, 1.0f, 1.0f);
        // The listing is resent because levels and prices change after a purchase.
        handler.sendListing();
    }

    /** The result goes into the slot when the slot is used up or holds the result, else into the inventory or is dropped. */
    private static void giveBack(EnchanterScreenHandler handler, class_3222 player, class_1799 rest, class_1799 result) {
        // This compares identity, not equality: it asks whether the result is the very same stack
        // object.
        if (rest.method_7960() || result == rest) {
            handler.inventory.method_5447(0, result);
        } else if (!player.method_31548().method_7394(result)) {
            // If the inventory is full, the result is dropped at the player.
            player.method_7328(result, false);
        }
    }
}
