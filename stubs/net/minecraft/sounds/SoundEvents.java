// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (not the real class).
package net.minecraft.sounds;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12512_ = of("entity.tnt.primed");
    public static final SoundEvent f_12558_ = of("entity.wither.shoot");

    // The vanilla sound events the host registers before any mod.
    public static final List<SoundEvent> VANILLA = List.of(f_11913_, f_12512_, f_12558_,
            of("entity.blaze.ambient"), of("entity.blaze.hurt"), of("entity.blaze.death"),
            of("entity.generic.hurt"), of("entity.generic.death"));

    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }
}
