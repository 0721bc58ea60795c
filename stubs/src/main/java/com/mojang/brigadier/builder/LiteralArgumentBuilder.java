// Stand-in for Brigadier (stubs/): a node matched by its literal name.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean accepts(String token, Map<String, Object> arguments) {
        // Unlike Brigadier, a literal here gets no priority over sibling arguments; the first
        // child that accepts the token wins.
        return literal.equals(token);
    }
}
