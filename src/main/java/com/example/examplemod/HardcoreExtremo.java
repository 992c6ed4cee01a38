/*
 * Forge entry point that wires the mod together at load time. The constructor attaches each
 * deferred register to the mod event bus, registers the day-range handler objects on the global
 * Forge bus, and adds a listener for command registration. Later, common setup restores saved day
 * and death train state, and the creative tab is created when the class itself loads.
 */
package com.example.examplemod;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.commands.HECommand;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.handlers.DeathTrainManager;
import com.example.examplemod.handlers.dias0_9.EventosDias0_9;
import com.example.examplemod.handlers.dias10_19.EventosDias10_19;
import com.example.examplemod.handlers.dias20_29.EventosDias20_29;
import com.example.examplemod.handlers.dias20_29.EventosDias25_29;
import com.example.examplemod.handlers.dias30_39.EventosDias30_39;
import com.example.examplemod.handlers.dias40.Day40PlayerHandler;
import com.example.examplemod.handlers.dias40.EndRelicHandler;
import com.example.examplemod.handlers.dias40.EventosDias40;
import com.example.examplemod.handlers.dias40.NetherYBossesDia40;
import com.example.examplemod.handlers.dias50.Dia50Eventos;
import com.example.examplemod.handlers.dias50.EventosDias50;
import com.example.examplemod.handlers.dias60.Day60QuantumCreeperHandler;
import com.example.examplemod.handlers.dias60.Day60UltraSkeletonsHandler;
import com.example.examplemod.handlers.dias60.Dia60Eventos;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("hardcoreextremo")
public class HardcoreExtremo {

    public static final String MOD_ID = "hardcoreextremo";

    /**
     * Attached to the mod bus in the constructor like the other registers; anything added to it
     * reaches the game only through that call.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MOD_ID);

    /**
     * Forge constructs this once at mod loading, before registry events fire, which is why every
     * deferred register is attached here rather than in setup.
     */
    public HardcoreExtremo() {
        // The mod bus carries lifecycle and registry events; gameplay events go through
        // MinecraftForge.EVENT_BUS below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Eventos de setup
        modEventBus.addListener(this::setup);

        // Registrar items, bloques, sonidos y entidades
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModEntities.register(modEventBus);

        // Registrar serializers de recetas
        RECIPE_SERIALIZERS.register(modEventBus);

        // ---------------------------
        // Registrar handlers
        // ---------------------------
        MinecraftForge.EVENT_BUS.register(new EventosDias0_9());       // Días 0-9
        // Handlers are registered as instances, so their instance subscriber methods receive game
        // events; registering the same class twice would deliver each event to it twice.
        MinecraftForge.EVENT_BUS.register(new EventosDias10_19());     // Días 10-19
        MinecraftForge.EVENT_BUS.register(new EventosDias20_29());
        MinecraftForge.EVENT_BUS.register(new EventosDias25_29());     // Días 25-29
        MinecraftForge.EVENT_BUS.register(new EventosDias30_39());     // Días 30-39
        MinecraftForge.EVENT_BUS.register(new Day40PlayerHandler());   // Handler Día 40
        MinecraftForge.EVENT_BUS.register(new EndRelicHandler());      // Handler Reliquia del End
        MinecraftForge.EVENT_BUS.register(new EventosDias40());        // Eventos Día 40
        MinecraftForge.EVENT_BUS.register(new NetherYBossesDia40());   // Eventos Nether Y + Bosses Día 40
        MinecraftForge.EVENT_BUS.register(new Dia50Eventos());
        MinecraftForge.EVENT_BUS.register(new EventosDias50());
        // Día 60
        MinecraftForge.EVENT_BUS.register(new Dia60Eventos());
        MinecraftForge.EVENT_BUS.register(new Day60UltraSkeletonsHandler());
        MinecraftForge.EVENT_BUS.register(new Day60QuantumCreeperHandler());

        // Comando /he
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork defers these calls to the main thread after parallel setup, and they run in
        // the written order: day data is loaded before updateRealDays runs and before the death
        // train is loaded.
        event.enqueueWork(() -> {
            DayManager.loadData();
            DayManager.updateRealDays();
            DeathTrainManager.load();
        });
    }

    /**
     * Command registration fires on the Forge bus, not the mod bus, which is why this listener was
     * added there; it only hands the dispatcher to HECommand.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        HECommand.register(event.getDispatcher());
    }

    // ===================== TAB DEL MOD =====================
    public static final CreativeModeTab TAB_HARDCORE = new CreativeModeTab(CreativeModeTab.f_40748_.length, "hardcore_extremo_tab") {
        // The tab is an anonymous subclass held in a static field, so it is created when the class
        // loads rather than in the constructor.
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(Items.f_42436_);
        }
    };
}
