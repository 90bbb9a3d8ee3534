/*
 * Another plain bow item with default properties and no overrides.
 */
package com.lorsavel.jinromod;

import net.minecraft.item.BowItem;
import net.minecraft.item.Item;

/** The kariudo's bow. */
public class ItemKariudoBow extends BowItem {
    public ItemKariudoBow() {
        super(new Item.Properties());
    }
}
