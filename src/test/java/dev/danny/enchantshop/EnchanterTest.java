/*
 * Builds an altar with a chosen number of shelves around it and opens it through the console. It
 * then checks what the screen draws, what buying costs and gives back, and how shelves are
 * counted. Other cases cover the book animation under the configured flip speed, a screenshot
 * pixel, the listing packet read back from its bytes, and shift-clicking between the item slot and
 * the inventory. Handler index 28 is hotbar slot 0, so shift-click 28 moves the held item into the
 * altar.
 */
package dev.danny.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_332;
import net.minecraft.class_557;

class EnchanterTest {
    // On the 480 x 360 window: the ">" and Buy buttons of the list's first two rows
    private static final String BUY_0 = "click 295 86", RIGHT_1 = "click 275 112", BUY_1 = "click 295 112";

    /** The altar at 0 1 0 with shelves on the first n of the ring's 32 places two blocks out. */
    private static Game altar(int shelves, String block) {
        Game game = new Game();
        game.run("setblock 0 1 0 enchantshop:enchanter");
        int placed = 0;
        // Walks y 1-2, then x and z from -2 to 2, keeping the 16 places per layer where x or z is
        // ±2, and fills the first n in that order. With n = 15 the whole y = 1 ring except 2 1 2
        // is filled; with n = 20 it fills that layer plus four places at y = 2.
        for (int y = 1; y <= 2; y++)
            for (int x = -2; x <= 2; x++)
                for (int z = -2; z <= 2; z++)
                    if ((Math.abs(x) == 2 || Math.abs(z) == 2) && placed++ < shelves) game.run("setblock " + x + " " + y + " " + z + " " + block);
        return game;
    }

    private static List<String> drawn(Game game) {
        List<String> texts = new ArrayList<>();
        // Collects the text of every string in the client's last drawn frame.
        for (class_332.Drawn d : game.main.client.getLastFrame().getStrings()) texts.add(d.text());
        return texts;
    }

    @Test
    void buysFromTheListingAndGivesTheItemBack() {
        Game game = altar(15, "minecraft:bookshelf");
        // Gives a sword, 20 lapis and 30 XP, then opens the altar and moves the held sword into
        // its slot.
        game.run("give minecraft:diamond_sword", "give minecraft:lapis_lazuli 20", "xp 30", "use 0 1 0", "shift-click 28");
        assertTrue(drawn(game).containsAll(List.of("Shelves: 15", "Mending", "Sharpness I", "Smite I", "Unbreaking I", "Unbreakable")));
        game.run(RIGHT_1);
        assertTrue(drawn(game).contains("Sharpness II"));
        assertEquals("[sound] minecraft:block.enchantment_table.use\n[sound] minecraft:ui.button.click\n", game.run(BUY_1));
        // After Sharpness II is bought, Smite, which conflicts with it, is gone from the list.
        assertTrue(drawn(game).contains("Unbreaking I") && !drawn(game).contains("Smite I"));
        game.run("close");
        // The purchase cost 30 - 28 = 2 levels and 20 - 16 = 4 lapis, and closing returned the
        // sword to the hand.
        assertTrue(game.run("inventory").contains("""
                XP 28, survival
                slot 0 (held): minecraft:diamond_sword x1, name "Diamond Sword", glint, Sharpness II
                slot 1: minecraft:lapis_lazuli x16"""));

        // From a stack of books in the slot, one is enchanted and the rest come back.
        game.run("give minecraft:book 3", "use 0 1 0", "shift-click 30", BUY_0, "close");
        assertTrue(game.run("inventory").endsWith("""
                slot 2: minecraft:enchanted_book x1, name "Enchanted Book", uncommon, glint, Efficiency I
                slot 3: minecraft:book x2, name "Book"
                """));
    }

    @Test
    void scrollsTheRows() {
        Game game = altar(15, "minecraft:bookshelf");
        game.run("give minecraft:diamond_pickaxe", "use 0 1 0", "shift-click 28");
        assertTrue(drawn(game).contains("Efficiency I") && !drawn(game).contains("Unbreakable"));
        // Scrolling down one notch moves the first row out and brings the last, Unbreakable, into
        // view.
        game.run("scroll 240 150 -1");
        assertTrue(!drawn(game).contains("Efficiency I") && drawn(game).contains("Unbreakable"));
    }

