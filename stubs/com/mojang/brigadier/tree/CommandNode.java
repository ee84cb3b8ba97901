/** Stand-in for Brigadier's CommandNode (literal and argument nodes alike). */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no requirement, redirect or fork, unlike Brigadier's CommandNode, so every source may use
 * every node.
 */
public class CommandNode<S> {
	private final String literal;
	private final String name;
	private final ArgumentType<?> type;
	private final SuggestionProvider<S> customSuggestions;
	private Command<S> command;
	private final List<CommandNode<S>> children = new ArrayList<>();

	public CommandNode(String literal, String name, ArgumentType<?> type, SuggestionProvider<S> customSuggestions, Command<S> command) {
		this.literal = literal;
		this.name = name;
		this.type = type;
		this.customSuggestions = customSuggestions;
		this.command = command;
	}

	public String getLiteral() {
		return literal;
	}

	public String getName() {
		return name;
	}

	public ArgumentType<?> getType() {
		return type;
	}

	public SuggestionProvider<S> getCustomSuggestions() {
		return customSuggestions;
	}

	public Command<S> getCommand() {
		return command;
	}

	public List<CommandNode<S>> getChildren() {
		return children;
	}

	public void addChild(CommandNode<S> node) {
		for (CommandNode<S> existing : children) {
			if (existing.name.equals(node.name)) {
				if (node.command != null) {
					existing.command = node.command;
				}
				for (CommandNode<S> grandchild : node.children) {
					existing.addChild(grandchild);
				}
				return;
			}
		}
		if (node.literal == null) {
			children.add(node);
			return;
		}
		int index = 0;
		while (index < children.size() && children.get(index).literal != null) {
			index++;
		}
		children.add(index, node);
	}
}
