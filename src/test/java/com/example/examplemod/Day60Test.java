/*
 * Exercises the day-60 rules by running the mod's handlers inside TestHost, which supplies a
 * server, its overworld and a player and posts Forge events or ticks to whatever is subscribed.
 * Each test sets the day with TestHost.day, builds a scene, triggers events or ticks and compares
 * the outcome flattened into strings by the helpers fx, pos, st and slots. Random branches are
 * steered with TestHost.seed, for a handler class's random, and TestHost.seedFor, for an entity or
 * world random, so a chosen roll out of a given bound is drawn. The final test repeats most
 * triggers on day 59 and checks that none of them acts.
 */
package com.example.examplemod;

import static net.minecraftforge.event.TickEvent.Phase.END;
import static net.minecraftforge.event.TickEvent.Phase.START;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;

import org.junit.jupiter.api.Test;

import com.example.examplemod.handlers.DeathTrainManager;
import com.example.examplemod.handlers.dias50.EventosDias50;
import com.example.examplemod.handlers.dias60.Day60NetherPhantomHandler;
import com.example.examplemod.handlers.dias60.Dia60Eventos;
import com.example.examplemod.item.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.bossevents.CustomBossEvent;
import net.minecraft.server.level.*;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.Event;

class Day60Test {

    /**
     * These four fields are set again for every test, because JUnit 5 by default creates a new
     * instance of the class for each test method.
     */
    final MinecraftServer s = TestHost.server();
    final ServerLevel w = TestHost.overworld(s);
    final ServerPlayer p = TestHost.player(s);
    final Inventory inv = p.inventory;

    /**
     * Joins each effect as effect:duration:amplifier, comma-separated, in the iteration order of
     * the effects map, so expected strings such as speed:999999:1,jump_boost:999999:2 also fix
     * that order.
     */
    static String fx(LivingEntity e) {
        return e.effects.values().stream().map(i -> i.effect + ":" + i.duration + ":" + i.amplifier).collect(Collectors.joining(","));
    }

    /**
     * The last two values are the fourth and fifth arguments given to m_7678_: joinAs places a mob
     * with 4, 70, 5, 90, 10 and expects 4.0 70.0 5.0 90.0 10.0 back.
     */
    static String pos(Entity e) {
        return e.m_20185_() + " " + e.m_20186_() + " " + e.m_20189_() + " " + e.m_146908_() + " " + e.m_146909_();
    }

    /**
     * Prints the item, then, only when the stack has a tag, "#" and the display colour in hex,
     * then the enchantment map; a colour of 0x990000 prints as #990000, and Integer.toHexString
     * adds no leading zeros.
     */
    static String st(ItemStack i) {
        return i.m_41720_() + (i.tag == null ? "" : "#" + Integer.toHexString(i.m_41698_("display").m_128451_("color"))) + i.enchantments;
    }

    /**
     * Covers inventory indices 0 to 40; an empty slot prints as "null", which the expected lists
     * rely on.
     */
    List<String> slots() {
        return IntStream.range(0, 41).mapToObj(i -> String.valueOf(inv.m_8020_(i).m_41720_())).toList();
    }

    /**
     * The source is named "arrow" and carries both a direct entity and a shooter, so handlers can
     * tell who fired it.
     */
    void hit(Entity direct, Entity shooter, LivingEntity victim, float amount) {
        TestHost.post(new LivingHurtEvent(victim, new DamageSource("arrow", direct, shooter, true), amount));
    }

    /**
     * AbstractArrow is abstract, hence the empty anonymous subclass; the arrow is given the
     * shooter through m_5602_ and passed as the direct entity of a 1-damage hit.
     */
    void shoot(Entity shooter, LivingEntity victim) {
        AbstractArrow arrow = new AbstractArrow(null, w) {};
        arrow.m_5602_(shooter);
        hit(arrow, shooter, victim, 1);
    }

    /**
     * After one server tick the mob must have been replaced: the last entity in the level must be
     * of the expected type at the same position and rotation, while the original is flagged
     * removed and is gone from w.entities.
     */
    void joinAs(Mob m, EntityType<?> type) {
        m.m_7678_(4, 70, 5, 90, 10);
        w.m_7967_(m);
        s.tick();
        Entity e = w.entities.get(w.entities.size() - 1);
        assertEquals(type + " 4.0 70.0 5.0 90.0 10.0 true false", e.m_6095_() + " " + pos(e) + " " + m.removed + " " + w.entities.contains(m));
    }

