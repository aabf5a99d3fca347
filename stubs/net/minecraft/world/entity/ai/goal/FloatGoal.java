// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FloatGoal (not the real class).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

// Swims up while in water.
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_();
    }

    @Override
    public void m_8037_() {
        // This pushes up on every tick; Minecraft jumps on 80% of ticks.
        mob.m_5997_(0.0D, 0.04D, 0.0D);
    }
}
