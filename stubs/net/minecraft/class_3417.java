/** Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays. */
package net.minecraft;

public final class class_3417 {
	public static final class_6880.class_6883<class_3414> field_15015 =
			new class_6880.class_6883<>(new class_3414(new class_2960("ui.button.click")));
	public static final class_3414 field_15119 = new class_3414(new class_2960("block.enchantment_table.use"));

	private class_3417() {}
}
