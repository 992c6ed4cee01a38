// Stand-in for Minecraft's EntityType: how to make an entity of a kind, its size and attributes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {

    public static final EntityType<Ghast> f_20453_ = vanilla("ghast", Ghast::new, 4.0F, 4.0F, mob(10));
    public static final EntityType<MagmaCube> f_20468_ = vanilla("magma_cube", MagmaCube::new, 2.04F, 2.04F, monster(16));
    public static final EntityType<Stray> f_20481_ = vanilla("stray", Stray::new, 0.6F, 1.99F, monster(20));
    public static final EntityType<Vindicator> f_20493_ = vanilla("vindicator", Vindicator::new, 0.6F, 1.95F, monster(24));
    public static final EntityType<Witch> f_20495_ = vanilla("witch", Witch::new, 0.6F, 1.95F, monster(26));
    public static final EntityType<WitherBoss> f_20496_ = vanilla("wither", WitherBoss::new, 0.9F, 3.5F, monster(300));
    public static final EntityType<WitherSkeleton> f_20497_ = vanilla("wither_skeleton", WitherSkeleton::new, 0.7F, 2.4F, monster(20));
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, 0.6F, 1.95F, Zombie.m_34328_());
    public static final EntityType<Phantom> f_20509_ = vanilla("phantom", Phantom::new, 0.9F, 0.5F, mob(20));
    public static final EntityType<Pig> f_20510_ = vanilla("pig", Pig::new, 0.9F, 0.9F, mob(10));
    public static final EntityType<Pufferfish> f_20516_ = vanilla("pufferfish", Pufferfish::new, 0.7F, 0.7F, mob(3));
    public static final EntityType<Ravager> f_20518_ = vanilla("ravager", Ravager::new, 1.95F, 2.2F, monster(100));
    public static final EntityType<Silverfish> f_20523_ = vanilla("silverfish", Silverfish::new, 0.4F, 0.3F, monster(8));
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, 0.6F, 1.99F, monster(20));
    /**
     * The game's player type also has attack speed and luck attributes; this stub gives it only
     * the living defaults and these two values.
     */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, 0.6F, 1.8F,
            LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22265_(), "player");
    public static final EntityType<Bee> f_20550_ = vanilla("bee", Bee::new, 0.7F, 0.6F, mob(10).m_22266_(Attributes.f_22281_));
    public static final EntityType<Cat> f_20553_ = vanilla("cat", Cat::new, 0.6F, 0.7F, mob(10).m_22266_(Attributes.f_22281_));
    public static final EntityType<CaveSpider> f_20554_ = vanilla("cave_spider", CaveSpider::new, 0.7F, 0.5F, monster(12));
    public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, 0.6F, 1.7F, monster(20));
    public static final EntityType<EnderDragon> f_20565_ = vanilla("ender_dragon", EnderDragon::new, 16.0F, 8.0F, mob(200));
    public static final EntityType<Evoker> f_20568_ = vanilla("evoker", Evoker::new, 0.6F, 1.95F, monster(24));

    private final EntityFactory<T> factory;
    public final float width;
    public final float height;
    /** Set for vanilla types here, and for mod types by the host from EntityAttributeCreationEvent. */
    public AttributeSupplier attributes;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height,
            AttributeSupplier attributes, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
        this.id = id;
    }

    /**
     * Stores the built attributes on the type itself, while the game keeps default attributes in a
     * separate table keyed by type.
     */
    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory,
            float width, float height, AttributeSupplier.Builder attributes) {
        return new EntityType<>(factory, width, height, attributes.m_22265_(), "minecraft:" + id);
    }

    private static AttributeSupplier.Builder mob(double maxHealth) {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, maxHealth);
    }

    private static AttributeSupplier.Builder monster(double maxHealth) {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, maxHealth);
    }

    /** Makes a new entity of this type in the level (not yet added to it). */
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : id;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {

        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here, unlike the game's builder, which keeps it for spawning.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, null, id);
        }
    }
}
