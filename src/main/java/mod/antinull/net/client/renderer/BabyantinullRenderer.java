/*
 * Draws BabyantinullEntity with its own BabyAntinullModel, baked from that model's LAYER_LOCATION,
 * with a 0.25 shadow radius and one fixed texture. It adds no armor layer and no scale change.
 */
package mod.antinull.net.client.renderer;

import mod.antinull.net.BabyAntinullModel;
import mod.antinull.net.entity.BabyantinullEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BabyantinullRenderer extends MobRenderer<BabyantinullEntity, BabyAntinullModel<BabyantinullEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("antinull", "textures/entities/baby_antinull.png");

	public BabyantinullRenderer(EntityRendererProvider.Context context) {
		super(context, new BabyAntinullModel<>(context.m_174023_(BabyAntinullModel.LAYER_LOCATION)), 0.25f);
	}

	@Override
	public ResourceLocation m_5478_(BabyantinullEntity entity) {
		// Every entity gets the same texture, and the entity argument is not read.
		return TEXTURE;
	}
}
