/*
 * Holds a float constant and renders it with an f suffix; of() allocates each time, so equality is
 * by value.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

public final class FloatLiteral implements Literal {

    private final float value;

    public static FloatLiteral of(float value) {
        return new FloatLiteral(value);
    }

    private FloatLiteral(float value) {
        this.value = value;
    }

    public float value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(value).append('f');
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FloatLiteral that = (FloatLiteral) o;
        // Float.compare makes NaN equal to itself and keeps 0.0f and -0.0f apart, consistent with
        // the boxed Float hash.
        return Float.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
