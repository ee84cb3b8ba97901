/*
 * Client entry point. It binds both screen handler types to their screens, registers the altar's
 * block entity renderer, and installs the receiver for server-computed listings. The buffer is
 * decoded inside the receiver callback, and only the screen update is handed to the client thread
 * through execute.
 */
package dev.danny.enchantshop;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_3929;
import net.minecraft.class_437;

public class EnchantShopClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		class_3929.method_17542(ModRegistry.ENCHANTER_SCREEN_HANDLER, EnchanterScreen::new);
		BlockEntityRendererRegistry.register(ModRegistry.ENCHANTER_BLOCK_ENTITY, EnchanterBlockEntityRenderer::new);

		// Receive the server-computed listing and hand it to any open enchanter screen.
		ClientPlayNetworking.registerGlobalReceiver(ModRegistry.LISTING_PACKET, (client, handler, buf, responseSender) -> {
			EnchanterScreen.Listing listing = EnchanterScreen.Listing.read(buf);
			client.execute(() -> {
				class_437 current = client.field_1755;
				// The sync id check drops a listing meant for a menu that has since closed or been
				// replaced, so a late packet never lands in the wrong screen.
				if (current instanceof EnchanterScreen screen
						&& screen.method_17577().field_7763 == listing.syncId()) {
					screen.setListing(listing);
				}
			});
		});

		class_3929.method_17542(ModRegistry.INSCRIPTION_TABLE_SCREEN_HANDLER, InscriptionScreen::new);
	}
}
