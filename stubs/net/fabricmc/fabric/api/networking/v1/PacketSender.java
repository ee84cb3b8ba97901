/** Stand-in for the Fabric API's PacketSender: handed to the mod's packet handlers, which call none of its members. */
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
