/*
 * Draws AntinullEntity as a humanoid mob with AntinullModel, an armor layer, a 1.875 factor on all
 * three pose-stack axes and one fixed texture. The constructor bakes the body and both armor
 * models from the context's model layers. The two overrides then supply the factor and the texture
 * on each draw.
 */
package mod.antinull.net.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.antinull.net.AntinullModel;
import mod.antinull.net.entity.AntinullEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class AntinullRenderer extends HumanoidMobRenderer<AntinullEntity, AntinullModel> {
	private static final ResourceLocation ENTITY_TEXTURE = ResourceLocation.fromNamespaceAndPath("antinull", "textures/entities/anti_null_entity.png");

	public AntinullRenderer(EntityRendererProvider.Context context) {
		// The 0.65f argument is the shadow radius that HumanoidMobRenderer takes.
		super(context, new AntinullModel(context.m_174023_(ModelLayers.f_171162_)), 0.65f);
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	protected void m_7546_(AntinullEntity entity, PoseStack poseStack, float partialTicks) {
		// Passes 1.875 for every axis to m_85841_, so the model draws nearly twice its base size.
		poseStack.m_85841_(1.875f, 1.875f, 1.875f);
	}

	@Override
	public ResourceLocation m_5478_(AntinullEntity entity) {
		return ENTITY_TEXTURE;
	}
}
