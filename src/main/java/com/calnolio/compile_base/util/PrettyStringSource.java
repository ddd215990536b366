/*
 * Lets any info object print itself into a shared builder.
 */
package com.calnolio.compile_base.util;

/**
 * Something that writes its Java-like source form into a PrettyStringBuilder.
 */
public interface PrettyStringSource {
    void fill(PrettyStringBuilder builder);
}
