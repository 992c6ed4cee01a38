package com.example.examplemod.handlers.dias20_29;

import com.example.examplemod.handlers.DayManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Day25Mobs {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (DayManager.getCurrentDay() < 25) {
            return;
        }

        Player player = event.player;
        if (player.f_19853_.m_5776_()) return;

        AABB scanBox = player.m_142469_().m_82400_(128.0D);
        
        // This runs on every tick for every player from day 25. Entities within 128 blocks of
        // several players are scanned once per player, but each slime is grown only once.
        for (Entity entity : player.f_19853_.m_45933_(player, scanBox)) {
            
            // 1. SLIME NORMAL
            if (entity instanceof Slime slime && !(entity instanceof MagmaCube)) {
                // MagmaCube is a subclass of Slime, so it is excluded here and gets its own size
                // and health in the next branch.
                // Once per slime: setSize and the health below reset it to full, so doing it
                // on every tick would make it unkillable.
                if (slime.getPersistentData().m_128471_("Dia25Agrandado")) continue;
                slime.getPersistentData().m_128379_("Dia25Agrandado", true);
                
                // Cambia el tamaño a 15 por reflexión; los errores se ignoran
                try {
                    // getDeclaredMethod only finds methods declared on the exact class, so the
                    // lookup stays on Slime.class.
                    java.lang.reflect.Method m = Slime.class.getDeclaredMethod("setSize", int.class, boolean.class);
                    m.setAccessible(true);
                    m.invoke(slime, 15, true);
                } catch (Exception e) {}

                if (slime.m_21051_(Attributes.f_22276_) != null) {
                    slime.m_21051_(Attributes.f_22276_).m_22100_(200.0D);
                    slime.m_21153_(200.0F);
                } 
            }
            
            // 2. MAGMA CUBE
            if (entity instanceof MagmaCube magmaCube) {
                if (magmaCube.getPersistentData().m_128471_("Dia25Agrandado")) continue; // Una sola vez, como el slime
                magmaCube.getPersistentData().m_128379_("Dia25Agrandado", true);
                
                // El setSize lo agrandará a tamaño 16
                try {
                    // The lookup uses Slime.class rather than MagmaCube.class for the same reason
                    // as above.
                    java.lang.reflect.Method m = Slime.class.getDeclaredMethod("setSize", int.class, boolean.class);
                    m.setAccessible(true);
                    m.invoke(magmaCube, 16, true);
                } catch (Exception e) {}

                // Any reflection failure is swallowed, so the health change still runs even if the
                // resize did not happen.
                if (magmaCube.m_21051_(Attributes.f_22276_) != null) {
                    magmaCube.m_21051_(Attributes.f_22276_).m_22100_(250.0D);
                    magmaCube.m_21153_(250.0F);
                }
            }
        }
    }
}
