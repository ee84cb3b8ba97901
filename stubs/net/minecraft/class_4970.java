/** Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings: what a block does by default. */
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
	protected final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return new class_265(List.of(new double[] {0, 0, 0, 1, 1, 1}));
	}

	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Minecraft returns an empty shape here for a block that is not collidable, while this
		// stub has no such setting.
		return method_9530(state, world, pos, context);
	}

	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		return class_1269.PASS;
	}

	public class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state;
	}

	public class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state;
	}

	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	public static class class_2251 {
		private boolean opaque = true;
		private boolean toolRequired;

		public static class_2251 create() {
			return new class_2251();
		}

		public static class_2251 method_9630(class_4970 block) {
			class_2251 copy = new class_2251();
			copy.opaque = block.settings.opaque;
			copy.toolRequired = block.settings.toolRequired;
			return copy;
		}

		public class_2251 method_22488() {
			opaque = false;
			return this;
		}

		public class_2251 method_29292() {
			toolRequired = true;
			return this;
		}
	}
}
