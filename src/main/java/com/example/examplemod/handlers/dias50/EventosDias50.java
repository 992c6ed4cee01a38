package com.example.examplemod.handlers.dias50;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.item.InferniumAxeItem;
import com.example.examplemod.item.InferniumHoeItem;
import com.example.examplemod.item.InferniumPickaxeItem;
import com.example.examplemod.item.InferniumShovelItem;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * As in Dia50Eventos, each handler returns before day 50 and on client-side worlds.
 */
@Mod.EventBusSubscriber(modid = "hardcoreextremo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventosDias50 {

    /**
     * One shared generator drives every random roll in this class, across all players.
     */
    private static final Random RANDOM = new Random();

    // 1. PROHIBIR CUBOS DE FLUIDOS
    @SubscribeEvent
    public static void alIntentarUsarCubos(PlayerInteractEvent.RightClickItem event) {
        if (event.getWorld().m_5776_()) return;
        
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        ItemStack item = event.getItemStack();
        if (item.m_150930_(Items.f_42447_) || item.m_150930_(Items.f_42448_)) {
            // The cancel applies to any player type; only the chat warning needs a ServerPlayer.
            event.setCanceled(true);
            
            // Avisar al jugador
            if (event.getPlayer() instanceof ServerPlayer player) {
                player.m_6352_(new TextComponent("§c§l[DÍA 50] Los cubos con fluidos están prohibidos en esta era."), player.m_142081_());
            }
        }
    }

    // 2. PENALIZACIÓN POR NO USAR INFERNIUM PARA MINAR
    @SubscribeEvent
    public static void alMinarBloque(BlockEvent.BreakEvent event) {
        if (event.getWorld().m_5776_()) return;
        
        if (event.getPlayer() instanceof ServerPlayer player) {
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 50) return;

            ItemStack herramienta = player.m_21205_();
            
            // Si tiene equipada una herramienta de Infernium, todo bien
            if (!herramienta.m_41619_()) {
                Item item = herramienta.m_41720_();
                // instanceof also lets subclasses of these four tool classes through. Any other
                // item, or an empty hand, costs 1.0 damage on every broken block.
                if (item instanceof InferniumPickaxeItem || item instanceof InferniumAxeItem || 
                    item instanceof InferniumShovelItem || item instanceof InferniumHoeItem) {
                    return; // Estás a salvo
                }
            }

            // Castigo: medio corazón de daño
            player.m_6469_(DamageSource.f_19318_, 1.0F);
        }
    }

    // 3. EFECTOS PASIVOS EN JUGADOR
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.m_5776_()) return;
        
        ServerPlayer player = (ServerPlayer) event.player;
        ServerLevel level = (ServerLevel) player.f_19853_;
        
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        // A) Ahogamiento acelerado
        if (player.m_20146_() > 0 && player.m_204029_(FluidTags.f_13131_)) {
            // The drain only runs while air is above zero.
            player.m_20301_(player.m_20146_() - 4); // El aire se agota 5x más rápido
        }

        // B) Chance Cósmica (de noche en el Overworld)
        if (level.m_46472_().m_135782_().m_135815_().equals("overworld") && !level.m_46461_()) {
            // Rolled once per tick per player, 1 in 15000: on average once per 750 s (12.5 min) of
            // night. The dimension is matched by path alone. The roll is skipped while the effect
            // is active, so it never stacks.
            if (RANDOM.nextInt(15000) == 0 && !player.m_21023_(MobEffects.f_19620_)) {
                int duracionSegundos = RANDOM.nextInt(18) + 3; // 3 a 20 seg
                // 3 to 20 s becomes 60 to 400 ticks.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, duracionSegundos * 20, 0));
                player.m_6352_(new TextComponent("§5§lUna fuerza gravitatoria extraña te eleva..."), player.m_142081_());
            }
        }
        
        // C) Ceguera ocasional bajo la lluvia
        if (level.m_46758_(player.m_142538_())) {
            // 1 in 6000 per tick, on average once per 300 s (5 min) of rain exposure. It is rolled
            // even while blindness is active.
            if (RANDOM.nextInt(6000) == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
            }
        }
        
        // D) Fatiga de minería persistente
        if (player.m_21023_(MobEffects.f_19599_)) {
            MobEffectInstance efectoActual = player.m_21124_(MobEffects.f_19599_);
            // Only extends an effect the player already has and never starts one. Each renewal
            // gives 2400 ticks (2 min) and keeps the current amplifier.
            if (efectoActual != null && efectoActual.m_19557_() < 100) {
                // Se renueva siempre que le queden menos de 5 segundos (100 ticks)
                // Así simulamos una duración casi infinita sin desaparecer.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 2400, efectoActual.m_19564_(), false, false));
            }
        }
    }

    @SubscribeEvent
    public static void alCurarseConLeche(PlayerInteractEvent.RightClickItem event) {
        if (event.getWorld().m_5776_()) return;
        
        if (event.getPlayer() instanceof ServerPlayer player) {
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 50) return;

            if (event.getItemStack().m_150930_(Items.f_42455_) && player.m_21023_(MobEffects.f_19599_)) {
                // La leche no quita la fatiga: se vuelve a aplicar en el siguiente tick
                int amp = player.m_21124_(MobEffects.f_19599_).m_19564_();
                // The amplifier is read before scheduling because the effect may be gone when the
                // task runs. The condition above ensures the effect is present at read time. The
                // task is queued for the current tick + 1.
                player.m_20194_().m_6937_(new TickTask(player.m_20194_().m_129921_() + 1, () -> {
                    // Sin objetos curativos, la leche, que se termina de beber unos 32 ticks
                    // después, no la quita. Se reemplaza el efecto: sumado al actual, el juego
                    // conservaría el actual, que la leche sí cura.
                    MobEffectInstance fatiga = new MobEffectInstance(MobEffects.f_19599_, 2400, amp, false, false);
                    fatiga.setCurativeItems(new ArrayList<>());
                    player.m_21195_(MobEffects.f_19599_);
                    player.m_7292_(fatiga);
                    player.m_6352_(new TextComponent("§cEl cansancio en tus músculos es demasiado severo para sanar con leche."), player.m_142081_());
                }));
            }
        }
    }

    // 4. TÓTEM CORRUPTO
    @SubscribeEvent
    public static void alMorirConTotemDia50(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.f_19853_.m_5776_()) return;
        ServerLevel level = (ServerLevel) player.f_19853_;

        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        // The totem in the hand saves the player before any death event, so the lethal hit is
        // caught here, on the damage left after armour and absorption.
        if (event.getAmount() < player.m_21223_()) return;

        InteractionHand manoTotem = null;

        // Verificar qué mano tiene el tótem
        if (player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42747_)) {
            // The main hand is checked first, so with totems in both hands the main-hand one is
            // consumed.
            manoTotem = InteractionHand.MAIN_HAND;
        } else if (player.m_21120_(InteractionHand.OFF_HAND).m_150930_(Items.f_42747_)) {
            manoTotem = InteractionHand.OFF_HAND;
        }

        // Si tiene el tótem, 5% fijo de fallo
        if (manoTotem != null) {
            // Hits on 0 to 4, which is 5 of 100 outcomes.
            if (RANDOM.nextInt(100) < 5) {
                event.setCanceled(false); // El daño sigue su curso y, sin el tótem, la muerte
                
                // Destruir tótem
                player.m_21120_(manoTotem).m_41774_(1);

                // Mensaje global
                level.m_142572_().m_6846_().m_11264_(
                        new TextComponent("§c§l¡El tótem de " + player.m_7755_().getString() + " se ha corrompido y falló!"),
                        ChatType.SYSTEM, player.m_142081_()
                );
            }
        }
    }

    // 5. HÉROE DE LA ALDEA LIMITADO
    @SubscribeEvent
    public static void controlHeroeAldeaTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.m_5776_()) return;
        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        // Revisa cada 10s
        if (event.player.f_19797_ % 200 == 0) {
            // Only acts on players whose effect has more than 6000 ticks left, so it is capped at
            // 5 minutes and then runs out.
            if (event.player.m_21023_(MobEffects.f_19595_) && event.player.m_21124_(MobEffects.f_19595_).m_19557_() > 6000) {
                // Duración fijada en 5 min, nivel I
                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 6000, 0, false, true));
            }
        }
    }

    // 6. DROPS: EVOKERS DE RAID SIN TÓTEM Y ZOMBIFIED PIGLIN 33%
    @SubscribeEvent
    public static void alMorirMobDia50(LivingDropsEvent event) {
        LivingEntity muerto = event.getEntityLiving();
        if (muerto.f_19853_.m_5776_()) return;

        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        // Only Evokers whose persistent data has the RaidMob flag lose totems; other Evokers drop
        // normally.
        if (muerto instanceof Evoker && muerto.getPersistentData().m_128471_("RaidMob")) {
            // Sin tótems para Evokers marcados como RaidMob
            event.getDrops().removeIf(itemEntity -> itemEntity.m_32055_().m_150930_(Items.f_42747_));
        }

        if (muerto instanceof ZombifiedPiglin) {
            // Each drop is rolled separately. A roll of 33 to 99 removes it and 0 to 32 keeps it,
            // so about 33% of stacks survive.
            event.getDrops().removeIf(itemEntity -> RANDOM.nextInt(100) >= 33);
        }
    }
    
    // DAÑO BACALAO Y ABEJA
    @SubscribeEvent
    public static void alGolpearEntidadDia50(LivingHurtEvent event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        if (event.getSource().m_7639_() instanceof LivingEntity atacante) {
            long diaActual = DayManager.getCurrentDay();
            if (diaActual < 50) return;

            // Needs a custom name containing "Bacalao", which the spawn handler below gives every
            // cod. setAmount replaces the damage rather than adding to it.
            if (atacante instanceof Cod && atacante.m_7770_() != null && atacante.m_7770_().getString().contains("Bacalao")) {
                event.setAmount(15.0F); // 15 de daño
            }
            if (atacante instanceof Bee) {
                // Every bee hit deals exactly 30, whatever the original amount.
                event.setAmount(30.0F); // 30 de daño
            }
        }
    }

    // MODIFICACIONES AL APARECER
    @SubscribeEvent
    public static void alAparecerMobDia50(LivingSpawnEvent.SpecialSpawn event) {
        if (event.getEntity().f_19853_.m_5776_()) return;
        ServerLevel level = (ServerLevel) event.getEntity().f_19853_;

        long diaActual = DayManager.getCurrentDay();
        if (diaActual < 50) return;

        LivingEntity entidad = event.getEntityLiving();
        String dim = level.m_46472_().m_135782_().m_135815_();

        // Applies to anything implementing Enemy; Integer.MAX_VALUE ticks keeps the effect for the
        // entity's practical lifetime.
        if (entidad instanceof Enemy) {
            // Resistencia al fuego permanente
            entidad.m_7292_(new MobEffectInstance(MobEffects.f_19607_, Integer.MAX_VALUE, 0, false, false));
        }

        // 25% de los mobs del Nether aparecen 25 bloques más arriba
        if (dim.equals("the_nether") && entidad.f_19797_ == 0 && RANDOM.nextInt(4) == 0) {
            // Sacarlo de la caverna y forzarlo a salir al techo
            double yTecho = entidad.m_20186_() + 25D;
            // Only entities at tick count 0 qualify, at 1 in 4. The move is skipped if the target
            // is 120 or higher: y 90 goes to 115, but y 100 stays.
            if (yTecho < 120D) {
                entidad.m_6021_(entidad.m_20185_(), yTecho, entidad.m_20189_());
            }
        }

        // BACALAO DE LA MUERTE
        if (entidad instanceof Cod cod) {
            cod.m_6593_(new TextComponent("§4Bacalao de la Muerte"));
            ItemStack espadaMuerte = new ItemStack(Items.f_42420_);
            // Levels 50 and 100 are written straight onto the stack.
            espadaMuerte.m_41663_(Enchantments.f_44977_, 50);
            espadaMuerte.m_41663_(Enchantments.f_44980_, 100);
            cod.m_8061_(EquipmentSlot.MAINHAND, espadaMuerte);
        }

        // ARAÑA DE CUEVA
        if (entidad instanceof CaveSpider spider && spider.m_21023_(MobEffects.f_19619_)) {
            spider.m_21195_(MobEffects.f_19619_); // Sin brillo al aparecer
        }

        // CREEPERS CARGADOS
        if (entidad instanceof Creeper creeper && creeper.m_7090_()) {
            // Rolls 0 to 19 give the first name (20%) and 20 to 99 the second (80%).
            if (RANDOM.nextInt(100) < 20) {
                // Ender Creeper (20%)
                creeper.m_6593_(new TextComponent("§5Ender Creeper"));
            } else {
                // Quantum Creeper (80%)
                creeper.m_6593_(new TextComponent("§bQuantum Creeper"));
            }
        }

        // GIGA PHANTOM
        if (entidad instanceof Phantom phantom) {
            if (RANDOM.nextInt(100) == 0) {
                // 1% Prob -> 4 Ender Ghasts
                for(int i = 0; i < 4; i++) {
                    // The four replacements are offset +0 to +3 in Y so they don't share one spot.
                    Ghast enderGhast = EntityType.f_20453_.m_20615_(level);
                    if(enderGhast != null) {
                        enderGhast.m_7678_(phantom.m_20185_(), phantom.m_20186_() + i, phantom.m_20189_(), phantom.m_146908_(), 0);
                        enderGhast.m_6593_(new TextComponent("§5§lEnder Ghast"));
                        level.m_7967_(enderGhast);
                    }
                }
                // Canceling only skips the spawn setup: the Phantom is discarded so it never joins,
                // and the return skips every later rule for this spawn.
                phantom.m_146870_();
                event.setCanceled(true); // Cancela el Phantom original
                return;
            } else {
                phantom.m_6593_(new TextComponent("§3§lGiga Phantom"));
                if (phantom.m_21051_(Attributes.f_22276_) != null) {
                    phantom.m_21051_(Attributes.f_22276_).m_22100_(60.0D);
                    phantom.m_21153_(60.0f);
                }
            }
        }

        // GALLINAS REEMPLAZADAS POR SILVERFISH
        if (entidad instanceof Chicken) {
            // Every chicken is replaced: it is discarded, as canceling only skips its spawn setup.
            // This runs even if creation returns null, and then nothing spawns.
            Silverfish fish = EntityType.f_20523_.m_20615_(level);
            if (fish != null) {
                fish.m_7678_(entidad.m_20185_(), entidad.m_20186_(), entidad.m_20189_(), entidad.m_146908_(), 0);
                level.m_7967_(fish);
            }
            entidad.m_146870_();
            event.setCanceled(true); 
            return;
        }
        
        // SALMÓN MUTADO
        if (entidad instanceof Salmon) {
            Pufferfish pez = EntityType.f_20516_.m_20615_(level);
            if (pez != null) {
                pez.m_7678_(entidad.m_20185_(), entidad.m_20186_(), entidad.m_20189_(), entidad.m_146908_(), 0);
                pez.m_20331_(true); // INVULNERABLE
                pez.m_6593_(new TextComponent("§dSalmón Mutado"));
                level.m_7967_(pez);
            }
            // As with chickens, the salmon is discarded even if no pufferfish was created.
            entidad.m_146870_();
            event.setCanceled(true); 
            return;
        }
        
        // ULTRA RAVAGER
        if (entidad instanceof Ravager ravager) {
            ravager.m_6593_(new TextComponent("§4§lUltra Ravager"));
            if (ravager.m_21051_(Attributes.f_22276_) != null) {
                // The attribute is set before the current value, as in the Phantom case, so it
                // spawns at 400 out of 400.
                ravager.m_21051_(Attributes.f_22276_).m_22100_(400.0D); // 400 HP
                ravager.m_21153_(400f);
            }
        }
        
        // 1% DE LOS ILLAGERS SE REEMPLAZAN POR UN EVOKER
        if (entidad instanceof AbstractIllager illager && !(illager instanceof Evoker)) {
            // Evokers are excluded, so an Evoker is never replaced. The return skips the golem and
            // drowned rules.
            if (RANDOM.nextInt(100) == 0) {
                Evoker evo = EntityType.f_20568_.m_20615_(level);
                if (evo != null) {
                    evo.m_7678_(illager.m_20185_(), illager.m_20186_(), illager.m_20189_(), illager.m_146908_(), 0);
                    level.m_7967_(evo);
                }
                illager.m_146870_(); // Descarta el illager original; cancelar solo salta su preparación
                event.setCanceled(true);
                return;
            }
        }

        // Iron Golem con Resistencia II permanente
        if (entidad instanceof IronGolem golem) {
            // Amplifier 1 is level II; Integer.MAX_VALUE ticks lasts for the golem's practical
            // lifetime.
            golem.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1, false, false));
        }
        
        // Ahogados siempre con tridente
        if (entidad instanceof Drowned drowned) {
            drowned.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
        }
    }
}
