/*
 * A top-level type use: a type name, an array depth, and its own list of type annotations.
 * Factories cover each primitive plus types given by name or Class. When printed, it starts a new
 * empty TypeAnnotationPath. The paths in typeAnnotations are therefore relative to this type's
 * root, and nested arguments or bounds extend that path as doFill descends.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.AbstractTypeUseInfo;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TypeUseInfo extends AbstractTypeUseInfo implements PrettyStringSource {

    /**
     * One instance shared by all users of OBJECT, including its typeAnnotations list.
     */
    public static final TypeUseInfo OBJECT = ofType(TypeName.OBJECT);

    /**
     * Filled by callers after construction. During fill, each entry is placed by comparing its
     * path with the current position.
     */
    @NotNull
    public final List<TypeAnnotationUseInfo> typeAnnotations = new ArrayList<>();

    /**
     * Each primitive factory takes the array depth, so ofInt(2) describes int[][].
     */
    public static TypeUseInfo ofBoolean(int arrayDepth) {
        return new TypeUseInfo(TypeName.BOOLEAN, arrayDepth);
    }

    public static TypeUseInfo ofByte(int arrayDepth) {
        return new TypeUseInfo(TypeName.BYTE, arrayDepth);
    }

    public static TypeUseInfo ofShort(int arrayDepth) {
        return new TypeUseInfo(TypeName.SHORT, arrayDepth);
    }

    public static TypeUseInfo ofInt(int arrayDepth) {
        return new TypeUseInfo(TypeName.INT, arrayDepth);
    }

    public static TypeUseInfo ofLong(int arrayDepth) {
        return new TypeUseInfo(TypeName.LONG, arrayDepth);
    }

    public static TypeUseInfo ofFloat(int arrayDepth) {
        return new TypeUseInfo(TypeName.FLOAT, arrayDepth);
    }

    public static TypeUseInfo ofDouble(int arrayDepth) {
        return new TypeUseInfo(TypeName.DOUBLE, arrayDepth);
    }

    public static TypeUseInfo ofChar(int arrayDepth) {
        return new TypeUseInfo(TypeName.CHAR, arrayDepth);
    }

    public static TypeUseInfo ofType(@NotNull TypeName typeName) {
        return new TypeUseInfo(typeName, 0);
    }

    /**
     * The name comes from Class.getName, with array depth 0.
     */
    public static TypeUseInfo ofType(@NotNull Class type) {
        return new TypeUseInfo(TypeName.forType(type.getName()), 0);
    }

    public static TypeUseInfo ofType(@NotNull TypeName typeName, int arrayDepth) {
        return new TypeUseInfo(typeName, arrayDepth);
    }

    private TypeUseInfo(@NotNull TypeName typeName, int arrayDepth) {
        super(typeName, arrayDepth);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        // A new path on each call means repeated fills both start at the root.
        doFill(getArrayDimensionCount(), new TypeAnnotationPath(), typeAnnotations, builder);
    }

}
