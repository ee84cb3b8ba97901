/** Stand-in for Minecraft's Text (class_2561): a literal or translated string with a style and siblings. */
package net.minecraft;

import java.util.function.BiConsumer;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
	static class_5250 method_43470(String string) {
		return new class_5250(string, null);
	}

	static class_5250 method_43471(String key) {
		return new class_5250(null, key);
	}

	static class_5250 method_43473() {
		return new class_5250("", null);
	}

	class_2583 getStyle();

	/** Each part's own string with its style, inherited from its parents. */
	void visit(class_2583 parent, BiConsumer<String, class_2583> visitor);

	@Override
	default String getString() {
		StringBuilder sb = new StringBuilder();
		visit(class_2583.field_24360, (part, style) -> sb.append(part));
		return sb.toString();
	}
}
