// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: declared for the game tests only; commands are not rebuilt.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    public CommandSourceStack m_81327_(ServerLevel level) { throw new UnsupportedOperationException("commands are not part of the stand-in"); }

    public CommandSourceStack m_81324_() { throw new UnsupportedOperationException("commands are not part of the stand-in"); }
}
