// Stand-in for Forge's net.minecraftforge.network.PlayMessages (not the real class).
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class PlayMessages {
    // What the server tells a client about a new entity.
    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        /**
         * Carries no network id, head rotation or extra spawn data, unlike Forge's packet.
         */
        private final EntityType<?> type;
        private final UUID uuid;
        private final double x;
        private final double y;
        private final double z;
        private final float yRot;
        private final float xRot;
        private final Vec3 motion;

        public SpawnEntity(Entity entity) {
            this.type = entity.m_6095_();
            this.uuid = entity.m_20148_();
            this.x = entity.m_20185_();
            this.y = entity.m_20186_();
            this.z = entity.m_20189_();
            this.yRot = entity.m_146908_();
            this.xRot = entity.getXRot();
            this.motion = entity.m_20184_();
        }

        // The client side: the type's client factory (or its plain factory) makes the copy, placed as the server's.
        public Entity handle(ClientLevel level) {
            Entity entity = type.customClientSpawn(this, level);
            if (entity == null) entity = type.m_20615_(level);
            entity.m_7678_(x, y, z, yRot, xRot);
            entity.setUUID(uuid);
            entity.m_20256_(motion);
            level.m_7967_(entity);
            return entity;
        }
    }
}
