/*
 * Implements a consumable that grants a player bonus in two phases, split at day 60 of
 * DayManager.getCurrentDay(). m_7203_ reads two boolean flags from the player's persistent data.
 * If the current phase is already spent, it returns the held stack through m_19100_; otherwise it
 * defers to the superclass. m_5922_ then sets the flag for the phase reached and adds a fixed-UUID
 * additive modifier of 4.0 to Attributes.f_22276_. Each method reads the day separately, so the
 * day when eating finishes decides which bonus is granted.
 */
package com.example.examplemod.item;

import com.example.examplemod.HardcoreExtremo;
import com.example.examplemod.handlers.DayManager;

import java.util.UUID;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class HyperGoldenAppleItem extends Item {

    /**
     * Every apple builds its modifier with one of these fixed UUIDs, so the m_22109_ check in
     * m_5922_ always compares against a modifier with the same identity.
     */
    public static final UUID HYPER_APPLE_UUID_1 = UUID.fromString("987e6543-e21b-45d3-a456-426614174999");
    public static final UUID HYPER_APPLE_UUID_2 = UUID.fromString("123a4567-b89c-12d3-e456-789012345678");

    public HyperGoldenAppleItem() {
        super(new Item.Properties()
                .m_41491_(HardcoreExtremo.TAB_HARDCORE)
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_() 
                .m_41489_(new FoodProperties.Builder()
                        .m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_()));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        long days = DayManager.getCurrentDay();
        boolean ate1 = player.getPersistentData().m_128471_("HyperAppleEaten_Fase1");
        boolean ate2 = player.getPersistentData().m_128471_("HyperAppleEaten_Fase2");

        // Before day 60 only Fase1 blocks eating, and from day 60 only Fase2 does. A player who
        // skipped phase one can still eat twice: on day 61 the first apple grants bonus 1, the
        // second grants bonus 2, and a third is refused here.
        if (days < 60) {
            if (ate1) {
                // The message is sent only when level.f_46443_ is false, but the stack is returned
                // through m_19100_ either way.
                if (!level.f_46443_)
                    player.m_6352_(new TextComponent("§cYa consumiste tu manzana de esta fase."), player.m_142081_());
                return InteractionResultHolder.m_19100_(player.m_21120_(hand));
            }
        } else {
            if (ate2) {
                if (!level.f_46443_)
                    player.m_6352_(new TextComponent("§cYa alcanzaste el límite máximo de Hyper Manzanas."),
                            player.m_142081_());
                return InteractionResultHolder.m_19100_(player.m_21120_(hand));
            }
        }

        return super.m_7203_(level, player, hand);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The superclass result is computed first and returned unchanged; the code below only adds
        // side effects, and only for players when level.f_46443_ is false.
        ItemStack result = super.m_5922_(stack, level, entity);

        if (entity instanceof Player player && !level.f_46443_) {
            long days = DayManager.getCurrentDay();

            // Fase1 is set even if the modifier was already present; the message is sent only when
            // m_22125_ runs.
            if (days < 60) {
                player.getPersistentData().m_128379_("HyperAppleEaten_Fase1", true);
                AttributeModifier mod1 = new AttributeModifier(HYPER_APPLE_UUID_1, "hyper_golden_apple_bonus_1", 4.0,
                        AttributeModifier.Operation.ADDITION);
                if (!player.m_21051_(Attributes.f_22276_).m_22109_(mod1)) {
                    player.m_21051_(Attributes.f_22276_).m_22125_(mod1);
                    player.m_6352_(
                            new TextComponent("§a¡Tu salud máxima ha aumentado permanentemente! (+2 Corazones)"),
                            player.m_142081_());
                }
            } else {
                // From day 60, a player without Fase1 gets the first modifier rather than the
                // second, and this message is sent whether or not m_22125_ ran.
                if (!player.getPersistentData().m_128471_("HyperAppleEaten_Fase1")) {
                    player.getPersistentData().m_128379_("HyperAppleEaten_Fase1", true);
                    AttributeModifier mod1 = new AttributeModifier(HYPER_APPLE_UUID_1, "hyper_golden_apple_bonus_1",
                            4.0, AttributeModifier.Operation.ADDITION);
                    if (!player.m_21051_(Attributes.f_22276_).m_22109_(mod1)) {
                        player.m_21051_(Attributes.f_22276_).m_22125_(mod1);
                    }
                    player.m_6352_(new TextComponent("§a¡Has recibido el boost de salud de la primera fase!"),
                            player.m_142081_());
                } else {
                    // This branch is reached only once Fase1 is set, so the two modifiers come in
                    // order; setting Fase2 makes m_7203_ refuse every later apple.
                    player.getPersistentData().m_128379_("HyperAppleEaten_Fase2", true);
                    AttributeModifier mod2 = new AttributeModifier(HYPER_APPLE_UUID_2, "hyper_golden_apple_bonus_2",
                            4.0, AttributeModifier.Operation.ADDITION);
                    if (!player.m_21051_(Attributes.f_22276_).m_22109_(mod2)) {
                        player.m_21051_(Attributes.f_22276_).m_22125_(mod2);
                        player.m_6352_(
                                new TextComponent("§5¡Has alcanzado la evolución máxima de salud! (+2 Corazones Extra)"),
                                player.m_142081_());
                    }
                }
            }
            // Runs after every player branch, even when no modifier was added, passing m_21233_()
            // to m_21153_.
            player.m_21153_(player.m_21233_());
        }
        return result;
    }
}
