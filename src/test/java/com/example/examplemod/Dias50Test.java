/*
 * Drives the day-50 rules of the mod through TestHost. A test sets the day with day(...), builds a
 * server, level and player, and fires events with post, with tick or by calling a handler
 * directly. It then asserts on effects, health, chat, explosions and spawned entities. Most tests
 * run the same input at day 49 and at day 50, to show that a rule starts exactly at 50. Random
 * branches are either forced by seed(EventosDias50.class, ...) right before the event, or measured
 * by rate(...) over a lambda that returns whether the rare branch happened. DeathTrainManager is
 * reached through static calls, so tests that add train time clear it before they end.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.*;
import static net.minecraftforge.event.TickEvent.Phase.END;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.example.examplemod.handlers.DeathTrainManager;
import com.example.examplemod.handlers.dias40.EventosDias40;
import com.example.examplemod.handlers.dias50.EventosDias50;
import com.example.examplemod.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import net.minecraftforge.event.world.BlockEvent;

class Dias50Test {

    /**
     * Hand aliases used by the RightClickItem posts and by totemBreaks, which maps MAIN to the
     * MAINHAND slot and any other hand to OFFHAND.
     */
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

    /**
     * Duration and amplifier are compared as one two-element list. A missing effect therefore
     * yields null and fails with m's name as the message, instead of throwing a
     * NullPointerException.
     */
    static void eff(LivingEntity e, MobEffect m, int dur, int amp) {
        MobEffectInstance i = e.effects.get(m);
        assertEquals(List.of(dur, amp), i == null ? null : List.of(i.duration, i.amplifier), m.toString());
    }

    /**
     * Puts the mob in level w by assigning its level field, then at (3, y, 4) through m_7678_.
     * Later assertions rely on these numbers, such as the pufferfish read back at 3, 64, 4 and the
     * nether skeletons checked at y 90.
     */
    static <T extends Mob> T at(T m, Level w, double y) {
        m.f_19853_ = w;
        m.m_7678_(3, y, 4, 0, 0);
        return m;
    }

    /**
     * Posts a SpecialSpawn in the mob's own level. Callers treat a true result as a canceled
     * spawn, as with the salmon that is also marked removed.
     */
    static boolean spawn(Mob m) {
        return post(new LivingSpawnEvent.SpecialSpawn(m, m.f_19853_));
    }

    /**
     * Reads the value of game rule GameRules.f_46139_ from the level. At day 50 the player tick
     * sets it to false, while at day 49 it stays true.
     */
    static boolean regen(ServerLevel w) {
        return w.m_46469_().m_46170_(GameRules.f_46139_).value;
    }

    /**
     * The damage source names by as both the direct and the causing entity. The returned amount is
     * what is left after every handler on the bus has run, so getting back the plain 2 means no
     * rule changed it.
     */
    static float hit(LivingEntity victim, Entity by, float amount) {
        LivingHurtEvent e = new LivingHurtEvent(victim, new DamageSource("mob", by, by, false), amount);
        post(e);
        return e.getAmount();
    }

    /**
     * One m_8119_ call from a tick count of 99 is expected to buff the nearby mobs, switch the
     * game rule off and fully repair the chestplate, all together. runsFromDay50OnItsOwnTickCycles
     * shows that these jobs otherwise fire on different counts.
     */
    @Test
    void tickBuffsMobsStopsRegenerationAndRepairsNetherium() {
        day(50);
        MinecraftServer s = server();
        ServerLevel w = overworld(s);
        ServerPlayer p = player(s);
        // far is placed with 70 as its first coordinate, further out than any of the other four,
        // and must end with no effects at all.
        Mob sh = place(new Shulker(null, w), w, 5, 0, 0), bl = place(new Blaze(null, w), w, -5, 0, 0),
                ph = place(EntityType.f_20509_.m_20615_(w), w, 0, 10, 60), vx = place(new Vex(null, w), w, 0, 0, -5),
                far = place(EntityType.f_20524_.m_20615_(w), w, 70, 0, 0);
        ItemStack chest = new ItemStack(ModItems.NETHERIUM_CHESTPLATE.get());
        chest.damage = 7;
        p.m_8061_(EquipmentSlot.CHEST, chest);
        p.f_19797_ = 99;
        p.m_8119_();
        // All four near mobs get f_19600_ and f_19596_ at 200 ticks with amplifier 1. They also
        // get f_19606_ at amplifier 1, except the vex, which gets 2.
        for (Mob m : List.of(sh, bl, ph, vx)) {
            eff(m, MobEffects.f_19600_, 200, 1);
            eff(m, MobEffects.f_19596_, 200, 1);
            eff(m, MobEffects.f_19606_, 200, m == vx ? 2 : 1);
        }
        // Beyond the shared effects each type has its own extra: the shulker turns invulnerable,
        // the blaze's max and current health both end at 200, and ph gains f_19609_ and f_19605_.
        assertTrue(sh.invulnerable);
        assertEquals(List.of(200f, 200f), List.of(bl.m_21233_(), bl.m_21223_()));
        eff(ph, MobEffects.f_19609_, 200, 0);
        eff(ph, MobEffects.f_19605_, 200, 1);
        assertTrue(far.effects.isEmpty());
        assertFalse(regen(w));
        // The chestplate goes from damage 7 to 0 within that single tick, not one point at a time.
        assertEquals(0, chest.damage);
    }

    /**
     * At day 49 the tick changes nothing. After the switch to day 50, count 101 already clears the
     * game rule but leaves the boots at damage 3, and only count 120 repairs them. So the rule and
     * the repair run on separate tick cycles, and z gets no effects at either count.
     */
    @Test
    void runsFromDay50OnItsOwnTickCycles() {
        day(49);
        MinecraftServer s = server();
        ServerLevel w = overworld(s);
        ServerPlayer p = player(s);
        Mob z = place(EntityType.f_20524_.m_20615_(w), w, 5, 0, 0);
        ItemStack boots = new ItemStack(ModItems.NETHERIUM_BOOTS.get());
        p.m_8061_(EquipmentSlot.FEET, boots);
        boots.damage = 3;
        p.f_19797_ = 100;
        tick(p, END);
        assertTrue(z.effects.isEmpty());
        assertTrue(regen(w));
        assertEquals(3, boots.damage);
        day(50);
        p.f_19797_ = 101;
        tick(p, END);
        assertFalse(regen(w));
        assertEquals(3, boots.damage);
        p.f_19797_ = 120;
        tick(p, END);
        assertEquals(0, boots.damage);
        assertTrue(z.effects.isEmpty());
        // a running death train gets 30 minutes more once on each new day (days past any other test's)
        DeathTrainManager.addDeathTrainTime(100);
        // Two ticks on the same new day must add the bonus only once: 100 + 36000 = 36100
        // remaining ticks.
        day(1_000_000);
        tick(p, END);
        tick(p, END);
        assertEquals(36100, DeathTrainManager.getRemainingTicks());
        // With the train cleared, the next new day adds nothing, so the bonus is not given to an
        // empty train.
        DeathTrainManager.clear();
        day(1_000_001);
        tick(p, END);
        assertEquals(0, DeathTrainManager.getRemainingTicks());
    }

    /**
     * At day 49 eating f_42529_ adds no effect. From day 50 each table row, ordered item, effect,
     * duration, amplifier, must give exactly that effect. The effects map is emptied first so that
     * its size counts this food alone: one effect, or two for f_42529_.
     */
    @Test
    void eatingGivesEffectsFromDay50() {
        MinecraftServer s = server();
        ServerPlayer p = player(s);
        day(49);
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42529_)));
        assertTrue(p.effects.isEmpty());
        day(50);
        Object[][] foods = {{Items.f_42687_, MobEffects.f_19618_, 100, 0}, {Items.f_42591_, MobEffects.f_19614_, 999999, 0},
                {Items.f_42583_, MobEffects.f_19612_, 999999, 0}, {Items.f_42675_, MobEffects.f_19614_, 999999, 1},
                {Items.f_42529_, MobEffects.f_19614_, 999999, 3}};
        for (Object[] f : foods) {
            p.effects.clear();
            post(new LivingEntityUseItemEvent.Finish(p, new ItemStack((Item) f[0])));
            eff(p, (MobEffect) f[1], (int) f[2], (int) f[3]);
            assertEquals(f[0] == Items.f_42529_ ? 2 : 1, p.effects.size());
        }
        // After the loop the map holds the last food's effects, so this checks the second effect
        // that f_42529_ gives: f_19604_ at 999999 ticks and amplifier 1.
        eff(p, MobEffects.f_19604_, 999999, 1);
    }

    /**
     * The slime is set to max health 16 and health 3 before the spawn. At day 49 both stay. At day
     * 50 the max doubles to 32 and current health is raised to that same 32 rather than kept at 3.
     */
    @Test
    void slimeSpawnDoublesItsMaxHealthFromDay50() {
        ServerLevel w = overworld(server());
        for (int d : new int[] {49, 50}) {
            day(d);
            Slime sl = at(new Slime(null, w), w, 64);
            sl.m_21051_(Attributes.f_22276_).m_22100_(16);
            sl.m_21153_(3);
            spawn(sl);
            assertEquals(d == 50 ? List.of(32f, 32f) : List.of(16f, 3f), List.of(sl.m_21233_(), sl.m_21223_()));
        }
    }

    /**
     * A cave spider's hit at day 49 adds nothing. At day 50 it gives f_19614_ at 200 ticks with
     * amplifier 2, plus f_19604_ for 200. A llama spit, whose direct entity is the LlamaSpit and
     * whose cause is the Llama, gives f_19614_ for 600 instead and also moves the player.
     */
    @Test
    void caveSpiderAndLlamaSpitHits() {
        MinecraftServer s = server();
        ServerLevel w = overworld(s);
        ServerPlayer p = player(s);
        CaveSpider cs = EntityType.f_20554_.m_20615_(w);
        day(49);
        p.m_6469_(new DamageSource("mob", cs, cs, false), 1);
        assertTrue(p.effects.isEmpty());
        day(50);
        p.m_6469_(new DamageSource("mob", cs, cs, false), 1);
        eff(p, MobEffects.f_19614_, 200, 2);
        eff(p, MobEffects.f_19604_, 200, 0);
        p.effects.clear();
        // yRot is fixed at -90 so that the push lands entirely on x. The motion must read exactly
        // (-1.5, 0.5, 0), with f_19864_ raised as well.
        p.yRot = -90;
        p.m_6469_(new DamageSource("mob", new LlamaSpit(null, w), new Llama(null, w), true), 1);
        eff(p, MobEffects.f_19614_, 600, 2);
        eff(p, MobEffects.f_19604_, 200, 0);
        assertEquals(-1.5, p.motion.f_82479_, 1e-9);
        assertEquals(0.5, p.motion.f_82480_, 1e-9);
        assertEquals(0, p.motion.f_82481_, 1e-9);
        assertTrue(p.f_19864_);
    }

    /**
     * A polar bear killed at day 49 and a cow killed at day 50 leave the explosion list empty,
     * checked once after both. The day-50 bear then makes exactly one explosion of radius 3 with
     * BREAK, at its own position (3, 64, 5), with a null source.
     */
    @Test
    void polarBearDeathExplodes() {
        ServerLevel w = overworld(server());
        day(49);
        place(new PolarBear(null, w), w, 0, 0, 0).m_6469_(DamageSource.f_19318_, 100);
        day(50);
        place(new Cow(null, w), w, 0, 0, 0).m_6469_(DamageSource.f_19318_, 100);
        assertTrue(w.explosions.isEmpty());
        place(new PolarBear(null, w), w, 3, 64, 5).m_6469_(DamageSource.f_19318_, 100);
        Explosion e = w.explosions.get(0);
        assertEquals(List.of(1, 3.0f, Explosion.BlockInteraction.BREAK, 3.0, 64.0, 5.0),
                List.of(w.explosions.size(), e.radius, e.blockInteraction, e.x, e.y, e.z));
        assertNull(e.source);
    }

    /**
     * f_42447_ and f_42448_ are refused in either hand from day 50 but not at day 49, where post
     * returns false; f_42455_ is let through. Each refused click sends the same line, so the two
     * refusals leave two lines and the day-49 click leaves none.
     */
    @Test
    void fluidBucketsAreRefused() {
        ServerPlayer p = player(server());
        String msg = "§c§l[DÍA 50] Los cubos con fluidos están prohibidos en esta era.";
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42447_));
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42448_));
        day(49);
        assertFalse(post(new RightClickItem(p, MAIN)));
        day(50);
        assertTrue(post(new RightClickItem(p, MAIN)));
        assertTrue(post(new RightClickItem(p, OFF)));
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42455_));
        assertFalse(post(new RightClickItem(p, MAIN)));
        assertEquals(List.of(msg, msg), texts(p.chat));
    }

    /**
     * The same BreakEvent is posted again and again. At day 49 health stays 20, and at day 50 bare
     * hands cost one point. The four infernium tools in the loop break at no cost, keeping health
     * at 19, but the infernium sword is not among them and costs another point.
     */
    @Test
    void miningWithoutInferniumToolHurts() {
        MinecraftServer s = server();
        ServerPlayer p = player(s);
        BlockEvent.BreakEvent brk = new BlockEvent.BreakEvent(overworld(s), new BlockPos(1, 2, 3), null, p);
        day(49);
        post(brk);
        assertEquals(20, p.m_21223_());
        day(50);
        post(brk);
        assertEquals(19, p.m_21223_());
        for (var tool : List.of(ModItems.INFERNIUM_PICKAXE, ModItems.INFERNIUM_AXE, ModItems.INFERNIUM_SHOVEL, ModItems.INFERNIUM_HOE)) {
            p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(tool.get()));
            post(brk);
        }
        assertEquals(19, p.m_21223_());
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.INFERNIUM_SWORD.get()));
        post(brk);
        assertEquals(18, p.m_21223_());
    }

    @Test
    void playerTickAirFatigueLevitationAndRainBlindness() {
        day(50);
        MinecraftServer s = server();
        ServerLevel w = overworld(s);
        ServerPlayer p = player(s);
        // With the eye in fluid tag f_13131_ and f_19599_ at 99 ticks and amplifier 2, one tick
        // leaves air supply at 296 and stretches the effect to 2400 ticks while keeping amplifier
        // 2.
        p.eyeInFluid = FluidTags.f_13131_;
        p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 99, 2));
        tick(p, END);
        assertEquals(296, p.m_20146_());
        eff(p, MobEffects.f_19599_, 2400, 2);
        p.eyeInFluid = null;
        // Daytime 13000 lets the levitation roll act. rollsKeepTheirConditions shows that at
        // daytime 0 the same roll of 0 starts nothing.
        w.dayTime = 13000;
        // 0 in 15000 lifts for 3 + nextInt(18) s; 15000 in 30000 and 7500 in 15000 catch a bound doubled or halved.
        for (int[] r : new int[][] {{15000, 1}, {15000, 7500}, {30000, 15000}, {15000, 0, 18, 17}, {15000, 0, 18, 0}}) {
            // Levitation is removed each round because a player who is already levitating gets no
            // new lift. This way each case is judged by its own roll alone.
            p.effects.remove(MobEffects.f_19620_);
            // Worked case {15000, 0, 18, 17}: 0 % 15000 is 0, so levitation is expected for (17 +
            // 3) * 20 = 400 ticks, while {15000, 1} leaves the player on the ground.
            seed(EventosDias50.class, r);
            tick(p, END);
            assertEquals(r[1] % 15000 == 0, p.m_21023_(MobEffects.f_19620_));
            if (r.length > 2) {
                eff(p, MobEffects.f_19620_, (r[3] + 3) * 20, 0);
            }
        }
        String up = "§5§lUna fuerza gravitatoria extraña te eleva...";
        // Three of the five rolls lifted the player, with one chat line each.
        assertEquals(List.of(up, up, up), texts(p.chat));
        w.dayTime = 0;
        // Daytime 0 with rain switches to the blindness roll. It hits when the second seeded value
        // is a multiple of 6000, which here is only {12000, 6000}.
        w.raining = true;
        for (int[] r : new int[][] {{6000, 1}, {6000, 3000}, {12000, 6000}}) {
            seed(EventosDias40.class, 10000, 1); // no acid-rain blindness from day 40 this tick
            seed(EventosDias50.class, r);
            tick(p, END);
            assertEquals(r[1] % 6000 == 0, p.m_21023_(MobEffects.f_19610_));
        }
        // The blindness that hit lasts 200 ticks at amplifier 0.
        eff(p, MobEffects.f_19610_, 200, 0);
    }

    /**
     * p is under water with no air, has f_19599_ at 100, is levitating and it is night; n is in
     * the nether at night. Each gets a roll of 0, which lifts a player in
     * playerTickAirFatigueLevitationAndRainBlindness. Yet p keeps air 0, its unchanged f_19599_
     * and the very same levitation instance, no chat arrives, and n gets no effects.
     */
    @Test
    void rollsKeepTheirConditions() {
        day(50);
        MinecraftServer s = server();
        ServerLevel w = overworld(s), nether = s.m_129880_(Level.f_46429_);
        ServerPlayer p = player(s), n = new ServerPlayer(nether, "Alex", 0);
        p.eyeInFluid = FluidTags.f_13131_;
        p.airSupply = 0;
        p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 0));
        MobEffectInstance lev = new MobEffectInstance(MobEffects.f_19620_, 100, 0);
        p.m_7292_(lev);
        w.dayTime = 13000;
        nether.dayTime = 13000;
        // A roll of 0 starts nothing while levitating, in the nether or by day.
        for (ServerPlayer q : List.of(p, n)) {
            seed(EventosDias50.class, 15000, 0);
            tick(q, END);
        }
        assertEquals(0, p.m_20146_());
        eff(p, MobEffects.f_19599_, 100, 0);
        assertSame(lev, p.effects.get(MobEffects.f_19620_));
        assertTrue(p.chat.isEmpty() && n.effects.isEmpty());
        // With effects cleared and daytime 0, the same roll of 0 still starts nothing, so daylight
        // alone blocks it.
        p.effects.clear();
        w.dayTime = 0;
        seed(EventosDias50.class, 15000, 0);
        tick(p, END);
        assertTrue(p.effects.isEmpty());
    }

    /**
     * The first day-50 click, made before f_19599_ is added, and the day-49 click made with it
     * both leave the task list empty, as asserted after both. Only the day-50 click with f_19599_
     * on the player queues a task, which is read back with tick 2.
     */
    @Test
    void milkCannotClearMiningFatigue() {
        MinecraftServer s = server();
        ServerPlayer p = player(s);
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42455_));
        day(50);
        post(new RightClickItem(p, MAIN));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 1000, 1));
        day(49);
        post(new RightClickItem(p, MAIN));
        assertTrue(s.pendingTasks.isEmpty());
        day(50);
        s.tick();
        post(new RightClickItem(p, MAIN));
        assertEquals(List.of(2), s.pendingTasks.stream().map(t -> t.tick).toList());
        // After m_21219_ and one server tick, f_19599_ reads 2400 ticks at amplifier 1, and
        // finishing the milk leaves it so.
        p.m_21219_();
        s.tick();
        eff(p, MobEffects.f_19599_, 2400, 1);
        Items.f_42455_.m_5922_(p.m_21205_(), overworld(s), p); // the milk, drunk to the end
        eff(p, MobEffects.f_19599_, 2400, 1);
        // One chat line in total across all the clicks and the drink.
        assertEquals(List.of("§cEl cansancio en tus músculos es demasiado severo para sanar con leche."), texts(p.chat));
    }

    // The totem in the hand breaks, telling everyone, in 5% of lethal hits, counted on the handler
    // alone (on the bus the day-40 two-totem rule acts first).
    static void totemBreaks(ServerPlayer p, ServerPlayer other, InteractionHand hand) {
        // Each try equips a fresh totem in the tested slot, empties the other player's chat and
        // sends a 20-damage hit straight to the handler. Whether the broadcast reached the other
        // player must equal whether the hand's stack is now empty (m_41619_), and that outcome is
        // what rate receives.
        String msg = "§c§l¡El tótem de Steve se ha corrompido y falló!";
        EquipmentSlot slot = hand == MAIN ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        rate(0.05, () -> {
            p.m_8061_(slot, new ItemStack(Items.f_42747_));
            other.chat.clear();
            EventosDias50.alMorirConTotemDia50(new LivingDamageEvent(p, DamageSource.f_19318_, 20));
            boolean said = texts(other.chat).contains(msg);
            assertEquals(said, p.m_21120_(hand).m_41619_());
            return said;
        });
    }

    @Test
    void totemCorruptsFivePercentOfDeaths() {
        day(50);
        MinecraftServer s = server();
        ServerPlayer p = player(s), other = player(s, "Alex", 0);
        // Through the host: the day-40 rule spends the main-hand totem (no second one), the seeded
        // roll breaks the offhand one before the game's totem could save the player.
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42747_));
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
        // The roll of 0 seeded here leads to both the death and the broadcast, which are checked
        // together.
        seed(EventosDias50.class, 100, 0);
        p.m_6469_(DamageSource.f_19318_, 100);
        assertTrue(p.dead && texts(other.chat).contains("§c§l¡El tótem de Steve se ha corrompido y falló!"));
        // Clears any death-train time the death may have started, then restores health and the
        // offhand totem for the sampled runs.
        DeathTrainManager.clear();
        p.health = 20;
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
        totemBreaks(p, other, MAIN);
        // All the main-hand tries leave the offhand totem untouched, at a count of 1.
        assertEquals(1, p.m_21206_().count);
    }

    /**
     * After the offhand slot is sampled, three calls must break nothing. They are a lethal hit
     * with no totem, a 19-damage hit on a player at 20 health despite a forced roll of 0, and a
     * forced lethal roll at day 49. The main-hand totem ends with a count of 1.
     */
    @Test
    void offhandTotemNoTotemAndNonLethalHits() {
        day(50);
        MinecraftServer s = server();
        ServerPlayer p = player(s), other = player(s, "Alex", 0);
        totemBreaks(p, other, OFF);
        p.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        EventosDias50.alMorirConTotemDia50(new LivingDamageEvent(p, DamageSource.f_19318_, 20));
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42747_));
        seed(EventosDias50.class, 100, 0);
        EventosDias50.alMorirConTotemDia50(new LivingDamageEvent(p, DamageSource.f_19318_, 19));
        day(49);
        seed(EventosDias50.class, 100, 0);
        EventosDias50.alMorirConTotemDia50(new LivingDamageEvent(p, DamageSource.f_19318_, 20));
        assertEquals(1, p.m_21205_().count);
    }

    /**
     * Tick counts 199, 399 and 599 reach the check through m_8119_, while 299 does not. At 199
     * nothing is added, and at 299 a 90000-tick effect at amplifier 3 survives. At 399 it is cut
     * to 6000 ticks at amplifier 0, and a later 100-tick effect is left as it is.
     */
    @Test
    void heroOfTheVillageIsCappedEvery200Ticks() {
        day(50);
        ServerPlayer p = player(server());
        p.f_19797_ = 199;
        p.m_8119_();
        assertFalse(p.m_21023_(MobEffects.f_19595_));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 90000, 3));
        p.f_19797_ = 299;
        p.m_8119_();
        eff(p, MobEffects.f_19595_, 90000, 3);
        p.f_19797_ = 399;
        p.m_8119_();
        eff(p, MobEffects.f_19595_, 6000, 0);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 100, 0)); // capped, it runs out
        p.f_19797_ = 599;
        p.m_8119_();
        eff(p, MobEffects.f_19595_, 100, 0);
    }

    /**
     * Against a cow, a 2-damage hit stays 2 from an unnamed cod or one named Nemo. Only the exact
     * formatted name that spawnChanges gives day-50 cods turns it into 15. A bee's hit becomes 30,
     * and at day 49 both fall back to 2.
     */
    @Test
    void codAndBeeHits() {
        ServerLevel w = overworld(server());
        Cow v = place(new Cow(null, w), w, 0, 0, 0);
        Cod cod = new Cod(null, w);
        Bee bee = EntityType.f_20550_.m_20615_(w);
        day(50);
        assertEquals(2, hit(v, cod, 2));
        cod.m_6593_(new TextComponent("Nemo"));
        assertEquals(2, hit(v, cod, 2));
        cod.m_6593_(new TextComponent("§4Bacalao de la Muerte"));
        assertEquals(15, hit(v, cod, 2));
        assertEquals(30, hit(v, bee, 2));
        day(49);
        assertEquals(2, hit(v, cod, 2));
        assertEquals(2, hit(v, bee, 2));
    }

    /**
     * At day 50 none of these six spawns is canceled, but each is changed. The creeper, not
     * powered here, keeps a null name, unlike the powered ones in spawnRolls.
     */
    @Test
    void spawnChanges() {
        day(50);
        ServerLevel w = overworld(server());
        Skeleton sk = at(EntityType.f_20524_.m_20615_(w), w, 64);
        Cod cod = at(new Cod(null, w), w, 64);
        CaveSpider cs = at(EntityType.f_20554_.m_20615_(w), w, 64);
        cs.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
        Ravager rv = at(EntityType.f_20518_.m_20615_(w), w, 64);
        IronGolem ig = at(new IronGolem(null, w), w, 64);
        Creeper cr = at(EntityType.f_20558_.m_20615_(w), w, 64);
        for (Mob m : List.of(sk, cod, cs, rv, ig, cr)) {
            assertFalse(spawn(m));
        }
        eff(sk, MobEffects.f_19607_, Integer.MAX_VALUE, 0);
        assertFalse(cod.effects.containsKey(MobEffects.f_19607_));
        assertEquals("§4Bacalao de la Muerte", cod.customName.getString());
        ItemStack sword = cod.m_21205_();
        assertEquals(Items.f_42420_, sword.m_41720_());
        assertEquals(50, sword.enchantments.get(Enchantments.f_44977_));
        assertEquals(100, sword.enchantments.get(Enchantments.f_44980_));
        // The f_19619_ effect given to the cave spider before its spawn is removed.
        assertFalse(cs.m_21023_(MobEffects.f_19619_));
        assertEquals("§4§lUltra Ravager", rv.customName.getString());
        assertEquals(List.of(400f, 400f), List.of(rv.m_21233_(), rv.m_21223_()));
        eff(ig, MobEffects.f_19606_, Integer.MAX_VALUE, 1);
        assertNull(cr.customName);
        // The salmon's spawn is canceled and the salmon removed. A pufferfish takes its place at
        // the same (3, 64, 4), named and invulnerable. The lookup takes the first pufferfish in
        // the level, so it relies on no other pufferfish being present.
        Salmon sa = at(new Salmon(null, w), w, 64);
        assertTrue(spawn(sa) && sa.removed);
        Pufferfish pf = (Pufferfish) w.entities.stream().filter(e -> e instanceof Pufferfish).findFirst().get();
        assertEquals(List.of(3.0, 64.0, 4.0, "§dSalmón Mutado", true), List.of(pf.x, pf.y, pf.z, pf.customName.getString(), pf.invulnerable));
    }

    @Test
    void spawnRolls() {
        day(50);
        MinecraftServer s = server();
        ServerLevel w = overworld(s), nether = s.m_129880_(Level.f_46429_);
        // Every powered creeper gets one of two names, and rate receives whether it was the Ender
        // one.
        rate(0.2, () -> {
            Creeper cr = at(EntityType.f_20558_.m_20615_(w), w, 64);
            cr.powered = true;
            spawn(cr);
            String name = cr.customName.getString();
            assertTrue(name.equals("§5Ender Creeper") || name.equals("§bQuantum Creeper"));
            return name.equals("§5Ender Creeper");
        });
        // Seeded once on the bus, then counted on the handler alone, on one phantom (on the bus each
        // would get a day-40 skeleton rider, slow to make).
        Phantom ph = at(EntityType.f_20509_.m_20615_(w), w, 64);
        // A roll of 0 on the bus cancels the phantom, removes it and leaves four ghasts.
        seed(EventosDias50.class, 100, 0);
        assertTrue(spawn(ph) && ph.removed);
        assertEquals(4, w.entities.stream().filter(e -> e instanceof Ghast).count());
        // Each try clears the level's entities and resets the phantom's name and health, so every
        // try starts alike. A canceled spawn leaves four ghasts stacked at y 64, 65, 66 and 67
        // with the same name. Otherwise no ghast appears and the phantom is renamed, with max and
        // current health 60.
        rate(0.01, () -> {
            w.entities.clear();
            ph.customName = null;
            ph.m_21153_(1); // named and healed again each try
            LivingSpawnEvent.SpecialSpawn ev = new LivingSpawnEvent.SpecialSpawn(ph, w);
            EventosDias50.alAparecerMobDia50(ev);
            boolean canceled = ev.isCanceled();
            List<Entity> g = w.entities.stream().filter(e -> e instanceof Ghast).toList();
            if (canceled) {
                assertEquals(4, g.size());
                for (int k = 0; k < 4; k++) {
                    assertEquals(64.0 + k, g.get(k).y);
                    assertEquals("§5§lEnder Ghast", g.get(k).customName.getString());
                }
            } else {
                assertTrue(g.isEmpty());
                assertEquals("§3§lGiga Phantom", ph.customName.getString());
                assertEquals(List.of(60f, 60f), List.of(ph.m_21233_(), ph.m_21223_()));
            }
            return canceled;
        });
        s.tick(); // a wither skeleton that the day-30 swap may have queued for the phantom's rider joins now
        Vindicator vi = at(EntityType.f_20493_.m_20615_(w), w, 64);
        // Each try marks the vindicator as not removed and ticks the server so queued entities
        // join. A canceled spawn must leave the vindicator removed and exactly one replacement at
        // x 3, y 64.
        rate(0.01, () -> {
            w.entities.clear();
            vi.removed = false;
            boolean canceled = spawn(vi);
            s.tick();
            assertEquals(canceled, vi.removed);
            // In its place an evoker, or the wither skeleton that the day-30 swap puts in the evoker's.
            assertEquals(canceled ? 1 : 0, w.entities.stream().filter(e -> e.x == 3 && e.y == 64
                    && (e instanceof Evoker || e.getPersistentData().m_128471_("overworld_spawn"))).count());
            return canceled;
        });
        // The roll of 0 that cancels the phantom leaves an evoker's spawn standing.
        seed(EventosDias50.class, 100, 0);
        assertFalse(spawn(at(EntityType.f_20568_.m_20615_(w), w, 64)));
        // Each of the other three skeletons differs from low in one respect: high is at y 100, old
        // has tick count 1, and over is in the overworld. Only low may move, by 25 from 90 to 115,
        // and rate receives whether it did.
        rate(0.25, () -> {
            Skeleton low = at(EntityType.f_20524_.m_20615_(nether), nether, 90),
                    high = at(EntityType.f_20524_.m_20615_(nether), nether, 100),
                    old = at(EntityType.f_20524_.m_20615_(nether), nether, 90),
                    over = at(EntityType.f_20524_.m_20615_(w), w, 90);
            old.f_19797_ = 1;
            for (Mob m : List.of(low, high, old, over)) {
                spawn(m);
            }
            assertTrue(low.y == 90 || low.y == 115);
            assertEquals(List.of(100.0, 90.0, 90.0), List.of(high.y, old.y, over.y));
            return low.y == 115;
        });
        // A drowned spawn is not canceled and ends with f_42713_ in its main hand.
        Drowned drowned = at(new Drowned(null, w), w, 64);
        assertFalse(spawn(drowned));
        assertSame(Items.f_42713_, drowned.m_21205_().m_41720_());
    }

    // On the bus the day-20 drop blacklist and the day-40 spawn swaps (no upper day) act first, so
    // these rules are run through their own handlers (day 60: past the random wither-skeleton swap).
    @Test
    void rulesThatEarlierHandlersShadow() {
        day(60);
        ServerLevel w = overworld(server());
        Evoker evoker = at(EntityType.f_20568_.m_20615_(w), w, 64);
        // An evoker flagged RaidMob loses its f_42747_ drop while f_42417_ stays.
        evoker.getPersistentData().m_128379_("RaidMob", true);
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(w, 0, 0, 0, new ItemStack(Items.f_42747_)),
                new ItemEntity(w, 0, 0, 0, new ItemStack(Items.f_42417_))));
        EventosDias50.alMorirMobDia50(new LivingDropsEvent(evoker, DamageSource.f_19318_, drops));
        assertEquals(List.of(Items.f_42417_), drops.stream().map(d -> d.m_32055_().m_41720_()).toList());
        ZombifiedPiglin piglin = at(new ZombifiedPiglin(null, w), w, 64);
        // For a zombified piglin, rate receives whether its single f_42417_ drop is still the only
        // entry after the handler runs.
        rate(0.33, () -> {
            List<ItemEntity> one = new ArrayList<>(List.of(new ItemEntity(w, 0, 0, 0, new ItemStack(Items.f_42417_))));
            EventosDias50.alMorirMobDia50(new LivingDropsEvent(piglin, DamageSource.f_19318_, one));
            return one.size() == 1;
        });
        // A chicken's spawn is canceled, the chicken removed, and exactly one silverfish appears
        // at y 64.
        LivingSpawnEvent.SpecialSpawn chicken = new LivingSpawnEvent.SpecialSpawn(at(new Chicken(null, w), w, 64), w);
        EventosDias50.alAparecerMobDia50(chicken);
        assertTrue(chicken.isCanceled() && chicken.getEntity().removed);
        assertEquals(1, w.entities.stream().filter(e -> e instanceof Silverfish && e.m_20186_() == 64).count());
    }
}
