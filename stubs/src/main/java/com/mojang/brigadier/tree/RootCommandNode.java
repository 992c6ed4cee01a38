// Stand-in for Brigadier's RootCommandNode: the nameless top of the command tree, not the real library.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null, source -> true);
    }
}
