/*
 * Holds a long constant, compared and hashed by value, and rendered with an L suffix, e.g. 5L.
 * of() allocates a new instance on each call.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

public final class LongLiteral implements Literal {

    private final long value;

    public static LongLiteral of(long value) {
        return new LongLiteral(value);
    }

    private LongLiteral(long value) {
        this.value = value;
    }

    public long value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(value).append('L');
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LongLiteral that = (LongLiteral) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
