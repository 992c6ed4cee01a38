/*
 * Defines an epic food item that copies its two food values from a vanilla Foods entry. When
 * m_5922_ runs for a player and the level's f_46443_ flag is false, it adds five timed effects and
 * heals the player after the parent's own handling.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SuperGoldenAppleItem extends Item {
    public SuperGoldenAppleItem() {
        super(new Item.Properties()
            .m_41487_(64)
            .m_41491_(HardcoreExtremo.TAB_HARDCORE)
            .m_41497_(Rarity.EPIC)
            .m_41489_(new FoodProperties.Builder()
                // Configurando os valores de nutrição equivalentes à Golden Apple
                .m_38760_(Foods.f_38829_.m_38744_())
                .m_38758_(Foods.f_38829_.m_38745_())
                .m_38765_()
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
        // The parent runs first and its returned stack is kept, so the effects below only add to
        // the normal result.
        ItemStack result = super.m_5922_(stack, world, entity);
        
        if (entity instanceof Player player && !world.f_46443_) {
            // Durations are in ticks at 20 per second: 400 is 20 seconds, and amplifier 1 is the
            // second level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 1));

            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 6000, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 6000, 0));

            // 2400 ticks is two minutes, and amplifier 3 is the fourth level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 3));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 6000, 0));

            // Cura 4 pontos de vida (2 corações)
            player.m_5634_(4.0F);
        }

        return result;
    }
}
