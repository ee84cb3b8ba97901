/** Stand-in for Minecraft's MutableText (class_5250). */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	class_5250(String literal, String key) {
		this.literal = literal;
		this.key = key;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
		return method_10862(styleUpdater.apply(style));
	}

	@Override
	public class_2583 getStyle() {
		return style;
	}

	@Override
	public void visit(class_2583 parent, BiConsumer<String, class_2583> visitor) {
		class_2583 own = style.withParent(parent);
		// This stub does not fill in translation arguments such as %s, unlike Minecraft's
		// translatable text.
		String text = literal != null ? literal : class_2477.getInstance().get(key);
		if (!text.isEmpty()) visitor.accept(text, own);
		for (class_2561 sibling : siblings) sibling.visit(own, visitor);
	}
}
