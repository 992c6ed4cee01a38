package com.example.examplemod.handlers.dias60;

import com.example.examplemod.handlers.DayManager;

import java.util.Random;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day60NetherPhantomHandler {

    private static final Random RANDOM = new Random();

    /**
     * Only the END phase rolls, so the roll happens once per game tick: about one phantom per
     * 200 seconds per player.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.m_5776_()) return;
        if (DayManager.getCurrentDay() < 60) return;

        Player p = event.player;
        // The dimension test is a substring match on the key's id text, so any dimension whose id
        // contains the_nether passes.
        Level level = p.f_19853_;

        // Only execute in the Nether
        if (!level.m_46472_().m_135782_().toString().contains("the_nether")) return;

        // 1 in 4000 chance per tick to spawn a phantom above the player
        if (RANDOM.nextInt(4000) != 0) return;

        Phantom phantom = EntityType.f_20509_.m_20615_(level);
        // If creation returns null, this tick spawns nothing.
        if (phantom == null) return;

        // Spawn 25 blocks above the player
        phantom.m_7678_(p.m_20185_(), p.m_20186_() + 25, p.m_20189_(), 0, 0);
        level.m_7967_(phantom);
    }
}
