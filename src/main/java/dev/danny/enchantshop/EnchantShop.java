/*
 * Common entry point. It loads the config first, then registers content, the shop and inscription
 * network receivers, and the command callback. CONFIG is a shared static read by the command, the
 * config screen and the block entity, so it must be set before any of them run.
 */
package dev.danny.enchantshop;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Enchant Shop: buy over-level enchantments and unbreakable, using XP and materials. */
public class EnchantShop implements ModInitializer {
	public static final String MOD_ID = "enchantshop";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static EnchantShopConfig CONFIG;

	@Override
	public void onInitialize() {
		CONFIG = EnchantShopConfig.load();
		ModRegistry.register();
		ShopNetworking.registerServerReceivers();
		InscriptionNetworking.registerServerReceivers();

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				BuyEnchantCommand.register(dispatcher, registryAccess));

		LOGGER.info("Enchant Shop loaded (command mode: {}).", CONFIG.commandMode);
	}
}
