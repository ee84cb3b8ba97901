/** Stand-in for Minecraft's InventoryChangedListener (class_1265). */
package net.minecraft;

public interface class_1265 {
	void onInventoryChanged(class_1263 sender);
}
