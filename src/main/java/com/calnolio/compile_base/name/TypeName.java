/*
 * Interns declared and primitive type names in a shared map, so forType always returns the same
 * instance for the same string. Joker names are made new on each call. equals and hashCode compare
 * the kind and the text, so two jokers with the same name are equal but not identical. A joker and
 * a declared type that share their text are not equal. packageName and simpleName both split the
 * binary name at its last dot.
 */
package com.calnolio.compile_base.name;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * The name of a type: a binary name such as "a.b.Outer$Inner" for declared types, a keyword for
 * primitives, or the plain name of a joker. forType gives one instance per name, so the constants
 * can be compared by identity; forJoker makes a new one each time.
 */
public final class TypeName {
    // Filled by the constants and by forType; declared first so it exists when they are made.
    private static final Map<String, TypeName> TYPES = new ConcurrentHashMap<>();
    /**
     * Static fields start in textual order, so TYPES already exists here. The primitive constants
     * enter the map themselves, which lets forType("int") return INT.
     */
    public static final TypeName OBJECT = forType("java.lang.Object");
    public static final TypeName BOOLEAN = primitive("boolean");
    public static final TypeName BYTE = primitive("byte");
    public static final TypeName SHORT = primitive("short");
    public static final TypeName INT = primitive("int");
    public static final TypeName LONG = primitive("long");
    public static final TypeName FLOAT = primitive("float");
    public static final TypeName DOUBLE = primitive("double");
    public static final TypeName CHAR = primitive("char");

    private final Kind kind;
    private final String name;

    private TypeName(@NotNull Kind kind, @NotNull String name) {
        this.kind = kind;
        this.name = name;
    }

    /**
     * Packages are dotted and nested types follow a '$', as Class.getName gives them. The same
     * name always gives the same instance, and a primitive keyword such as "int" gives its
     * constant.
     */
    @NotNull
    public static TypeName forType(@NotNull String name) {
        // computeIfAbsent on a ConcurrentHashMap creates at most one instance per name, even when
        // several threads ask for the same name at once.
        return TYPES.computeIfAbsent(name, n -> new TypeName(Kind.TYPE, n));
    }

    private static TypeName primitive(String name) {
        TypeName type = new TypeName(Kind.PRIMITIVE, name);
        // Runs only during class initialization, once per keyword, before any forType call can add
        // an entry, so the constant is the map's entry.
        TYPES.put(name, type);
        return type;
    }

    @NotNull
    public static TypeName forJoker(@NotNull String name) {
        // No interning: two calls with "T" give distinct objects that are still equal, because
        // equals compares kind and name.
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
        // "java.util.Map$Entry" gives "java.util", and "int" has no dot, so it gives "".
        return dot < 0 ? "" : name.substring(0, dot);
    }

    /**
     * The part after the last '.'; nested types keep their '$' parts, as in "Outer$1".
     */
    @NotNull
    public String simpleName() {
        // When there is no dot, lastIndexOf returns -1 and the substring starts at 0, so "int"
        // comes back whole.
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