    @Test
    void drowningDrainsNineAirATick() {
        // The START tick leaves the value at 300, and only the END tick subtracts, 300 - 4 - 9 =
        // 287; from 0 it stays at 0 rather than going negative, and once eyeInFluid is null an END
        // tick leaves 300 unchanged.
        TestHost.day(60);
        p.eyeInFluid = FluidTags.f_13131_;
        TestHost.tick(p, START);
        assertEquals(300, p.m_20146_());
        TestHost.tick(p, END);
        assertEquals(300 - 4 - 9, p.m_20146_()); // the day-50 rule's 4, then these 9
        p.m_20301_(0);
        TestHost.tick(p, END);
        assertEquals(0, p.m_20146_());
        p.eyeInFluid = null;
        p.m_20301_(300);
        TestHost.tick(p, END);
        assertEquals(300, p.m_20146_());
    }

    @Test
    void enderPearlGetsACooldown() {
        // The fresh pearl item is the only key expected in the cooldown map, so the off-hand click
        // on gold adds no entry.
        TestHost.day(60);
        Item pearl = new EnderpearlItem(new Item.Properties());
        inv.m_6836_(0, new ItemStack(pearl));
        inv.f_35976_.set(0, new ItemStack(Items.f_42417_));
        TestHost.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.OFF_HAND));
        TestHost.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND));
        pearl.m_7203_(w, p, InteractionHand.MAIN_HAND); // the pearl's own use, after the event
        s.tick();
        assertEquals(Map.of(pearl, 40), p.cooldowns.cooldowns);
    }

    @Test
    void healthLosesEightOnceAndClamps() {
        // Day 59 gives a maximum of 12; on day 60 two END ticks leave max and current health both
        // at 4.0, that is 12 - 8 taken once, not twice, with health following the maximum down;
        // going back to day 59 restores 12.
        TestHost.day(59);
        TestHost.tick(p, END);
        assertEquals(12, p.m_21233_());
        TestHost.day(60);
        TestHost.tick(p, END);
        TestHost.tick(p, END);
        assertEquals("4.0 4.0", p.m_21233_() + " " + p.m_21223_());
        TestHost.day(59);
        TestHost.tick(p, END);
        assertEquals(12, p.m_21233_());
    }

    @Test
    void inventoryLockFillsSlotsUnlessTheBeginningRelic() {
        // In the first pass slots 1 to 19, 22, 31 and 40 get cursed_slot_filler while 21 keeps its
        // item; the gold from slot 5 and the off-hand item are dropped as item entities, but the
        // f_42263_ stacks from slots 0 and 37 and the carried one are not among the drops.
        TestHost.day(60);
        ItemStack gold = new ItemStack(Items.f_42417_), star = new ItemStack(Items.f_42436_);
        inv.m_6836_(0, new ItemStack(Items.f_42263_));
        inv.m_6836_(5, gold);
        inv.m_6836_(21, new ItemStack(Items.f_42418_));
        inv.m_6836_(37, new ItemStack(Items.f_42263_));
        inv.f_35976_.set(0, star);
        p.f_36096_.carried = new ItemStack(Items.f_42263_);
        TestHost.tick(p, START);
        assertEquals(IntStream.range(0, 41).mapToObj(i -> i > 0 && i < 20 || i == 22 || i == 31 || i == 40
                ? "cursed_slot_filler" : i == 21 ? "netherite_ingot" : "null").toList(), slots());
        assertEquals(List.of(gold, star), w.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList());
        assertTrue(p.f_36096_.carried.m_41619_());

        // With the relic in slot 30 every filler disappears and the gold in slot 6 stays; the
        // carried stack then survives opening the container, and is emptied by the same event only
        // once the relic is gone.
        inv.m_6836_(6, gold);
        inv.m_6836_(30, new ItemStack(ModItems.BEGINNING_RELIC.get()));
        p.f_36096_.carried = new ItemStack(Items.f_42263_);
        TestHost.tick(p, START);
        assertEquals(IntStream.range(0, 41).mapToObj(i -> i == 6 ? "gold_ingot" : i == 21 ? "netherite_ingot"
                : i == 30 ? "beginning_relic" : "null").toList(), slots());
        TestHost.post(new PlayerContainerEvent.Open(p, p.f_36096_));
        assertFalse(p.f_36096_.carried.m_41619_());
        inv.m_6836_(30, ItemStack.f_41583_);
        TestHost.post(new PlayerContainerEvent.Open(p, p.f_36096_));
        assertTrue(p.f_36096_.carried.m_41619_());
    }

    @Test
    void netherPhantomAppearsAbovePlayer() {
        TestHost.day(60);
        ServerLevel nether = s.m_129880_(Level.f_46429_);
        // The second player stands in the nether at y 40, so the phantom expected at y 65 appears
        // 25 blocks above.
        ServerPlayer q = new ServerPlayer(nether, "Nether", 0);
        q.m_7678_(3, 40, -7, 0, 0);
        nether.gameTime = w.gameTime = 1; // no day-60 wither tick
        // Roll 1 then roll 0 out of 4000: only the 0 spawns, giving the single phantom checked
        // below; the overworld tick with roll 0 afterwards must spawn none.
        for (int roll : new int[] {1, 0}) {
            TestHost.seed(Day60NetherPhantomHandler.class, 4000, roll);
            TestHost.tick(q, END);
        }
        TestHost.seed(Day60NetherPhantomHandler.class, 4000, 0);
        TestHost.tick(q, START); // one roll a tick, at its end
        assertEquals(List.of("minecraft:phantom 3.0 65.0 -7.0 0.0 0.0"), nether.entities.stream().map(e -> e.m_6095_() + " " + pos(e)).toList());
        TestHost.seed(Day60NetherPhantomHandler.class, 4000, 0);
        TestHost.tick(p, END);
        assertTrue(w.entities.stream().noneMatch(e -> e instanceof Phantom));
    }

    @Test
    void quantumCreeperExplodesAgain() {
        // The creeper's own random picks the roll out of 100: 40 leaves a single explosion, 39
        // adds a second, so the extra blast needs a roll below 40.
        TestHost.day(60);
        Creeper c = TestHost.place(EntityType.f_20558_.m_20615_(w), w, 1.5, 64.2, 2.7);
        for (int roll : new int[] {40, 39}) {
            c.f_19796_.setSeed(TestHost.seedFor(100, roll));
            w.explosions.clear();
            w.m_46511_(c, 1.5, 64.2, 2.7, 3, Explosion.BlockInteraction.DESTROY);
            assertEquals(roll < 40 ? 2 : 1, w.explosions.size());
        }
        // The second blast has no source, sits at the floored position (1.5, 64.2, 2.7 gives 1.0,
        // 64.0, 2.0), has radius 6 against the first's 3, no fire and BREAK.
        Explosion x = w.explosions.get(1);
        assertEquals("null 1.0 64.0 2.0 6.0 false BREAK", x.source + " " + x.x + " " + x.y + " " + x.z + " " + x.radius + " " + x.fire + " " + x.blockInteraction);
    }

    @Test
    void snowGolemBecomesStray() {
        // Besides the replacement by type f_20481_, posting the join event directly for another
        // golem makes TestHost.post return true.
        TestHost.day(60);
        joinAs(new SnowGolem(null, w), EntityType.f_20481_);
        assertTrue(TestHost.post(new EntityJoinWorldEvent(new SnowGolem(null, w), w)));
    }

    @Test
    void vindicatorGetsSpeedAndJump() {
        // Plain m_7967_ is enough to trigger the handler; both effects last 999999 with amplifiers
        // 1 and 2.
        TestHost.day(60);
        Vindicator v = EntityType.f_20493_.m_20615_(w);
        w.m_7967_(v);
        assertEquals("speed:999999:1,jump_boost:999999:2", fx(v));
    }

    @Test
    void villagerBecomesVindicator() {
        // The villager is replaced by an entity of the same type f_20493_ that the vindicator test
        // builds.
        TestHost.day(60);
        joinAs(new Villager(null, w), EntityType.f_20493_);
        assertTrue(TestHost.post(new EntityJoinWorldEvent(new Villager(null, w), w)));
    }

    @Test
    void skeletonsBecomeUltraKindsAndTheirArrowsHit() {
        // Each entry summarises one kind: name, type, max/current health, armour via st, main-hand
        // item, then speed amplifier and persistence when present.
        String b = "[leather_boots#", l = ", leather_leggings#", c = ", leather_chestplate#", h = ", leather_helmet#";
        List<String> kinds = List.of(
                "§bUltra Esqueleto Guerrero skeleton 50.0/50.0 [diamond_boots{protection=5}, diamond_leggings{protection=5}, diamond_chestplate{protection=5}, diamond_helmet{protection=5}] bow{power=50}",
                "§7Ultra Esqueleto Infernal skeleton 50.0/50.0 [iron_boots{}, iron_leggings{}, iron_chestplate{}, iron_helmet{}] diamond_axe{sharpness=100, fire_aspect=20}",
                "§eUltra Esqueleto Asesino skeleton 30.0/30.0 [golden_boots{}, golden_leggings{}, golden_chestplate{}, golden_helmet{}] crossbow{sharpness=100} speed3",
                "§fUltra Esqueleto Táctico wither_skeleton 30.0/30.0 [chainmail_boots{}, chainmail_leggings{}, chainmail_chestplate{}, chainmail_helmet{}] bow{punch=50, power=110}",
                "§4Ultra Esqueleto Pesadilla wither_skeleton 30.0/30.0 " + b + "990000{}" + l + "990000{}" + c + "990000{}" + h + "990000{}] bow{power=150}",
                "§1Ultra Esqueleto Demoníaco skeleton 50.0/50.0 " + b + "1a237e{}" + l + "1a237e{}" + c + "1a237e{}" + h + "1a237e{}] bow{}",
                "§2Ultra Esqueleto Científico skeleton 50.0/50.0 " + b + "1b5e20{}" + l + "1b5e20{}" + c + "1b5e20{}" + h + "1b5e20{}] bow{}",
                "§0§lUltra Esqueleto Definitivo wither_skeleton 200.0/200.0 [null{}, null{}, null{}, null{}] bow{power=3765} speed1 persistent",
                "§6§lUltra Esqueleto Pirómano skeleton 45.0/45.0 " + b + "ff3300{}" + l + "ff6600{}" + c + "ff3300{}" + h + "ff6600{}] bow{flame=2, power=10}");
        Map<String, Mob> made = new HashMap<>();
        // made is not cleared between days, so on day 70 the set check also proves that the day-69
        // kinds reappear.
        for (int day : new int[] {69, 70}) {
            TestHost.day(day);
            // day - 61 kinds are possible: 8 on day 69, and 9 on day 70, which adds the last
            // entry.
            List<String> now = kinds.subList(0, day - 61), seen = new ArrayList<>();
            for (String kind : now) {
                // Every kind is counted on the same spawns, made in the first count.
                int[] i = {0};
                // rate is given the expected share of true answers, 1 over the number of kinds,
                // for the supplier it calls.
                TestHost.rate(1.0 / now.size(), () -> {
                    // A spawn is made only when the call index has caught up with seen, so later
                    // kinds compare against the recorded keys of earlier spawns instead of
                    // spawning again.
                    if (i[0] == seen.size()) {
                        // The level is emptied first so that, if the skeleton is replaced, the
                        // replacement is the last entity in it.
                        w.entities.clear();
                        Skeleton sk = EntityType.f_20524_.m_20615_(w);
                        assertTrue(TestHost.post(new LivingSpawnEvent.SpecialSpawn(sk, w))); // no spawn setup after
                        Mob m = sk.removed ? (Mob) w.entities.get(w.entities.size() - 1) : sk;
                        MobEffectInstance speed = m.m_21124_(MobEffects.f_19596_);
                        // substring(10) drops the first ten characters of the type's string form,
                        // leaving short names like skeleton that the kinds list uses.
                        String key = m.m_7770_().getString() + " " + m.m_6095_().toString().substring(10) + " " + m.m_21233_() + "/" + m.m_21223_() + " "
                                + Arrays.stream(m.armorItems).map(Day60Test::st).toList() + " " + st(m.m_21205_())
                                + (speed == null ? "" : " speed" + speed.amplifier) + (m.persistenceRequired ? " persistent" : "");
                        made.put(key, m);
                        seen.add(key);
                    }
                    return seen.get(i[0]++).equals(kind);
                });
            }
            assertEquals(Set.copyOf(now), made.keySet());
        }
        // The player stands at 2, 64, 3, where the one expected explosion is centred: radius 2, no
        // fire, NONE.
        p.m_7678_(2, 64, 3, 0, 0);
        Cow cow = new Cow(null, w);
        shoot(made.get(kinds.get(5)), p);
        // A hit whose direct entity is the skeleton itself, not an arrow, adds no second
        // explosion.
        hit(made.get(kinds.get(5)), made.get(kinds.get(5)), p, 1);
        assertEquals(List.of("null 2.0 64.0 3.0 2.0 false NONE"), w.explosions.stream().map(x -> x.source + " " + x.x + " " + x.y + " " + x.z + " " + x.radius + " " + x.fire + " " + x.blockInteraction).toList());
        // This kind's arrows give the player four effects of 3600 each, while the cow they hit
        // gets none.
        shoot(made.get(kinds.get(6)), p);
        shoot(made.get(kinds.get(6)), cow);
        assertEquals("slowness:3600:2,weakness:3600:0,glowing:3600:0,poison:3600:2", fx(p));
        assertEquals("", fx(cow));
        // This kind's arrow leaves the cow with 200 fire ticks.
        shoot(made.get(kinds.get(8)), cow);
        assertEquals(200, cow.remainingFireTicks);
    }

    @Test
    void orbCountdownWithersAndGolems() throws Exception {
        TestHost.day(60);
        // Golems at 39 and 45 blocks from the player: only the nearer one is buffed, and the
        // farther never gains fire resistance.
        IronGolem near = TestHost.place(new IronGolem(null, w), w, 39, 64, 0), far = TestHost.place(new IronGolem(null, w), w, 45, 64, 0);
        p.m_7678_(0, 64, 0, 0, 0);
        p.f_19797_ = 100;
        w.gameTime = 72000;
        TestHost.tick(p, END);
        assertEquals("strength:200:3,speed:200:3,resistance:200:3,fire_resistance:200:0", fx(near));
        near.effects.clear();
        // After clearing the near golem's effects, the ticks at tick counts 120 and 110 must not
        // buff it again, which the empty fx string in the next check shows.
        w.gameTime = 36000;
        p.f_19797_ = 120;
        TestHost.tick(p, END);
        w.gameTime = 144000;
        p.f_19797_ = 110;
        TestHost.tick(p, END);
        List<Entity> withers = w.entities.stream().filter(e -> e instanceof WitherBoss).toList();
        // The first wither stands at 0, 66, 0, two blocks above the player, and both spawns come
        // with the same chat line.
        assertEquals("0.0 66.0 0.0 0.0 0.0 2 ", pos(withers.get(0)) + " " + withers.size() + " " + fx(near));
        assertEquals(Collections.nCopies(2, "§4¡Un Wither ha aparecido sobre tus bloques!"), TestHost.texts(p.chat));
        assertFalse(far.m_21023_(MobEffects.f_19607_));

        // The boss bar is a private static field, read by reflection.
        var field = Dia60Eventos.class.getDeclaredField("barraTiempo");
        field.setAccessible(true);
        CustomBossEvent bar = (CustomBossEvent) field.get(null);
        // After the three END ticks above, 575997 of 576000 ticks remain; 576000 ticks at 20 a
        // second is eight hours, and 575997 ticks is 28799.85 seconds, shown as 07:59:59.
        assertEquals("hardcoreextremo:orbe_timer PURPLE PROGRESS §eOrbe de Vida en: §c07:59:59 true " + 575997 / 576000f,
                bar.id + " " + bar.color + " " + bar.overlay + " " + bar.name.getString() + " " + bar.players.contains(p) + " " + bar.progress);
        w.gameTime = 1;
        // With OrbeTiempo at 1, one tick shows 00:00:00 and progress 0 but leaves the maximum of
        // 30; two more ticks set it to 14, flag PenalizadoOrbe and drop the player from the bar.
        p.getPersistentData().m_128405_("OrbeTiempo", 1);
        p.m_21051_(Attributes.f_22276_).m_22100_(30);
        TestHost.tick(p, END);
        assertEquals("§eOrbe de Vida en: §c00:00:00 0.0 30.0", bar.name.getString() + " " + bar.progress + " " + p.m_21051_(Attributes.f_22276_).m_22115_());
        TestHost.tick(p, END);
        TestHost.tick(p, END);
        assertEquals("14.0 true false", p.m_21051_(Attributes.f_22276_).m_22115_() + " " + p.getPersistentData().m_128471_("PenalizadoOrbe") + " " + bar.players.contains(p));
        ServerPlayer q = TestHost.player(s, "Alex", 0);
        // A player whose OrbeTiempo is already 0 goes from a maximum of 10 to 4 within one tick,
        // not lower.
        q.getPersistentData().m_128405_("OrbeTiempo", 0);
        q.m_21051_(Attributes.f_22276_).m_22100_(10);
        TestHost.tick(q, END);
        assertEquals(4, q.m_21051_(Attributes.f_22276_).m_22115_());
    }

    @Test
    void deadlyCakeTotemRollAndCreeperSpawn() {
        TestHost.day(60);
        // Finishing the f_42687_ item applies f_19602_ for 1 tick at amplifier 3.
        TestHost.post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42687_)));
        MobEffectInstance harm = p.m_21124_(MobEffects.f_19602_);
        assertEquals("1 3", harm.duration + " " + harm.amplifier);

        ServerPlayer other = TestHost.player(s, "Alex", 0);
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
        // Five damage against 20 health is not lethal, so nobody is sent a totem message.
        TestHost.post(new LivingDamageEvent(p, DamageSource.f_19318_, 5));
        assertTrue(p.chat.isEmpty());
        // Through the host with a totem in each hand: the day-40 rule spends the main-hand one (no
        // second totem), the day-50 roll is seeded to leave the other. A failed roll spends the
        // totem the game would use; a good one leaves it to the game and takes one more.
        String[] said = {"§c§l¡EL TÓTEM FALLÓ! §4 Porcentaje de éxito: ", "§a§l¡Tótem Activado con éxito! §2Porcentaje: "};
        for (int roll : new int[] {6, 7}) {
            p.health = 20;
            p.dead = false;
            p.chat.clear();
            inv.f_35975_.set(0, new ItemStack(Items.f_42747_));
            p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42747_));
            p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
            TestHost.seed(EventosDias50.class, 100, 50);
            // The world random decides the day-60 roll out of 100: 6 fails and the player dies
            // with the extra totem still in f_35975_ slot 0, while 7 succeeds and that totem is
            // gone.
            w.f_46441_.setSeed(TestHost.seedFor(100, roll));
            p.m_6469_(DamageSource.f_19318_, 100);
            assertEquals(roll == 6 ? "true 1" : "false 0", p.dead + " " + inv.f_35975_.get(0).count);
            assertTrue(TestHost.texts(p.chat).get(1).startsWith(said[roll - 6]), TestHost.texts(p.chat).get(1));
        }
        // The failed roll killed a player, so the static death train is cleared before other tests
        // run.
        DeathTrainManager.clear();
        // The roll messages go to the dying player only, never to the other online player.
        assertTrue(TestHost.texts(other.chat).stream().noneMatch(t -> t.contains("Porcentaje")));

        LivingSpawnEvent.SpecialSpawn spawn = new LivingSpawnEvent.SpecialSpawn(EntityType.f_20558_.m_20615_(w), w);
        TestHost.post(spawn);
        assertEquals(Event.Result.ALLOW, spawn.getResult());
    }

    @Test
    void nothingBeforeDay60() {
        // Every trigger of the tests above is repeated on day 59, and the assertions at the end
        // expect the untouched values.
        TestHost.day(59);
        p.eyeInFluid = FluidTags.f_13131_;
        inv.f_35976_.set(0, new ItemStack(Items.f_42747_, 2));
        inv.m_6836_(0, new ItemStack(new EnderpearlItem(new Item.Properties())));
        TestHost.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND));
        hit(null, null, p, 20);
        TestHost.tick(p, START);
        int air = p.m_20146_();
        p.eyeInFluid = null;
        TestHost.tick(p, END);
        TestHost.post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42687_)));
        Creeper c = EntityType.f_20558_.m_20615_(w);
        // Roll 0 would add a second blast on day 60, yet only one explosion is expected.
        c.f_19796_.setSeed(TestHost.seedFor(100, 0));
        w.m_46511_(c, 0, 0, 0, 3, Explosion.BlockInteraction.DESTROY);
        LivingSpawnEvent.SpecialSpawn spawn = new LivingSpawnEvent.SpecialSpawn(c, w);
        Skeleton sk = EntityType.f_20524_.m_20615_(w);
        TestHost.post(spawn);
        TestHost.post(new LivingSpawnEvent.SpecialSpawn(sk, w));
        Mob golem = new SnowGolem(null, w), villager = new Villager(null, w), vind = EntityType.f_20493_.m_20615_(w);
        w.m_7967_(golem);
        w.m_7967_(villager);
        w.m_7967_(vind);
        assertEquals("300 {} null false false", air + " " + p.cooldowns.cooldowns + " " + slots().get(1) + " "
                + p.m_21023_(MobEffects.f_19602_) + " " + p.getPersistentData().m_128441_("OrbeTiempo"));
        assertTrue(TestHost.texts(p.chat).stream().noneMatch(t -> t.contains("Porcentaje")));
        assertEquals("1 DEFAULT null false true true", w.explosions.size() + " " + spawn.getResult() + " " + sk.m_7770_() + " " + sk.removed + " "
                + w.entities.containsAll(List.of(golem, villager)) + " " + fx(vind).isEmpty());
    }
}
