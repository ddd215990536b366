package com.calnolio.compile_base.name;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The name of a type: a binary name such as "a.b.Outer$Inner" for declared types, a keyword for
 * primitives, or the plain name of a joker.
 */
public final class TypeName {
    public static final TypeName OBJECT = forType("java.lang.Object");
    public static final TypeName BOOLEAN = new TypeName(Kind.PRIMITIVE, "boolean");
    public static final TypeName BYTE = new TypeName(Kind.PRIMITIVE, "byte");
    public static final TypeName SHORT = new TypeName(Kind.PRIMITIVE, "short");
    public static final TypeName INT = new TypeName(Kind.PRIMITIVE, "int");
    public static final TypeName LONG = new TypeName(Kind.PRIMITIVE, "long");
    public static final TypeName FLOAT = new TypeName(Kind.PRIMITIVE, "float");
    public static final TypeName DOUBLE = new TypeName(Kind.PRIMITIVE, "double");
    public static final TypeName CHAR = new TypeName(Kind.PRIMITIVE, "char");

    private final Kind kind;
    private final String name;

    private TypeName(@NotNull Kind kind, @NotNull String name) {
        this.kind = kind;
        this.name = name;
    }

    /**
     * Packages are dotted and nested types follow a '$', as Class.getName gives them.
     */
    @NotNull
    public static TypeName forType(@NotNull String name) {
        return new TypeName(Kind.TYPE, name);
    }

    @NotNull
    public static TypeName forJoker(@NotNull String name) {
        return new TypeName(Kind.JOKER, name);
    }

    @NotNull
    public Kind getKind() {
        return kind;
    }

    /**
     * The part before the last '.', or "" when there is none.
     */
    @NotNull
    public String packageName() {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }

    /**
     * The part after the last '.'; nested types keep their '$' parts, as in "Outer$1".
     */
    @NotNull
    public String simpleName() {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @NotNull
    public String fullyQualifiedName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypeName that = (TypeName) o;
        return kind == that.kind && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, name);
    }

    public enum Kind {
        /**
         * Classes, interfaces, enums and annotations, whose declarations are looked up.
         */
        TYPE,
        PRIMITIVE,
        /**
         * Type variables.
         */
        JOKER
    }
}
