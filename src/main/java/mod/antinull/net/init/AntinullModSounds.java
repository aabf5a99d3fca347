/*
 * Declares six sound events in a deferred registry for the "antinull" namespace. Each entry's
 * registry name matches the path of the ResourceLocation it is created from, so key and sound id
 * stay identical. Nothing is built until the registry is attached to the mod event bus and its
 * event fires.
 */
package mod.antinull.net.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AntinullModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "antinull");
	/**
	 * Renaming a sound means changing both strings together, or the key and the id will differ.
	 */
	public static final RegistryObject<SoundEvent> DEAD = REGISTRY.register("dead", () -> SoundEvent.m_262824_(new ResourceLocation("antinull", "dead")));
	public static final RegistryObject<SoundEvent> PHASE_FORMAT = REGISTRY.register("phase_format", () -> SoundEvent.m_262824_(new ResourceLocation("antinull", "phase_format")));
	public static final RegistryObject<SoundEvent> PULL = REGISTRY.register("pull", () -> SoundEvent.m_262824_(new ResourceLocation("antinull", "pull")));
	public static final RegistryObject<SoundEvent> STEP = REGISTRY.register("step", () -> SoundEvent.m_262824_(new ResourceLocation("antinull", "step")));
	public static final RegistryObject<SoundEvent> PHASE_1 = REGISTRY.register("phase_1", () -> SoundEvent.m_262824_(new ResourceLocation("antinull", "phase_1")));
	public static final RegistryObject<SoundEvent> PHASE_2 = REGISTRY.register("phase_2", () -> SoundEvent.m_262824_(new ResourceLocation("antinull", "phase_2")));
}
