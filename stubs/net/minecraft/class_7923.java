/** Stand-in for Minecraft's Registries (class_7923): the game's registries, found by their keys. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
	private static final Map<class_5321<?>, class_2378<?>> ROOT = new HashMap<>();

	public static final class_2378<class_2248> field_41175 = create("block");
	public static final class_2378<class_1887> field_41176 = create(class_7924.field_41265);
	public static final class_2378<class_1792> field_41178 = create("item");
	public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
	public static final class_2378<class_3917<?>> field_41187 = create("menu");

	private class_7923() {}

	private static <T> class_2378<T> create(String name) {
		return create(class_5321.ofRegistry(new class_2960(name)));
	}

	private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
		class_2378<T> registry = new class_2378<>(key);
		ROOT.put(key, registry);
		return registry;
	}

	@SuppressWarnings("unchecked")
	public static <T> class_2378<T> get(class_5321<? extends class_2378<T>> key) {
		return (class_2378<T>) ROOT.get(key);
	}
}
