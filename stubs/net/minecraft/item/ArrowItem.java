// Stand-in for Minecraft 1.16.5 with Forge: an arrow, used up when shot.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** No bow has Infinity here. */
    public boolean isInfinite(ItemStack stack, ItemStack bow, PlayerEntity player) {
        return false;
    }
}
