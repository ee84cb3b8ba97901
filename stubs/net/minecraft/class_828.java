/** Stand-in for Minecraft's EnchantingTableBlockEntityRenderer (class_828): only its book texture. */
package net.minecraft;

public final class class_828 {
	public static final class_4730 field_4369 = new class_4730(new class_2960("textures/atlas/blocks.png"), new class_2960("entity/enchanting_table_book"));

	private class_828() {}
}
