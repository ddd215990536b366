/*
 * Pairs an annotation literal with a flag for visibility at runtime and gives the pair value
 * semantics: two uses are equal only when both the literal and the flag match. Printing goes to
 * the literal alone, so the flag never shows in the output.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.Objects;

public class AnnotationUseInfo implements Info, PrettyStringSource {
    public final AnnotationLiteral annotationLiteral;
    public final boolean visibleAtRuntime;

    public AnnotationUseInfo(AnnotationLiteral annotationLiteral, boolean visibleAtRuntime) {
        this.annotationLiteral = annotationLiteral;
        this.visibleAtRuntime = visibleAtRuntime;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so uses that are equal land in the same
        // hash bucket.
        return Objects.hash(annotationLiteral, visibleAtRuntime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of a subclass never equals a plain
        // AnnotationUseInfo, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        AnnotationUseInfo that = (AnnotationUseInfo) o;
        return visibleAtRuntime == that.visibleAtRuntime && annotationLiteral.equals(that.annotationLiteral);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        annotationLiteral.fill(builder);
    }
}
