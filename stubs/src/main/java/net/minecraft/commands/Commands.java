// Stand-in for Minecraft 1.20.1's net.minecraft.commands.Commands: declared for the game tests only; commands are not rebuilt.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

public class Commands {
    public CommandDispatcher<CommandSourceStack> m_82094_() { throw new UnsupportedOperationException("commands are not part of the stand-in"); }
}
