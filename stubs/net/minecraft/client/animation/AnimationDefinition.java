// Stand-in for Minecraft's net.minecraft.client.animation.AnimationDefinition (not the real class).
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {

    public static class Builder {
        private final float length;
        private final Map<String, List<AnimationChannel>> animationByBone = new LinkedHashMap<>();
        private boolean looping;

        private Builder(float length) {
            this.length = length;
        }

        public static Builder m_232275_(float lengthInSeconds) {
            return new Builder(lengthInSeconds);
        }

        public Builder m_232274_() {
            this.looping = true;
            return this;
        }

        public Builder m_232279_(String bone, AnimationChannel channel) {
            this.animationByBone.computeIfAbsent(bone, key -> new ArrayList<>()).add(channel);
            return this;
        }

        public AnimationDefinition m_232282_() {
            Map<String, List<AnimationChannel>> bones = new LinkedHashMap<>();
            this.animationByBone.forEach((bone, channels) -> bones.put(bone, List.copyOf(channels)));
            return new AnimationDefinition(this.length, this.looping, java.util.Collections.unmodifiableMap(bones));
        }
    }
}
