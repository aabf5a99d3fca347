// Stand-in for Minecraft's net.minecraft.world.level.block.Block (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final float destroyTime;
    private final BlockState defaultState;

    public Block(String name, float destroyTime) {
        this.name = name;
        this.destroyTime = destroyTime;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public float getDestroyTime() {
        return destroyTime;
    }

    @Override
    public String toString() {
        return name;
    }
}
