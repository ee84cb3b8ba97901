/*
 * Pins ShopService's quotes and level caps to exact values for enchantments fetched from the
 * registry by id. A Game is made once before those lookups. Each test starts from a fresh
 * EnchantShopConfig in EnchantShop.CONFIG, so a setting one test changes cannot reach another.
 */
package dev.danny.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1893;
import net.minecraft.class_1887;
import net.minecraft.class_7923;
import net.minecraft.class_2960;

class ShopServiceTest {
    private static class_1887 sharpness, smite, silkTouch;

    @BeforeAll
    static void load() {
        new Game();
        sharpness = enchantment("sharpness");
        smite = enchantment("smite");
        silkTouch = enchantment("silk_touch");
    }

    @BeforeEach
    void defaults() {
        EnchantShop.CONFIG = new EnchantShopConfig();
    }

    private static class_1887 enchantment(String id) {
        return class_7923.field_41176.method_10223(new class_2960(id));
    }

    private static ShopService.Quote q(int xp, int lapis, int diamonds, int netherite, String tier, int shelves, boolean chiseled) {
        return new ShopService.Quote(xp, lapis, diamonds, netherite, tier, shelves, chiseled);
    }

    @Test
    void tiersChangeAtTheVanillaMaxAndPastTheDiamondDepth() {
        // Only this test sets it, and only its 0-to-9 quote expects true in the last field; the
        // default-config 6-to-9 quote below expects false.
        EnchantShop.CONFIG.invincibleNeedsChiseled = true;
        assertEquals(q(5, 10, 0, 0, "vanilla", 15, false), ShopService.quote(sharpness, 0, 5));
        assertEquals(q(9, 0, 1, 0, "over-level", 15, false), ShopService.quote(sharpness, 0, 6));
        assertEquals(q(27, 0, 3, 0, "over-level", 15, false), ShopService.quote(sharpness, 0, 8));
        assertEquals(q(46, 0, 0, 1, "invincible", 15, true), ShopService.quote(sharpness, 0, 9));
    }

    @Test
    void aQuoteFromACurrentLevelChargesOnlyTheDifference() {
        // Going from 6 to 9 costs 37 xp against 46 from 0; the 9 saved equals the xp of the 0-to-6
        // quote.
        assertEquals(q(37, 0, 0, 1, "invincible", 15, false), ShopService.quote(sharpness, 6, 9));
        assertEquals(q(2, 4, 0, 0, "vanilla", 15, false), ShopService.quote(sharpness, 2, 4));
    }

    @Test
    void nonScalingEnchantmentsCapAtTheirVanillaMax() {
        // Sharpness follows a maxLevel of 7 but stays at 5 when maxLevel is 3; field_9101 stays at
        // 1.
        EnchantShop.CONFIG.maxLevel = 7;
        assertEquals(7, ShopService.effectiveCap(sharpness));
        assertEquals(1, ShopService.effectiveCap(class_1893.field_9101));
        EnchantShop.CONFIG.maxLevel = 3;
        assertEquals(5, ShopService.effectiveCap(sharpness));
    }

    @Test
    void rarerEnchantmentsCostMore() {
        // Level 1 costs 2, 4 and 8 xp for smite, field_9101 and silk_touch. Smite at 6 costs twice
        // sharpness's 9 xp and 1 diamond.
        assertEquals(q(2, 2, 0, 0, "vanilla", 15, false), ShopService.quote(smite, 0, 1));
        assertEquals(q(18, 0, 2, 0, "over-level", 15, false), ShopService.quote(smite, 0, 6));
        assertEquals(q(4, 2, 0, 0, "vanilla", 15, false), ShopService.quote(class_1893.field_9101, 0, 1));
        assertEquals(q(8, 2, 0, 0, "vanilla", 15, false), ShopService.quote(silkTouch, 0, 1));
    }
}
