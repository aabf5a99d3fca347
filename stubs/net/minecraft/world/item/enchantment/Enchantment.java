// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment (not the real class).
package net.minecraft.world.item.enchantment;

public record Enchantment(String name) {
}
