// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance (not the real class).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(SoundEvent sound, SoundSource source) implements SoundInstance {
    @Override
    public ResourceLocation m_7904_() {
        return sound.m_11660_();
    }

    @Override
    public SoundSource m_8070_() {
        return source;
    }
}
