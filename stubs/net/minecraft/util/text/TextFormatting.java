// Stand-in for Minecraft 1.16.5: the colours and formats of a text.
package net.minecraft.util.text;

public enum TextFormatting {
    /**
     * Only these five here; Minecraft has all sixteen colours and more formats.
     */
    RED, GREEN, WHITE, BOLD, UNDERLINE
}
