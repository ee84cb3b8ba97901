/** Stand-in for Minecraft's Registry (class_2378): values by id, in the order registered. */
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
	private final class_5321<class_2378<T>> key;
	private final Map<class_5321<T>, T> byKey = new LinkedHashMap<>();
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	public class_2378(class_5321<class_2378<T>> key) {
		this.key = key;
	}

	public class_5321<class_2378<T>> getKey() {
		return key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		// Only a repeated id throws here; Minecraft also refuses a repeated entry and any
		// registration after its registries freeze.
		if (registry.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.method_29177());
		}
		registry.byKey.put(class_5321.of(registry.key, id), entry);
		registry.byId.put(id, entry);
		registry.ids.put(entry, id);
		return entry;
	}

	public class_2960 method_10221(T entry) {
		return ids.get(entry);
	}

	public T method_10223(class_2960 id) {
		return byId.get(id);
	}

	public Set<Map.Entry<class_5321<T>, T>> method_29722() {
		return byKey.entrySet();
	}
}
