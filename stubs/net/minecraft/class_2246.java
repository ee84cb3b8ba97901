/** Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and its jobs use. */
package net.minecraft;

public final class class_2246 {
	public static final class_2248 AIR = register("air");
	public static final class_2248 field_10485 = register("enchanting_table");
	public static final class_2248 field_9980 = register("crafting_table");
	public static final class_2248 field_10504 = register("bookshelf");
	public static final class_2248 field_40276 = register("chiseled_bookshelf");

	private class_2246() {}

	private static class_2248 register(String id) {
		return class_2378.method_10230(class_7923.field_41175, new class_2960(id), new class_2248(class_4970.class_2251.create()));
	}
}
