// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (not the real class).
package com.mojang.blaze3d.vertex;

/**
 * Empty here; Minecraft's interface declares vertex methods.
 */
public interface VertexConsumer {
}
