/** Stand-in for Minecraft's NbtCompound (class_2487): named booleans, ints and nested compounds. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2487 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void method_10556(String key, boolean value) {
		values.put(key, value);
	}

	public boolean method_10577(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public int getInt(String key) {
		// A stored boolean reads as 0 here; Minecraft stores booleans as bytes, so its getInt
		// gives 0 or 1.
		return values.get(key) instanceof Integer i ? i : 0;
	}

	public void put(String key, class_2487 compound) {
		values.put(key, compound);
	}

	/** The nested compound, or a new empty one not yet part of this one. */
	public class_2487 getCompound(String key) {
		return values.get(key) instanceof class_2487 c ? c : new class_2487();
	}

	public void remove(String key) {
		values.remove(key);
	}

	public Set<String> getKeys() {
		return values.keySet();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public class_2487 copy() {
		class_2487 copy = new class_2487();
		values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.copy() : v));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 c && c.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
