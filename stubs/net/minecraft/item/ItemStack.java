// Stand-in for Minecraft 1.16.5: a number of one item.
package net.minecraft.item;

import net.minecraft.util.text.TranslationTextComponent;

public class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() {
        return item;
    }

    /** Its id where no language file names it. */
    @Override
    public String toString() {
        String key = item.getTranslationKey();
        String name = new TranslationTextComponent(key).getString();
        // Minecraft never prints the translated name.
        return count + " " + (name.equals(key) ? item.getRegistryName().toString() : name);
    }
}
