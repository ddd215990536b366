/*
 * A concrete type, given as a name plus array depth, used as a type argument or wildcard bound. It
 * is printed relative to the caller's enclosing path and annotation list, rather than a fresh
 * path. As a result, annotations belonging to it are matched by where it sits in the outer type.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.AbstractTypeUseInfo;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TypeAsJokerUseInfo extends AbstractTypeUseInfo implements JokerUseInfo {

    /**
     * Array depth 0.
     */
    public static TypeAsJokerUseInfo ofType(@NotNull TypeName typeName) {
        return new TypeAsJokerUseInfo(typeName, 0);
    }

    public static TypeAsJokerUseInfo ofType(@NotNull TypeName typeName, int arrayDepth) {
        return new TypeAsJokerUseInfo(typeName, arrayDepth);
    }

    private TypeAsJokerUseInfo(@NotNull TypeName typeName, int arrayDepth) {
        super(typeName, arrayDepth);
    }

    @Override
    public AbstractTypeUseInfo getTypeUseInfo() {
        // Returns itself, whereas a wildcard returns its bound.
        return this;
    }

    @Override
    public void fill(TypeAnnotationPath enclosing, List<TypeAnnotationUseInfo> typeAnnotationUses, PrettyStringBuilder builder) {
        // Passes the caller's shared path and annotation list on to doFill in AbstractTypeUseInfo.
        doFill(getArrayDimensionCount(), enclosing, typeAnnotationUses, builder);
    }

}
