package dev.danny.enchantshop;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Shop logic: price quotes, validation gates, and the payment/apply steps.
 * No menu dependencies — usable from any shop UI.
 * All prices are read from {@link EnchantShop#CONFIG} at call time.
 */
public final class ShopService {

    private ShopService() {
    }

    // ---------------------------------------------------------------- quoting

    /** A full cost breakdown, plus the shelf requirement for the quoted tier. */
    public record Quote(
        int xp, int lapis, int diamonds, int netherite, String tier, int shelves, boolean chiseled) {

        public String describe() {
            // XP is always listed, even at zero; materials only when positive.
            StringBuilder sb = new StringBuilder(xp + " XP levels");
            if (lapis > 0) sb.append(", ").append(lapis).append(" lapis");
            if (diamonds > 0) sb.append(", ").append(diamonds).append(" diamonds");
            if (netherite > 0) sb.append(", ").append(netherite).append(" netherite");
            return sb.toString();
        }
    }

    public static boolean isBook(class_1799 stack) {
        return stack.method_31574(class_1802.field_8529) || stack.method_31574(class_1802.field_8598);
    }

    public static boolean isUnbreakable(class_1799 stack) {
        // Reads the flag only when the stack carries a tag at all.
        return stack.method_7985() && stack.method_7969().method_10577("Unbreakable");
    }

    public static int rarityMultiplier(class_1887.class_1888 rarity) {
        // No default, so this switch has to name every rarity constant.
        return switch (rarity) {
            case field_9087 -> 1;
            case field_9090 -> 2;
            case field_9088 -> 4;
            case field_9091 -> 8;
        };
    }

    /** The global cap applies only to scaling enchants; non-scaling ones cap at vanilla max. */
    public static int effectiveCap(class_1887 ench) {
        class_2960 id = class_7923.field_41176.method_10221(ench);
        if (EnchantShop.CONFIG.nonScaling.contains(id.toString())) {
            return ench.method_8183();
        }
        // A configured maxLevel below vanilla max never lowers the cap.
        return Math.max(ench.method_8183(), EnchantShop.CONFIG.maxLevel);
    }

    /** Absolute cost ladder from level 1 to {@code level}, as {xp, lapis, diamonds, netherite, tier}. */
    private static int[] absolute(class_1887 ench, int level) {
        EnchantShopConfig cfg = EnchantShop.CONFIG;
        int vanillaMax = ench.method_8183();
        int mult = rarityMultiplier(ench.method_8186());
        int over = Math.max(0, level - vanillaMax);
        // XP grows geometrically past vanilla max. With multiplier 2, vanilla max 5, target 7 and
        // overLevelXpMultiplier 1.5: 2 * 7 * 1.5^2 = 31.5, rounded up to 32.
        int xp = (int) Math.ceil(mult * level * Math.pow(cfg.overLevelXpMultiplier, over));
        if (over == 0) {
            // The fifth slot is the tier index (0, 1 or 2), which quote maps to a name and a shelf
            // count.
            return new int[] {xp, cfg.lapisPerLevel * level, 0, 0, 0};
        } else if (over <= cfg.diamondTierDepth) {
            // Each tier carries only its own material, so a climb that crosses a tier boundary
            // pays the full new-tier amount and gets no credit for the lapis or diamonds of the
            // levels below. Levels past vanilla max up to diamondTierDepth cost diamonds; beyond
            // that, netherite.
            return new int[] {xp, 0, mult * over, 0, 1};
        } else {
            return new int[] {xp, 0, 0, (over - cfg.diamondTierDepth) * cfg.netheritePerLevel, 2};
        }
    }

    /** The cost to climb from {@code currentLevel} to {@code targetLevel} (or solely to {@code targetLevel}). */
    public static Quote quote(class_1887 ench, int currentLevel, int targetLevel) {
        EnchantShopConfig cfg = EnchantShop.CONFIG;
        int[] t = absolute(ench, targetLevel);
        // A current level of zero or below is priced from nothing, so the whole ladder up to the
        // target is charged.
        int[] c = currentLevel > 0 ? absolute(ench, currentLevel) : new int[] {0, 0, 0, 0, 0};
        int tierIdx = t[4];
        String tier = tierIdx == 0 ? "vanilla" : tierIdx == 1 ? "over-level" : "invincible";
        // The tier and shelf requirement follow the target level only, not the level being climbed
        // from.
        int shelves = switch (tierIdx) {
            case 0 -> cfg.shelvesVanillaTier;
            case 1 -> cfg.shelvesOverTier;
            default -> cfg.shelvesInvincibleTier;
        };
        boolean chiseled = tierIdx == 2 && cfg.invincibleNeedsChiseled;
        // Each part is clamped at zero because the target's tier can lack a material the current
        // level's tier had.
        return new Quote(
            Math.max(0, t[0] - c[0]),
            Math.max(0, t[1] - c[1]),
            Math.max(0, t[2] - c[2]),
            Math.max(0, t[3] - c[3]),
            tier, shelves, chiseled);
    }

    /** Flat quote for the Unbreakable service — no level concept; one big fixed price. */
    public static Quote quoteUnbreakable() {
        EnchantShopConfig cfg = EnchantShop.CONFIG;
        // Uses the invincible tier's shelf and chiseled requirements even though no level is
        // involved.
        return new Quote(cfg.unbreakableXp, 0, 0, cfg.unbreakableNetherite, "invincible",
            cfg.shelvesInvincibleTier, cfg.invincibleNeedsChiseled);
    }

    /** Flat quote for the Inscribe service. */
    public static Quote quoteInscribe() {
        // A shelf requirement of zero means checkShelves always passes for inscribing.
        return new Quote(2, 0, 0, 0, "vanilla", 0, false);
    }

    /** Validation for the Inscribe altar — just a base item in slot 0. */
    public static Optional<class_2561> checkInscribe(class_1799 stack) {
        if (stack.method_7960()) {
            return Optional.of(class_2561.method_43470("Insert Inscription Base first."));
        }
        if (!stack.method_31574(ModRegistry.INSCRIPTION_BASE)) {
            return Optional.of(class_2561.method_43470("Only Inscription Base can be inscribed."));
        }
        return Optional.empty();
    }

    /** Why a purchase is not possible, or empty if it is. */
    public static Optional<class_2561> checkPurchasable(class_1799 stack, class_1887 ench, int target) {
        if (stack.method_7960()) return Optional.of(class_2561.method_43470("Hold or insert the item first."));
        class_2960 id = class_7923.field_41176.method_10221(ench);
        if (ench.method_8195() || EnchantShop.CONFIG.blacklist.contains(id.toString())) {
            return Optional.of(class_2561.method_43470(id + " is not sold here."));
        }
        // Books take any enchantment; only other items are checked for applicability.
        if (!isBook(stack) && !ench.method_8192(stack)) {
            return Optional.of(class_2561.method_43470(id + " can't go on that item."));
        }
        int cap = effectiveCap(ench);
        if (target > cap) {
            return Optional.of(class_2561.method_43470(id + " caps at level " + cap + "."));
        }
        Map<class_1887, Integer> existing = class_1890.method_8222(stack);
        Integer current = existing.get(ench);
        if (current != null && current >= target) {
            return Optional.of(class_2561.method_43470("Already at level " + current + " or higher."));
        }
        for (Map.Entry<class_1887, Integer> e : existing.entrySet()) {
            // The enchantment being bought is skipped, so upgrading one already on the item is not
            // a conflict with itself.
            if (e.getKey() != ench && !ench.method_8188(e.getKey())) {
                return Optional.of(class_2561.method_43470("Conflicts with "
                    + class_7923.field_41176.method_10221(e.getKey()) + " already on the item."));
            }
        }
        // Unbreaking and Mending do nothing on an unbreakable item.
        if (isUnbreakable(stack) && (ench == class_1893.field_9119 || ench == class_1893.field_9101)) {
            return Optional.of(class_2561.method_43470("Pointless on an unbreakable item — not sold."));
        }
        return Optional.empty();
    }

    /** Why the Unbreakable service can't run on this item, or empty if it can. */
    public static Optional<class_2561> checkUnbreakable(class_1799 stack) {
        if (stack.method_7960()) return Optional.of(class_2561.method_43470("Hold or insert the item first."));
        if (isUnbreakable(stack)) return Optional.of(class_2561.method_43470("Item is already unbreakable."));
        if (!stack.method_7963()) return Optional.of(class_2561.method_43470("That item has no durability to remove."));
        // Unbreaking and Mending would be dead weight once the item becomes unbreakable.
        Map<class_1887, Integer> existing = class_1890.method_8222(stack);
        if (existing.containsKey(class_1893.field_9119) || existing.containsKey(class_1893.field_9101)) {
            return Optional.of(class_2561.method_43470("Unbreakable is wasted on Unbreaking/Mending items — not sold."));
        }
        return Optional.empty();
    }

    // ---------------------------------------------------------------- paying

    /** Creative players shop for free. */
    public static boolean canAfford(class_1657 player, Quote q) {
        if (player.method_7337()) return true;
        return player.field_7520 >= q.xp()
            && player.method_31548().method_18861(class_1802.field_8759) >= q.lapis()
            && player.method_31548().method_18861(class_1802.field_8477) >= q.diamonds()
            && player.method_31548().method_18861(class_1802.field_22020) >= q.netherite();
    }

    /** Consume the quoted cost, experience levels included. Call only after the gates pass. */
    public static void charge(class_1657 player, Quote q) {
        // Creative players skip charging, matching canAfford, which lets them through regardless
        // of cost.
        if (player.method_7337()) return; // creative: no charge, no consume
        remove(player, class_1802.field_8759, q.lapis());
        remove(player, class_1802.field_8477, q.diamonds());
        remove(player, class_1802.field_22020, q.netherite());
        // Nothing here rechecks the balance; run canAfford first.
        player.method_7316(-q.xp());
    }

    private static void remove(class_1657 player, class_1792 item, int count) {
        // Zero-cost materials leave the inventory untouched.
        if (count > 0) {
            class_1262.method_29234(player.method_31548(), held -> held.method_31574(item), count, false);
        }
    }

    // ---------------------------------------------------------------- applying

    /**
     * Set one enchantment, converting one book of the stack to an enchanted book, which is returned.
     * Otherwise mutates and returns the stack.
     */
    public static class_1799 applyEnchant(class_1799 stack, class_1887 ench, int level) {
        Map<class_1887, Integer> map = class_1890.method_8222(stack);
        // Overwrites any existing level of this enchantment rather than adding to it.
        map.put(ench, level);
        if (isBook(stack)) {
            class_1799 book = new class_1799(class_1802.field_8598);
            // A custom name on the book carries over to the enchanted copy.
            if (stack.method_7938()) book.method_7977(stack.method_7964());
            for (Map.Entry<class_1887, Integer> e : map.entrySet()) {
                class_1772.method_7807(book, new class_1889(e.getKey(), e.getValue()));
            }
            // Only one book of the stack is used; the caller must place the returned book, since
            // the input stack has already been shrunk.
            stack.method_7934(1);
            return book;
        }
        class_1890.method_8214(map, stack);
        return stack;
    }

    public static void applyUnbreakable(class_1799 stack) {
        // Sets the flag without checks; use checkUnbreakable before calling.
        stack.method_7948().method_10556("Unbreakable", true);
    }

    // ---------------------------------------------------------------- the altar

    /**
     * Bookshelves around the altar — the ring of positions two steps out, counted only where the
     * 2-block gap in between is air. Optionally counts only chiseled shelves.
     */
    public static int countShelves(class_1937 level, class_2338 altar, boolean chiseledOnly) {
        int count = 0;
        for (int dz = -1; dz <= 1; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                if (dx == 0 && dz == 0) continue;
                // Both heights of the gap must be air, or that direction contributes nothing.
                if (!level.method_22347(altar.method_10069(dx, 0, dz))
                    || !level.method_22347(altar.method_10069(dx, 1, dz))) {
                    continue;
                }
                // Straight directions see one column two steps out and diagonal ones see three, so
                // each of the 16 ring columns is checked once, at two heights: at most 32 shelves.
                count += shelfAt(level, altar.method_10069(dx * 2, 0, dz * 2), chiseledOnly);
                count += shelfAt(level, altar.method_10069(dx * 2, 1, dz * 2), chiseledOnly);
                // Diagonal gaps also see the two positions beside the corner.
                if (dx != 0 && dz != 0) {
                    count += shelfAt(level, altar.method_10069(dx * 2, 0, dz), chiseledOnly);
                    count += shelfAt(level, altar.method_10069(dx * 2, 1, dz), chiseledOnly);
                    count += shelfAt(level, altar.method_10069(dx, 0, dz * 2), chiseledOnly);
                    count += shelfAt(level, altar.method_10069(dx, 1, dz * 2), chiseledOnly);
                }
            }
        }
        return count;
    }

    private static int shelfAt(class_1937 level, class_2338 pos, boolean chiseledOnly) {
        class_2680 state = level.method_8320(pos);
        // The two modes count different blocks, never both, so chiseled shelves add nothing toward
        // a plain-shelf requirement.
        if (chiseledOnly) {
            return state.method_27852(class_2246.field_40276) ? 1 : 0;
        }
        return state.method_27852(class_2246.field_10504) ? 1 : 0;
    }

    /** Why the quote can't be applied at this altar, or empty if the shelf tiers are met. */
    public static Optional<class_2561> checkShelves(class_1937 level, class_2338 altar, Quote q) {
        // A zero requirement skips the world scan entirely.
        if (q.shelves() <= 0) return Optional.empty();
        int have = countShelves(level, altar, q.chiseled());
        if (have < q.shelves()) {
            return Optional.of(class_2561.method_43470("Needs " + q.shelves()
                + (q.chiseled() ? " chiseled" : "") + " bookshelves around the altar (have " + have + ")."));
        }
        return Optional.empty();
    }
}
