// Stand-in for Minecraft 1.16.5: the server's command manager.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class Commands {
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<CommandSource> func_197054_a() {
        return dispatcher;
    }

    /** Runs a typed command; what goes wrong is told to the sender. */
    public void handleCommand(CommandSource source, String command) {
        // Unlike Minecraft's, no leading slash is skipped and exceptions other than syntax errors
        // escape.
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.func_197030_a(e::getMessage, false);
        }
    }
}
