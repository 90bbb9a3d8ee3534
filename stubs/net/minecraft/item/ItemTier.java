// Stand-in for Minecraft 1.16.5: the material of a tool.
package net.minecraft.item;

public enum ItemTier {
    IRON
}
