// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (not the real class).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
    // Vanilla types of the entities the stand-in has; players are not made by a factory.
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20712_("player");
    /**
     * These vanilla types have no factory here, so m_20615_ gives null for them, unlike Minecraft,
     * which creates the arrow, TNT, item and others.
     */
    public static final EntityType<Entity> ARROW = Builder.m_20704_(null, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("arrow");
    public static final EntityType<Entity> TNT = Builder.m_20704_(null, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F).m_20712_("tnt");
    public static final EntityType<Entity> ITEM = Builder.m_20704_(null, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<Entity> FALLING_BLOCK = Builder.m_20704_(null, MobCategory.MISC).m_20699_(0.98F, 0.98F).m_20712_("falling_block");
    public static final EntityType<Entity> POTION = Builder.m_20704_(null, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("potion");
    public static final EntityType<Entity> AREA_EFFECT_CLOUD = Builder.m_20704_(null, MobCategory.MISC).m_20719_().m_20699_(6.0F, 0.5F).m_20712_("area_effect_cloud");

    private final String id;
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;
    private final int trackingRange;
    private final int updateInterval;
    private final boolean velocityUpdates;

    private EntityType(String id, Builder<T> builder) {
        this.id = id;
        this.factory = builder.factory;
        this.category = builder.category;
        this.dimensions = builder.dimensions;
        this.fireImmune = builder.fireImmune;
        this.clientFactory = builder.clientFactory;
        this.trackingRange = builder.trackingRange;
        this.updateInterval = builder.updateInterval;
        this.velocityUpdates = builder.velocityUpdates;
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    // Forge: the client copy from a spawn packet, through the custom client factory.
    public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
        // Without a custom client factory this gives null, unlike Forge, which falls back to
        // creating the entity as m_20615_ does.
        return clientFactory == null ? null : clientFactory.apply(packet, level);
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public MobCategory getCategory() {
        return category;
    }

    public int clientTrackingRange() {
        return trackingRange;
    }

    public int updateInterval() {
        return updateInterval;
    }

    public boolean trackDeltas() {
        return velocityUpdates;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
        private boolean fireImmune;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;
        private int trackingRange = 5;
        private int updateInterval = 3;
        private boolean velocityUpdates = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.velocityUpdates = value;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
            this.clientFactory = factory;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = new EntityDimensions(width, height);
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(id, this);
        }
    }
}
