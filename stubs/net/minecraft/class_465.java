/** Stand-in for Minecraft's HandledScreen (class_465): a screen over a screen handler, its panel centred, its slots drawn. */
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");
	protected int field_2792 = 176, field_2779 = 166;
	protected int field_2776, field_2800;
	protected int field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270 = field_2779 - 94;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	public T method_17577() {
		return field_2797;
	}

	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	/** Background, widgets, then the slots' items and the foreground, moved to the panel. */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_2389(context, delta, mouseX, mouseY);
		super.method_25394(context, mouseX, mouseY, delta);
		context.translate(field_2776, field_2800);
		for (class_1735 slot : field_2797.field_7761) {
			class_1799 stack = slot.method_7677();
			if (stack.method_7960()) continue;
			// Instead of the item's model, this stub fills the slot with an opaque colour taken
			// from the hash of the item's string form.
			context.method_25294(slot.x, slot.y, slot.x + 16, slot.y + 16, 0xFF000000 | stack.method_7909().toString().hashCode());
			if (stack.getCount() > 1) {
				String count = String.valueOf(stack.getCount());
				context.method_51433(field_22793, count, slot.x + 17 - field_22793.method_1727(count), slot.y + 9, 0xFFFFFFFF, true);
			}
		}
		method_2388(context, mouseX, mouseY);
		context.translate(-field_2776, -field_2800);
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(field_22793, field_22785, field_25267, field_25268, 0xFF404040, false);
		context.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
	}

	/** The name of the item under the mouse. */
	protected void method_2380(class_332 context, int mouseX, int mouseY) {
		for (class_1735 slot : field_2797.field_7761) {
			int x = field_2776 + slot.x, y = field_2800 + slot.y;
			// Minecraft draws the full tooltip in a box, and only while the cursor holds no stack,
			// while this stub draws just the name as text.
			if (slot.method_7681() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
				context.method_51439(field_22793, slot.method_7677().method_7964(), mouseX + 12, mouseY - 12, 0xFFFFFFFF, true);
			}
		}
	}

	/** Closing the screen closes the handler, on both sides. */
	@Override
	public void method_25419() {
		field_22787.field_1724.closeHandledScreen();
		super.method_25419();
	}
}
