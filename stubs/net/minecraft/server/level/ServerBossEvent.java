// Stand-in for Minecraft's net.minecraft.server.level.ServerBossEvent (not the real class).
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.world.BossEvent;

// What changes is sent to the players who see the bar.
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void m_6456_(Component name) {
        if (!name.equals(this.name)) {
            this.name = name;
            broadcast("update_name");
        }
    }

    public void m_6451_(BossBarColor color) {
        if (color != this.color) {
            this.color = color;
            broadcast("update_style");
        }
    }

    public void m_142711_(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            broadcast("update_progress");
        }
    }

    public void m_6543_(ServerPlayer player) {
        // Without a visibility flag this always sends the add packet; Minecraft sends it only
        // while the bar is visible.
        if (players.add(player)) {
            player.f_8906_.m_9829_(ClientboundBossEventPacket.of("add", this));
        }
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player)) {
            player.f_8906_.m_9829_(ClientboundBossEventPacket.of("remove", this));
        }
    }

    private void broadcast(String operation) {
        for (ServerPlayer player : players) {
            player.f_8906_.m_9829_(ClientboundBossEventPacket.of(operation, this));
        }
    }
}
