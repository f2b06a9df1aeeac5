// Stand-in for brigadier's com.mojang.brigadier.CommandDispatcher: commands are not rebuilt.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    public int execute(String command, S source) throws CommandSyntaxException {
        // Always throws here; brigadier parses and runs the command.
        throw new UnsupportedOperationException("commands are not part of the stand-in");
    }
}
