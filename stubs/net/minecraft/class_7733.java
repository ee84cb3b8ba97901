/** Stand-in for Minecraft's RegistryEntryArgumentType (class_7733): reads an id and finds it in a registry. */
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_7733<T> implements ArgumentType<class_6880.class_6883<T>> {
	private final class_2378<T> registry;

	private class_7733(class_2378<T> registry) {
		this.registry = registry;
	}

	public static <T> class_7733<T> method_45603(class_7157 registryAccess, class_5321<? extends class_2378<T>> key) {
		return new class_7733<>(registryAccess.createWrapper(key));
	}

	@SuppressWarnings("unchecked")
	public static class_6880.class_6883<class_1887> method_45612(CommandContext<class_2168> context, String name) {
		return context.getArgument(name, class_6880.class_6883.class);
	}

	/**
	 * This stub does not override listSuggestions, so Brigadier's default offers no ids, while
	 * Minecraft suggests the registry's ids.
	 */
	@Override
	public class_6880.class_6883<T> parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-./:".indexOf(reader.peek()) >= 0) reader.skip();
		class_2960 id = new class_2960(reader.getString().substring(start, reader.getCursor()));
		T value = registry.method_10223(id);
		if (value == null) {
			reader.setCursor(start);
			throw new CommandSyntaxException(class_2561.method_43470(
					"Can't find element '" + id + "' of type '" + registry.getKey().method_29177() + "'"));
		}
		return new class_6880.class_6883<>(value);
	}
}
