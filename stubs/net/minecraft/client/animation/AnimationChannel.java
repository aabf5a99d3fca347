// Stand-in for Minecraft's net.minecraft.client.animation.AnimationChannel (not the real class).
package net.minecraft.client.animation;

// Keeps what a channel animates and its keyframes; the stand-in plays no animation.
public record AnimationChannel(Target target, Keyframe... keyframes) {

    public interface Target {
    }

    public interface Interpolation {
    }

    public static class Targets {
        public static final Target f_232250_ = new Target() { };
        public static final Target f_232251_ = new Target() { };
    }

    public static class Interpolations {
        public static final Interpolation f_232230_ = new Interpolation() { };
    }
}
