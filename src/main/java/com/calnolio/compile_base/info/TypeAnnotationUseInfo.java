/*
 * Pairs an annotation literal with the TypeAnnotationPath that locates it inside a type use. The
 * path extends what AnnotationUseInfo already holds, and it takes part in equality and hashing.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.Objects;

public final class TypeAnnotationUseInfo extends AnnotationUseInfo implements Info, PrettyStringSource {

    public final TypeAnnotationPath path;

    public TypeAnnotationUseInfo(AnnotationLiteral annotationLiteral, TypeAnnotationPath path, boolean visibleAtRuntime) {
        super(annotationLiteral, visibleAtRuntime);
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The cast runs only after super.equals has returned true for o.
        return super.equals(o) && Objects.equals(path, ((TypeAnnotationUseInfo) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotationLiteral, path, visibleAtRuntime);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        // Only the literal is printed. The path decides where the annotation is placed, not what
        // it shows.
        annotationLiteral.fill(builder);
    }

}
