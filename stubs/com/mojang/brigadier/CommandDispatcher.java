// Stand-in for Brigadier: holds the registered command trees and runs a typed command line through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        Command<S> command = null;
        while (reader.canRead()) {
            ArgumentBuilder<S, ?> match = null;
            for (ArgumentBuilder<S, ?> child : children) {
                int start = reader.getCursor();
                // The first child in registration order that matches wins, with no backtracking if
                // later words then fail; Brigadier parses every candidate and keeps the best.
                if (child.getRequirement().test(source) && child.parse(reader, arguments)) {
                    match = child;
                    break;
                }
                reader.setCursor(start);
            }
            if (match == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            while (reader.canRead() && reader.peek() == ' ') {
                reader.skip();
            }
            children = match.getArguments();
            command = match.getCommand();
        }
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }
}
