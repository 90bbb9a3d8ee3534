// Stand-in for Minecraft 1.16.5: who runs a command, and on which server.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;

public class CommandSource {
    private final Entity entity;
    private final MinecraftServer server;

    public CommandSource(Entity entity, MinecraftServer server) {
        this.entity = entity;
        this.server = server;
    }

    public Entity func_197022_f() {
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
