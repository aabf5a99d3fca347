// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeListBuilder (not the real class).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    public record Box(int texU, int texV, float x, float y, float z, float width, float height, float depth) {
    }

    private final List<Box> boxes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        this.boxes.add(new Box(this.texU, this.texV, x, y, z, width, height, depth));
        return this;
    }

    public List<Box> boxes() {
        return List.copyOf(this.boxes);
    }
}
