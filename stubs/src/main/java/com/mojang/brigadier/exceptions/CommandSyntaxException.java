// Stand-in for brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: what a failed command throws.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
