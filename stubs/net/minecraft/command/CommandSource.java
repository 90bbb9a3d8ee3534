// Stand-in for Minecraft 1.16.5: who runs a command (a player, or the console) and its permission level.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;

public class CommandSource {
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSource(Entity entity, MinecraftServer server, int permissionLevel) {
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (entity instanceof ServerPlayerEntity) {
            return (ServerPlayerEntity) entity;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    /**
     * allowLogging is ignored; Minecraft, when it is true, also relays the message to other
     * operators.
     */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        if (entity == null) {
            System.out.println(message.getString());
        } else {
            entity.func_145747_a(message, Util.field_240973_b_);
        }
    }

    public MinecraftServer getServer() {
        return server;
    }
}
