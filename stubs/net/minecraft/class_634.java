/** Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's side of the connection. */
package net.minecraft;

public record class_634(class_310 client) {}
