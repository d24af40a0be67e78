// Stand-in for Minecraft's LayerDefinition: a mesh with its texture size, baked into a part tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class LayerDefinition {
    private final MeshDefinition mesh;
    private final int textureWidth;
    private final int textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    /** A fresh part tree each call, so models baked from one layer never share poses. */
    public ModelPart bakeRoot() {
        return mesh.getRoot().bake();
    }

    public int textureWidth() {
        return textureWidth;
    }

    public int textureHeight() {
        return textureHeight;
    }
}