    @Test
    void buyIsDisabledWithoutTheShelvesOrXpAndTheServerSaysWhy() {
        Game game = altar(15, "minecraft:bookshelf");
        game.run("give minecraft:diamond_sword", "give minecraft:lapis_lazuli 2", "xp 1", "use 0 1 0", "shift-click 28");
        List<class_332.Drawn> buttons = game.main.client.getLastFrame().getStrings().stream().filter(d -> d.text().equals("Buy")).toList();
        assertEquals(0xFFEEDDFF, buttons.get(1).color()); // Sharpness I: 1 XP
        assertEquals(0xFF554466, buttons.get(0).color()); // Mending: 4 XP
        // Removing a shelf after the screen opened leaves the button enabled; the server then
        // refuses the purchase, with 14 of the 15 shelves.
        game.run("setblock -2 1 2 minecraft:air");
        assertEquals("[actionbar] Needs 15 bookshelves around the altar (have 14).\n[sound] minecraft:ui.button.click\n", game.run(BUY_1));
        // A fresh altar with 14 shelves and 9 XP draws row 1's Buy dimmed from the start.
        assertTrue(altar(14, "minecraft:bookshelf").run("give minecraft:diamond_sword", "xp 9", "use 0 1 0", "shift-click 28", "screen")
                .contains("\"Buy\" 288,109 #554466"));
    }

    @Test
    void buysUnbreakable() {
        Game game = altar(15, "minecraft:bookshelf");
        game.run("give minecraft:diamond_chestplate", "give minecraft:netherite_ingot 4", "xp 40", "use 0 1 0", "shift-click 28");
        // The Buy at y 164 buys Unbreakable; its 40 levels and 4 netherite leave XP 0 and no
        // ingots.
        game.run("click 295 164", "close");
        assertEquals("XP 0, survival\nslot 0 (held): minecraft:diamond_chestplate x1, name \"Diamond Chestplate\", Unbreakable\n", game.run("inventory"));
    }

    @Test
    void inscribesABaseIntoFluid() {
        // No shelves at all, since the inscription quote has no shelf check.
        Game game = altar(0, "");
        game.run("give enchantshop:inscription_base 2", "xp 4", "use 0 1 0", "shift-click 28");
        assertTrue(drawn(game).contains("Inscribe Fluid"));
        game.run(BUY_0);
        assertTrue(game.run("inventory").contains("slot 0 (held): enchantshop:inscription_fluid x1"));
        // The second inscription stacks onto the first; 4 XP paid for both, so 2 levels each.
        game.run(BUY_0, "close");
        assertEquals("XP 0, survival\nslot 0 (held): enchantshop:inscription_fluid x2, name \"Inscription Fluid\", uncommon, glint\n", game.run("inventory"));
    }

    @Test
    void theBookTurnsToANearPlayerAndFlipsAtTheConfiguredSpeed() throws Exception {
        EnchanterBlockEntity[] books = new EnchanterBlockEntity[2];
        for (int i = 0; i < 2; i++) {
            Game game = altar(0, "");
            // The first run uses 0.08 and the second 0.16, each in a new world.
            EnchantShop.CONFIG.bookFlipSpeed = 0.08 * (i + 1);
            // 40 ticks with the player away, then 40 more at 2.5 1 0.5, on the altar's +x side.
            game.run("tick 40", "tp 2.5 1 0.5", "tick 40");
            books[i] = (EnchanterBlockEntity) game.main.server.world.getBlockEntity(new class_2338(0, 1, 0));
            // bookModel is private, so reflection reads the model that the renderer last posed.
            Field field = EnchanterBlockEntityRenderer.class.getDeclaredField("bookModel");
            field.setAccessible(true);
            class_557 model = (class_557) field.get(game.main.client.blockEntityRenderers.get(ModRegistry.ENCHANTER_BLOCK_ENTITY));
            // The model's page turn is the midpoint of the previous and current flip values.
            assertEquals((books[i].lastPageFlip + books[i].pageFlip) / 2, model.pageTurnAmount, 1e-5);
            assertEquals(1f, model.pageTurnSpeed);
        }
        assertEquals(1f, books[0].openProgress);
        assertEquals(0f, books[0].bookRotation, 0.01f); // toward +x, where the player stands
        assertTrue(books[0].pageFlip > 0);
        // Doubling the speed doubles the flip reached after the same number of ticks.
        assertEquals(2 * books[0].pageFlip, books[1].pageFlip, 1e-4);
    }

