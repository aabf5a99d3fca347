// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (not the real class).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.getDestroyTime();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
