// Stand-in for Minecraft 1.16.5: a player on the server, with its game mode and the messages it reads.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
    /** What the player read, in order; action-bar messages begin with "(action bar) ". */
    public final List<String> messages = new ArrayList<>();
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerEntity(World world, String name) {
        super(world, name);
    }

    public GameType getGameType() {
        return gameType;
    }

    public void func_71033_a(GameType gameType) {
        if (this.gameType != gameType) {
            System.out.println(name + "'s game mode is now " + gameType);
        }
        this.gameType = gameType;
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        receive(message.getString());
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        receive((actionBar ? "(action bar) " : "") + message.getString());
    }

    private void receive(String text) {
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }
}
