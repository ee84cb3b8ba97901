/** Stand-in for Minecraft's BookModel (class_557): records the page angles and the pose it is drawn with. */
package net.minecraft;

import org.joml.Matrix4f;

public class class_557 {
	public float pageTurnAmount, leftFlipAmount, rightFlipAmount, pageTurnSpeed;
	public final Matrix4f pose = new Matrix4f();
	public class_4588 vertexConsumer;
	public int light, overlay, renders;

	public class_557(class_630 root) {}

	public static class_5607 method_31986() {
		return new class_5607();
	}

	public void method_17073(float pageTurnAmount, float leftFlipAmount, float rightFlipAmount, float pageTurnSpeed) {
		this.pageTurnAmount = pageTurnAmount;
		this.leftFlipAmount = leftFlipAmount;
		this.rightFlipAmount = rightFlipAmount;
		this.pageTurnSpeed = pageTurnSpeed;
	}

	/**
	 * Unlike Minecraft, this stub draws nothing: it records the pose, buffer, light and overlay,
	 * counts the call and ignores the colour.
	 */
	public void method_24184(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		pose.set(matrices.peek());
		this.vertexConsumer = vertices;
		this.light = light;
		this.overlay = overlay;
		renders++;
	}
}
