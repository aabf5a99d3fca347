// Stand-in for Minecraft's net.minecraft.core.Registry (not the real interface).
package net.minecraft.core;

public interface Registry<T> {
}
