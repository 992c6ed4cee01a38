// Stand-in for Minecraft's Level: entities, blocks, dimension, side, time, weather, game rules, and what happened in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.ExplosionEvent;

public class Level {

    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"));

    /** What stands where no block was placed. */
    private static final BlockState AIR = new BlockState(new Block(BlockBehaviour.Properties.m_60939_(new Material())));

    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    private final ResourceKey<Level> dimension;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final GameRules gameRules = new GameRules();
    public long gameTime;
    public long dayTime;
    public boolean raining;
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<EntityEventSent> entityEvents = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /**
     * Always null here; Minecraft's server-side levels give their server.
     */
    public MinecraftServer m_142572_() {
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Read from the clock alone, so the nether has day here; Minecraft has none where time is
     * fixed.
     */
    public boolean m_46461_() {
        return dayTime % 24000 < 13000;
    }

    /**
     * The position is ignored; Minecraft also requires open sky and a biome where rain falls.
     */
    public boolean m_46758_(BlockPos pos) {
        return raining;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /** Posts EntityJoinWorldEvent; the entity is kept unless the event is canceled or it was discarded. */
    public boolean m_7967_(Entity entity) {
        entity.f_19853_ = this;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)) || entity.removed) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.m_142469_().intersects(box)) {
                found.add(e);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_142469_().intersects(box)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** The nearest player within the distance, spectators left out. */
    public Player m_45930_(Entity from, double distance) {
        // A negative distance finds no one here, whereas Minecraft treats it as no limit.
        return entities.stream()
                .filter(e -> e instanceof Player p && !p.m_5833_() && e.m_20270_(from) <= distance)
                .map(e -> (Player) e)
                .min(Comparator.comparingDouble(p -> p.m_20270_(from)))
                .orElse(null);
    }

    public Explosion m_46511_(Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction mode) {
        return m_46518_(source, x, y, z, radius, false, mode);
    }

    /** Records the explosion and posts ExplosionEvent.Detonate; no block is touched. */
    public Explosion m_46518_(Entity source, double x, double y, double z, float radius, boolean fire,
            Explosion.BlockInteraction mode) {
        // No ExplosionEvent.Start is posted and no entity is hurt or pushed, unlike Minecraft.
        Explosion explosion = new Explosion(source, x, y, z, radius, fire, mode);
        explosions.add(explosion);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion));
        return explosion;
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEventSent(entity, id));
    }

    public record EntityEventSent(Entity entity, byte id) {
    }
}
