/*
 * Defines the altar block: a fixed shape, a block entity per placed block wired to
 * EnchanterBlockEntity.tick, and a right-click that opens the shop menu. Opening happens only when
 * field_9236 is false. The factory captures the clicked position, writes it as opening data, and
 * builds an EnchanterScreenHandler for the same position, so both ends of the menu refer to one
 * altar.
 */
package dev.danny.enchantshop;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/** The Enchanter's Altar; right-click opens the shop GUI. */
public class EnchanterBlock extends class_2237 implements class_2343 {
	/**
	 * Spans 0..16 horizontally and 0..12 vertically, three quarters of the 16-unit height.
	 */
	private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 12.0, 16.0);

	public EnchanterBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new EnchanterBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		return method_31618(type, ModRegistry.ENCHANTER_BLOCK_ENTITY, EnchanterBlockEntity::tick);
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
			class_1268 hand, class_3965 hit) {
		// When field_9236 is set, the method returns before any factory is created, so the menu is
		// opened from one side only.
		if (world.field_9236) return class_1269.field_5812;
		player.method_17355(new ExtendedScreenHandlerFactory() {
			@Override
			public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
				// Only the position is sent, so anything else the client screen needs has to
				// arrive separately, such as the listing packet.
				buf.method_10807(pos);
			}

			@Override
			public class_2561 method_5476() {
				return class_2561.method_43471("container.enchantshop.enchanter");
			}

			@Override
			public class_1703 createMenu(int syncId, class_1661 inv, class_1657 opener) {
				return new EnchanterScreenHandler(syncId, inv, pos);
			}
		});
		return class_1269.field_21466;
	}
}
