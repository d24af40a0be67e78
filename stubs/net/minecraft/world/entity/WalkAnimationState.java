// Stand-in for Minecraft's WalkAnimationState: how far and how fast a living entity's legs swing.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    private float position;

    /** Called each tick with the distance walked: the speed eases toward it, the position advances. */
    public void update(float distance) {
        speed += (Math.min(1.0F, distance * 4.0F) - speed) * 0.4F;
        position += speed;
    }

    public float speed() {
        return speed;
    }

    public float position() {
        return position;
    }
}
