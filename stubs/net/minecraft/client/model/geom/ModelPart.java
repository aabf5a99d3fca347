// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (not the real class).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

import java.util.List;
import java.util.Map;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final List<CubeListBuilder.Box> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;
    private int renderCount;

    public ModelPart(List<CubeListBuilder.Box> cubes, Map<String, ModelPart> children, PartPose initialPose) {
        this.cubes = List.copyOf(cubes);
        this.children = Map.copyOf(children);
        this.initialPose = initialPose;
        resetPose();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) {
            throw new java.util.NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public List<CubeListBuilder.Box> cubes() {
        return this.cubes;
    }

    public void resetPose() {
        this.f_104200_ = this.initialPose.x();
        this.f_104201_ = this.initialPose.y();
        this.f_104202_ = this.initialPose.z();
        this.f_104203_ = this.initialPose.xRot();
        this.f_104204_ = this.initialPose.yRot();
        this.f_104205_ = this.initialPose.zRot();
    }

    public void copyFrom(ModelPart other) {
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
    }

    // Nothing is drawn: the call is counted, and the children are rendered.
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
                          float r, float g, float b, float a) {
        // The pose stack is never pushed or moved by this part's position and rotation, and no
        // visibility check is made, unlike Minecraft, which skips hidden parts and transforms
        // before drawing.
        this.renderCount++;
        for (ModelPart child : this.children.values()) {
            child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        }
    }

    public int renderCount() {
        return this.renderCount;
    }
}
