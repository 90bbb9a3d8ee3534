// Stand-in for Minecraft 1.16.5: the volume slider a sound belongs to.
package net.minecraft.util;

public enum SoundCategory {
    /**
     * Only PLAYERS here; Minecraft has more categories, such as MASTER and MUSIC.
     */
    PLAYERS
}
