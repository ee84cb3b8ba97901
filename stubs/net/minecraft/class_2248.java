/** Stand-in for Minecraft's Block (class_2248): its state manager, default state and placement. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 {
	private final class_2689<class_2248, class_2680> stateManager;
	private class_2680 defaultState;

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
		method_9515(builder);
		Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
		// Only one state is built, each property at its first value, whereas the game builds every
		// combination.
		for (class_2769<?> property : builder.properties) values.put(property, property.values().get(0));
		stateManager = new class_2689<>(new class_2680(this, values));
		defaultState = stateManager.method_11664();
	}

	/** A box given in sixteenths of a block. */
	public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new class_265(List.of(new double[] {x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16}));
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

	public class_2689<class_2248, class_2680> method_9595() {
		return stateManager;
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	protected final void method_9590(class_2680 state) {
		defaultState = state;
	}

	public class_2680 method_9605(class_1750 context) {
		return method_9564();
	}

	public String getTranslationKey() {
		class_2960 id = class_7923.field_41175.method_10221(this);
		return "block." + id.getNamespace() + "." + id.getPath();
	}
}
