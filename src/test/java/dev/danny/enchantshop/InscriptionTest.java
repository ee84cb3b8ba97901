/*
 * Opens an Inscription Table through the console with an item in it, edits the name, and picks
 * colours and styles by clicking. It then checks the preview strings, the drawn picker pixels and
 * the inventory after Apply. Applying is paid in Inscription Fluid, with each spent bottle given
 * back, or dropped when there is no room; creative and a blank name cost nothing. The block's
 * facing, rotation and mirroring, and the static name and colour helpers, are tested on their own.
 */
package dev.danny.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;

class InscriptionTest {
    // On the 480 x 360 window: the name field's end, the first swatch, the canvas, the hue strip,
    // "Grad", the Bold box and Apply
    private static final String FIELD = "click 330 48", SWATCH = "click 145 70", CANVAS = "click 250 90", HUE = "click 160 170",
            GRAD = "click 300 70", BOLD = "click 270 100", APPLY = "click 300 232";

    /** A table placed at 0 1 -3, open, with the held item of hotbar slot 0 in it. */
    private static Game table(String... lines) {
        // The table is given first and then placed, so the item the passed lines give can end up
        // in hotbar slot 0, which is then held and moved in.
        Game game = new Game();
        game.run("give enchantshop:inscription_table", "place 0 1 -3");
        game.run(lines);
        game.run("hold 0", "use 0 1 -3", "shift-click 28");
        return game;
    }

    /** The preview's parts as drawn: text, colour and styles. */
    private static List<String> preview(Game game) {
        List<String> parts = new ArrayList<>();
        // Keeps the strings on the preview line, y 203, from x 196 on, and drops their coordinates
        // so only text, colour and styles remain.
        game.main.client.getLastFrame().getStrings().stream().filter(d -> d.y() == 203 && d.x() >= 196)
                .forEach(d -> parts.add(d.toString().replaceFirst(" \\d+,203", "")));
        return parts;
    }

    @Test
    void placesFacingAsThePlayerFacesIt() {
        Game game = new Game();
        // Placed from the start position the table faces east; after teleporting to 4 1 -2.5 it
        // faces north.
        assertEquals("enchantshop:inscription_table[facing=east]\n", game.run("give enchantshop:inscription_table", "place 0 1 -3", "block 0 1 -3"));
        assertEquals("enchantshop:inscription_table[facing=north]\n", game.run("give enchantshop:inscription_table", "tp 4 1 -2.5", "place 0 1 -2", "block 0 1 -2"));
        class_2680 east = game.main.server.world.method_8320(new class_2338(0, 1, -3));
        // Rotating east 90 degrees clockwise gives south; a LEFT_RIGHT mirror keeps east, and a
        // FRONT_BACK mirror gives west.
        assertEquals("enchantshop:inscription_table[facing=south]", east.method_26186(class_2470.CLOCKWISE_90).toString());
        assertEquals(east, ModRegistry.INSCRIPTION_TABLE.method_9569(east, class_2415.LEFT_RIGHT));
        assertEquals("enchantshop:inscription_table[facing=west]", ModRegistry.INSCRIPTION_TABLE.method_9569(east, class_2415.FRONT_BACK).toString());
    }

    @Test
    void editsTheNameAndPreviewsItsColoursAndStyles() {
        Game game = table("give minecraft:diamond_sword");
        assertEquals(List.of("\"Diamond Sword\" #FFFFFF"), preview(game));
        // Five backspaces remove Sword before Edge is typed; after key 256, the typed x no longer
        // reaches the name.
        game.run(FIELD, "key 259", "key 259", "key 259", "key 259", "key 259", "type Edge", "key 256", "type x");
        assertEquals(List.of("\"Diamond Edge\" #FFFFFF"), preview(game));
        game.run(SWATCH);
        // The canvas and the hue strip fill their boxes: white to red along the top, black at the bottom, red at the hue's end
        BufferedImage frame = game.main.client.getLastFrame().getImage();
        // Canvas corners at top-left, top-right and bottom-right, then the hue strip's end checked
        // on red and green only.
        assertEquals(List.of(0xFFFFFFFF, 0xFFFF0000, 0xFF000000), List.of(frame.getRGB(139, 85), frame.getRGB(256, 85), frame.getRGB(256, 162)));
        assertEquals(0xFF0000, frame.getRGB(256, 170) & 0xFFFF00);
        game.run(CANVAS, HUE, BOLD);
        // Picking a canvas point and a hue gives #D3EC0E, shown with bold.
        assertEquals(List.of("\"Diamond Edge\" #D3EC0E bold"), preview(game));
        game.run(GRAD);
        List<String> gradient = preview(game);
        // The gradient colours each of the 12 characters of Diamond Edge, the space included,
        // running from #D3EC0E to #800000.
        assertEquals(12, gradient.size());
        assertEquals("\"D\" #D3EC0E bold", gradient.get(0));
        assertEquals("\"e\" #800000 bold", gradient.get(11));
    }

