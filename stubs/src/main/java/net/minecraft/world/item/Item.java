// Stand-in for Minecraft's Item, with the Forge methods the mod overrides: the properties and the default use rules.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {

    public final CreativeModeTab category;
    public final int maxStackSize;
    public final int maxDamage;
    public final Rarity rarity;
    public final boolean fireResistant;
    public final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.category = properties.category;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** Food starts being eaten; anything else does nothing. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Food is never checked against the player's hunger and no use is started, unlike
        // Minecraft, which fails when the player can't eat and otherwise starts using the item.
        return foodProperties != null ? InteractionResultHolder.m_19096_(stack) : InteractionResultHolder.m_19098_(stack);
    }

    /** Finishing food eats it. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return foodProperties != null ? entity.m_5584_(level, stack) : stack;
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return false;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    public boolean m_8120_(ItemStack stack) {
        return maxStackSize == 1 && m_41465_();
    }

    public int m_6473_() {
        return 0;
    }

    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    public boolean isDamageable(ItemStack stack) {
        return m_41465_();
    }

    public int getItemEnchantability(ItemStack stack) {
        return m_6473_();
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return null;
    }

    @Override
    public String toString() {
        return getRegistryName() == null ? super.toString() : getRegistryName().m_135815_();
    }

    public static class Properties {

        CreativeModeTab category;
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        FoodProperties foodProperties;

        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            // Unlike Minecraft, which throws when a stack size is set on an item that already has
            // a durability, this stub sets it without any check.
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** A durability also makes the item unstackable. */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }
    }
}
