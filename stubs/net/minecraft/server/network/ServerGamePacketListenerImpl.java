// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (not the real class).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

// A player's connection: records every packet sent to it.
public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
    }
}
