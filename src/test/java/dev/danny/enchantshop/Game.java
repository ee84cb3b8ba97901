package dev.danny.enchantshop;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

/** A new stand-in world with the mod loaded and the default config: plays console lines, returns what they print. */
final class Game {
    final Main main = new Main();

    Game() {
        // CONFIG is static and tests change it, so each Game starts from a new default config.
        EnchantShop.CONFIG = new EnchantShopConfig();
    }

    String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured as UTF-8, and the finally block restores System.out even when a line
        // throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) main.run(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
