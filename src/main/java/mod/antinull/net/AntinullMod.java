/*
 * Mod entry point, built by the loader. It attaches the sound, entity, item and tab deferred
 * registries to the mod event bus in that order.
 */
package mod.antinull.net;

import mod.antinull.net.init.AntinullModEntities;
import mod.antinull.net.init.AntinullModItems;
import mod.antinull.net.init.AntinullModSounds;
import mod.antinull.net.init.AntinullModTabs;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("antinull")
public class AntinullMod {
	public AntinullMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		AntinullModSounds.REGISTRY.register(bus);
		AntinullModEntities.REGISTRY.register(bus);
		AntinullModItems.REGISTRY.register(bus);
		AntinullModTabs.REGISTRY.register(bus);
	}
}
