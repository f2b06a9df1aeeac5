// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.InventoryMenu: a player's own inventory menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) { super(null, 0); this.owner = owner; }

    /**
     * Shift-click moves nothing here, unlike vanilla, which shifts the stack across sections.
     */
    @Override public ItemStack m_7648_(Player player, int slot) { return ItemStack.f_41583_; }
    @Override public boolean m_6875_(Player player) { return player == owner; }
}
