// Stand-in for Minecraft 1.16.5: a player's stacks, in slot order.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class PlayerInventory {
    public final List<ItemStack> stacks = new ArrayList<>();

    public void func_174888_l() {
        stacks.clear();
    }

    /**
     * Always succeeds and never merges stacks, unlike Minecraft's.
     */
    public boolean func_191971_c(int slot, ItemStack stack) {
        stacks.add(slot == -1 ? stacks.size() : slot, stack);
        return true;
    }
}
