/*
 * Tests the rules for days 0 to 29: the death train and death announcement, day-10 spiders and
 * beds, day-20 drops, hostile animals, angry piglins, spider riders and phantoms, and day-25
 * slimes, ghasts, ravagers and the Infernium set. Unlike Day60Test, state lives in the static
 * fields server and lv, which fresh() replaces, so each test calls fresh() before the helpers at,
 * spawn, drops and totems, which all read lv. The day is set separately with TestHost.day, before
 * or after fresh(). Random outcomes are checked with TestHost.rate against an expected share
 * rather than by seeding.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.tick;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.example.examplemod.handlers.DeathTrainManager;
import com.example.examplemod.handlers.dias20_29.EventosDias25_29;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class Days0To29Test {

    static MinecraftServer server;
    static ServerLevel lv;

    /**
     * Makes a new server, overworld and player and stores the first two statically for the
     * helpers.
     */
    static ServerPlayer fresh() {
        server = TestHost.server();
        lv = TestHost.overworld(server);
        return TestHost.player(server);
    }

    /**
     * Puts the entity at x on the x axis with y and z at 0, so x also serves as the distance tests
     * compare against.
     */
    static <T extends LivingEntity> T at(T e, double x) {
        return TestHost.place(e, lv, x, 0, 0);
    }

    /**
     * Flags are stored as true in the mob's persistent data before the event, marking it as
     * already handled by earlier rules; a mob already in the level is not moved, so spawning it
     * again tests a second pass.
     */
    static <T extends Mob> T spawn(T mob, String... flags) {
        for (String f : flags) mob.getPersistentData().m_128379_(f, true);
        if (!lv.entities.contains(mob)) at(mob, 1);
        TestHost.post(new LivingSpawnEvent.SpecialSpawn(mob, lv));
        return mob;
    }

    /**
     * The list handed to the event is returned as the handlers leave it, so an emptied list means
     * the drops were cleared.
     */
    static List<ItemEntity> drops(LivingEntity e, Item... items) {
        List<ItemEntity> list = new ArrayList<>();
        for (Item i : items) list.add(new ItemEntity(lv, 0, 0, 0, new ItemStack(i)));
        TestHost.post(new LivingDropsEvent(e, DamageSource.f_19318_, list));
        return list;
    }

    /**
     * Counts totems lying in the level, not in a drop list, since the ravager tests find their
     * totems there.
     */
    static long totems() {
        return lv.entities.stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(Items.f_42747_)).count();
    }

    @Test
    void deathTrainStartsOnAPlayerDeathAndCountsDownOnOverworldTicks() throws Exception {
        // A cow's death starts nothing; the first player death sets 3600 ticks, writes "3600" to
        // deathtrain.txt, makes it rain without thunder and tells every player.
        TestHost.day(3);
        DeathTrainManager.clear();
        ServerPlayer steve = fresh();
        ServerPlayer alex = TestHost.player(server, "Alex", 0);
        TestHost.post(new LivingDeathEvent(new Cow(null, lv), DamageSource.f_19318_));
        assertEquals(0, DeathTrainManager.getRemainingTicks());
        TestHost.post(new LivingDeathEvent(steve, DamageSource.f_19318_));
        assertEquals(List.of(0, 3600, true, false), List.of(lv.clearWeatherTime, lv.rainTime, lv.raining, lv.thundering));
        assertEquals(3600, DeathTrainManager.getRemainingTicks());
        assertEquals("3600", Files.readString(Path.of("deathtrain.txt")));
        assertTrue(TestHost.texts(alex.chat).contains("§4☠ El Death Train ha comenzado..."));
        // Nothing shows for 19 ticks; on the 20th the count is 3580, shown as 00:02:59 since 3580
        // ticks is 179 seconds.
        for (int i = 0; i < 19; i++) server.tick();
        assertTrue(steve.actionBar.isEmpty());
        server.tick();
        assertEquals(3580, DeathTrainManager.getRemainingTicks());
        assertEquals(List.of("§e§lDeath Train: §c00:02:59"), TestHost.texts(alex.actionBar));
        // A START tick of the overworld and an END tick of the nether leave the count at 3580, so
        // only overworld END ticks count down.
        TestHost.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, lv));
        TestHost.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, server.m_129880_(Level.f_46429_)));
        assertEquals(3580, DeathTrainManager.getRemainingTicks());
        // A second death adds another 3600 to what remains: 3580 + 3600 = 7180.
        TestHost.post(new LivingDeathEvent(alex, DamageSource.f_19318_));
        assertEquals(7180, DeathTrainManager.getRemainingTicks());
        // The clear command succeeds with result 1; after 20 more ticks the count is 0 and steve
        // has received no further action-bar text.
        assertEquals(1, server.commands.performCommand(steve, "he deathtrain clear"));
        for (int i = 0; i < 20; i++) server.tick();
        assertEquals(0, DeathTrainManager.getRemainingTicks());
        assertEquals(1, steve.actionBar.size());
    }

    @Test
    void deathIsAnnouncedToEveryPlayerWithTitlesChatAndSounds() {
        TestHost.day(0);
        ServerPlayer steve = fresh();
        ServerPlayer alex = TestHost.player(server, "Alex", 0);
        // Alex stands 50 blocks away and still gets the full announcement, while a cow's death
        // sends no packets or sounds.
        alex.m_6021_(50, 0, 0);
        TestHost.post(new LivingDeathEvent(new Cow(null, lv), DamageSource.f_19318_));
        assertTrue(steve.sounds.isEmpty() && alex.f_8906_.sent.isEmpty());
        TestHost.post(new LivingDeathEvent(steve, DamageSource.f_19318_));
        // Each player receives, in order, the title timing 10, 80 and 20, the title, the subtitle
        // naming the dead player, a chat line and three sounds.
        for (ServerPlayer p : List.of(steve, alex)) {
            var anim = (ClientboundSetTitlesAnimationPacket) p.f_8906_.sent.get(0);
            assertEquals(List.of(10, 80, 20), List.of(anim.fadeIn, anim.stay, anim.fadeOut));
            assertEquals("§4HARDCORE EXTREMO 4", ((ClientboundSetTitleTextPacket) p.f_8906_.sent.get(1)).text.getString());
            assertEquals("§cSteve ha muerto", ((ClientboundSetSubtitleTextPacket) p.f_8906_.sent.get(2)).text.getString());
            assertTrue(TestHost.texts(p.chat).contains("§cSteve ha sido derrotado.\n§7La oscuridad se acerca."));
            assertEquals(List.of(SoundEvents.f_11891_, SoundEvents.f_12090_, ModSounds.HARDCORE_EXTREMO.get()), p.sounds);
        }
    }

    @Test
    void day10SpidersGetOneToThreeEffectsOnce() {
        // On day 9 a spider gets no effects; from day 10 one, two or three are each expected about
        // a third of the time.
        TestHost.day(9);
        fresh();
        assertTrue(spawn(new Spider(null, lv)).effects.isEmpty());
        TestHost.day(10);
        for (int n = 1; n <= 3; n++) {
            int count = n;
            TestHost.rate(1.0 / 3, () -> {
                lv.entities.clear();
                return spawn(new Spider(null, lv)).effects.size() == count;
            });
        }
        // After its effects are cleared, spawning the same spider again adds none, so it is
        // handled once.
        Spider s = spawn(new Spider(null, lv));
        s.effects.clear();
        assertTrue(spawn(s).effects.isEmpty());
    }

    @Test
    void days10To19BedsNeedFourPlayersOnline() {
        // A bed and a plain block with two players online: day 9 lets the bed click through, days
        // 10 and 19 cancel it.
        ServerPlayer steve = fresh();
        BlockPos bed = new BlockPos(1, 0, 0), stone = new BlockPos(2, 0, 0);
        lv.blocks.put(bed, new BlockState(new BedBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_))));
        lv.blocks.put(stone, new BlockState(new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_))));
        TestHost.player(server, "Alex", 0);
        TestHost.day(9);
        assertFalse(TestHost.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, bed)));
        for (long d : new long[] {10, 19}) {
            TestHost.day(d);
            assertTrue(TestHost.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, bed)));
        }
        assertEquals(2, steve.actionBar.size());
        // The second refusal reports 2 missing, four needed against two online.
        assertTrue(TestHost.texts(steve.actionBar).get(1).contains("(Faltan: 2)"));
        // Clicking an ordinary block is not cancelled.
        assertFalse(TestHost.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, stone)));
        // four online, none asleep yet: the first may lie down
        for (int i = 0; i < 2; i++) TestHost.player(server, "P" + i, 0);
        assertFalse(TestHost.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, bed)));
        // From day 20 the bed is refused even with four online.
        TestHost.day(20);
        assertTrue(TestHost.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, bed)));
        assertEquals("§c§l[DÍA 20+] Una fuerza oscura te impide acostarte... La noche se pasa despierto.",
                TestHost.texts(steve.actionBar).get(2));
    }

    @Test
    void day20ClearsListedDropsAndRavagersDropATotemOneIn100() {
        fresh();
        List<LivingEntity> listed = List.of(new IronGolem(null, lv), new ZombifiedPiglin(null, lv), new Ghast(null, lv),
                new Guardian(null, lv), new MagmaCube(null, lv), new EnderMan(null, lv), new Witch(null, lv),
                new WitherSkeleton(null, lv), new Evoker(null, lv), new Phantom(null, lv), new Slime(null, lv),
                new Drowned(null, lv), new Blaze(null, lv));
        // On day 19 a witch keeps its drop; on day 20 every listed type loses it while a cow keeps
        // it.
        TestHost.day(19);
        assertEquals(1, drops(new Witch(null, lv), Items.f_42411_).size());
        TestHost.day(20);
        for (LivingEntity e : listed) assertTrue(drops(e, Items.f_42411_).isEmpty(), e.getClass().getName());
        assertEquals(1, drops(new Cow(null, lv), Items.f_42411_).size());
        Ravager r = new Ravager(null, lv);
        // A ravager with an empty drop list gets a totem in the level about once in 100.
        TestHost.rate(0.01, () -> {
            lv.entities.clear();
            drops(r);
            return totems() == 1;
        });
    }

    /**
     * Returns damage as 20 minus current health after ten server ticks, taking 20 as the starting
     * health of a fresh player.
     */
    static float damageTaken(Mob mob, double dist, boolean creative) {
        ServerPlayer p = fresh();
        p.creative = creative;
        p.f_19797_ = 1; // a tick ahead of the mob, whose goals run in full on its even ticks
        at(mob, dist);
        spawn(mob);
        for (int i = 0; i < 10; i++) server.tick();
        return 20 - p.m_21223_();
    }

    @Test
    void day20AnimalsAndVillagersHurtNearbySurvivalPlayers() {
        TestHost.day(19);
        // A cow deals 4 at distance 2 but nothing at 2.5, a squid 12 at 3 but nothing at 3.5, and
        // a creative player is never hurt.
        assertEquals(0, damageTaken(new Cow(null, null), 1, false));
        TestHost.day(20);
        Cow cow = new Cow(null, null);
        assertEquals(4, damageTaken(cow, 2, false));
        // The attack goal is added to the cow at priority 0.
        assertEquals(0, cow.f_21345_.goals.get(0).getKey());
        assertEquals(4, damageTaken(new Villager(null, null), 2, false));
        assertEquals(0, damageTaken(new Cow(null, null), 2.5, false));
        assertEquals(12, damageTaken(new Squid(null, null), 3, false));
        assertEquals(0, damageTaken(new Squid(null, null), 3.5, false));
        assertEquals(0, damageTaken(new Cow(null, null), 1, true));
    }

    @Test
    void day20ZombifiedPiglinsAreAngryAtPlayers() {
        // The piglin gets 12000 anger time and a priority-1 target goal aimed at ServerPlayer.
        TestHost.day(20);
        fresh();
        ZombifiedPiglin pig = spawn(new ZombifiedPiglin(null, lv));
        assertEquals(12000, pig.remainingAngerTime);
        Map.Entry<Integer, ?> goal = pig.f_21346_.goals.get(0);
        assertEquals(1, goal.getKey());
        assertEquals(ServerPlayer.class, ((NearestAttackableTargetGoal<?>) goal.getValue()).targetType);
    }

    @Test
    void day20SpidersGetThreeToFiveEffectsAndOneOfFiveSkeletonRiders() {
        fresh();
        // A flagged spider gets no rider before day 20, and a cave spider gets none on day 20.
        TestHost.day(19);
        assertTrue(spawn(new Spider(null, lv), "EfectosDia10Aplicados").passengers.isEmpty());
        TestHost.day(20);
        assertTrue(spawn(new CaveSpider(null, lv), "EfectosDia10Aplicados").passengers.isEmpty());
        // helmet -> wither skeleton, max health, weapon, its enchantments
        Map<Item, List<?>> classes = Map.of(
                Items.f_42472_, List.of(false, 20f, Items.f_42411_, Map.of()),
                Items.f_42464_, List.of(true, 40f, Items.f_42411_, Map.of(Enchantments.f_44989_, 20)),
                Items.f_42468_, List.of(false, 20f, Items.f_42386_, Map.of(Enchantments.f_44981_, 2)),
                Items.f_42476_, List.of(false, 40f, Items.f_42717_, Map.of(Enchantments.f_44977_, 20)),
                Items.f_42407_, List.of(true, 40f, Items.f_42411_, Map.of(Enchantments.f_44988_, 10)));
        // Each helmet is expected on about a fifth of spawns, and whichever comes must match its
        // entry and start at full health.
        for (Item want : classes.keySet()) {
            TestHost.rate(0.2, () -> {
                lv.entities.clear();
                Spider s = spawn(new Spider(null, lv), "EfectosDia10Aplicados");
                assertEquals(1, s.passengers.size());
                AbstractSkeleton sk = (AbstractSkeleton) s.passengers.get(0);
                assertSame(s, sk.vehicle);
                assertTrue(lv.entities.contains(sk));
                Item helmet = sk.m_6844_(EquipmentSlot.HEAD).m_41720_();
                ItemStack weapon = sk.m_6844_(EquipmentSlot.MAINHAND);
                assertEquals(classes.get(helmet), List.of(sk instanceof WitherSkeleton, sk.m_21233_(), weapon.m_41720_(), weapon.enchantments));
                assertEquals(sk.m_21233_(), sk.m_21223_());
                return helmet == want;
            });
        }
        // Three, four or five effects are each expected about a third of the time.
        for (int n = 3; n <= 5; n++) {
            int count = n;
            TestHost.rate(1.0 / 3, () -> {
                lv.entities.clear();
                return spawn(new Spider(null, lv), "EfectosDia10Aplicados").effects.size() == count;
            });
        }
        // A second pass neither adds effects nor a second rider.
        Spider s = spawn(new Spider(null, lv), "EfectosDia10Aplicados");
        s.effects.clear();
        assertTrue(spawn(s).effects.isEmpty());
        assertEquals(1, s.passengers.size());
    }

    @Test
    void day20PhantomsNearPlayersGrow() {
        ServerPlayer p = fresh();
        // Phantoms at 100 and 200 blocks, and a 60-health one at 5.
        Phantom near = at(EntityType.f_20509_.m_20615_(lv), 100), far = at(EntityType.f_20509_.m_20615_(lv), 200);
        Phantom big = at(EntityType.f_20509_.m_20615_(lv), 5);
        big.m_21051_(Attributes.f_22276_).m_22100_(60);
        big.m_21153_(60);
        TestHost.day(19);
        tick(p, TickEvent.Phase.END);
        assertEquals(0, near.size);
        TestHost.day(20);
        tick(p, TickEvent.Phase.END);
        // The near one grows to size 17 with a maximum of 40 while its health stays 20; the big
        // one drops to a maximum of 40 with health cut to 40; the one at 200 is unchanged.
        assertEquals(List.of(17, 40f, 20f), List.of(near.size, near.m_21233_(), near.m_21223_()));
        assertEquals(List.of(17, 40f, 40f), List.of(big.size, big.m_21233_(), big.m_21223_()));
        assertEquals(List.of(0, 20f), List.of(far.size, far.m_21233_()));
    }

    @Test
    void day25SlimesAndMagmaCubesGrow() {
        ServerPlayer p = fresh();
        Slime slime = at(new Slime(null, lv), 10);
        MagmaCube magma = at(EntityType.f_20468_.m_20615_(lv), 10);
        TestHost.day(24);
        tick(p, TickEvent.Phase.END);
        assertEquals(1, slime.size);
        TestHost.day(25);
        tick(p, TickEvent.Phase.END);
        // Day 25 sets the slime to size 15 and the magma cube to 16 with full health of 200 and
        // 250; after health is lowered to 50, another tick does not refill it.
        assertEquals(List.of(15, 200f, 200f), List.of(slime.size, slime.m_21233_(), slime.m_21223_()));
        assertEquals(List.of(16, 250f, 250f), List.of(magma.size, magma.m_21233_(), magma.m_21223_()));
        slime.m_21153_(50);
        magma.m_21153_(50);
        tick(p, TickEvent.Phase.END);
        assertEquals(List.of(50f, 50f), List.of(slime.m_21223_(), magma.m_21223_()));
    }

    @Test
    void day25GhastsRavagersSpidersAndRavagerTotems() {
        fresh();
        TestHost.day(24);
        // Day 24 leaves explosion power 1; day 25 gives 3 to 5 and a full maximum from 40 up to
        // below 60.
        assertEquals(1, spawn(EntityType.f_20453_.m_20615_(lv)).explosionPower);
        TestHost.day(25);
        for (int n = 3; n <= 5; n++) {
            int power = n;
            TestHost.rate(1.0 / 3, () -> {
                lv.entities.clear();
                Ghast g = spawn(EntityType.f_20453_.m_20615_(lv));
                assertTrue(g.m_21233_() >= 40 && g.m_21233_() < 60 && g.m_21223_() == g.m_21233_());
                return g.explosionPower == power;
            });
        }
        Ravager r = spawn(new Ravager(null, lv));
        assertEquals(List.of(1, 0), List.of(r.effects.get(MobEffects.f_19600_).amplifier, r.effects.get(MobEffects.f_19596_).amplifier));
        // With both earlier flags set the spider gets five effects once, and none on a second
        // pass.
        Spider s = spawn(new Spider(null, lv), "EfectosDia10Aplicados", "ProcesadoDia20");
        assertEquals(5, s.effects.size());
        s.effects.clear();
        assertTrue(spawn(s).effects.isEmpty());
        // A totem already in the ravager's drop list is removed, leaving only the other item.
        assertEquals(List.of(Items.f_42411_), drops(r, Items.f_42747_, Items.f_42411_).stream().map(d -> d.m_32055_().m_41720_()).toList());
        // this handler's 1 in 5 and the day-20 handler's own 1 in 100: a totem at all with 1 - 4/5 * 99/100
        TestHost.rate(1 - 0.8 * 0.99, () -> {
            lv.entities.clear();
            drops(r);
            return totems() > 0;
        });
    }

    @Test
    void inferniumSetIsMadeAndWornForFourMoreMaxHealth() {
        TestHost.day(25);
        ServerPlayer p = fresh();
        // The four pieces go into main inventory slots 0 to 3, helmet first, each named,
        // unbreakable and with the shared enchantments; the helmet and boots add their own.
        EventosDias25_29.fabricarSetInfernium(p);
        Map<Enchantment, Integer> common = Map.of(Enchantments.f_44965_, 4, Enchantments.f_44986_, 3, Enchantments.f_44962_, 1, Enchantments.f_44972_, 3);
        List<Item> set = List.of(ModItems.INFERNIUM_HELMET.get(), ModItems.INFERNIUM_CHESTPLATE.get(), ModItems.INFERNIUM_LEGGINGS.get(), ModItems.INFERNIUM_BOOTS.get());
        List<String> names = List.of("Casco", "Pechera", "Pantalones", "Botas");
        for (int i = 0; i < 4; i++) {
            ItemStack st = p.inventory.f_35974_.get(i);
            assertSame(set.get(i), st.m_41720_());
            assertEquals("§c§l" + names.get(i) + " de Infernium", st.hoverName.getString());
            assertTrue(st.tag.m_128471_("Unbreakable"));
            Map<Enchantment, Integer> want = new java.util.HashMap<>(common);
            if (i == 0) want.putAll(Map.of(Enchantments.f_44970_, 3, Enchantments.f_44971_, 1));
            if (i == 3) want.putAll(Map.of(Enchantments.f_44967_, 4, Enchantments.f_44973_, 3, Enchantments.f_44976_, 3));
            assertEquals(want, st.enchantments);
        }
        // With all 36 main slots full, the pieces are dropped into the level in the same order.
        for (int i = 0; i < 36; i++) p.inventory.f_35974_.set(i, new ItemStack(Items.f_42411_));
        EventosDias25_29.fabricarSetInfernium(p);
        assertEquals(set, lv.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList());

        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) p.m_8061_(slots[i], new ItemStack(set.get(i)));
        // A START tick does not change the maximum; after two END ticks the full set gives 24.
        tick(p, TickEvent.Phase.START);
        assertEquals(20, p.m_21233_());
        tick(p, TickEvent.Phase.END);
        tick(p, TickEvent.Phase.END);
        assertEquals(24, p.m_21233_());
        p.m_21153_(24);
        // Without the helmet the bonus goes, and health is cut from 24 to the new maximum of 20.
        p.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        tick(p, TickEvent.Phase.END);
        assertEquals(List.of(20f, 20f), List.of(p.m_21233_(), p.m_21223_()));
    }
}
