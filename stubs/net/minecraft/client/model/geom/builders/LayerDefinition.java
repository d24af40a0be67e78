// Stand-in for Minecraft's LayerDefinition: a mesh baked into a part tree. The texture size is kept only where
// pixels are drawn, which this stand-in does not do.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    /** A fresh part tree each call, so models baked from one layer never share poses. */
    public ModelPart bakeRoot() {
        return mesh.getRoot().bake();
    }
}
