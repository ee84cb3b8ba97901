/** Stand-in for Minecraft's CommandRegistryAccess (class_7157): the registries that commands read. */
package net.minecraft;

public final class class_7157 {
	public <T> class_2378<T> createWrapper(class_5321<? extends class_2378<T>> key) {
		return class_7923.get(key);
	}
}
