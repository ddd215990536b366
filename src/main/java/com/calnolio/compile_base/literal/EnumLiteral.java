/*
 * Represents a reference to an enum constant as the enum's type plus the constant's field name,
 * rendered as Type.FIELD. Two literals are equal only when both the type and the field name match.
 * The name is stored as given, without checking that the enum declares it.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class EnumLiteral implements Literal {

    private final TypeName enumType;
    private final String fieldName;

    public static EnumLiteral of(@NotNull TypeName type, @NotNull String fieldName) {
        return new EnumLiteral(type, fieldName);
    }

    private EnumLiteral(@NotNull TypeName type, String fieldName) {
        this.enumType = type;
        this.fieldName = fieldName;
    }

    public TypeName typeName() {
        return enumType;
    }

    public String fieldName() {
        return fieldName;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        // As with the other literals that carry a type, the builder's fullyQualifiedNames flag
        // decides whether the type part is qualified.
        builder.append(builder.fullyQualifiedNames ? enumType.fullyQualifiedName() : enumType.simpleName())
                .append('.')
                .append(fieldName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnumLiteral that = (EnumLiteral) o;
        return Objects.equals(enumType, that.enumType) &&
                Objects.equals(fieldName, that.fieldName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enumType, fieldName);
    }
}
