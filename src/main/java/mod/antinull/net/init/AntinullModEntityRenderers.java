/*
 * Gives each of the three entity types a renderer factory when the client collects entity
 * renderers. The Dist.CLIENT filter keeps this class off dedicated servers, and each get() here
 * relies on the entity registry having filled the handles first.
 */
package mod.antinull.net.init;

import mod.antinull.net.client.renderer.AntinullRenderer;
import mod.antinull.net.client.renderer.AntisteveRenderer;
import mod.antinull.net.client.renderer.BabyantinullRenderer;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AntinullModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(AntinullModEntities.ANTINULL.get(), AntinullRenderer::new);
		event.registerEntityRenderer(AntinullModEntities.BABYANTINULL.get(), BabyantinullRenderer::new);
		event.registerEntityRenderer(AntinullModEntities.ANTISTEVE.get(), AntisteveRenderer::new);
	}
}
