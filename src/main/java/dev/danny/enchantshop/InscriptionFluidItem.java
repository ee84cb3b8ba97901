/*
 * An item that stacks to 64 and has a set rarity. Its glint method returns true for every stack,
 * and its display name is always the literal text "Inscription Fluid".
 */
package dev.danny.enchantshop;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2561;

/** The Fluid of Inscription — has the enchantment glint. */
public class InscriptionFluidItem extends class_1792 {

    public InscriptionFluidItem() {
        super(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470("Inscription Fluid");
    }
}
