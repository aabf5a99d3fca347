// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (not the real class).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// A server level: shows entities to its players, ticks them, and records the particles it is asked to send.
public class ServerLevel extends Level {
    public final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    public Iterable<Entity> m_8583_() {
        return new ArrayList<>(entities);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        for (ServerPlayer player : m_6907_()) {
            if (player != entity) entity.m_6457_(player);
        }
        if (entity instanceof ServerPlayer player) {
            for (Entity other : m_8583_()) {
                if (other != player) other.m_6457_(player);
            }
        }
        // Always true here; Minecraft returns false when the entity cannot be added, such as on a
        // duplicate UUID.
        return true;
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        for (ServerPlayer player : m_6907_()) {
            entity.m_6452_(player);
        }
        if (entity instanceof ServerPlayer player) {
            for (Entity other : m_8583_()) {
                other.m_6452_(player);
            }
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : m_8583_()) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        // Counts every player in the level; Minecraft counts only those close enough to be sent
        // the packet.
        return m_6907_().size();
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }
}
