/*
 * A bow item built from default properties, adding no behaviour.
 */
package com.lorsavel.jinromod;

import net.minecraft.item.BowItem;
import net.minecraft.item.Item;

/** The jinro's bow. */
public class ItemJinroBow extends BowItem {
    public ItemJinroBow() {
        super(new Item.Properties());
    }
}
