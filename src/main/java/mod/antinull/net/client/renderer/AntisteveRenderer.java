/*
 * Draws AntisteveEntity with the stock HumanoidModel and an armor layer, shrunk on every axis and
 * always given the same skin texture. The constructor bakes the body and armor models from the
 * context's model layers once.
 */
package mod.antinull.net.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.antinull.net.entity.AntisteveEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class AntisteveRenderer
		extends HumanoidMobRenderer<AntisteveEntity, HumanoidModel<AntisteveEntity>> {
	/**
	 * Parsed from a single namespace:path string. Unlike the other renderers here, this is a
	 * per-instance field rather than a static one.
	 */
	private final ResourceLocation entityTexture = new ResourceLocation("antinull:textures/entities/steve.png");

	public AntisteveRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);

		this.m_115326_(new HumanoidArmorLayer(this,
				new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
				new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
				context.m_266367_()));
	}

	@Override
	protected void m_7546_(AntisteveEntity entity, PoseStack poseStack, float partialTicks) {
		// A factor of 0.8 on all three axes draws the model at four fifths of its base size.
		poseStack.m_85841_(0.8f, 0.8f, 0.8f);
	}

	@Override
	public ResourceLocation m_5478_(AntisteveEntity entity) {
		return entityTexture;
	}
}
