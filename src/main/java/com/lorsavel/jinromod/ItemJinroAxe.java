package com.lorsavel.jinromod;

import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemTier;

/** The jinro's axe: an iron axe. */
public class ItemJinroAxe extends AxeItem {
    public ItemJinroAxe() {
        super(ItemTier.IRON, 6.0F, -3.1F, new Item.Properties());
    }
}
