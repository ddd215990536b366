/*
 * Wraps a single char constant and writes it between single quotes, e.g. 'a'; equality and hashing
 * go by the char value.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

public final class CharLiteral implements Literal {

    private final char value;

    /**
     * No caching here: two calls with 'a' give distinct objects that are still equal.
     */
    public static CharLiteral of(char value) {
        return new CharLiteral(value);
    }

    private CharLiteral(char value) {
        this.value = value;
    }

    public char value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append("'").append(value).append("'");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CharLiteral that = (CharLiteral) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
