/** Stand-in for Brigadier's Suggestions. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
	private final List<String> list;

	public Suggestions(List<String> suggestions) {
		// Keeps plain strings without a range, where Brigadier keeps Suggestion objects.
		this.list = suggestions.stream().distinct().sorted(String.CASE_INSENSITIVE_ORDER).toList();
	}

	public List<String> getList() {
		return list;
	}
}
