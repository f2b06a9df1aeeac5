// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory: only what the soccer mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// 36 main slots (0..8 the hotbar), 4 armour slots (feet first) and the off hand.
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;

    /**
     * The player is ignored here; Minecraft keeps it as the inventory's owner.
     */
    public Inventory(Player player) {}

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    /** Into matching stacks (selected slot, off hand, main slots), then the first empty main slot; false when nothing fits. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        merge(f_35974_, f_35977_, stack);
        merge(f_35976_, 0, stack);
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) merge(f_35974_, i, stack);
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_() || stack.m_41613_() < before;
    }

    private static void merge(List<ItemStack> slots, int i, ItemStack stack) {
        if (i < 0 || i >= slots.size() || stack.m_41619_()) return;
        ItemStack in = slots.get(i);
        if (in.m_41619_() || !ItemStack.m_150942_(in, stack)) return;
        int n = Math.min(stack.m_41613_(), Math.min(in.m_41741_(), 64) - in.m_41613_());
        if (n > 0) { in.m_41769_(n); stack.m_41774_(n); }
    }

    public boolean m_36063_(ItemStack stack) {
        for (List<ItemStack> part : List.of(f_35974_, f_35975_, f_35976_))
            for (ItemStack in : part) if (!in.m_41619_() && ItemStack.m_150942_(in, stack)) return true;
        return false;
    }
}
