// Stand-in for Minecraft's VertexConsumer: takes the vertices that models emit.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** One vertex at the given position, already carried through the pose. */
    void addVertex(float x, float y, float z);
}
