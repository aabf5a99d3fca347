/*
 * Adds the three spawn eggs to an existing creative tab once tab contents are built; the deferred
 * creative tab registry gets no entries here.
 */
package mod.antinull.net.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AntinullModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "antinull");

	// Adds the spawn eggs to the vanilla spawn egg tab
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// == works because tab keys are shared constants; every other tab passes through
		// unchanged, and the eggs appear in the order listed.
		if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			tabData.m_246326_(AntinullModItems.ANTINULL_SPAWN_EGG.get());
			tabData.m_246326_(AntinullModItems.BABYANTINULL_SPAWN_EGG.get());
			tabData.m_246326_(AntinullModItems.ANTISTEVE_SPAWN_EGG.get());
		}
	}
}
