// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundBossEventPacket (not the real class).
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.BossEvent;

public record ClientboundBossEventPacket(String operation, UUID id, String name, BossEvent.BossBarColor color, float progress) implements Packet<ClientGamePacketListener> {
    public static ClientboundBossEventPacket of(String operation, BossEvent event) {
        return new ClientboundBossEventPacket(operation, event.getId(), event.getName().getString(), event.getColor(), event.getProgress());
    }
}
