/*
 * Defines an arrow item with default properties whose isInfinite check answers true for every
 * stack, bow and player, ignoring all three arguments.
 */
package com.lorsavel.jinromod;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** An arrow that is never used up. */
public class ItemInfiniteArrow extends ArrowItem {
    public ItemInfiniteArrow() {
        super(new Item.Properties());
    }

    @Override
    public boolean isInfinite(ItemStack stack, ItemStack bow, PlayerEntity player) {
        return true;
    }
}
