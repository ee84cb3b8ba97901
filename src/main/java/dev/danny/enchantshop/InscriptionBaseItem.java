/*
 * A plain item that stacks to 64 and always shows the literal name "Inscription Base", whatever
 * the stack holds.
 */
package dev.danny.enchantshop;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** Base item for the Inscription Fluid. */
public class InscriptionBaseItem extends class_1792 {

    public InscriptionBaseItem() {
        super(new class_1792.class_1793().method_7889(64));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470("Inscription Base");
    }
}
