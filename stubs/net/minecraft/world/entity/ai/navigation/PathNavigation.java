// Stand-in for Minecraft's PathNavigation: walks a mob toward a target over the flat ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity target, double speedModifier) {
        this.target = target;
        this.speedModifier = speedModifier;
        return true;
    }

    /** One step, at the mob's movement speed times the modifier, stopping a block short of the target. */
    public void tick() {
        if (target == null) return;
        Vec3 toward = new Vec3(target.getX() - mob.getX(), 0, target.getZ() - mob.getZ());
        double step = Math.min(toward.length() - 1.0, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
        if (step > 0) {
            mob.setYRot((float) Math.toDegrees(Math.atan2(toward.z, toward.x)) - 90.0F);
            Vec3 next = mob.position().add(toward.normalize().scale(step));
            mob.setPos(next.x, next.y, next.z);
        } else {
            target = null;
        }
    }
}
