// Stand-in for Forge 36: a named network channel; nothing is sent over it here.
package net.minecraftforge.fml.network.simple;

import net.minecraft.util.ResourceLocation;

public class SimpleChannel {
    public final ResourceLocation name;

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }
}
