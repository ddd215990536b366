/*
 * Collects the printed text in one StringBuilder and tracks the current indentation level. Fill
 * methods append fragments, use loop for comma-separated lists, and move across lines with
 * newLine, incLevel and decLevel. The lookup and both flags are fixed at construction, so they
 * cannot change while a print is running.
 */
package com.calnolio.compile_base.util;

import com.calnolio.compile_base.info.common.TypeInfo;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * The text every fill writes into. Each level of indentation is two spaces.
 */
public final class PrettyStringBuilder {
    /**
     * Picks the fully qualified or the simple form of type names.
     */
    public final boolean fullyQualifiedNames;
    /**
     * Finds the declarations of the types that are printed.
     */
    @NotNull
    public final TypeInfo.Lookup typeInfoLookup;
    private final boolean deep;
    private final StringBuilder sb = new StringBuilder();
    /**
     * Counts two-space indents. decLevel calls must not outnumber incLevel calls before the next
     * newLine, since String.repeat rejects a negative count.
     */
    private int level;

    public PrettyStringBuilder(@NotNull TypeInfo.Lookup typeInfoLookup, boolean fullyQualifiedNames, boolean deep) {
        this.typeInfoLookup = typeInfoLookup;
        this.fullyQualifiedNames = fullyQualifiedNames;
        this.deep = deep;
    }

    /**
     * Whether nested parts, such as a module's directives, are printed too.
     */
    public boolean isDeep() {
        return deep;
    }

    @NotNull
    public PrettyStringBuilder append(String s) {
        sb.append(s);
        return this;
    }

    @NotNull
    public PrettyStringBuilder append(char c) {
        sb.append(c);
        return this;
    }

    @NotNull
    public PrettyStringBuilder append(boolean b) {
        sb.append(b);
        return this;
    }

    @NotNull
    public PrettyStringBuilder append(int i) {
        sb.append(i);
        return this;
    }

    @NotNull
    public PrettyStringBuilder append(long l) {
        sb.append(l);
        return this;
    }

    @NotNull
    public PrettyStringBuilder append(float f) {
        sb.append(f);
        return this;
    }

    @NotNull
    public PrettyStringBuilder append(double d) {
        sb.append(d);
        return this;
    }

    /**
     * Fills each item in turn, with ", " between them.
     */
    @NotNull
    public <T> PrettyStringBuilder loop(@NotNull Iterable<T> items, @NotNull Consumer<? super T> filler) {
        boolean first = true;
        for (T item : items) {
            if (!first) {
                // The separator goes before every item except the first, so an empty iterable
                // writes nothing and a single item writes no comma.
                sb.append(", ");
            }
            first = false;
            filler.accept(item);
        }
        return this;
    }

    /**
     * Starts a new line at the current indentation.
     */
    @NotNull
    public PrettyStringBuilder newLine() {
        // The indentation is written right away, so a trailing newLine leaves spaces at the end;
        // ModuleTest's deep output ends in "\n    ".
        sb.append('\n').append("  ".repeat(level));
        return this;
    }

    /**
     * Goes one level deeper and starts a new line there.
     */
    @NotNull
    public PrettyStringBuilder incLevel() {
        level++;
        return newLine();
    }

    @NotNull
    public PrettyStringBuilder decLevel() {
        // Writes nothing, so the lower indentation shows only from the next newLine on.
        level--;
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
