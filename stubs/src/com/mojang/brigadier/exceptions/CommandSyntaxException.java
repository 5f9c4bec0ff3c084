// Stand-in for Brigadier (com.mojang.brigadier): the error thrown when a command cannot be parsed or run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message, StringReader reader) {
		super(withContext(message, reader));
	}

	private static String withContext(String message, StringReader reader) {
		int cursor = Math.min(reader.getCursor(), reader.getString().length());
		String before = reader.getString().substring(Math.max(0, cursor - 10), cursor);
		return message + " at position " + cursor + ": " + before + "<--[HERE]";
	}
}
