/** Stand-in for Minecraft's BlockItem (class_1747): an item that places its block. */
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		super(settings);
		this.block = block;
	}

	public class_2248 getBlock() {
		return block;
	}

	@Override
	public String getTranslationKey() {
		return block.getTranslationKey();
	}

	/** Sets the block's placement state and uses up one item, unless the player is in creative. */
	public class_1269 place(class_1750 context, class_1799 stack) {
		// No canPlace check here, unlike Minecraft's BlockItem.
		class_2680 state = block.method_9605(context);
		if (state == null) return class_1269.PASS;
		context.player().method_37908().method_8501(context.pos(), state);
		if (!context.player().method_7337()) stack.method_7934(1);
		return class_1269.field_5812;
	}
}
