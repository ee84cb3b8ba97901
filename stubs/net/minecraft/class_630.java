/** Stand-in for Minecraft's ModelPart (class_630). */
package net.minecraft;

public final class class_630 {}
