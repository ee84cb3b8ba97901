/*
 * Plays /buyenchant through console lines and checks the chat and error text it prints, along with
 * the held item, XP and materials afterwards. The cases cover price quotes, paid and creative
 * purchases, books, the Unbreakable option, the command mode setting, the reasons a purchase is
 * refused and tab completion. Each test builds a new Game, which resets EnchantShop.CONFIG, so
 * config changes made in one test do not carry into the next.
 */
package dev.danny.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;

class BuyEnchantCommandTest {

    @Test
    void quotesTheFullPriceTheDeltaAndUnbreakable() {
        Game game = new Game();
        // On a bare diamond sword, Sharpness VI is quoted at 9 XP levels and 1 diamond, in the
        // over-level tier.
        assertEquals("[chat] Sharpness VI [over-level tier]: 9 XP levels, 1 diamonds\n",
                game.run("give minecraft:diamond_sword", "/buyenchant quote minecraft:sharpness 6"));
        // Creative buys Sharpness V without a charge, so the survival quotes that follow see the
        // sword at level 5.
        game.run("gamemode creative", "/buyenchant minecraft:sharpness 5", "gamemode survival");
        // With V already present, the VI quote drops to 4 XP levels and is marked as a delta,
        // while the diamond count stays at 1; Unbreakable is quoted at 40 levels and 4 netherite.
        assertEquals("[chat] Sharpness VI [over-level tier]: 4 XP levels, 1 diamonds (delta from level 5)\n"
                + "[chat] Unbreakable [invincible tier]: 40 XP levels, 4 netherite\n",
                game.run("/buyenchant quote minecraft:sharpness 6", "/buyenchant quote unbreakable"));
    }

    @Test
    void buyingChargesAndAppliesTheLevel() {
        Game game = new Game();
        game.run("give minecraft:diamond_sword", "give minecraft:diamond 3", "give minecraft:lapis_lazuli 5", "xp 30");
        // Sharpness IX needs 46 levels and a netherite ingot, more than the 30 levels and no
        // netherite on hand, so nothing is charged.
        assertEquals("[error] Can't afford it: 46 XP levels, 1 netherite.\n", game.run("/buyenchant minecraft:sharpness 9"));
        assertEquals("[chat] Applied Sharpness VI for 9 XP levels, 1 diamonds.\n", game.run("/buyenchant minecraft:sharpness 6"));
        // After buying VI: XP is 30 - 9 = 21, diamonds 3 - 1 = 2, and the lapis is left at 5.
        assertEquals("""
                XP 21, survival
                slot 0 (held): minecraft:diamond_sword x1, name "Diamond Sword", glint, Sharpness VI
                slot 1: minecraft:diamond x2, name "Diamond"
                slot 2: minecraft:lapis_lazuli x5, name "Lapis Lazuli"
                """, game.run("inventory"));

        // In creative, Sharpness IX is applied while XP stays at 21 and diamonds stay at 2.
        game.run("gamemode creative", "/buyenchant minecraft:sharpness 9");
        assertTrue(game.run("inventory").startsWith("XP 21, creative\nslot 0 (held): minecraft:diamond_sword x1, name \"Diamond Sword\", glint, Sharpness IX\nslot 1: minecraft:diamond x2"));
    }

    @Test
    void aBookBecomesAnEnchantedBookAndKeepsItsName() {
        Game game = new Game();
        game.run("give minecraft:book", "gamemode creative");
        // Names the held book Tome before the purchase, so the assertion can show that the name
        // survives the change to an enchanted book.
        game.main.server.player.method_6047().method_7977(class_2561.method_43470("Tome"));
        game.run("/buyenchant minecraft:mending 1");
        assertEquals("slot 0 (held): minecraft:enchanted_book x1, name \"Tome\", uncommon, glint, Mending",
                game.run("inventory").lines().skip(1).findFirst().orElseThrow());

        // From a stack, one book is enchanted and the rest stay in hand.
        game.run("hold 1", "give minecraft:book 3", "/buyenchant minecraft:mending 1");
        // Of three held books only one is enchanted; it goes to the next free slot, 2, and two
        // plain books stay held in slot 1.
        assertTrue(game.run("inventory").endsWith("""
                slot 1 (held): minecraft:book x2, name "Book"
                slot 2: minecraft:enchanted_book x1, name "Enchanted Book", uncommon, glint, Mending
                """));
    }

