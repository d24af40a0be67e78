// Stand-in for Minecraft's ModelPart: one baked part of a model, with its cubes, pose and children.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    /** The corners of each face, as bit sets: bit 0 picks max x, bit 1 max y, bit 2 max z. */
    private static final int[][] FACES = {
            {0, 2, 6, 4}, {1, 5, 7, 3}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 1, 3, 2}, {4, 6, 7, 5}
    };

    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    private PartPose initialPose = PartPose.ZERO;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = Map.copyOf(children);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Sets the pose and keeps it as the one that resetPose returns to. */
    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        resetPose();
    }

    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
    }

    /** This part and every part below it. */
    public List<ModelPart> getAllParts() {
        List<ModelPart> parts = new ArrayList<>();
        parts.add(this);
        for (ModelPart child : children.values()) parts.addAll(child.getAllParts());
        return parts;
    }

    /** Emits four corners per face of each cube under this part's pose, then renders the children. */
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        poseStack.pushPose();
        // Positions are in pixels, sixteen to a block; the rotations turn z first, then y, then x.
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (zRot != 0.0F) poseStack.rotateZ(zRot);
        if (yRot != 0.0F) poseStack.rotateY(yRot);
        if (xRot != 0.0F) poseStack.rotateX(xRot);
        for (Cube cube : cubes) {
            for (int[] face : FACES) {
                for (int corner : face) {
                    float[] p = poseStack.transform(
                            ((corner & 1) == 0 ? cube.minX : cube.maxX) / 16.0F,
                            ((corner & 2) == 0 ? cube.minY : cube.maxY) / 16.0F,
                            ((corner & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0F);
                    buffer.addVertex(p[0], p[1], p[2]);
                }
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    /** A box in the part's own space, in pixels, already grown by its deformation. */
    public static final class Cube {
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }
    }
}
