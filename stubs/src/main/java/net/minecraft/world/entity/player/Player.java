// Stand-in for Minecraft's Player: inventory, open menu, cooldowns, and the messages sent to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {

    public final String name;
    public final Inventory inventory = new Inventory();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    public final ItemCooldowns cooldowns = new ItemCooldowns();
    public boolean creative;
    public boolean spectator;
    /** Chat lines the client would show. */
    public final List<Component> chat = new ArrayList<>();
    /** Lines shown above the hotbar. */
    public final List<Component> actionBar = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Component m_7755_() {
        return new TextComponent(name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public void m_6352_(Component message, UUID sender) {
        chat.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    /** Throws the stack into the level in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // includeThrowerName is ignored and the drop gets no velocity or pickup delay, unlike
        // Minecraft, which throws the item forward, delays its pickup and records the thrower when
        // asked.
        ItemEntity drop = new ItemEntity(f_19853_, x, y + 1.3, z, stack);
        f_19853_.m_7967_(drop);
        return drop;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
