// Stand-in for Minecraft 1.16.5: a text a player reads.
package net.minecraft.util.text;

@FunctionalInterface
public interface ITextComponent {
    String getString();
}
