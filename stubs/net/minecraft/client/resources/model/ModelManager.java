// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelManager (not the real class).
package net.minecraft.client.resources.model;

// The baked block and item models and atlases are not rebuilt; the armour layer only keeps this.
public class ModelManager {
}
