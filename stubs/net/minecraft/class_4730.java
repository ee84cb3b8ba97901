/** Stand-in for Minecraft's SpriteIdentifier (class_4730): a texture within an atlas. */
package net.minecraft;

import java.util.function.Function;

public record class_4730(class_2960 atlas, class_2960 texture) {
	public class_4588 method_24145(class_4597 vertexConsumers, Function<class_2960, class_1921> layerFactory) {
		// No sprite-specific wrapping, unlike Minecraft.
		return vertexConsumers.getBuffer(layerFactory.apply(atlas));
	}
}
