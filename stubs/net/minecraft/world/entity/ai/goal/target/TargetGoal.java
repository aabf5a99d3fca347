// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.TargetGoal (not the real class).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

// Keeps the mob's target while it is alive, not a spectator and within follow range; clears it when it stops.
public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() {
        return mob.m_21051_(Attributes.f_22277_).m_22135_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && !target.m_5833_() && mob.m_20270_(target) <= getFollowDistance();
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
