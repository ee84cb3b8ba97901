/** Stand-in for Minecraft's VertexConsumer (class_4588): the render layer a model is drawn into. */
package net.minecraft;

public record class_4588(class_1921 layer) {}
