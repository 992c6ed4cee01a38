/*
 * Registers the mod's one custom sound event through a Forge deferred register keyed to
 * HardcoreExtremo.MOD_ID.
 */
package com.example.examplemod.sound;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = 
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, HardcoreExtremo.MOD_ID);

    /**
     * The supplier builds the SoundEvent only when the registry fires, and uses the same
     * hardcore_extremo path as both the registry name and the sound location.
     */
    public static final RegistryObject<SoundEvent> HARDCORE_EXTREMO = SOUNDS.register(
        "hardcore_extremo", () -> new SoundEvent(new ResourceLocation(HardcoreExtremo.MOD_ID, "hardcore_extremo")));

}
