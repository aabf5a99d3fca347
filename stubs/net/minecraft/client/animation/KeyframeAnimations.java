// Stand-in for Minecraft's net.minecraft.client.animation.KeyframeAnimations (not the real class).
package net.minecraft.client.animation;

import org.joml.Vector3f;

public final class KeyframeAnimations {
    private KeyframeAnimations() {
    }

    public static Vector3f m_253126_(float x, float y, float z) {
        // Y is kept as given here; Minecraft negates it.
        return new Vector3f(x, y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        float toRadians = (float) Math.PI / 180F;
        return new Vector3f(x * toRadians, y * toRadians, z * toRadians);
    }
}
