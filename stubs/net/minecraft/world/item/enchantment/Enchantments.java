// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments (not the real class).
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment("sharpness");
    public static final Enchantment f_44980_ = new Enchantment("knockback");
    public static final Enchantment f_44986_ = new Enchantment("unbreaking");
}
