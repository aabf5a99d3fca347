// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.MeshDefinition (not the real class).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

import java.util.List;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.f_171404_);

    public PartDefinition m_171576_() {
        return this.root;
    }
}
