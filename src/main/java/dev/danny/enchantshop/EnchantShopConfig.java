/*
 * Holds each tunable value as a public field with its default and stores them as pretty-printed
 * JSON in the loader's config directory. load reads the file when it exists. If the file is
 * missing or parses to null, load writes the defaults and returns them. Gson builds through the
 * no-argument constructor, so keys absent from the JSON keep their initializer values. The config
 * screen edits these fields in place and calls save afterwards.
 */
package dev.danny.enchantshop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/** JSON config at config/enchantshop.json. */
public class EnchantShopConfig {
	public int maxLevel = 10;
	public int diamondTierDepth = 3;
	public int lapisPerLevel = 2;
	public int netheritePerLevel = 1;

	/**
	 * The config screen floors this at 1.0 when it is edited there, but the JSON itself accepts
	 * any value.
	 */
	public double overLevelXpMultiplier = 1.5;

	public int unbreakableXp = 40;
	public int unbreakableNetherite = 4;

	/** Book-flip animation speed multiplier. */
	public double bookFlipSpeed = 0.08;

	/** UI-only: pixels per second the cost panel scrolls. Client-side. */
	public int costScrollSpeed = 25;

	/** /buyenchant access: everyone | creative | op */
	public String commandMode = "everyone";

	// Enchanter's Altar shelf requirements per tier.
	public int shelvesVanillaTier = 15;
	public int shelvesOverTier = 15;
	public int shelvesInvincibleTier = 15;
	public boolean invincibleNeedsChiseled = false;

	// Enchantments that never over-level.
	public List<String> nonScaling = List.of(
			"minecraft:mending", "minecraft:silk_touch", "minecraft:infinity",
			"minecraft:channeling", "minecraft:aqua_affinity", "minecraft:flame", "minecraft:multishot");

	// Not sellable at all (e.g. curses).
	public List<String> blacklist = List.of(
			"minecraft:binding_curse", "minecraft:vanishing_curse");

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve("enchantshop.json");
	}

	public static EnchantShopConfig load() {
		try {
			if (Files.exists(path())) {
				// Blank file text makes fromJson return null; that case falls through to writing
				// fresh defaults.
				EnchantShopConfig loaded = GSON.fromJson(Files.readString(path()), EnchantShopConfig.class);
				if (loaded != null) return loaded;
			}
			EnchantShopConfig defaults = new EnchantShopConfig();
			defaults.save();
			return defaults;
		} catch (IOException | JsonParseException e) {
			EnchantShop.LOGGER.error("Could not read enchantshop.json, using defaults", e);
			return new EnchantShopConfig();
		}
	}

	/**
	 * Rewrites the whole file from the current fields. Errors are only logged, so callers cannot
	 * tell whether the write succeeded.
	 */
	public void save() {
		try {
			Files.writeString(path(), GSON.toJson(this));
		} catch (IOException e) {
			EnchantShop.LOGGER.error("Could not write enchantshop.json", e);
		}
	}
}
