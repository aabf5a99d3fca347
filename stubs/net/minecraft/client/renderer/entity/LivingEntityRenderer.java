// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real class).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0xA0000;

    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();
    private ResourceLocation renderedTexture;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.f_115291_.add(layer);
    }

    @Override
    public M getModel() {
        return this.f_115290_;
    }

    public List<RenderLayer<T, M>> layers() {
        return List.copyOf(this.f_115291_);
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {
    }

    // Scales, poses the model and its layers and names the texture; nothing is drawn.
    // Walking: the limbs swing by the horizontal speed (4 x blocks per tick, at most 1); the head turns
    // by its yaw relative to the body.
    public void render(T entity, float partialTicks, PoseStack poseStack) {
        this.m_7546_(entity, poseStack, partialTicks);
        Vec3 motion = entity.m_20184_();
        float speed = (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        float limbSwingAmount = Math.min(1.0F, speed * 4.0F);
        float ageInTicks = entity.f_19797_ + partialTicks;
        // Minecraft takes the swing from the entity's accumulated walk animation, not age times
        // speed.
        float limbSwing = ageInTicks * limbSwingAmount;
        float netHeadYaw = Mth.wrapDegrees(entity.getYHeadRot() - entity.getYBodyRot());
        float headPitch = entity.getXRot();
        VertexConsumer buffer = new VertexConsumer() {
        };
        this.f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Light is fixed at full brightness and overlay at none, while Minecraft uses the packed
        // light given to render and the entity's hurt overlay.
        this.f_115290_.m_7695_(poseStack, buffer, FULL_BRIGHT, NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : this.f_115291_) {
            // Layers get full brightness here; Minecraft passes the packed light it was given.
            layer.render(poseStack, buffer, FULL_BRIGHT, entity, limbSwing, limbSwingAmount, partialTicks,
                    ageInTicks, netHeadYaw, headPitch);
        }
        this.renderedTexture = this.m_5478_(entity);
    }

    public ResourceLocation renderedTexture() {
        return this.renderedTexture;
    }
}
