// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer (not the real class).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;
    private final ModelManager modelManager;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
        this.modelManager = modelManager;
    }

    public A innerModel() {
        return this.innerModel;
    }

    public A outerModel() {
        return this.outerModel;
    }

    // Each worn armour piece poses its model like the wearer (leggings: inner, the rest: outer) and renders it.
    @Override
    public void render(PoseStack poseStack, VertexConsumer buffer, int light, T entity, float limbSwing,
                       float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                       float headPitch) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            if (entity.m_6844_(slot).m_41619_()) {
                continue;
            }
            A model = slot == EquipmentSlot.LEGS ? this.innerModel : this.outerModel;
            this.getParentModel().copyPropertiesTo(model);
            // The whole model is drawn for any non-empty stack, while Minecraft draws only armour
            // items worn in their own slot and shows only that slot's parts.
            model.m_7695_(poseStack, buffer, light, 0xA0000, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
