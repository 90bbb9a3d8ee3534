// Stand-in for Minecraft 1.16.5: a kind of item, named in the item registry.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    public Item(Item.Properties properties) {
    }

    public Item getItem() {
        return this;
    }

    public String getTranslationKey() {
        return "item." + getRegistryName().getNamespace() + "." + getRegistryName().getPath();
    }

    public static class Properties {
    }
}
