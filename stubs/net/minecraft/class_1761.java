/** Stand-in for Minecraft's ItemGroup (class_1761): a creative tab, its entries collected as it is built. */
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_1761 {
	private final class_5321<class_1761> key;

	public class_1761(class_5321<class_1761> key) {
		this.key = key;
	}

	public List<class_1799> getDisplayStacks() {
		// Rebuilt each call; Minecraft's is cached.
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
		return entries.getDisplayStacks();
	}
}