    @Test
    void screenshotIsTheFrameAsDrawn(@TempDir Path dir) throws Exception {
        Game game = altar(0, "");
        game.run("use 0 1 0", "screenshot " + dir.resolve("altar.png"));
        // One pixel of the saved PNG must carry this exact ARGB colour.
        assertEquals(0xFF1E1525, ImageIO.read(dir.resolve("altar.png").toFile()).getRGB(145, 61));
    }

    @Test
    void countsShelvesOnlyPastAnAirGap() {
        // 20 shelves: the full y = 1 ring and four places at y = 2.
        Game game = altar(20, "minecraft:bookshelf");
        class_2338 pos = new class_2338(0, 1, 0);
        assertEquals(20, ShopService.countShelves(game.main.server.world, pos, false));
        // A block at -1 2 -1, between the altar and the ring, cuts the count by 5.
        game.run("setblock -1 2 -1 minecraft:crafting_table");
        assertEquals(15, ShopService.countShelves(game.main.server.world, pos, false));
        game.run("setblock -2 1 -1 minecraft:chiseled_bookshelf", "setblock 0 1 -2 minecraft:chiseled_bookshelf");
        // With true, only chiseled bookshelves count; of the two placed, one is counted.
        assertEquals(1, ShopService.countShelves(game.main.server.world, pos, true));
        // With invincibleNeedsChiseled, the Unbreakable quote asks for 15 chiseled shelves, while
        // the inscription quote still needs none.
        EnchantShop.CONFIG.invincibleNeedsChiseled = true;
        assertEquals("Needs 15 chiseled bookshelves around the altar (have 1).",
                ShopService.checkShelves(game.main.server.world, pos, ShopService.quoteUnbreakable()).orElseThrow().getString());
        assertTrue(ShopService.checkShelves(game.main.server.world, pos, ShopService.quoteInscribe()).isEmpty());
    }

    @Test
    void theListingReadsBackAsItWasBuilt() {
        Game game = altar(16, "minecraft:chiseled_bookshelf");
        // Built for sync id 7 and read back; the 16 chiseled shelves count only under
        // chiseledShelves.
        EnchanterScreen.Listing listing = EnchanterScreen.Listing.read(ShopNetworking.buildListing(7,
                new class_1799(class_1802.field_8529), game.main.server.world, new class_2338(0, 1, 0)));
        assertEquals(7, listing.syncId());
        assertEquals(0, listing.shelves());
        assertEquals(16, listing.chiseledShelves());
        assertEquals(List.of("minecraft:efficiency", "minecraft:fortune", "minecraft:mending", "minecraft:protection",
                "minecraft:sharpness", "minecraft:silk_touch", "minecraft:smite", "minecraft:unbreaking"),
                listing.entries().stream().map(EnchanterScreen.Entry::key).toList());
        // Entry 4, Sharpness, holds its ninth level; the 46 matches the XP levels that /buyenchant
        // quotes for Sharpness IX.
        assertEquals(new EnchanterScreen.LevelPrice(9, 46, 0, 0, 1, 15, false), listing.entries().get(4).levels().get(8));
        // An empty stack builds a listing with no entries.
        assertEquals(0, EnchanterScreen.Listing.read(ShopNetworking.buildListing(1, class_1799.field_8037,
                game.main.server.world, new class_2338(0, 1, 0))).entries().size());
    }

    @Test
    void shiftClickMovesBetweenTheSlotAndTheInventory() {
        Game game = altar(0, "");
        // Sticks sit in hotbar slot 0 (index 28) and the sword in slot 1 (index 29), which
        // shift-click 29 moves in.
        game.run("give minecraft:stick 3", "give minecraft:diamond_sword", "use 0 1 0", "shift-click 29");
        ItemSlotScreenHandler handler = (ItemSlotScreenHandler) game.main.server.player.field_7512;
        assertEquals("minecraft:diamond_sword x1", handler.inventory.method_5438(0).toString());
        // The slot is taken, so shift-clicking the sticks leaves the sword in place.
        game.run("shift-click 28");
        assertEquals("minecraft:diamond_sword x1", handler.inventory.method_5438(0).toString());
        // Moving out fills from the end of the player slots, so the sword lands in slot 8.
        game.run("shift-click 0");
        assertTrue(handler.inventory.method_5438(0).method_7960());
        assertTrue(game.run("inventory").contains("slot 8: minecraft:diamond_sword x1"));
    }
}
