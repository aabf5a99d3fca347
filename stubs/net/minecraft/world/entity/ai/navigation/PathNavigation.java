// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (not the real class).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// Walks straight toward the wanted point (or entity) at the mob's speed, and stops within a block of it.
public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 wanted;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true; Minecraft returns false when no path can be found.
     */
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.wanted = entity.m_20182_();
        this.speedModifier = speed;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.wanted = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    public void m_26573_() {
        this.wanted = null;
        this.targetEntity = null;
    }

    public boolean isDone() {
        return wanted == null;
    }

    /**
     * Steers straight by setting velocity, without Minecraft's pathfinding around blocks; within 1
     * block it stops.
     */
    public void tick() {
        if (wanted == null) return;
        if (targetEntity != null) wanted = targetEntity.m_20182_();
        double dx = wanted.f_82479_ - mob.m_20185_();
        double dz = wanted.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 1.0D) {
            m_26573_();
            return;
        }
        double speed = mob.m_21051_(Attributes.f_22279_).m_22135_() * speedModifier;
        mob.m_20334_(dx / distance * speed, mob.m_20184_().f_82480_, dz / distance * speed);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
    }
}
