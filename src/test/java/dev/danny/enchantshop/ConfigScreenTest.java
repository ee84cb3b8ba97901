/*
 * Opens the config screen through the console and edits its fields with clicks, typed text and key
 * codes. It then checks the drawn labels, the values held in EnchantShop.CONFIG and the JSON
 * written to enchantshop.json in the config folder. Save applies and writes the values, while
 * Cancel and key 256 leave both untouched. Unreadable entries keep the old value, and entries that
 * are too low are raised to a minimum.
 */
package dev.danny.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;

class ConfigScreenTest {
    /**
     * Click points on the screen for three number fields and the two buttons.
     */
    private static final String MAX_LEVEL = "click 200 48", DIAMOND_DEPTH = "click 200 74", LAPIS = "click 200 100",
            SAVE = "click 150 190", CANCEL = "click 300 190";
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("enchantshop.json");

    @Test
    void opensFromModMenuWithTheLoadedValues() {
        Game game = new Game();
        EnchantShop.CONFIG.unbreakableXp = 55;
        String screen = game.run("config", "screen");
        assertTrue(game.main.client.field_1755 instanceof EnchantShopConfigScreen);
        // Each entry is a label, or a quoted value with its drawn x,y; the 55 comes from the
        // unbreakableXp set just before opening.
        for (String shown : new String[] {"Enchant Shop Config", "Max over-level cap", "Cost scroll px/sec", "\"10\" 176,45",
                "\"1.5\" 176,149", "\"55\" 346,45", "\"0.08\" 346,97", "Save & Close", "Cancel"}) {
            assertTrue(screen.contains(shown), shown);
        }
    }

    @Test
    void saveAndCloseAppliesAndWritesTheValues() throws Exception {
        Game game = new Game();
        // Two backspaces clear the default 10 before 12 is typed; focus then moves on with key 258
        // before the second edit, to 5.
        game.run("give minecraft:diamond_sword", "config", MAX_LEVEL, "key 259", "key 259", "type 12", "key 258", "key 258", "key 259", "type 5", SAVE);
        assertNull(game.main.client.field_1755);
        assertEquals(12, EnchantShop.CONFIG.maxLevel);
        assertTrue(Files.readString(FILE).contains("\"maxLevel\": 12"));
        // The new cap of 12 lets Sharpness 12 be quoted, at 206 levels and 4 netherite, with its
        // level shown as the untranslated key.
        assertEquals("[chat] Sharpness enchantment.level.12 [invincible tier]: 206 XP levels, 4 netherite\n",
                game.run("/buyenchant quote minecraft:sharpness 12"));
        game.run("config", "key 258", "key 258 1", "key 258 1", "key 257");
        assertNull(game.main.client.field_1755);
        assertEquals(5, EnchantShop.CONFIG.lapisPerLevel);
    }

    @Test
    void keepsTheOldValueForTextAndRaisesToTheMinimum() {
        Game game = new Game();
        // Expected results: diamond depth keeps 3 after the text x, lapis -5 is raised to 0, and
        // max level 0 is raised to 1.
        game.run("config", DIAMOND_DEPTH, "key 259", "type x", LAPIS, "key 259", "type -5", MAX_LEVEL, "key 259", "key 259", "type 0", SAVE);
        assertEquals(3, EnchantShop.CONFIG.diamondTierDepth);
        assertEquals(0, EnchantShop.CONFIG.lapisPerLevel);
        assertEquals(1, EnchantShop.CONFIG.maxLevel);
    }

    @Test
    void cancelAndEscDiscardTheEdits() throws Exception {
        Game game = new Game();
        String saved = Files.readString(FILE);
        // Both ways out are checked against the same file contents, read before the loop.
        for (String leave : new String[] {CANCEL, "key 256"}) {
            game.run("config", MAX_LEVEL, "type 7", leave);
            assertNull(game.main.client.field_1755);
            assertEquals(10, EnchantShop.CONFIG.maxLevel);
            assertEquals(saved, Files.readString(FILE));
        }
    }
}
