// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow (not the real class).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Arrow extends Entity {
    private Entity owner;
    private double baseDamage = 2.0D;

    public Arrow(Level level, double x, double y, double z) {
        super(EntityType.ARROW, level);
        m_6021_(x, y, z);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double getBaseDamage() {
        return baseDamage;
    }
}
