// Stand-in for Minecraft's net.minecraft.world.entity.AreaEffectCloud (not the real class).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    public AreaEffectCloud(Level level, double x, double y, double z) {
        super(EntityType.AREA_EFFECT_CLOUD, level);
        m_6021_(x, y, z);
        m_20242_(true);
    }
}
