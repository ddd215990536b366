/*
 * Holds an int constant and renders it as a plain number. of() hands out shared instances for
 * small values through IntCache and allocates otherwise, so equals compares values rather than
 * identity.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

public final class IntLiteral implements Literal {

    private final int value;

    public static IntLiteral of(int value) {
        return IntCache.lookup(value);
    }

    private IntLiteral(int value) {
        this.value = value;
    }

    public int value() {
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
        IntLiteral that = (IntLiteral) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    private static class IntCache {
        private static int min = -1;
        private static int max = 10;
        private static final IntLiteral[] CACHE;
        static {
            // The range -1 to 10 gives 12 slots, indexed by value - min, so 0 sits at index 1.
            CACHE = new IntLiteral[max - min + 1];
            for (int i = 0; i < CACHE.length; i++) {
                CACHE[i] = new IntLiteral(min + i);
            }
        }

        private static IntLiteral lookup(int value) {
            // Outside the range, e.g. 11 or -2, a fresh object is returned.
            return value < min || value > max ? new IntLiteral(value) : CACHE[value - min];
        }
    }
}
