// Stand-in for Minecraft 1.16.5: the dedicated server, with its commands and players.
package net.minecraft.server;

import net.minecraft.command.Commands;
import net.minecraft.server.management.PlayerList;

/**
 * This class can be constructed here; in Minecraft it is abstract and a dedicated server
 * subclasses it.
 */
public class MinecraftServer {
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();

    public Commands func_195571_aL() {
        return commands;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public boolean func_71262_S() {
        return true;
    }
}
