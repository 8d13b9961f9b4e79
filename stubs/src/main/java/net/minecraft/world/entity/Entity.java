// Stand-in for Minecraft's Entity: id, position, motion and plain physics (gravity, landing, fall distance).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean invulnerable;
    private boolean removed;
    public boolean hurtMarked;
    public double fallDistance;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        // Gives the type's literal name, where Minecraft uses the custom name or the translated
        // type name.
        return Component.literal(type.name());
    }

    public Level level() {
        return level;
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

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        this.deltaMovement = new Vec3(dx, dy, dz);
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isInWater() {
        return level.getBlockState(blockPosition()).liquid();
    }

    public float getBbHeight() {
        return type.height();
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    /** One tick: move, land on the first solid block passed on the way down, then gravity and drag. */
    public void tick() {
        Vec3 d = deltaMovement;
        double nx = x + d.x;
        double ny = y + d.y;
        double nz = z + d.z;
        boolean landed = false;
        // Only the column at the new x and z is searched, and only while not rising, where
        // Minecraft collides the whole box on every axis. Example: at y 5 with motion -1.5, rows 4
        // and 3 are checked, and a solid block in row 3 lands the entity at y 4.
        for (int by = (int) Math.floor(y - 1e-3); d.y <= 0 && by >= Math.floor(ny - 1e-3); by--) {
            if (level.getBlockState(BlockPos.containing(nx, by, nz)).blocksMotion()) {
                ny = by + 1;
                landed = true;
                break;
            }
        }
        if (ny < y) {
            fallDistance += y - ny;
        }
        setPos(nx, ny, nz);
        onGround = landed;
        double drag = landed ? 0.546 : 0.91;
        deltaMovement = new Vec3(d.x * drag, landed ? 0 : (d.y - 0.08) * 0.98, d.z * drag);
        if (landed) {
            if (fallDistance > 0) {
                land(fallDistance);
            }
            fallDistance = 0;
        }
    }

    /** Called when the entity lands after falling this far. */
    protected void land(double fallDistance) {
    }
}
