package dev.danny.enchantshop;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Handles all networking for the Inscription Table.
 *
 * <h2>Server packet: {@code inscription_apply}</h2>
 * <pre>
 *   VarInt      syncId       – player's current screen-handler sync-id
 *   String      name         – raw text typed in the field (max 256)
 *   boolean     gradient     – true = two-colour gradient, false = single colour
 *   String      hex1         – primary colour  e.g. "#FF6B35"
 *   String      hex2         – secondary colour (only meaningful when gradient = true)
 *   boolean     bold
 *   boolean     italic
 *   boolean     strikethrough
 *   boolean     underline
 *   boolean     obfuscated
 * </pre>
 *
 * <h2>Cost</h2>
 * <ul>
 *   <li>Solid colour → 1 Inscription Fluid bottle</li>
 *   <li>Two colours  → 2 Inscription Fluid bottles</li>
 * </ul>
 * Bottles are consumed from the player's inventory before the name is applied.
 */
public final class InscriptionNetworking {

    private InscriptionNetworking() {}

    /**
     * Channel id shared by the client sender in InscriptionScreen and the server receiver
     * registered below.
     */
    public static final class_2960 APPLY_PACKET =
            new class_2960("enchantshop", "inscription_apply");

    // ── Server-side receiver ──────────────────────────────────────────────────

    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(APPLY_PACKET, (server, player, handler, buf, sender) -> {
            // Fields are read in the exact order sendApply writes them. A change to the order or
            // to a length limit must be made on both sides.
            int     syncId      = buf.method_10816();
            String  name        = buf.method_10800(256);
            boolean gradient    = buf.readBoolean();
            // The 7-character limit fits "#RRGGBB", the form toHex produces. Longer colour strings
            // fail the read.
            String  hex1        = buf.method_10800(7);
            String  hex2        = buf.method_10800(7);
            boolean bold        = buf.readBoolean();
            boolean italic      = buf.readBoolean();
            boolean strike      = buf.readBoolean();
            boolean underline   = buf.readBoolean();
            boolean obfuscated  = buf.readBoolean();

            // The buffer is fully read before this point, so only plain values pass into the task.
            // The inventory and item work then runs through server.execute.
            server.execute(() -> handleApply(player, syncId, name,
                    gradient, hex1, hex2, bold, italic, strike, underline, obfuscated));
        });
    }

    // ── Apply logic ───────────────────────────────────────────────────────────

    private static void handleApply(
            class_3222 player, int syncId,
            String name, boolean gradient, String hex1, String hex2,
            boolean bold, boolean italic, boolean strike, boolean underline, boolean obfuscated) {

        // Validate screen handler
        if (!(player.field_7512 instanceof InscriptionTableScreenHandler h)
                || h.field_7763 != syncId) return;

        // Reached only while the player still has this table open with the same sync id. A packet
        // from a closed or replaced screen is dropped.
        class_1799 stack = h.inventory.method_5438(0);
        if (stack.method_7960()) {
            player.method_7353(class_2561.method_43470("Insert an item first."), true);
            return;
        }

        // Empty name → clear the custom name (free, no cost)
        if (name.isBlank()) {
            // The blank test uses the untrimmed name. This path comes before the creative check
            // and costs nothing in any mode.
            stack.method_7925();
            return;
        }

        // ── Cost check ────────────────────────────────────────────────────────
        if (!player.method_7337()) {
            // Cost follows the gradient flag alone. A one-character name sent with gradient still
            // costs 2, though buildName gives it one colour.
            int needed = gradient ? 2 : 1;
            int have   = player.method_31548().method_18861(ModRegistry.INSCRIPTION_FLUID);
            // The count is checked before anything is removed, so a player who is short loses
            // nothing.
            if (have < needed) {
                player.method_7353(class_2561.method_43470(
                        "Needs " + needed + " Inscription Fluid"
                                + " (have " + have + ")."), true);
                return;
            }
            // Consume the required bottles
            class_1262.method_29234(player.method_31548(), s -> s.method_31574(ModRegistry.INSCRIPTION_FLUID), needed,
                    false);
            // One class_1802.field_8469 comes back per unit taken. If it doesn't fit the
            // inventory, it is dropped at the player.
            for (int i = 0; i < needed; i++) {
                class_1799 bottle = new class_1799(class_1802.field_8469);
                if (!player.method_31548().method_7394(bottle)) player.method_7328(bottle, false);
            }
        }

        // ── Build styled name ─────────────────────────────────────────────────
        class_2561 result = buildName(name.trim(), gradient, hex1, hex2, bold, italic, strike, underline, obfuscated);
        stack.method_7977(result);
    }

    // ── Text builder (also used client-side for live preview) ─────────────────

    public static class_2561 buildName(String name, boolean gradient, String hex1, String hex2,
                                 boolean bold, boolean italic, boolean strike,
                                 boolean underline, boolean obfuscated) {
        // At least two characters are needed because t below divides by len - 1.
        if (gradient && name.length() > 1) {
            int c1 = parseHex(hex1, 0xFFFFFF);
            int c2 = parseHex(hex2, 0xFFFFFF);
            // Example: "#FF6B35" parses to 0xFF6B35, giving r 255, g 107, b 53.
            int r1 = (c1 >> 16) & 0xFF, g1 = (c1 >> 8) & 0xFF, b1 = c1 & 0xFF;
            int r2 = (c2 >> 16) & 0xFF, g2 = (c2 >> 8) & 0xFF, b2 = c2 & 0xFF;
            int len = name.length();
            class_5250 result = null;
            for (int i = 0; i < len; i++) {
                // t runs from 0 at the first character to 1 at the last. With 5 characters and red
                // going 255 to 0, i = 2 gives t = 0.5 and red round(127.5) = 128.
                float t = (float) i / (len - 1);
                int color = (Math.round(r1 + (r2 - r1) * t) << 16)
                          | (Math.round(g1 + (g2 - g1) * t) << 8)
                          |  Math.round(b1 + (b2 - b1) * t);
                class_5250 ch = class_2561.method_43470(String.valueOf(name.charAt(i)))
                        .method_10862(baseStyle(color, bold, italic, strike, underline, obfuscated));
                // Each character becomes its own text with its own colour, appended in order.
                result = (result == null) ? ch : result.method_10852(ch);
            }
            return result != null ? result : class_2561.method_43470(name);
        }
        // Solid colour (or single character)
        int c = parseHex(hex1, 0xFFFFFF);
        return class_2561.method_43470(name)
                .method_10862(baseStyle(c, bold, italic, strike, underline, obfuscated));
    }

    /** Overload without style flags. */
    public static class_2561 buildName(String name, boolean gradient, String hex1, String hex2) {
        // Same result as the full builder with every style flag off.
        return buildName(name, gradient, hex1, hex2,
                false, false, false, false, false);
    }

    private static class_2583 baseStyle(int color, boolean bold, boolean italic, boolean strike,
                                        boolean underline, boolean obfuscated) {
        return class_2583.field_24360.method_36139(color).method_10982(bold).method_10978(italic)
                .method_36140(strike).method_30938(underline).method_36141(obfuscated);
    }

    public static int parseHex(String hex, int fallback) {
        try {
            String h = hex.startsWith("#") ? hex.substring(1) : hex;
            // Parsed as a long so eight hex digits don't overflow before the cast keeps the low 32
            // bits. An empty or non-hex string returns the fallback.
            return (int) Long.parseLong(h, 16);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
