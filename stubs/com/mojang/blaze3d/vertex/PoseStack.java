// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (not the real class).
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

// Only the scale is kept; nothing is drawn with it.
public class PoseStack {
    private final Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);

    /**
     * Only a scale vector is kept here; Minecraft's PoseStack multiplies a pose matrix.
     */
    public void m_85841_(float x, float y, float z) {
        this.scale.mul(x, y, z);
    }

    public Vector3f scale() {
        return new Vector3f(this.scale);
    }
}
