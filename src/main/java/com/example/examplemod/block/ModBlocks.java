package com.example.examplemod.block;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Clase de registro de bloques personalizados.
 */
public class ModBlocks {

    // Registro de todos los bloques personalizados
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, HardcoreExtremo.MOD_ID);

    // =============================
    // Bloque de Neterita
    // =============================
    // Nota: el nombre del recurso (registry key) debe ser "netherium_block"
    public static final RegistryObject<Block> NETHERIUM_BLOCK =
            BLOCKS.register("netherium_block", () -> new Block(BlockBehaviour.Properties
                    .m_60939_(Material.f_76279_)
                    .m_60913_(50.0F, 1200.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60999_()));
}
