// Stand-in for Minecraft's net.minecraft.world.entity.item.FallingBlockEntity (not the real class).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    /**
     * state is ignored; Minecraft's falling block keeps it.
     */
    public FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        super(EntityType.FALLING_BLOCK, level);
        m_6021_(x, y, z);
    }
}
