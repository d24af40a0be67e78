// Stand-in for Minecraft's PoseStack: a stack of 4x4 transforms that models are drawn through.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this(new Pose());
    }

    /** A stack whose bottom entry is a copy of the given pose. */
    public PoseStack(Pose start) {
        poses.push(start.copy());
    }

    public void pushPose() {
        poses.push(last().copy());
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack is empty");
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public void translate(float x, float y, float z) {
        last().mul(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        last().mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    /** Turns by the angle in radians about the x axis (right-handed). */
    public void rotateX(float angle) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        last().mul(new float[] {1, 0, 0, 0, 0, c, -s, 0, 0, s, c, 0, 0, 0, 0, 1});
    }

    public void rotateY(float angle) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        last().mul(new float[] {c, 0, s, 0, 0, 1, 0, 0, -s, 0, c, 0, 0, 0, 0, 1});
    }

    public void rotateZ(float angle) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        last().mul(new float[] {c, -s, 0, 0, s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    /** The point carried through the current transform, as {x, y, z}. */
    public float[] transform(float x, float y, float z) {
        return last().transform(x, y, z);
    }

    /** One entry: a row-major 4x4 matrix. */
    public static final class Pose {
        private final float[] m;

        private Pose() {
            this(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        }

        private Pose(float[] m) {
            this.m = m;
        }

        public Pose copy() {
            return new Pose(m.clone());
        }

        /** This = this * other, so other acts first on a point. */
        private void mul(float[] other) {
            float[] result = new float[16];
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 4; col++) {
                    float sum = 0;
                    for (int k = 0; k < 4; k++) sum += m[row * 4 + k] * other[k * 4 + col];
                    result[row * 4 + col] = sum;
                }
            }
            System.arraycopy(result, 0, m, 0, 16);
        }

        public float[] transform(float x, float y, float z) {
            float[] out = new float[3];
            for (int row = 0; row < 3; row++) {
                out[row] = m[row * 4] * x + m[row * 4 + 1] * y + m[row * 4 + 2] * z + m[row * 4 + 3];
            }
            return out;
        }
    }
}
