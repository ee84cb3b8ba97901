package dev.danny.enchantshop;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class EnchantShopModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The constructor takes the parent screen, which Cancel and Escape return to.
		return EnchantShopConfigScreen::new;
	}
}
