/*
 * Holds a double constant and renders it with a d suffix; of() always allocates, so equality is by
 * value.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

public final class DoubleLiteral implements Literal {

    private final double value;

    public static DoubleLiteral of(double value) {
        return new DoubleLiteral(value);
    }

    private DoubleLiteral(double value) {
        this.value = value;
    }

    public double value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(value).append('d');
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DoubleLiteral that = (DoubleLiteral) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the boxed Double hash used below.
        return Double.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
