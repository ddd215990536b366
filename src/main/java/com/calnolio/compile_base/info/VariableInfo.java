/*
 * Describes a variable that is the receiver this, a method argument or a local. Each has a name, a
 * type use, an index and declaration annotations. Instances come only from the factories, one per
 * kind. Printing writes the annotations, then the type, then a space and the name. Equality and
 * hashing use kind, name, type and index but not annotations.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class VariableInfo implements Info, TargetCapable, PrettyStringSource {

    @NotNull
    public final List<AnnotationUseInfo> annotations = new ArrayList<>();

    private final Kind kind;
    private final String name;
    private final TypeUseInfo type;
    /**
     * Assigned only in the constructor in this class.
     */
    private int index;

    private VariableInfo(@NotNull Kind kind, @NotNull String name, @NotNull TypeUseInfo type, int index) {
        this.kind = kind;
        this.name = name;
        this.type = type;
        this.index = index;
    }

    @NotNull
    public static VariableInfo createThis(@NotNull TypeUseInfo type) {
        // The receiver gets index -1, which getIndex refuses to return.
        return new VariableInfo(Kind.THIS, "this", type, -1);
    }

    @NotNull
    public static VariableInfo createArgument(int index, @NotNull String name, @NotNull TypeUseInfo type) {
        return new VariableInfo(Kind.ARGUMENT, name, type, index);
    }

    /**
     * The name is whatever reflection reports, which is "argN" when parameter names are not kept
     * in the class file. The type uses only the erased class name, at array depth 0, with no type
     * annotations.
     */
    @NotNull
    public static VariableInfo createArgument(int index, @NotNull Parameter parameter) {
        return new VariableInfo(Kind.ARGUMENT, parameter.getName(),
                TypeUseInfo.ofType(TypeName.forType(parameter.getType().getName())), index);
    }

    @NotNull
    public static VariableInfo createLocal(int index, @NotNull String name, @NotNull TypeUseInfo type) {
        return new VariableInfo(Kind.LOCAL, name, type, index);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VariableInfo that = (VariableInfo) o;
        return index == that.index &&
                kind == that.kind &&
                Objects.equals(name, that.name) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, name, type, index);
    }

    @Override
    public String toString() {
        // Gives the type name only, not the variable name.
        return type.getTypeName().toString();
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        type.fill(builder);
        builder.append(' ').append(name);
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public TypeUseInfo getType() {
        return type;
    }

    @NotNull
    public Kind getKind() {
        return kind;
    }

    /**
     * Throws for THIS, so callers must check the kind first. Arguments and locals return their
     * stored index.
     */
    public int getIndex() {
        if (kind.equals(Kind.THIS)) {
            throw new IllegalStateException(String.format("Variable of kind '%s' does not have an index.", kind));
        }
        return index;
    }

    public enum Kind {

        THIS,

        ARGUMENT,

        LOCAL

    }

}
