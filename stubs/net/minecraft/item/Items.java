// Stand-in for Minecraft 1.16.5: the vanilla items the mod hands out, in the item registry.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_151025_P = register("bread");
    public static final Item field_151041_m = register("wooden_sword");
    public static final Item field_151032_g = register("arrow");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties()).setRegistryName(new ResourceLocation(name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
