/*
 * Static guards that return normally when their condition holds. On a broken condition they throw
 * IllegalStateException for object state, IllegalArgumentException for a bad argument, or
 * IndexOutOfBoundsException for an index.
 */
package com.calnolio.compile_base.util;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Static precondition checks that throw when a condition does not hold.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkStateNotNull(@Nullable Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message is built with String.format, and only when the reference is null.
     */
    public static void checkStateNotNull(@Nullable Object reference, String format, Object... args) {
        if (reference == null) {
            // Formatting only happens on this path, so callers that pass can hand over arguments
            // without paying the cost of String.format.
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public static void checkStateNull(@Nullable Object reference) {
        if (reference != null) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Passes when 0 <= index < size.
     */
    public static void checkElementIndex(int index, int size) {
        // Unlike the other checks, this throws IndexOutOfBoundsException; for example, index 2
        // with size 2 fails.
        Objects.checkIndex(index, size);
    }
}
