// Stand-in for Forge 36: the side a class or member is for.
package net.minecraftforge.api.distmarker;

public enum Dist {
    DEDICATED_SERVER
}
