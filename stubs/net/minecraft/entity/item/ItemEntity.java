// Stand-in for Minecraft 1.16.5: a stack lying on the ground.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(World world, ItemStack stack) {
        super(world, "item");
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        return stack;
    }

    /**
     * Minecraft's shows class, name, id and position instead.
     */
    @Override
    public String toString() {
        return stack.toString();
    }
}
