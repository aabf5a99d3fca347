// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.RandomStrollGoal (not the real class).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

// Now and then walks to a random spot within 10 blocks.
public class RandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.f_19796_.nextInt(120) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().isDone();
    }

    @Override
    public void m_8056_() {
        // X and Z shift by -10 to 10 at unchanged height; Minecraft instead searches for a
        // walkable spot.
        double x = mob.m_20185_() + mob.f_19796_.nextInt(21) - 10;
        double z = mob.m_20189_() + mob.f_19796_.nextInt(21) - 10;
        mob.m_21573_().m_26519_(x, mob.m_20186_(), z, speedModifier);
    }
}
