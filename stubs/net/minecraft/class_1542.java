/** Stand-in for Minecraft's ItemEntity (class_1542): a stack dropped into the world. */
package net.minecraft;

public record class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {}
