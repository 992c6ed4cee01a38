// Stand-in for Forge's PlayerContainerEvent: a player opening a menu.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class PlayerContainerEvent extends PlayerEvent {

    public PlayerContainerEvent(Player player) {
        super(player);
    }

    public static class Open extends PlayerContainerEvent {

        /**
         * Ignores container; Forge's Open returns it from getContainer.
         */
        public Open(Player player, AbstractContainerMenu container) {
            super(player);
        }
    }
}
