// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (not the real class).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
