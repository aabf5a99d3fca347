// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTabs (not the real class).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");

    // The vanilla tabs whose contents the host builds.
    public static final List<ResourceKey<CreativeModeTab>> VANILLA = List.of(key("building_blocks"), key("combat"), f_256731_);

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.f_279569_, new ResourceLocation(name));
    }
}
