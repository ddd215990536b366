/*
 * Models an annotation use as its type plus an ordered list of named element values. Each value
 * holds one literal, an array of literals, or the empty-array marker. Values are added one at a
 * time after of() creates the annotation, and fill renders them in Java annotation syntax.
 * Equality compares the type and the values regardless of their order.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Representation of an annotation with values.
 */
public final class AnnotationLiteral implements Literal {

    private final TypeName annotationType;
    /**
     * Kept in insertion order, which fill follows; values() returns this list itself.
     */
    private final List<Value> values = new ArrayList<>();

    /**
     * Creates a new annotation literal.
     * @param annotationType the annotation's type
     * @return the new literal
     */
    public static AnnotationLiteral of(TypeName annotationType) {
        return new AnnotationLiteral(annotationType);
    }

    private AnnotationLiteral(TypeName annotationType) {
        this.annotationType = annotationType;
    }

    public TypeName type() {
        return annotationType;
    }

    public List<Value> values() {
        return values;
    }

    public void addValue(String name, @NotNull Literal literal) {
        values.add(new Value(name, literal));
    }

    public void addValue(String name, @NotNull Literal[] literal) {
        values.add(new Value(name, literal));
    }

    public void addEmptyArray(String name) {
        // A null array is the empty-array marker: isEmptyArray tests for null, and fill prints it
        // as {}.
        values.add(new Value(name, (Literal[])null));
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append('@')
                .append(builder.fullyQualifiedNames ? annotationType.fullyQualifiedName() : annotationType.simpleName());

        // An annotation with no values prints as just @Name, without parentheses.
        if (!values.isEmpty()) {
            builder.append('(')
                    .loop(values, v -> v.fill(builder))
                    .append(')');
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnnotationLiteral that = (AnnotationLiteral) o;
        if (!annotationType.equals(that.type())) return false;
        // The size check plus containment of each value makes the comparison order-free: [a = 1, b
        // = 2] equals [b = 2, a = 1].
        if (values.size() != that.values.size()) return false;
        for (Value value : values) {
            if (!that.values.contains(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // equals ignores the order of the values, so the hash must too
        return Objects.hash(annotationType, new HashSet<>(values));
    }

    public static class Value {
        private String name;
        /**
         * Holds a Literal, a Literal array, or null for an empty array; the is* methods below tell
         * which.
         */
        private Object value;

        private Value(String name, @NotNull Literal value) {
            this.name = name;
            this.value = value;
        }

        private Value(String name, @Nullable Literal[] value) {
            this.name = name;
            this.value = value;
        }

        public String name() {
            return name;
        }

        public Literal literal() {
            // Fails through Checks when the value is an array or the empty marker, so test
            // isLiteral first.
            Checks.checkState(isLiteral(), "value is no literal");
            return (Literal)value;
        }

        public Literal[] array() {
            // Rejects the null empty-array marker as well as single literals; an empty-array value
            // must be detected with isEmptyArray instead.
            Checks.checkState(isNonEmptyArray(), "value is no array");
            return (Literal[])value;
        }

        public boolean isLiteral() {
            return value instanceof Literal;
        }

        public boolean isNonEmptyArray() {
            // Any non-null array counts here, including a zero-length one passed to addValue.
            return value != null && value.getClass().isArray();
        }

        public boolean isEmptyArray() {
            return value == null;
        }

        public boolean isArray() {
            return isEmptyArray() || isNonEmptyArray();
        }

        public void fill(PrettyStringBuilder builder) {
            builder.append(name).append(" = ");
            if (isLiteral()) {
                literal().fill(builder);
            } else if (isEmptyArray()) {
                builder.append('{').append('}');
            } else {
               // Wraps the array in a list so the builder's loop can render each element inside
               // braces.
               builder.append('{')
                       .loop(Arrays.asList(array()), val -> val.fill(builder))
                       .append('}');
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Value value1 = (Value) o;
            return Objects.equals(name, value1.name) &&
                    Objects.deepEquals(value, value1.value);
        }

        @Override
        public int hashCode() {
            // deep hash to match the deepEquals in equals
            return Arrays.deepHashCode(new Object[]{name, value});
        }
    }
}
