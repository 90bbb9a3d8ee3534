// Stand-in for Minecraft 1.16.5: a named thing in a world, at a place.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity {
    protected final World world;
    protected final String name;
    private final UUID uuid = UUID.randomUUID();
    protected double x;
    /**
     * Starts at height 64; Minecraft's entities start at 0 until placed.
     */
    protected double y = 64;
    protected double z;

    public Entity(World world, String name) {
        this.world = world;
        this.name = name;
    }

    public ITextComponent func_200200_C_() {
        return () -> name;
    }

    public String func_189512_bd() {
        return uuid.toString();
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
    }

    public World func_130014_f_() {
        return world;
    }

    public double func_226277_ct_() {
        return x;
    }

    public double func_226278_cu_() {
        return y;
    }

    public double func_226281_cx_() {
        return z;
    }
}
