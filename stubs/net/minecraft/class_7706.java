/** Stand-in for Minecraft's ItemGroups (class_7706): the creative tabs' keys. */
package net.minecraft;

public final class class_7706 {
	public static final class_5321<class_1761> field_40197 = class_5321.of(class_5321.ofRegistry(new class_2960("item_group")), new class_2960("functional"));

	private class_7706() {}
}
