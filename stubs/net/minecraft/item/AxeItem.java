// Stand-in for Minecraft 1.16.5: an axe.
package net.minecraft.item;

public class AxeItem extends Item {
    public AxeItem(ItemTier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
