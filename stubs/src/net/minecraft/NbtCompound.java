// Stand-in for Minecraft's NBT compound: named strings and nested compounds, written and read in
// the text form {Name:"minecraft:slab",Properties:{type:"double"}}.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class NbtCompound {
	private final Map<String, Object> entries = new LinkedHashMap<>();

	public void put(String key, Object value) {
		entries.put(key, value);
	}

	public Object get(String key) {
		return entries.get(key);
	}

	public Map<String, Object> getEntries() {
		return entries;
	}

	public static NbtCompound parse(StringReader reader) throws CommandSyntaxException {
		NbtCompound compound = new NbtCompound();
		reader.expect('{');
		while (reader.canRead() && reader.peek() != '}') {
			String key = reader.readUnquotedString();
			reader.expect(':');
			// Unlike Minecraft's SNBT reader, values must be double-quoted strings or compounds;
			// numbers, lists and unquoted words are not accepted.
			compound.put(key, reader.canRead() && reader.peek() == '{' ? parse(reader) : readQuoted(reader));
			// Commas are optional here; Minecraft's reader requires one between entries.
			if (reader.canRead() && reader.peek() == ',') {
				reader.skip();
			}
		}
		reader.expect('}');
		return compound;
	}

	private static String readQuoted(StringReader reader) throws CommandSyntaxException {
		reader.expect('"');
		StringBuilder text = new StringBuilder();
		while (reader.canRead() && reader.peek() != '"') {
			char c = reader.read();
			text.append(c == '\\' && reader.canRead() ? reader.read() : c);
		}
		reader.expect('"');
		return text.toString();
	}

	@Override
	public String toString() {
		return entries.entrySet().stream().map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof NbtCompound
				? entry.getValue() : "\"" + entry.getValue().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\""))
				.collect(Collectors.joining(",", "{", "}"));
	}
}
