// Stand-in for Minecraft 1.16.5: the players online.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayerList {
    private final List<ServerPlayerEntity> players = new ArrayList<>();

    public List<ServerPlayerEntity> func_181057_v() {
        return players;
    }

    public ServerPlayerEntity getPlayerByUsername(String name) {
        for (ServerPlayerEntity player : players) {
            // Names must match case exactly here, unlike Minecraft, which ignores case.
            if (player.func_200200_C_().getString().equals(name)) {
                return player;
            }
        }
        return null;
    }
}
