/*
 * Draws the enchanter's floating book every frame from the block entity's animation fields. Each
 * value is blended between its last-tick and current-tick copy by tickDelta, so the motion stays
 * smooth between ticks. The pose is then built on the matrix stack in a fixed order (move, yaw,
 * tilt), the page fractions are set on the shared book model, and the model is drawn with the book
 * texture.
 */
package dev.danny.enchantshop;

import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_557;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;
import net.minecraft.class_828;

public class EnchanterBlockEntityRenderer implements class_827<EnchanterBlockEntity> {

    private final class_557 bookModel;

    public EnchanterBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.bookModel = new class_557(class_557.method_31986().method_32109());
    }

    @Override
    public void method_3569(EnchanterBlockEntity entity, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light, int overlay) {
        // Each animated value is blended between its previous and current tick, so tickDelta 0
        // gives the last-tick value and 1 gives the current one.
        float openness = class_3532.method_16439(tickDelta, entity.lastOpenProgress, entity.openProgress);
        float lift = class_3532.method_16439(tickDelta, entity.lastBookLift, entity.bookLift);
        float pageFlip = class_3532.method_16439(tickDelta, entity.lastPageFlip, entity.pageFlip);

        // Smooth rotation interpolation
        float rotDiff = entity.bookRotation - entity.lastBookRotation;
        while (rotDiff >=  (float) Math.PI) rotDiff -= (float)(2 * Math.PI);
        while (rotDiff < -(float) Math.PI) rotDiff += (float)(2 * Math.PI);
        // The wrap keeps the step under half a turn: last 3.0 and current -3.0 give a difference
        // of -6.0, which becomes about 0.28, so the book moves a short way forward instead of
        // spinning almost a full turn back.
        float rot = entity.lastBookRotation + rotDiff * tickDelta;

        // This push is paired with the pop at the end, so the translate and rotations stay local
        // to this book and do not leak into later renderers.
        matrices.method_22903();
        // Center on block, lifted above the base
        matrices.method_22904(0.5, 0.75 + lift, 0.5);
        // Yaw around the vertical axis
        matrices.method_22907(class_7833.field_40716.rotation(-rot));
        // Tilt the book 80° around Z
        matrices.method_22907(class_7833.field_40718.rotationDegrees(80f));

        // Page angles from the flip phase, with the second page offset in phase
        float pageLeft  = class_3532.method_15363((class_3532.method_15374(pageFlip) + 1f) * 0.5f, 0f, 1f);
        // The same mapping is used for both pages: it turns a value in -1..1 into a fraction in
        // 0..1 and clamps it. Adding 1.5 to the phase keeps the right page from moving in step
        // with the left.
        float pageRight = class_3532.method_15363((class_3532.method_15374(pageFlip + 1.5f) + 1f) * 0.5f, 0f, 1f);

        bookModel.method_17073(pageFlip, pageLeft, pageRight, openness);

        class_4588 consumer = class_828.field_4369
                .method_24145(vertexConsumers, class_1921::method_23572);
        bookModel.method_24184(matrices, consumer, light, overlay, 1f, 1f, 1f, 1f);
        matrices.method_22909();
    }
}
