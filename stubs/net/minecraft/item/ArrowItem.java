// Stand-in for Minecraft 1.16.5 with Forge: an arrow, used up when shot.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** Whether shooting it from that bow leaves it in the inventory: never here, where bows have no Infinity. */
    public boolean isInfinite(ItemStack stack, ItemStack bow, PlayerEntity player) {
        return false;
    }
}
