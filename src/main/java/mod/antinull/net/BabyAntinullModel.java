/*
 * Builds a six-part humanoid mesh on a 64 by 64 texture and binds each part by name when the model
 * is constructed. m_6973_ turns the head to the given yaw and pitch and swings the arms and legs
 * in opposite pairs. m_7695_ then draws all six parts with the same pose, light and colour.
 */
package mod.antinull.net;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class BabyAntinullModel<T extends Entity> extends EntityModel<T> {

    /**
     * This key is baked through the entity model set to produce the root part the constructor
     * expects.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("antinull", "babyantinull"), "main");

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * Each name here must match a name given to m_171599_ in createBodyLayer.
     */
    public BabyAntinullModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // In model space y grows downward. The head cube runs from -6 to 0 around its pivot at y
        // 12, so it covers 6 to 12; the body then covers 12 to 18 and the legs 18 to 24.
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(24, 0)
                .m_171481_(-3.0F, 0.0F, -1.5F, 6.0F, 6.0F, 3.0F), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        // The arms hang from pivots at x ±3 and y 13, one unit below the shoulder line. Each cube
        // extends outward from its pivot: the right arm from -2 to 0, the left from 0 to 2.
        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-2.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.m_171419_(-3.0F, 13.0F, 0.0F));
        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(8, 16)
                .m_171481_(0.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.m_171419_(3.0F, 13.0F, 0.0F));
        // The legs pivot at x ±1.5 on y 18, where the body ends, so the leg swings rotate about
        // the hip.
        partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(16, 16)
                .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.m_171419_(-1.5F, 18.0F, 0.0F));
        partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(24, 16)
                .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.m_171419_(1.5F, 18.0F, 0.0F));

        // Texture offsets run from (0,0) to (24,16), and every cube fits in the 64 by 64 sheet
        // declared here.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Converts degrees to radians. Yaw goes to f_104204_ and pitch to f_104203_; for example,
        // a 30-degree yaw becomes about 0.5236.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // Adding π to the cosine flips its sign, so oppositeSwing always equals -swing. With
        // limbSwing 0 and amount 1, swing is 1.4 and oppositeSwing is -1.4; with amount 0 both are
        // 0.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        float oppositeSwing = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // The right leg shares a phase with the left arm, and the left leg with the right arm, so
        // each arm swings against the leg on its own side.
        this.rightLeg.f_104203_ = swing;
        this.leftLeg.f_104203_ = oppositeSwing;
        this.rightArm.f_104203_ = oppositeSwing;
        this.leftArm.f_104203_ = swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // All six parts get identical arguments, so the tint and light apply to the whole model at
        // once.
        this.head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
