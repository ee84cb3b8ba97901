/** Stand-in for Minecraft's client main class: starts the stand-in game with the mod loaded and plays it from console lines. */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.mojang.brigadier.suggestion.Suggestions;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private static boolean loaded;

	public final MinecraftServer server;
	public final class_310 client = class_310.method_1551();

	/**
	 * Unlike Minecraft's main class, which parses launch options and runs the client's own loop,
	 * this reads console lines and runs each one until the input ends.
	 */
	public static void main(String[] args) throws IOException {
		Main game = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) game.run(line);
	}

	/** Loads the game's content and the mod (main, then client entrypoints) once, then opens a new world. */
	public Main() {
		if (!loaded) {
			loaded = true;
			Objects.requireNonNull(class_2246.AIR);
			Objects.requireNonNull(class_1802.field_8529);
			Objects.requireNonNull(class_1893.field_9119);
			FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
			FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		}
		server = new MinecraftServer();
		server.player.setPosition(0.5, 1, 3.5);
		client.joinWorld(server);
	}

	/** Runs one console line; then the client is synced and renders a frame. */
	public void run(String line) {
		String[] args = line.trim().split(" +");
		class_3222 player = server.player;
		try {
			switch (args[0]) {
				case "" -> {}
				case "tab" -> {
					String partial = line.substring(line.indexOf("tab") + 4).replaceFirst("^/", "");
					Suggestions suggestions = server.getCommandManager().getDispatcher()
							.getCompletionSuggestions(partial, player.getCommandSource()).join();
					suggestions.getList().forEach(System.out::println);
				}
				case "give" -> {
					class_1792 item = class_7923.field_41178.method_10223(new class_2960(args[1]));
					if (item == null) throw new IllegalArgumentException("Unknown item " + args[1]);
					player.method_31548().offerOrDrop(new class_1799(item, args.length > 2 ? Integer.parseInt(args[2]) : 1));
				}
				case "hold" -> player.method_31548().selectedSlot = Integer.parseInt(args[1]);
				case "xp" -> player.field_7520 = Integer.parseInt(args[1]);
				case "gamemode" -> player.method_31549().field_7477 = args[1].equals("creative");
				case "op" -> player.setPermissionLevel(Integer.parseInt(args[1]));
				case "tp" -> player.setPosition(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
				case "setblock" -> {
					class_2248 block = class_7923.field_41175.method_10223(new class_2960(args[4]));
					if (block == null) throw new IllegalArgumentException("Unknown block " + args[4]);
					server.world.method_8501(pos(args), block.method_9564());
				}
				case "place" -> {
					class_1799 held = player.method_6047();
					if (!(held.method_7909() instanceof class_1747 item)) throw new IllegalArgumentException("Not holding a block item");
					item.place(new class_1750(player, pos(args)), held);
				}
				case "use" -> {
					class_2680 state = server.world.method_8320(pos(args));
					state.getBlock().method_9534(state, server.world, pos(args), player, class_1268.field_5808, new class_3965(pos(args)));
				}
				case "shift-click" -> {
					class_1703 handler = player.field_7512;
					if (handler != null) handler.shiftClick(player, Integer.parseInt(args[1]));
				}
				case "click" -> {
					int x = Integer.parseInt(args[1]), y = Integer.parseInt(args[2]);
					client.setMouse(x, y);
					if (client.field_1755 != null) client.field_1755.method_25402(x, y, 0);
					if (client.field_1755 != null) client.field_1755.method_25406(x, y, 0);
				}
				case "scroll" -> {
					client.setMouse(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
					if (client.field_1755 != null) client.field_1755.method_25401(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Double.parseDouble(args[3]));
				}
				case "type" -> {
					for (char c : line.substring(line.indexOf("type") + 5).toCharArray()) {
						if (client.field_1755 != null) client.field_1755.method_25400(c, 0);
					}
				}
				case "key" -> {
					if (client.field_1755 != null) client.field_1755.method_25404(Integer.parseInt(args[1]), 0, args.length > 2 ? Integer.parseInt(args[2]) : 0);
				}
				case "close" -> {
					if (client.field_1755 != null) client.field_1755.method_25419();
				}
				case "tick" -> {
					for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 1; i > 0; i--) server.tick();
				}
				case "config" -> {
					for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
						class_437 screen = api.getModConfigScreenFactory().create(client.field_1755);
						client.method_1507(screen);
					}
				}
				case "screen" -> client.getLastFrame().getStrings().forEach(System.out::println);
				case "screenshot" -> ImageIO.write(client.getLastFrame().getImage(), "png", new File(args[1]));
				case "inventory" -> {
					System.out.println("XP " + player.field_7520 + ", " + (player.method_7337() ? "creative" : "survival"));
					class_1661 inventory = player.method_31548();
					for (int i = 0; i < inventory.size(); i++) {
						class_1799 stack = inventory.method_5438(i);
						if (!stack.method_7960()) System.out.println("slot " + i + (i == inventory.selectedSlot ? " (held)" : "") + ": " + describe(stack));
					}
				}
				case "block" -> System.out.println(server.world.method_8320(pos(args)));
				default -> {
					if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown line: " + line);
					server.getCommandManager().executeWithPrefix(player.getCommandSource(), line.trim());
				}
			}
		} catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("[console] " + e.getMessage());
		}
		// Minecraft ticks and renders in its own loop, while here the server ticks only on tick
		// lines, and the client syncs and draws one frame after each line.
		server.syncClient();
		client.render();
	}

	private static class_2338 pos(String[] args) {
		return new class_2338(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
	}

	/** Id and count, the name with each part's colour and styles, rarity, glint, enchantments, Unbreakable. */
	private static String describe(class_1799 stack) {
		StringBuilder sb = new StringBuilder(stack.toString()).append(", name");
		stack.method_7964().visit(class_2583.field_24360, (part, style) ->
				sb.append(" \"").append(part).append('"').append(style.toString().isEmpty() ? "" : " " + style));
		class_1814 rarity = stack.method_7909().getRarity(stack);
		if (rarity != class_1814.COMMON) sb.append(", ").append(rarity);
		if (stack.method_7909().method_7886(stack)) sb.append(", glint");
		Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
		if (!enchantments.isEmpty()) {
			sb.append(", ").append(enchantments.entrySet().stream()
					.map(e -> e.getKey().method_8179(e.getValue()).getString()).collect(Collectors.joining(", ")));
		}
		if (stack.method_7985() && stack.method_7969().method_10577("Unbreakable")) sb.append(", Unbreakable");
		return sb.toString();
	}
}
