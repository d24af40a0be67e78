// Stand-in for Brigadier's CommandDispatcher: registers command trees and parses and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Walks the tree word by word and runs the node it reaches, with no requirement checks,
     * redirects or forks as Brigadier has.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        do {
            if (node != root) {
                reader.skip();
                if (node.getChildren().isEmpty()) {
                    reader.readUnquotedString();
                    throw new CommandSyntaxException("Incorrect argument for command", input, reader.getCursor());
                }
            }
            node = matchChild(node, reader, arguments);
        } while (reader.canRead());
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    // Consumes one word (literals first, then arguments) and leaves the reader at a space or the end.
    private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.getName().equals(word)) {
                return child;
            }
        }
        CommandSyntaxException failure = null;
        boolean onlyArguments = true;
        // Takes the first argument child that parses and commits to it, whereas Brigadier tries
        // every argument child and keeps the best full parse.
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument)) {
                onlyArguments = false;
                continue;
            }
            reader.setCursor(start);
            try {
                Object value = argument.getType().parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                            reader.getString(), reader.getCursor());
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        reader.setCursor(start + word.length());
        if (node == root) {
            throw new CommandSyntaxException("Unknown command", reader.getString(), reader.getCursor());
        }
        if (onlyArguments && failure != null) {
            throw failure;
        }
        throw new CommandSyntaxException("Incorrect argument for command", reader.getString(), reader.getCursor());
    }
}
