/*
 * A wildcard type argument: ?, ? extends B or ? super B. Printing writes any type annotations at
 * the current path, then the question mark, the keyword and the bound. The bound is printed under
 * the path extended by a wildcard-bound step. The shared path is restored afterwards, so the
 * caller's later siblings see it unchanged.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.AbstractTypeUseInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class WildcardAsJokerUseInfo implements JokerUseInfo {

    public final Kind kind;

    /**
     * Must be null for Any and non-null for Extends or Super. Being public and mutable, this rule
     * is checked only when fill runs.
     */
    @Nullable
    public TypeAsJokerUseInfo bound;

    public WildcardAsJokerUseInfo(Kind kind) {
        this.kind = kind;
    }

    public WildcardAsJokerUseInfo(Kind kind, @Nullable TypeAsJokerUseInfo bound) {
        this.kind = kind;
        this.bound = bound;
    }

    @Override
    public AbstractTypeUseInfo getTypeUseInfo() {
        // Null for an unbounded wildcard.
        return bound;
    }

    @Override
    public void fill(TypeAnnotationPath enclosing, List<TypeAnnotationUseInfo> typeAnnotationUses, PrettyStringBuilder builder) {
        Fillers.fillTypeAnnotations(enclosing, typeAnnotationUses, builder, false);
        builder.append('?');
        if (kind == Kind.Any) {
            Checks.checkStateNull(bound);
        } else if (kind == Kind.Extends) {
            builder.append(" extends ");
            Checks.checkStateNotNull(bound);
        } else if (kind == Kind.Super) {
            builder.append(" super ");
            Checks.checkStateNotNull(bound);
        }

        if (bound != null) {
            // Saves the length so the wildcard step can be removed after the bound prints. With
            // the path at "0;", the bound sees "0;*", and the path then returns to "0;".
            int prevSize = enclosing.step();
            bound.fill(enclosing.wildcardBound(), typeAnnotationUses, builder);
            enclosing.step(prevSize);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WildcardAsJokerUseInfo that = (WildcardAsJokerUseInfo) o;
        return kind == that.kind && Objects.equals(bound, that.bound);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, bound);
    }

    public enum Kind {
        Any,
        Extends,
        Super
    }

}
