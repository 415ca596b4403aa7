// Stand-in for Minecraft's StringNbtReader (class_2522): parses SNBT text into a compound.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;

/**
 * Typed arrays such as [I;1,2] are not read as arrays here, as they are in Minecraft.
 */
public final class class_2522 {
    private final String text;
    private int at;
    private class_2522(String text) { this.text = text; }

    public static class_2487 method_10718(String text) throws CommandSyntaxException {
        class_2522 reader = new class_2522(text);
        class_2487 result = reader.compound();
        reader.skip();
        if (reader.at != text.length()) throw reader.error("Trailing data");
        return result;
    }
    private CommandSyntaxException error(String message) { return new CommandSyntaxException(message + " at " + at + ": " + text); }
    private void skip() { while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++; }
    private void expect(char c) throws CommandSyntaxException { skip(); if (at >= text.length() || text.charAt(at) != c) throw error("Expected '" + c + "'"); at++; }
    private boolean peek(char c) { skip(); return at < text.length() && text.charAt(at) == c; }
    private class_2487 compound() throws CommandSyntaxException {
        expect('{');
        class_2487 compound = new class_2487();
        while (!peek('}')) {
            String key = word();
            expect(':');
            compound.method_10566(key, value());
            if (!peek(',')) break;
            at++;
        }
        expect('}');
        return compound;
    }
    private class_2520 value() throws CommandSyntaxException {
        if (peek('{')) return compound();
        if (peek('[')) {
            at++;
            var list = new ArrayList<class_2520>();
            while (!peek(']')) { list.add(value()); if (!peek(',')) break; at++; }
            expect(']');
            return new class_2487.Lst(list);
        }
        // Only double quotes open a string, without escapes; Minecraft also takes single quotes
        // and backslash escapes.
        boolean quoted = peek('"');
        String word = word();
        if (quoted) return new class_2487.Str(word);
        // Unlike Minecraft, an 's' suffix makes no short and true or false no byte; they stay
        // strings.
        try {
            char suffix = Character.toLowerCase(word.charAt(word.length() - 1));
            if (suffix == 'f') return new class_2487.Num(5, Float.parseFloat(word.substring(0, word.length() - 1)));
            if (suffix == 'l') return new class_2487.Num(4, Long.parseLong(word.substring(0, word.length() - 1)));
            if (suffix == 'b') return new class_2487.Num(1, Byte.parseByte(word.substring(0, word.length() - 1)));
            if (word.contains(".")) return new class_2487.Num(6, Double.parseDouble(word));
            return new class_2487.Num(3, Integer.parseInt(word));
        } catch (NumberFormatException e) {
            return new class_2487.Str(word);
        }
    }
    private String word() throws CommandSyntaxException {
        skip();
        if (peek('"')) {
            int end = text.indexOf('"', ++at);
            if (end < 0) throw error("Unclosed string");
            String word = text.substring(at, end);
            at = end + 1;
            return word;
        }
        int start = at;
        while (at < text.length() && "{}[]:,\" ".indexOf(text.charAt(at)) < 0) at++;
        if (start == at) throw error("Expected value");
        return text.substring(start, at);
    }
}
