/** Stand-in for Brigadier's CommandDispatcher. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");

	private final CommandNode<S> root = new CommandNode<>(null, "", null, null, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source);
		Command<S> command = parse(input, context).getCommand();
		if (command == null) {
			throw UNKNOWN_COMMAND.create();
		}
		return command.run(context);
	}

	/**
	 * Takes the raw string, where Brigadier takes a ParseResults. A provider's returned future is
	 * dropped, so only suggestions it adds before returning appear.
	 */
	public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
		int space = input.lastIndexOf(' ');
		SuggestionsBuilder builder = new SuggestionsBuilder(input, space + 1);
		CommandContext<S> context = new CommandContext<>(source);
		CommandNode<S> node;
		try {
			node = space < 0 ? root : parse(input.substring(0, space), context);
		} catch (CommandSyntaxException e) {
			return builder.buildFuture();
		}
		String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (CommandNode<S> child : node.getChildren()) {
			SuggestionProvider<S> provider = child.getCustomSuggestions();
			if (child.getLiteral() != null) {
				if (child.getLiteral().toLowerCase(Locale.ROOT).startsWith(remaining)) {
					builder.suggest(child.getLiteral());
				}
			} else if (provider != null) {
				try {
					provider.getSuggestions(context, builder);
				} catch (CommandSyntaxException ignored) {
				}
			}
		}
		return builder.buildFuture();
	}

	private CommandNode<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		CommandNode<S> node = root;
		while (reader.canRead()) {
			if (node != root) {
				reader.skip();
			}
			node = parseChild(node, reader, context);
		}
		return node;
	}

	private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
		int start = reader.getCursor();
		String input = reader.getString();
		CommandSyntaxException error = null;
		// The first child that parses and ends at a space or the input's end wins; Brigadier
		// weighs every relevant child and also checks each node's requirement.
		for (CommandNode<S> child : node.getChildren()) {
			reader.setCursor(start);
			String literal = child.getLiteral();
			if (literal != null) {
				int end = start + literal.length();
				if (input.startsWith(literal, start) && (end == input.length() || input.charAt(end) == ' ')) {
					reader.setCursor(end);
					return child;
				}
				continue;
			}
			try {
				Object value = child.getType().parse(reader);
				if (!reader.canRead() || reader.peek() == ' ') {
					context.putArgument(child.getName(), value);
					return child;
				}
			} catch (CommandSyntaxException e) {
				if (error == null) {
					error = e;
				}
			}
		}
		reader.setCursor(start);
		throw error != null ? error : UNKNOWN_COMMAND.create();
	}
}
