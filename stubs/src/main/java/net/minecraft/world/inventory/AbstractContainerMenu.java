// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu: only what the game tests and players call.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    protected AbstractContainerMenu(@Nullable MenuType<?> type, int containerId) {}

    public abstract ItemStack m_7648_(Player player, int slot);
    public abstract boolean m_6875_(Player player);

    /**
     * Empty; Minecraft syncs changed slots.
     */
    public void m_38946_() {}
}
