// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (not the real class).
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.ENTITY_TYPE);
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Registries.SOUND_EVENT);
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);
    private static final List<ForgeRegistry<?>> ALL = List.of(ENTITY_TYPES, ITEMS, SOUND_EVENTS, CREATIVE_MODE_TABS);

    static {
        reset();
    }

    // Back to what the host has before any mod registers: the vanilla sound events.
    public static void reset() {
        for (ForgeRegistry<?> registry : ALL) {
            registry.clear();
        }
        // Only vanilla sound events are preloaded, where Forge's entity-type and item registries
        // also hold all vanilla entries.
        for (SoundEvent sound : SoundEvents.VANILLA) {
            SOUND_EVENTS.register(sound.m_11660_(), sound);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (ForgeRegistry<?> registry : ALL) {
            if (registry.getRegistryKey().equals(key)) return (ForgeRegistry<T>) registry;
        }
        throw new IllegalArgumentException("No registry " + key);
    }
}