    @Test
    void applyingPaysInFluidAndGivesTheBottlesBack() {
        Game game = table("give minecraft:diamond_sword", "give enchantshop:inscription_fluid 3");
        // One flat colour costs one fluid: with the sword in the table, the held slot now holds
        // one bottle and two fluid remain.
        assertTrue(game.run(SWATCH, CANVAS, HUE, APPLY, "inventory").endsWith("""
                slot 0 (held): minecraft:glass_bottle x1, name "Glass Bottle"
                slot 1: enchantshop:inscription_fluid x2, name "Inscription Fluid", uncommon, glint
                """));
        // The gradient costs two more fluid, so three bottles in all; the sword comes back with
        // per-letter colours.
        assertTrue(game.run(GRAD, APPLY, "close", "inventory").contains("""
                slot 0 (held): minecraft:glass_bottle x3, name "Glass Bottle"
                slot 1: minecraft:diamond_sword x1, name "D" #D3EC0E "i" #"""));

        game.run("give enchantshop:inscription_fluid", "use 0 1 -3", "shift-click 29", GRAD);
        // Only 1 fluid is on hand for a gradient costing 2; the sound lines are stripped before
        // comparing.
        assertEquals("[actionbar] Needs 2 Inscription Fluid (have 1).\n", game.run(APPLY).replaceAll("\\[sound].*\n", ""));
        // 3 + 61 bottles make a full stack of 64, and 2176 sticks are 34 stacks of 64, which
        // together with the fluid fill all 36 slots; the two GRAD clicks turn the gradient off and
        // on again.
        game.run("give enchantshop:inscription_fluid 2", "give minecraft:glass_bottle 61", "give minecraft:stick 2176", GRAD, GRAD);
        // The two returned bottles find no room and are dropped one at a time.
        assertTrue(game.run(APPLY).startsWith("[drop] minecraft:glass_bottle x1\n[drop] minecraft:glass_bottle x1\n"));
    }

    @Test
    void aBlankNameIsFreeAndCreativePaysNothing() {
        Game game = table("give minecraft:stick", "gamemode creative");
        // In creative, the unchanged name is applied free and gains a white colour.
        game.run(APPLY, "close");
        assertEquals("slot 0 (held): minecraft:stick x1, name \"Stick\" #FFFFFF\n", game.run("inventory").lines().skip(1).findFirst().orElseThrow() + "\n");
        game.run("gamemode survival", "use 0 1 -3", "shift-click 28", FIELD);
        // Five backspaces empty Stick; applying the blank name in survival leaves the item's
        // default name, with no colour.
        for (int i = 0; i < 5; i++) game.run("key 259");
        game.run(APPLY, "close");
        assertEquals("slot 0 (held): minecraft:stick x1, name \"Stick\"", game.run("inventory").lines().skip(1).findFirst().orElseThrow());
        // With the slot empty, Apply is refused.
        assertEquals("[actionbar] Insert an item first.\n", game.run("use 0 1 -3", APPLY).replaceAll("\\[sound].*\n", ""));
    }

    @Test
    void theItemsShowTheirNames() {
        assertEquals("""
                XP 0, survival
                slot 0 (held): enchantshop:inscription_fluid x1, name "Inscription Fluid", uncommon, glint
                slot 1: enchantshop:inscription_base x1, name "Inscription Base"
                """, new Game().run("give enchantshop:inscription_fluid", "give enchantshop:inscription_base", "inventory"));
    }

    @Test
    void aGradientRunsFromItsFirstColourToItsSecond() {
        List<String> parts = new ArrayList<>();
        // Of the five style flags only one is set, and it shows as italic; the middle letter sits
        // halfway between FF and 00 in red and blue, and 127.5 appears as 0x80, giving #800080.
        InscriptionNetworking.buildName("abc", true, "#FF0000", "#0000FF", false, true, false, false, false)
                .visit(class_2583.field_24360, (part, style) -> parts.add(part + " " + style));
        assertEquals(List.of("a #FF0000 italic", "b #800080 italic", "c #0000FF italic"), parts);
        // A one-letter gradient takes the first colour.
        class_2561 single = InscriptionNetworking.buildName("a", true, "#FF0000", "#0000FF");
        assertEquals(0xFF0000, single.getStyle().getColor());
    }

    @Test
    void anUnreadableColourFallsBack() {
        // Lower-case hex after # is read; text that is not hex gives the fallback argument.
        assertEquals(0x12AB34, InscriptionNetworking.parseHex("#12ab34", 0));
        assertEquals(0xFFFFFF, InscriptionNetworking.parseHex("#zz", 0xFFFFFF));
        // An unreadable colour passed to buildName ends up white.
        assertEquals(0xFFFFFF, InscriptionNetworking.buildName("x", false, "nope", "", false, false, false, false, false).getStyle().getColor());
    }
}
