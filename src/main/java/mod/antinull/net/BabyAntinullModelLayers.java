/*
 * Client-only mod-bus listener that registers BabyAntinullModel's layer definition, built by
 * createBodyLayer, under BabyAntinullModel.LAYER_LOCATION.
 */
package mod.antinull.net;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "antinull", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BabyAntinullModelLayers {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private BabyAntinullModelLayers() {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(BabyAntinullModel.LAYER_LOCATION, BabyAntinullModel::createBodyLayer);
    }
}
