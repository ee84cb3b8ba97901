/*
 * Checks startup in two ways. One test launches the game as a separate Java process against a
 * temporary game folder, then reads its printed log and config file across several starts: a fresh
 * file, an edited mode, an empty file and a broken one. The other builds a Game and checks that
 * the blocks, items, block entity, screen handlers, creative tab contents, command, packet
 * receivers, screen providers and block entity renderer are registered.
 */
package dev.danny.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

class EnchantShopLoadTest {

    /** The game started as the README starts it, twice: defaults written, then the edited mode kept. */
    @Test
    void startsWithItsConfig(@TempDir Path gameDir) throws Exception {
        Path config = gameDir.resolve("config/enchantshop.json");
        // The first start finds no file, logs the default mode and writes the defaults.
        assertTrue(start(gameDir).contains("Enchant Shop loaded (command mode: everyone)."));
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("\"maxLevel\": 10") && defaults.contains("\"commandMode\": \"everyone\""));

        // Only the mode is changed, to op; the next start must log it and leave the edit in the
        // file.
        Files.writeString(config, defaults.replace("\"everyone\"", "\"op\""));
        assertTrue(start(gameDir).contains("Enchant Shop loaded (command mode: op)."));
        assertTrue(Files.readString(config).contains("\"commandMode\": \"op\""));

        // An emptied file is written anew with the defaults; an unreadable one is kept and the defaults are used.
        Files.writeString(config, "");
        assertTrue(start(gameDir).contains("Enchant Shop loaded (command mode: everyone)."));
        assertTrue(Files.readString(config).contains("\"maxLevel\": 10"));
        // A cut-off JSON object: the defaults are used for the run, while the broken text is left
        // as it was.
        Files.writeString(config, "{\"commandMode\": \"op\",");
        assertTrue(start(gameDir).contains("Enchant Shop loaded (command mode: everyone)."));
        assertEquals("{\"commandMode\": \"op\",", Files.readString(config));
    }

    private static String start(Path gameDir) throws Exception {
        // Runs the same java binary and classpath as the test, with fabric.gameDir set so the
        // config lands under the temporary folder; stderr is merged into stdout so the log checks
        // see both.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dfabric.gameDir=" + gameDir,
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        game.getOutputStream().write("inventory\n".getBytes(StandardCharsets.UTF_8));
        // Closing stdin after the one inventory line ends the console input; the read that follows
        // waits for the process's full output.
        game.getOutputStream().close();
        String printed = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The exit code must be 0, with the whole output as the failure message.
        assertEquals(0, game.waitFor(), printed);
        return printed;
    }

    @Test
    void registersItsContent() throws Exception {
        Game game = new Game();
        for (String id : List.of("enchanter", "inscription_table")) {
            // Both ids must be present in these two registries.
            assertNotNull(class_7923.field_41175.method_10223(new class_2960("enchantshop", id)));
            assertNotNull(class_7923.field_41178.method_10223(new class_2960("enchantshop", id)));
        }
        // The fluid and the base are looked up in the second registry only.
        assertNotNull(class_7923.field_41178.method_10223(new class_2960("enchantshop", "inscription_fluid")));
        assertNotNull(class_7923.field_41178.method_10223(new class_2960("enchantshop", "inscription_base")));
        assertEquals(ModRegistry.ENCHANTER_BLOCK_ENTITY, class_7923.field_41181.method_10223(ModRegistry.ENCHANTER_ID));
        assertEquals(ModRegistry.ENCHANTER_SCREEN_HANDLER, class_7923.field_41187.method_10223(ModRegistry.ENCHANTER_ID));
        assertEquals(ModRegistry.INSCRIPTION_TABLE_SCREEN_HANDLER, class_7923.field_41187.method_10223(ModRegistry.INSCRIPTION_TABLE_ID));

        // The creative tab lists exactly these four items, in this order.
        assertEquals(List.of(ModRegistry.ENCHANTER_ITEM, ModRegistry.INSCRIPTION_TABLE_ITEM, ModRegistry.INSCRIPTION_BASE, ModRegistry.INSCRIPTION_FLUID),
                new class_1761(class_7706.field_40197).getDisplayStacks().stream().map(class_1799::method_7909).toList());

        assertTrue(game.run("tab /").contains("buyenchant"));
        assertTrue(ServerPlayNetworking.getGlobalReceivers().containsAll(Set.of(ModRegistry.BUY_PACKET, InscriptionNetworking.APPLY_PACKET)));
        assertTrue(ClientPlayNetworking.getGlobalReceivers().contains(ModRegistry.LISTING_PACKET));
        assertNotNull(class_3929.getProvider(ModRegistry.ENCHANTER_SCREEN_HANDLER));
        assertNotNull(class_3929.getProvider(ModRegistry.INSCRIPTION_TABLE_SCREEN_HANDLER));
        assertNotNull(BlockEntityRendererRegistry.get(ModRegistry.ENCHANTER_BLOCK_ENTITY));
    }
}
