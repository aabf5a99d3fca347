// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownPotion (not the real class).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Entity {
    /**
     * The owner is not stored, unlike Minecraft.
     */
    public ThrownPotion(Level level, LivingEntity owner) {
        super(EntityType.POTION, level);
        m_6021_(owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_());
    }
}
