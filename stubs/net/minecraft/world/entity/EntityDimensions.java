// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions (not the real class).
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width;
    public final float height;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Always builds a new scaled size, unlike Minecraft, whose scale returns fixed dimensions
     * unchanged.
     */
    public EntityDimensions m_20388_(float factor) {
        return new EntityDimensions(width * factor, height * factor);
    }
}
