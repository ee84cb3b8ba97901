/** Stand-in for Minecraft's CommandSource (class_2172). */
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface class_2172 {
	boolean method_9259(int level);

	/** The ids that start with what was typed; without a ':' a minecraft id matches on its path too. */
	static CompletableFuture<Suggestions> method_9257(Stream<class_2960> candidates, SuggestionsBuilder builder) {
		String remaining = builder.getRemaining().toLowerCase();
		candidates.filter(id -> id.toString().startsWith(remaining) || !remaining.contains(":")
				&& (id.getNamespace().startsWith(remaining) || id.getNamespace().equals("minecraft") && id.getPath().startsWith(remaining)))
				.forEach(id -> builder.suggest(id.toString()));
		return builder.buildFuture();
	}
}
