/*
 * Represents a class literal for a given type, compared and hashed by that TypeName and rendered
 * as the type name followed by .class.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ClassLiteral implements Literal {

    private final TypeName type;

    public static ClassLiteral of(@NotNull TypeName type) {
        return new ClassLiteral(type);
    }

    private ClassLiteral(@NotNull TypeName type) {
        this.type = type;
    }

    public TypeName typeName() {
        return type;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        // The builder's fullyQualifiedNames flag picks the name form, so the same literal prints
        // with a simple or a fully qualified name depending on the builder.
        builder.append(builder.fullyQualifiedNames ? type.fullyQualifiedName() : type.simpleName())
                .append(".class");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassLiteral that = (ClassLiteral) o;
        return Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }
}
