// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the real class).
package net.minecraft.world.level.block;

// A destroy time below 0 is unbreakable.
public class Blocks {
    public static final Block f_50016_ = new Block("air", 0.0F);
    public static final Block f_50069_ = new Block("stone", 1.5F);
    public static final Block f_50752_ = new Block("bedrock", -1.0F);
    public static final Block f_50375_ = new Block("barrier", -1.0F);
    public static final Block f_50257_ = new Block("end_portal", -1.0F);
    public static final Block f_50258_ = new Block("end_portal_frame", -1.0F);
}
