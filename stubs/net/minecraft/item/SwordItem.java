// Stand-in for Minecraft 1.16.5: a sword.
package net.minecraft.item;

public class SwordItem extends Item {
    public SwordItem(ItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
