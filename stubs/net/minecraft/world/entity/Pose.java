// Stand-in for Minecraft's net.minecraft.world.entity.Pose (not the real enum).
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING, DYING
}
