// Stand-in for Brigadier's CommandDispatcher: a tree of literal words; execute walks it word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) { roots.put(command.getLiteral(), command); return command; }

    /** Follows one literal per space-separated word and runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> level = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = level.get(word);
            if (node == null) throw new CommandSyntaxException("Unknown command: " + input);
            level = node.getChildren();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }

    /** Every executable path, e.g. "pokeroam open", in registration order. */
    public List<String> paths() {
        List<String> out = new ArrayList<>();
        roots.values().forEach(root -> collect(root, root.getLiteral(), out));
        return out;
    }

    private void collect(LiteralArgumentBuilder<S> node, String path, List<String> out) {
        if (node.getCommand() != null) out.add(path);
        node.getChildren().values().forEach(child -> collect(child, path + " " + child.getLiteral(), out));
    }
}
