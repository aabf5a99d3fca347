// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (not the real class).
package net.minecraft.world.item;

public class CreativeModeTab {
}
