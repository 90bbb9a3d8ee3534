// Stand-in for Minecraft 1.16.5: the vanilla sounds the mod plays.
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_189111_gN = new SoundEvent(new ResourceLocation("entity.wolf.howl"));
    public static final SoundEvent field_187802_ec = new SoundEvent(new ResourceLocation("entity.player.levelup"));
}
