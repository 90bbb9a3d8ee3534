// Stand-in for Minecraft 1.16.5: a player, with an inventory that it drops when it dies.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory();

    public PlayerEntity(World world, String name) {
        super(world, name);
    }

    public boolean func_191521_c(ItemStack stack) {
        return field_71071_by.func_191971_c(-1, stack);
    }

    @Override
    protected List<ItemStack> dropInventory() {
        // Drops come back as a list here; Minecraft spawns them as item entities.
        List<ItemStack> drops = new ArrayList<>(field_71071_by.stacks);
        field_71071_by.func_174888_l();
        return drops;
    }
}
