// Stand-in for Minecraft's Entity: plain state (type, level, position, rotation, flags, riding, fire, air, motion).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {

    public final EntityType<?> type;
    public Level f_19853_;
    public final Random f_19796_ = new Random();
    public int f_19797_;
    public boolean f_19864_;
    public UUID uuid = UUID.randomUUID();
    public double x;
    public double y;
    public double z;
    public float yRot;
    public float xRot;
    public Vec3 motion = Vec3.f_82478_;
    public boolean removed;
    public boolean invulnerable;
    public int remainingFireTicks;
    public int airSupply = 300;
    /** The fluid the eyes are in, null in air. */
    public TagKey<Fluid> eyeInFluid;
    public Component customName;
    public Entity vehicle;
    public final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_183503_() {
        return f_19853_;
    }

    public MinecraftServer m_20194_() {
        return f_19853_.m_142572_();
    }

    public UUID m_142081_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public BlockPos m_142538_() {
        return new BlockPos(x, y, z);
    }

    public AABB m_142469_() {
        float w = type == null ? 0.6F : type.width / 2;
        float h = type == null ? 1.8F : type.height;
        return new AABB(x - w, y, z - w, x + w, y + h, z + w);
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** The unit vector the entity looks along, from its rotation. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_146870_() {
        removed = true;
        f_19853_.entities.remove(this);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public Component m_7770_() {
        return customName;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20329_(Entity mount) {
        // An entity already riding is refused here; Minecraft dismounts it first, and rejects
        // mounting anything in its own passenger chain.
        if (mount == this || vehicle != null) {
            return false;
        }
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_20254_(int seconds) {
        // Fire protection doesn't shorten the burn here, as it does for living entities in
        // Minecraft.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        this.airSupply = air;
    }

    public boolean m_204029_(TagKey<Fluid> fluid) {
        return eyeInFluid == fluid;
    }

    public boolean m_5842_() {
        return m_204029_(FluidTags.f_13131_);
    }

    public ItemEntity m_19998_(ItemLike item) {
        return m_19983_(new ItemStack(item));
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) {
            return null;
        }
        // Unlike Minecraft, the drop gets no pickup delay and Forge's drop capture is skipped.
        ItemEntity drop = new ItemEntity(f_19853_, x, y, z, stack);
        f_19853_.m_7967_(drop);
        return drop;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Only subclass data is written here; Minecraft also saves position, motion, rotation,
        // UUID, air, fire and Forge's persistent data.
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7378_(tag);
    }

    /** Writes the entity's own fields; subclasses add theirs. */
    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    /** One game tick of the entity. */
    public void m_8119_() {
        // Fire ticks don't count down here, unlike Minecraft's base tick.
        f_19797_++;
    }
}
