// Stand-in for Minecraft's Entity: a thing in a level with a position, a look, a box, tags and synced data.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final RandomSource random;
    private UUID uuid;
    protected final SynchedEntityData entityData;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, noGravity, silent, invulnerable;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, so runs repeat; Minecraft gives each entity an unseeded
        // random.
        this.random = RandomSource.create(level.getRandom().nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void tick() {
        tickCount++;
        // Moves by deltaMovement with no gravity, drag or collision; Minecraft's Entity.tick does
        // not move the entity itself.
        if (!deltaMovement.equals(Vec3.ZERO)) setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    protected void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Yaw 0 looks toward +Z and 90 toward -X; pitch 90 looks straight down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() {
        // Always 85% of height; Minecraft sets eye height per type, 1.62 for a standing player.
        return type.getHeight() * 0.85F;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public Set<String> getTags() {
        return tags;
    }

    public Set<String> entityTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPushable() {
        // True here; Minecraft's Entity.isPushable returns false unless a subclass overrides it.
        return true;
    }

    /** Takes the entity out of its level for good. */
    public void discard() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPermanentlyInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    /** Type, position and tags, as the launcher prints an entity. */
    public String describe() {
        return type + " " + position() + " " + new java.util.TreeSet<>(tags);
    }
}
