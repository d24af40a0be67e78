// Stand-in for Minecraft's CameraRenderState: where the camera is for the frame being drawn.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
    public double x;
    public double y;
    public double z;
}
