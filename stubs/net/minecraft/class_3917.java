/** Stand-in for Minecraft's ScreenHandlerType (class_3917): makes a screen handler from the opening data. */
package net.minecraft;

public abstract class class_3917<T extends class_1703> {
	public abstract T create(int syncId, class_1661 inventory, class_2540 buf);
}
