/*
 * Checks the game rules that switch on between day 30 and day 49, using the TestHost helpers
 * instead of a running game. Each test first calls at(day), which builds a new server, overworld,
 * nether and player into the shared static fields. It then posts Forge events or runs ticks and
 * compares chat, effects, tags, entities and drops against expected text. Small helpers post
 * events (hurt, spawn, drops) or turn state into comparable strings (fx, desc, pos, cursed,
 * items), and spawned retries a spawn until a chance-based replacement appears. Chance rules go
 * through rate, whose callback returns whether the rare outcome happened; seed fixes the rolls of
 * a named class so one branch can be checked exactly.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.*;
import static net.minecraftforge.event.TickEvent.Phase.END;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.*;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.handlers.DeathTrainManager;
import com.example.examplemod.handlers.dias30_39.Day30WitherSkeletonSpawner;
import com.example.examplemod.handlers.dias40.*;
import com.example.examplemod.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;

class Dias30a49Test {

    /**
     * Expected text of the six slots read by cursed(): CURSED is all six locked by the filler,
     * FREED is all six empty and reading "null".
     */
    static final List<String> CURSED = Collections.nCopies(6, "cursed_slot_filler"), FREED = Collections.nCopies(6, "null");
    /**
     * FILLER is the item that fills locked slots: in cursedSlots, copies of it outside those slots
     * or on the cursor are cleared on a day-40 tick.
     */
    static final Item FILLER = Items.f_42263_, TOTEM = Items.f_42747_;
    static MinecraftServer server;
    static ServerLevel world, nether;

    /**
     * Order matters: overworld and nether are read from the new server before the day is set, and
     * the player is created last. Every helper below uses the static fields this assigns, so each
     * test starts here.
     */
    static ServerPlayer at(long day) {
        server = server();
        world = overworld(server);
        nether = server.m_129880_(Level.f_46429_);
        day(day);
        return player(server);
    }

    /**
     * Returns true when a handler canceled the damage event, so true means the hit was blocked or
     * a totem saved the player.
     */
    static boolean hurt(LivingEntity e, float amount) { return post(new LivingDamageEvent(e, DamageSource.f_19318_, amount)); }

    static boolean spawn(Mob m, Level l) { return post(new LivingSpawnEvent.SpecialSpawn(m, l)); }

    /**
     * Seeds the list with one item entity so a test can tell drops left as they were (size 1) from
     * drops a handler cleared (empty).
     */
    static List<ItemEntity> drops(LivingEntity e) {
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(world, 0, 0, 0, new ItemStack(Items.f_42417_))));
        post(new LivingDropsEvent(e, DamageSource.f_19318_, drops));
        return drops;
    }

    static ItemStack hold(Player p, Item item, int n) {
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item, n));
        return p.m_21205_();
    }

    /**
     * Effects print as "name duration amplifier", with Integer.MAX_VALUE shown as "inf". For
     * example, endless speed at amplifier 1 prints "speed inf 1".
     */
    static String fx(LivingEntity e) {
        return e.effects.values().stream().map(i -> i.effect + " "
                + (i.duration == Integer.MAX_VALUE ? "inf" : i.duration) + " " + i.amplifier).toList().toString();
    }

    static String name(Entity e) { return e.customName == null ? null : e.customName.getString(); }

    static <T extends Entity> T mk(EntityType<T> t) { return t.m_20615_(world); }

    static CompoundTag tag(Entity e) { return e.getPersistentData(); }

    /**
     * Reads the six slots in this fixed order, so the result lines up entry by entry with CURSED
     * and FREED.
     */
    static List<String> cursed(Player p) {
        return Arrays.stream(new int[] {13, 22, 31, 4, 23, 40}).mapToObj(s -> "" + p.inventory.m_8020_(s).m_41720_()).toList();
    }

    static String pos(Entity e) { return e.x + " " + e.y + " " + e.z; }

    /**
     * Prints custom name, max/current health, effects and persistent tag values in one string, so
     * a single assertion covers a whole transformed mob.
     */
    static String desc(LivingEntity e) { return name(e) + " " + e.m_21233_() + "/" + e.health + " " + fx(e) + " " + tag(e).values; }

    static String last(Player p) { return p.chat.get(p.chat.size() - 1).getString(); }

    static List<String> items(Level l) {
        return l.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> "" + ((ItemEntity) e).m_32055_()).toList();
    }

    /**
     * Every mob goes to 3, 0, 5. spawned() checks that a replacement lands at that same spot.
     */
    static <T extends Mob> T put(T m, Level l) { return place(m, l, 3, 0, 5); }

    /** Spawns until the replacement joins (a joining monster may turn into a wither skeleton). */
    static <T extends Entity> T spawned(Level l, Supplier<Mob> make, Class<T> type, boolean cancel) {
        // Gives up after 99 tries, so a replacement with a very small chance fails the test
        // instead of looping forever.
        for (int i = 0; i < 99; i++) {
            Mob m = put(make.get(), l);
            // A non-zero yaw lets the check below prove that the replacement copies the original's
            // rotation as well as its position.
            m.yRot = 30;
            List<Entity> before = new ArrayList<>(l.entities);
            // When a replacement is expected, the spawn must be canceled and the original removed.
            // When one is not expected, neither may happen.
            assertEquals(List.of(cancel, cancel), List.of(spawn(m, l), m.removed));
            for (Entity e : l.entities) {
                // The class must match exactly and the entity must be new, so an existing entity
                // or a subclass does not count as the replacement.
                if (!before.contains(e) && e.getClass() == type) {
                    assertEquals("3.0 0.0 5.0 30.0", pos(e) + " " + e.yRot);
                    return type.cast(e);
                }
            }
        }
        return fail(type.getSimpleName());
    }

    /**
     * Chat prefixes for a saved player and a failed totem. The chance percentage follows each one
     * and is matched by the regex given to rolls.
     */
    static final String OK = "§a✞ El tótem de Steve ha funcionado\n§7posibilidad: ", KO = "§4☠ El tótem de Steve no funcionó\n§7posibilidad: ";

    /** Lethal hits on n held totems: the share that fails fits the rate. */
    static void rolls(ServerPlayer p, double fail, int n, int spent, String saved, String failed) {
        Pattern ok = Pattern.compile(OK + saved), ko = Pattern.compile(KO + failed);
        // Each trial starts at 20 health with only poison 100 0, then takes a 25 hit, which is
        // lethal. If saved, the player has 1 health, regeneration, absorption and fire resistance
        // instead of poison, and event 35 is sent. If the totem fails, health and poison stay as
        // they were. Either way n - spent totems remain.
        rate(fail, () -> {
            p.health = 20;
            p.effects.clear();
            p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
            world.entityEvents.clear();
            ItemStack totems = hold(p, TOTEM, n);
            boolean canceled = hurt(p, 25);
            assertTrue((canceled ? ok : ko).matcher(last(p)).matches(), last(p));
            assertEquals(canceled ? List.of(n - spent, 1f, "[regeneration 900 1, absorption 100 1, fire_resistance 800 0]",
                    List.of(new Level.EntityEventSent(p, (byte) 35))) : List.of(n - spent, 20f, "[poison 100 0]", List.of()),
                    List.of(totems.count, p.health, fx(p), world.entityEvents));
            // Returns true on failure, so rate compares the share of failed totems with the fail
            // chance.
            return !canceled;
        });
    }

    @Test
    void dragonName() {
        ServerPlayer p = at(29);
        Entity near = place(mk(EntityType.f_20565_), world, 100, 0, 0), far = place(mk(EntityType.f_20565_), world, 300, 0, 0);
        // On day 29 the tick names no dragon. On day 30 only the dragon at x=100 gets the name,
        // not the one at x=300.
        tick(p, END);
        assertNull(near.customName);
        day(30);
        tick(p, END);
        assertEquals("§5Dragona Extrema", name(near));
        assertNull(far.customName);
    }

    @Test
    void totemFails1In100() {
        // Alex is a second player. Matching chat on both players shows the totem message goes to
        // everyone.
        ServerPlayer p = at(30), alex = player(server, "Alex", 0);
        rolls(p, 0.01, 1, 1, "([2-9]|[1-9]\\d|100)%", "1%");
        assertEquals(texts(p.chat), texts(alex.chat));
        p.chat.clear();
        p.health = 20;
        ItemStack totem = hold(p, TOTEM, 1);
        // A 19 hit on 20 health is not lethal, so no totem roll happens and nothing is canceled.
        assertFalse(hurt(p, 19));
        // Before day 30 a lethal hit is not canceled by this handler and the held totem is kept.
        day(29);
        assertFalse(hurt(p, 25));
        assertEquals(1, totem.count);
        day(30);
        // With something else in the main hand, the totem in the off hand is the one spent.
        hold(p, Items.f_42417_, 1);
        p.m_8061_(EquipmentSlot.OFFHAND, totem);
        hurt(p, 25);
        assertEquals(0, totem.count);
        // Once the off-hand totem is used up, the next lethal hit finds no totem and is not
        // canceled. That is why only one message was sent since the chat was cleared.
        assertFalse(hurt(p, 25));
        assertEquals(1, p.chat.size());
        // absorption takes 10 of a 25 hit before the damage event: not lethal, no totem spent (days 30, 40, 60)
        for (long d : new long[] {30, 40, 60}) {
            day(d);
            p.health = 20;
            p.absorption = 10;
            p.chat.clear();
            ItemStack held = hold(p, TOTEM, 2);
            p.m_6469_(DamageSource.f_19318_, 25);
            assertEquals(List.of(2, 5f, 0), List.of(held.count, p.health, p.chat.size()));
        }
    }

    @Test
    void witherSkeletons17In100() {
        at(30);
        // A zombie is added fresh. After one server tick there is exactly one entity: either the
        // zombie itself, or a wither skeleton with the same position and rotation and the
        // overworld_spawn tag, with the zombie removed. Returning !in makes 17 in 100 the expected
        // share of replacements.
        rate(0.17, () -> {
            world.entities.clear();
            Zombie z = mk(EntityType.f_20501_);
            z.m_7678_(7, 64, 3, 45, 10);
            boolean in = world.m_7967_(z);
            server.tick();
            assertEquals(List.of(in, 1), List.of(!z.removed, world.entities.size()));
            Entity e = world.entities.get(0);
            assertEquals(in ? List.of(z) : List.of(WitherSkeleton.class, "7.0 64.0 3.0", 45f, 10f, true), in ? List.of(e)
                    : List.of(e.getClass(), pos(e), e.yRot, e.xRot, tag(e).m_128471_("overworld_spawn")));
            return !in;
        });
        // Across 200 trials, the other mob type and cows always join on day 30, and zombies always
        // join on day 29 and day 60, so the replacement roll applies only to some mobs and days.
        for (int i = 0; i < 200; i++) {
            assertTrue(world.m_7967_(mk(EntityType.f_20497_)) && world.m_7967_(new Cow(null, world)));
            day(i % 2 == 0 ? 29 : 60);
            assertTrue(world.m_7967_(mk(EntityType.f_20501_)));
            day(30);
        }
        // rolled once: a monster kept on its roll joins again (its chunk reloaded) unchanged; a replaced one is kept out
        seed(Day30WitherSkeletonSpawner.class, 100, 50, 100, 0);
        Zombie kept = mk(EntityType.f_20501_);
        assertTrue(world.m_7967_(kept) && world.m_7967_(kept));
        assertTrue(post(new EntityJoinWorldEvent(mk(EntityType.f_20501_), world)));
    }

    @Test
    void twoTotemsFail3In100() {
        // On day 40 a save costs two totems: with 3 held, 1 is left. The saved text allows 4% to
        // 100% and the failed text 1% to 3%.
        ServerPlayer p = at(40);
        rolls(p, 0.03, 3, 2, "([4-9]|[1-9]\\d|100)%", "[123]%");
        p.health = 20;
        // One totem in hand and two spares in slot 7. A lethal hit takes the held one plus one
        // spare, leaving 0 and 1.
        ItemStack held = hold(p, TOTEM, 1), spare = new ItemStack(TOTEM, 2);
        p.inventory.f_35974_.set(7, spare);
        assertFalse(hurt(p, 19.9F));
        hurt(p, 25);
        assertEquals(List.of(0, 1), List.of(held.count, spare.count));
        // With no spare, the totem still fails and is used up. The hit is not canceled, exactly
        // one extra broadcast is sent, and the failure message reports 3%.
        p.inventory.f_35974_.set(7, ItemStack.f_41583_);
        held = hold(p, TOTEM, 1);
        int sends = p.f_36096_.broadcasts;
        assertFalse(hurt(p, 25));
        assertEquals(List.of(0, sends + 1), List.of(held.count, p.f_36096_.broadcasts));
        assertEquals(KO + "3%", last(p));
        // On day 39 the old rule applies, and a save takes just one of two held totems.
        day(39);
        held = hold(p, TOTEM, 2);
        hurt(p, 25);
        assertEquals(1, held.count);
    }

    @Test
    void cursedSlots() {
        ServerPlayer p = at(39);
        var inv = p.inventory;
        // On day 39 a tick leaves all six slots free.
        tick(p, END);
        assertEquals(FREED, cursed(p));
        day(40);
        // Sets up items in a cursed slot, filler outside one, an item in the slot read last, and
        // filler on the cursor, so one day-40 tick is checked against every case.
        inv.f_35974_.set(13, new ItemStack(Items.f_42417_));
        inv.f_35974_.set(5, new ItemStack(FILLER));
        inv.f_35976_.set(0, new ItemStack(Items.f_42436_));
        p.f_36096_.carried = new ItemStack(FILLER);
        tick(p, END);
        assertEquals(CURSED, cursed(p));
        assertTrue(inv.m_8020_(5).m_41619_() && p.f_36096_.carried.m_41619_());
        // The two items pushed out of cursed slots are dropped into the world as item entities,
        // not deleted.
        assertEquals(List.of("1 gold_ingot", "1 nether_star"), items(world));
        p.f_36096_.carried = new ItemStack(FILLER);
        // Opening a container also clears filler held on the cursor.
        post(new PlayerContainerEvent.Open(p, p.f_36096_));
        assertTrue(p.f_36096_.carried.m_41619_());

        // Holding the END_RELIC frees all six slots on the next tick.
        inv.f_35974_.set(0, new ItemStack(ModItems.END_RELIC.get()));
        tick(p, END);
        assertEquals(FREED, cursed(p));
        inv.f_35974_.set(0, new ItemStack(ModItems.BEGINNING_RELIC.get()));
        tick(p, END);
        tag(p).m_128405_("OrbeTiempo", 0);
        day(60);
        tick(p, END);
        // Day-60 lock (off by its relic) spares slot 23; a spent orb timer makes no static boss bar.
        assertTrue(inv.m_8020_(23).m_41619_());
    }

    @Test
    void endRelicOnDeath() {
        ServerPlayer p = at(40), alex = player(server, "Alex", 0);
        // The day-40 ticks lock the slots of both players before the deaths.
        tick(p, END);
        tick(alex, END);
        p.inventory.f_35974_.set(0, new ItemStack(ModItems.END_RELIC.get()));
        day(39);
        // A death on day 39 frees nothing even with the relic, so the filler stays in the off
        // hand.
        post(new LivingDeathEvent(p, DamageSource.f_19318_));
        assertEquals(FILLER, p.m_21206_().m_41720_());
        day(40);
        // On day 40 only the player holding the relic gets the slots freed, and only that player
        // gets the message, once.
        post(new LivingDeathEvent(p, DamageSource.f_19318_));
        post(new LivingDeathEvent(alex, DamageSource.f_19318_));
        assertEquals(List.of(FREED, CURSED), List.of(cursed(p), cursed(alex)));
        String msg = "§5§l[RELIQUIA] Has muerto, pero tus slots malditos fueron liberados.";
        assertEquals(List.of(1, 0), List.of(Collections.frequency(texts(p.chat), msg), Collections.frequency(texts(alex.chat), msg)));
        // Resets DeathTrainManager's static state after the two deaths posted here.
        DeathTrainManager.clear();
    }

    @Test
    void torches() {
        ServerPlayer p = at(40);
        BlockPos pos = new BlockPos(0, -1, 0);
        // Right-clicks aim at a NETHERIUM_BLOCK placed under the origin.
        world.blocks.put(pos, new BlockState(ModBlocks.NETHERIUM_BLOCK.get()));
        List<Boolean> canceled = new ArrayList<>();
        for (Item item : List.of(Items.f_42000_, Items.f_41978_, Items.f_42053_, Items.f_42417_, Items.f_42000_)) {
            // The first four clicks happen on day 40 and the fifth on day 39. The fifth uses the
            // same item as the first, so the day alone explains the different result.
            day(canceled.size() < 4 ? 40 : 39);
            hold(p, item, 1);
            canceled.add(post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos)));
        }
        assertEquals(List.of(true, true, true, false, false), canceled);
        // One chat warning per canceled click, three in all.
        assertEquals(Collections.nCopies(3, "§c§l[DÍA 40] Las antorchas ya no se pueden usar en este mundo."), texts(p.chat));
    }

    @Test
    void maxHealthApplesAcidRain() {
        ServerPlayer p = at(40);
        // On day 40 the ticks bring max health to 12 and clamp the current 18 down to 12.
        p.health = 18;
        tick(p, END);
        tick(p, END);
        assertEquals(List.of(12f, 12f), List.of(p.m_21233_(), p.health));
        // Each apple flag adds 4 max health: 12, then 16, then 20. On day 39 the cap is 28.
        tag(p).m_128379_("HyperAppleEaten_Fase2", true);
        tick(p, END);
        assertEquals(16, p.m_21233_());
        tag(p).m_128379_("HyperAppleEaten_Fase1", true);
        tick(p, END);
        assertEquals(20, p.m_21233_());
        day(39);
        tick(p, END);
        assertEquals(28, p.m_21233_());
        day(40);
        world.raining = true;
        // A rain roll from seed out of 10000: only roll 0 blinds the player for 1200 ticks, while
        // 1 and 5000 do nothing.
        for (int roll : new int[] {1, 5000, 0}) {
            seed(EventosDias40.class, 10000, roll);
            tick(p, END);
            assertEquals(roll == 0 ? "[blindness 1200 0]" : "[]", fx(p));
        }
        assertEquals("§8§lLa lluvia ácida te ha cegado...", last(p));
    }

    @Test
    void cloneKeepsAppleFlags() {
        ServerPlayer old = at(40), fresh = new ServerPlayer(world, "Steve", 4);
        tag(old).m_128379_("HyperAppleEaten_Fase1", true);
        // With the last argument false the apple flag is not copied. With true it is, and Fase2,
        // which the old player lacks, is not added.
        post(new PlayerEvent.Clone(fresh, old, false));
        assertFalse(tag(fresh).m_128441_("HyperAppleEaten_Fase1"));
        post(new PlayerEvent.Clone(fresh, old, true));
        assertTrue(tag(fresh).m_128471_("HyperAppleEaten_Fase1"));
        assertFalse(tag(fresh).m_128441_("HyperAppleEaten_Fase2"));
    }

    @Test
    void transformations() {
        ServerPlayer p = at(40);
        // This spawn is not canceled, yet a Skeleton riding a Phantom joins, and both are in the
        // world.
        Skeleton rider = spawned(world, () -> mk(EntityType.f_20509_), Skeleton.class, false);
        assertTrue(rider.vehicle instanceof Phantom && world.entities.contains(rider.vehicle));
        // These three mobs keep their own spawn and only get endless effects.
        Map<Mob, String> buffed = Map.of(put(mk(EntityType.f_20558_), world), "[speed inf 1, resistance inf 1]",
                put(new IronGolem(null, world), world), "[strength inf 0]",
                put(new Guardian(null, world), world), "[resistance inf 1, speed inf 2]");
        buffed.forEach((m, effects) -> {
            assertFalse(spawn(m, world));
            assertEquals(effects, fx(m));
        });
        // Buffed in place: name, 52 max health and speed, with no tags.
        Witch witch = put(mk(EntityType.f_20495_), world);
        spawn(witch, world);
        assertEquals("§4Bruja Imposible 52.0/52.0 [speed inf 1] {}", desc(witch));
        spawned(world, () -> new Spider(null, world), CaveSpider.class, true);
        // A zombie can become a Vindicator with 40 health, strength and the TiradaDia30 tag, and
        // no name.
        assertEquals("null 40.0/40.0 [strength inf 0] {TiradaDia30=true}", desc(spawned(world, () -> mk(EntityType.f_20501_), Vindicator.class, true)));
        Cat cat = spawned(world, () -> new Wolf(null, world), Cat.class, true);
        assertEquals("§c§lGato Supernova 10.0/10.0 [] {EsSupernova=true}", desc(cat));
        // All five farm animals can be replaced by a Ravager.
        for (Supplier<Mob> animal : List.<Supplier<Mob>>of(() -> new Cow(null, world), () -> new Sheep(null, world),
                () -> mk(EntityType.f_20510_), () -> new Chicken(null, world), () -> new MushroomCow(null, world))) {
            spawned(world, animal, Ravager.class, true);
        }
        // Only in the nether, an Enderman can become a powered creeper with hidden, endless
        // invisibility.
        Creeper ender = spawned(nether, () -> new EnderMan(null, nether), Creeper.class, true);
        assertEquals("§5Ender Creeper 20.0/20.0 [invisibility inf 0] {TiradaDia30=true} true false", desc(ender) + " " + ender.powered + " "
                + ender.effects.get(MobEffects.f_19609_).visible);
        assertFalse(spawn(put(mk(EntityType.f_20554_), world), world));
        // One Enderman in four is angered for 99999, whether near the player (x=3) or far away
        // (x=100). Its target is the player's uuid only at x=3 and stays null at x=100.
        for (double x : new double[] {3, 100}) {
            rate(0.25, () -> {
                EnderMan e = place(new EnderMan(null, world), world, x, 0, 0);
                spawn(e, world);
                world.entities.remove(e);
                boolean angry = e.remainingAngerTime > 0;
                assertEquals(angry ? 99999 : 0, e.remainingAngerTime);
                assertEquals(x == 3 && angry ? p.uuid : null, e.angryAt);
                return angry;
            });
        }
        // On day 39 none of these spawn rules cancel a zombie.
        day(39);
        assertFalse(spawn(put(mk(EntityType.f_20501_), world), world));
    }

    @Test
    void supernovaCat() {
        at(40);
        Cat plain = put(mk(EntityType.f_20553_), world);
        // A plain cat dies without exploding. Only the Supernova cat made by spawned explodes.
        plain.m_6469_(DamageSource.f_19318_, 100);
        assertTrue(plain.dead && world.explosions.isEmpty());
        Cat cat = spawned(world, () -> new Wolf(null, world), Cat.class, true);
        cat.m_6469_(DamageSource.f_19318_, 100);
        Explosion e = world.explosions.get(0);
        // The explosion comes from the cat at its own spot, radius 3, and breaks blocks.
        assertEquals(List.of(cat, "3.0 0.0 5.0", 3.0f, Explosion.BlockInteraction.BREAK), List.of(e.source, e.x + " " + e.y + " " + e.z,
                e.radius, e.blockInteraction));
    }

    @Test
    void shulkerDrops() {
        at(39);
        Shulker s = put(new Shulker(null, world), world);
        // On day 39 the shulker's drops are left as they were.
        assertEquals(1, drops(s).size());
        day(40);
        // On day 40 the drop list is always emptied. In 2 of 100 trials a single shulker shell is
        // added to the world instead.
        rate(0.02, () -> {
            world.entities.clear();
            assertTrue(drops(s).isEmpty());
            List<String> shell = items(world);
            assertTrue(shell.isEmpty() || shell.equals(List.of("1 shulker_shell")), "" + shell);
            return !shell.isEmpty();
        });
    }

    @Test
    void demonGhasts() {
        at(39);
        BooleanSupplier demon = () -> {
            nether.entities.clear();
            Ghast g = place(EntityType.f_20453_.m_20615_(nether), nether, 0, 80, 0);
            spawn(g, nether);
            boolean is = tag(g).m_128471_("EsDemonioFlotante");
            assertEquals(is ? "§4§lDemonio Flotante" : null, name(g));
            return is;
        };
        // Sixty day-39 tries with no demon show that this rule is off before day 40.
        for (int i = 0; i < 60; i++) {
            assertFalse(demon.getAsBoolean());
        }
        day(40);
        rate(0.75, demon);
    }

    @Test
    void piglinJockeys() {
        at(40);
        Map<Object, String> kinds = Map.of("none", "",
                Pig.class, "null 10.0/10.0 [speed inf 1, resistance inf 1, regeneration inf 0, strength inf 3, fire_resistance inf 0] {} 10.0 [] nullnull",
                Bee.class, "null 100.0/100.0 [] {} 0.0 [] golden_chestplategolden_leggings",
                Ghast.class, "null 10.0/10.0 [] {GhastTeleporter=true} 0.0 [speed inf 3] nullnull",
                MagmaCube.class, "null 1.0/1.0 [] {InmuneBalas=true} 0.0 [] nullnull");
        // A jockey one time in 10, then each of the 4 mounts alike: 1 in 40 each.
        kinds.keySet().forEach(kind -> rate(kind.equals("none") ? 0.9 : 0.025, () -> {
            // Each trial spawns one zombified piglin in the nether. Its spawn is never canceled,
            // and any mount joins the nether alongside it.
            nether.entities.clear();
            ZombifiedPiglin z = put(new ZombifiedPiglin(null, nether), nether);
            assertFalse(spawn(z, nether));
            Entity m = z.vehicle;
            assertEquals(m == null ? List.of(z) : List.of(z, m), nether.entities);
            if (m instanceof LivingEntity mount) {
                // A mount is checked by its class entry, which includes the piglin's position. For
                // example, the Bee entry expects a 100-health bee and a piglin in golden chest and
                // legs armor, and the Ghast entry expects the GhastTeleporter tag and speed 3 on
                // the piglin.
                assertEquals(kinds.get(m.getClass()) + pos(z), desc(mount) + " " + mount.m_21051_(Attributes.f_22284_).m_22135_() + " "
                        + fx(z) + " " + z.m_6844_(EquipmentSlot.CHEST).m_41720_() + z.m_6844_(EquipmentSlot.LEGS).m_41720_() + pos(m));
            }
            // Returning true when this trial produced the kind being measured lets one loop check
            // each kind's own share.
            return kind.equals(m == null ? "none" : m.getClass());
        }));
        // Over 300 trials, a piglin in the overworld never gets a mount, and one already riding a
        // pig gets no extra mount.
        for (int i = 0; i < 300; i++) {
            nether.entities.clear();
            ZombifiedPiglin over = put(new ZombifiedPiglin(null, world), world), riding = put(new ZombifiedPiglin(null, nether), nether);
            Pig pig = put(new Pig(null, nether), nether);
            riding.m_20329_(pig);
            spawn(over, world);
            spawn(riding, nether);
            assertEquals(List.of(riding, pig), nether.entities);
            assertNull(over.vehicle);
        }
    }

    @Test
    void teleportImmuneCubeFireballs() {
        at(40);
        rate(0.8, () -> {
            world.entities.clear();
            Ghast g = place(mk(EntityType.f_20453_), world, 10, 80, 10), plain = place(mk(EntityType.f_20453_), world, 10, 80, 10);
            tag(g).m_128379_("GhastTeleporter", true);
            String home = pos(g);
            // With the counter at 19 the tagged ghast stays put. At 39 it jumps within 8 blocks
            // sideways and 4 vertically of its start, while the untagged ghast stays. In 4 of 5
            // trials it ends up somewhere new.
            g.f_19797_ = 19;
            g.m_8119_();
            assertEquals(home, pos(g));
            g.f_19797_ = plain.f_19797_ = 39;
            g.m_8119_();
            plain.m_8119_();
            assertTrue(Math.abs(g.x - 10) <= 8 && Math.abs(g.y - 80) <= 4 && Math.abs(g.z - 10) <= 8);
            assertEquals(home, pos(plain));
            return !pos(g).equals(home);
        });

        DamageSource arrow = new DamageSource("arrow", null, null, true);
        MagmaCube immune = put(mk(EntityType.f_20468_), world), cube = put(mk(EntityType.f_20468_), world);
        tag(immune).m_128379_("InmuneBalas", true);
        // The tagged cube refuses the arrow-named source but takes generic damage. The untagged
        // cube takes the arrow. Each ends 3 down at 13.
        assertEquals(List.of(false, true, true, 13f, 13f), List.of(immune.m_6469_(arrow, 3), immune.m_6469_(DamageSource.f_19318_, 3),
                cube.m_6469_(arrow, 3), immune.health, cube.health));

        Ghast demon = mk(EntityType.f_20453_), ghast = mk(EntityType.f_20453_);
        tag(demon).m_128379_("EsDemonioFlotante", true);
        for (Ghast owner : List.of(ghast, demon)) {
            Zombie victim = put(mk(EntityType.f_20501_), world);
            LargeFireball ball = place(new LargeFireball(null, world), world, 3, 0, 5);
            ball.m_5602_(owner);
            boolean plain = owner == ghast;
            // A plain ghast's fireball hurts the victim to 14 and stays in the world with power 1.
            // A demon ghast's hit is refused, the victim keeps 20 health and gets levitation and
            // wither, and the ball is removed with power 0.
            assertEquals(plain, victim.m_6469_(new DamageSource("fireball", ball, owner, true), 6));
            assertEquals(List.of(plain, plain ? "[]" : "[levitation 40 49, wither 400 4]", plain ? 14f : 20f, plain ? 1 : 0),
                    List.of(!ball.removed && world.entities.contains(ball), fx(victim), victim.health, ball.explosionPower));
        }
    }

    @Test
    void bosses() {
        // Day 0 is used because the summons are called directly, so the day rules do not gate
        // them.
        at(0);
        NetherYBossesDia40.invocarJessLaEmperatriz(world, 1, 2, 3);
        NetherYBossesDia40.invocarCarlosElEsclavo(world, 4, 5, 6);
        NetherYBossesDia40.invocarUltraRavager(world, 7, 8, 9);
        // skip(1) leaves out the entity that was already there, keeping the three bosses in summon
        // order.
        List<LivingEntity> bosses = world.entities.stream().skip(1).map(e -> (LivingEntity) e).toList();
        String[] bossAndLoot = {"Witch §d§lJess la Emperatriz 240.0/240.0 [] {EsJessBoss=true} 1.0 2.0 3.0 2 nether_star",
            "Zombie §6§lCarlos el Esclavo 150.0/150.0 [] {EsCarlosBoss=true} 4.0 5.0 6.0 32 gold_ingot",
            "Ravager §4§lUltra Ravager 500.0/500.0 [speed inf 1, strength inf 1] {EsUltraRavager=true} 7.0 8.0 9.0 1 totem_of_undying"};
        for (int i = 0; i < 3; i++) {
            LivingEntity b = bosses.get(i);
            // Each boss's drop list is emptied, and its loot is placed in the world as an item
            // entity: 2 stars, 32 gold ingots, 1 totem.
            assertTrue(drops(b).isEmpty());
            assertEquals(bossAndLoot[i], b.getClass().getSimpleName() + " " + desc(b) + " " + pos(b) + " " + items(world).get(i));
        }
        String gear = "";
        // Lists Carlos's gear in EquipmentSlot order: a knockback-10 sword in the main hand, an
        // empty off hand, and protection-2 chainmail in each armor slot.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            gear += bosses.get(1).m_6844_(slot).m_41720_() + "" + bosses.get(1).m_6844_(slot).enchantments + " ";
        }
        assertEquals("sword{knockback=10} null{} chainmail_boots{protection=2} chainmail_leggings{protection=2} "
                + "chainmail_chestplate{protection=2} chainmail_helmet{protection=2} ", gear);
    }

    @Test
    void catsExplodeAndDrawBig() {
        at(39);
        Cat near = place(mk(EntityType.f_20553_), world, 900, 0, -900), far = place(mk(EntityType.f_20553_), world, 1500, 0, 0);
        // On day 39, a tick at game time 39 makes no explosion.
        world.gameTime = 39;
        server.tick();
        float before = drawn(near);
        day(40);
        // On day 40, a tick at game time 19 makes no explosion. At 39, only the cat at (900, -900)
        // explodes, with radius 5.8, and is removed. The cat at x=1500 stays.
        world.gameTime = 19;
        server.tick();
        assertTrue(world.explosions.isEmpty());
        world.gameTime = 39;
        server.tick();
        Explosion e = world.explosions.get(0);
        assertEquals(List.of(1, near, 900.0, -900.0, 5.8f, Explosion.BlockInteraction.BREAK, true, false),
                List.of(world.explosions.size(), e.source, e.x, e.z, e.radius, e.blockInteraction, near.removed, far.removed));
        // On day 39 the near cat drew at normal size. On day 40 the far cat draws with a scale
        // product of 64, and a wolf stays at 1.
        assertEquals(List.of(1f, 64f, 1f), List.of(before, drawn(far), drawn(put(new Wolf(null, world), world))));
    }

    /**
     * Posts the render event on a new pose stack and multiplies its three scale factors, so 1
     * means drawn unchanged.
     */
    static float drawn(LivingEntity e) {
        PoseStack pose = new PoseStack();
        post(new RenderLivingEvent.Pre<>(e, null, pose));
        return pose.scaleX * pose.scaleY * pose.scaleZ;
    }
}
