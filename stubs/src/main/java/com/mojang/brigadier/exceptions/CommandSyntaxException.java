// Stand-in for Brigadier's CommandSyntaxException: checked failure of parsing or running a command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
