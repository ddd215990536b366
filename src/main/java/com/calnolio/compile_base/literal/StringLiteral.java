/*
 * Holds a string constant, rendered between double quotes and compared by its text.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class StringLiteral implements Literal {

    private static final StringLiteral EMPTY = new StringLiteral("");
    private final String value;

    public static StringLiteral of(@NotNull String value) {
        // Zero-length input returns the shared EMPTY instance instead of allocating; since equals
        // compares text, the sharing makes no difference to callers. A null argument fails here on
        // length().
        if (value.length() == 0) return EMPTY;
        else return new StringLiteral(value);
    }

    private StringLiteral(@NotNull String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append('\"').append(value).append('\"');
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringLiteral that = (StringLiteral) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
