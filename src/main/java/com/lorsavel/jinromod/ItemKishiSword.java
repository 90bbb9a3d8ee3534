package com.lorsavel.jinromod;

import net.minecraft.item.Item;
import net.minecraft.item.ItemTier;
import net.minecraft.item.SwordItem;

/** The kishi's sword: an iron sword. */
public class ItemKishiSword extends SwordItem {
    public ItemKishiSword() {
        super(ItemTier.IRON, 3, -2.4F, new Item.Properties());
    }
}
