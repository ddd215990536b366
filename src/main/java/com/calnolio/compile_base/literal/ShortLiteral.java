/*
 * Holds a short constant, compared and hashed by value. of() allocates each time, and fill writes
 * the value with no suffix, unlike the long, float and double literals.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

public final class ShortLiteral implements Literal {

    private final short value;

    public static ShortLiteral of(short value) {
        return new ShortLiteral(value);
    }

    private ShortLiteral(short value) {
        this.value = value;
    }

    public short value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShortLiteral that = (ShortLiteral) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
