/*
 * Lists the keywords that types, members, module requires and modules keep in their modifier
 * lists, and prints each one as the lower-cased constant name.
 */
package com.calnolio.compile_base.modifier;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Locale;

/**
 * The modifier keywords of types, members and modules.
 */
public enum Modifier {
    PUBLIC,
    PROTECTED,
    PRIVATE,
    STATIC,
    FINAL,
    ABSTRACT,
    SYNCHRONIZED,
    NATIVE,
    TRANSIENT,
    VOLATILE,
    STRICTFP,
    /**
     * On a module require: requires transitive x;
     */
    TRANSITIVE,
    /**
     * On a module: open module m
     */
    OPEN;

    /**
     * Writes the keyword in lower case.
     */
    public void fill(PrettyStringBuilder builder) {
        builder.append(name().toLowerCase(Locale.ROOT));
    }
}
