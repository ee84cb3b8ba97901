/*
 * Defines a table block that stores one horizontal facing, has a fixed table-shaped outline, and
 * opens the inscription screen when used. The constructor's default state relies on method_9515
 * having added the facing property. Placement, rotation and mirroring each only rewrite that
 * facing. On use, only the server opens the menu. Its factory writes the block position into the
 * opening data, which the screen handler type registered in ModRegistry reads back with
 * method_10811, so the client handler is built for the same position as the server one made in
 * createMenu.
 */
package dev.danny.enchantshop;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The Inscription Table: a horizontally facing block that opens the inscription screen. */
public class InscriptionTableBlock extends class_2248 {

    /** A chunky table: one slab top plus four corner legs. */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541(0, 12, 0, 16, 16, 16),
            class_2248.method_9541(1, 0, 1, 4, 12, 4),
            class_2248.method_9541(12, 0, 1, 15, 12, 4),
            class_2248.method_9541(1, 0, 12, 4, 12, 15),
            class_2248.method_9541(12, 0, 12, 15, 12, 15));

    public InscriptionTableBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default facing is field_11043 until placement overrides it; setting it here needs the
        // property that method_9515 adds while the superclass constructor builds the state
        // manager.
        this.method_9590(this.method_9595().method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Facing for a newly placed block is the placement context's horizontal direction passed
        // through method_10170.
        return this.method_9564().method_11657(class_2741.field_12481, ctx.method_8042().method_10170());
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(class_2741.field_12481, rotation.method_10503(state.method_11654(class_2741.field_12481)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is expressed as the rotation that mirror.method_10345 picks for the current
        // facing, then applied with method_26186.
        return state.method_26186(mirror.method_10345(state.method_11654(class_2741.field_12481)));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision uses the same shape as the outline, so what can be hit matches what is
        // outlined.
        return SHAPE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        // On the client this returns field_5812 without opening anything; the screen comes from
        // the server's call below, which then returns field_21466.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        // The block position is sent to the client in the screen opening data.
        player.method_17355(new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(class_3222 serverPlayer, class_2540 buf) {
                buf.method_10807(pos);
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("container.enchantshop.inscription_table");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 playerEntity) {
                // The server-side handler gets the clicked position directly, matching the one
                // written into the opening data.
                return new InscriptionTableScreenHandler(syncId, inv, pos);
            }
        });
        return class_1269.field_21466;
    }
}