    @Test
    void unbreakableOnlyWhereItIsOfUse() {
        Game game = new Game();
        game.run("gamemode creative", "give minecraft:diamond_sword", "give minecraft:stick", "give minecraft:diamond_pickaxe");
        // Read in order: the sword becomes unbreakable, a second attempt is refused, the stick has
        // no durability, the pickaxe takes Mending for 4 levels and 2 lapis, and that Mending then
        // rules out Unbreakable.
        assertEquals("[chat] Item is now unbreakable. Cost: 40 XP levels, 4 netherite.\n"
                + "[error] Item is already unbreakable.\n"
                + "[error] That item has no durability to remove.\n"
                + "[chat] Applied Mending for 4 XP levels, 2 lapis.\n"
                + "[error] Unbreakable is wasted on Unbreaking/Mending items — not sold.\n",
                game.run("/buyenchant unbreakable", "/buyenchant unbreakable", "hold 1", "/buyenchant unbreakable",
                        "hold 2", "/buyenchant minecraft:mending 1", "/buyenchant unbreakable"));
        // The unbreakable sword shows no glint, unlike the enchanted items elsewhere in these
        // tests.
        assertTrue(game.run("inventory").contains("minecraft:diamond_sword x1, name \"Diamond Sword\", Unbreakable"));
    }

    @Test
    void commandModeDecidesWhoMayUseIt() {
        Game game = new Game();
        String restricted = "[error] /buyenchant is restricted \u2014 use the Enchanter's Altar.\n";
        // With the default everyone mode, the check that fails first is the empty hand.
        assertEquals("[error] Hold the item you want to enchant in your main hand.\n", game.run("/buyenchant quote unbreakable"));
        game.run("give minecraft:diamond_sword");
        // In creative mode a survival player without op is refused, while creative players and op
        // level 2 may use the command.
        EnchantShop.CONFIG.commandMode = "creative";
        assertEquals(restricted, game.run("/buyenchant quote unbreakable"));
        assertTrue(game.run("gamemode creative", "/buyenchant quote unbreakable").startsWith("[chat]"));
        assertTrue(game.run("gamemode survival", "op 2", "/buyenchant quote unbreakable").startsWith("[chat]"));
        // In op mode, being in creative is not enough once op is back at 0.
        EnchantShop.CONFIG.commandMode = "op";
        assertEquals(restricted, game.run("op 0", "gamemode creative", "/buyenchant quote unbreakable"));
    }

    @Test
    void refusesWhatCantBeSold() {
        Game game = new Game();
        // Only fortune is blacklisted, yet the vanishing curse is refused as not sold all the
        // same.
        EnchantShop.CONFIG.blacklist = List.of("minecraft:fortune");
        // Gives the sword Sharpness II in creative, so the later level and conflict checks have
        // something to meet.
        game.run("gamemode creative", "give minecraft:diamond_sword", "/buyenchant minecraft:sharpness 2");
        // replaceFirst drops the one success line, from Unbreakable, which is what makes the
        // Mending purchase after it pointless; sharpness 11 is past the default cap of 10.
        assertEquals("""
                [error] minecraft:vanishing_curse is not sold here.
                [error] minecraft:fortune is not sold here.
                [error] minecraft:efficiency can't go on that item.
                [error] minecraft:sharpness caps at level 10.
                [error] Already at level 2 or higher.
                [error] Conflicts with minecraft:sharpness already on the item.
                [error] Pointless on an unbreakable item — not sold.
                """, game.run("/buyenchant minecraft:vanishing_curse 1", "/buyenchant minecraft:fortune 1",
                        "/buyenchant minecraft:efficiency 1", "/buyenchant minecraft:sharpness 11",
                        "/buyenchant minecraft:sharpness 2", "/buyenchant minecraft:smite 1",
                        "/buyenchant unbreakable", "/buyenchant minecraft:mending 1").replaceFirst("\\[chat].*\n", ""));
    }

    @Test
    void suggestsWhatTheHeldItemTakes() {
        Game game = new Game();
        // A sword is offered four keys in sorted order; a book is offered eight, including tool
        // and armour enchantments.
        assertEquals("minecraft:mending\nminecraft:sharpness\nminecraft:smite\nminecraft:unbreaking\n",
                game.run("give minecraft:diamond_sword", "tab /buyenchant minecraft:"));
        assertEquals("minecraft:efficiency\nminecraft:fortune\nminecraft:mending\nminecraft:protection\n"
                + "minecraft:sharpness\nminecraft:silk_touch\nminecraft:smite\nminecraft:unbreaking\n",
                game.run("give minecraft:book", "hold 1", "tab /buyenchant minecraft:"));
    }
}
