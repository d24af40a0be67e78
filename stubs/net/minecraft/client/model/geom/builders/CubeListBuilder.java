// Stand-in for Minecraft's CubeListBuilder: collects the boxes of one model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int u;
    private int v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /** The texture offset that the boxes added after it take. */
    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(u, v, x, y, z, width, height, depth, deformation));
        return this;
    }

    List<ModelPart.Cube> bake() {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeDefinition c : cubes) {
            float g = c.deformation().grow();
            // Texture offsets are dropped when baking, unlike Minecraft, whose baked cubes keep
            // them to map skin pixels onto faces.
            baked.add(new ModelPart.Cube(c.x() - g, c.y() - g, c.z() - g,
                    c.x() + c.width() + g, c.y() + c.height() + g, c.z() + c.depth() + g));
        }
        return baked;
    }

    private record CubeDefinition(int u, int v, float x, float y, float z, float width, float height, float depth,
            CubeDeformation deformation) {
    }
}
