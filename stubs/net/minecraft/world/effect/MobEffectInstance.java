// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (not the real class).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        // Amplifier and flags are dropped, unlike Minecraft.
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    // Counts the effect down; false once it has run out.
    public boolean tick() {
        return --duration > 0;
    }
}
