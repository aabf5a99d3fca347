// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity (not the real class).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * No random starting motion is given, unlike Minecraft.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
        m_6021_(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }
}
