/*
 * Checks the literal types: their source-form printing with simple or fully qualified names, which
 * IntLiteral values share one cached instance, float and double equality that follows bit
 * patterns, and how AnnotationLiteral stores single values and arrays and compares them.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LiteralTest {

    /**
     * loop prints each literal into the same builder, separated by ", " as the expected strings
     * show; the name lookup always returns null.
     */
    private static String print(List<Literal> literals, boolean fullyQualifiedNames) {
        PrettyStringBuilder builder = new PrettyStringBuilder(name -> null, fullyQualifiedNames, false);
        return builder.loop(literals, literal -> literal.fill(builder)).toString();
    }

    @Test
    void literalsPrintInSourceForm() {
        TypeName color = TypeName.forType("a.b.Color");
        AnnotationLiteral tag = AnnotationLiteral.of(TypeName.forType("a.b.Tag"));
        tag.addValue("value", StringLiteral.of("x"));
        // A Literal[] value prints as a braced list and addEmptyArray as {}, and values print in
        // the order they were added.
        tag.addValue("sizes", new Literal[]{IntLiteral.of(1), EnumLiteral.of(color, "RED")});
        tag.addEmptyArray("none");
        List<Literal> literals = List.of(BooleanLiteral.of(true), ByteLiteral.of((byte) -5), CharLiteral.of('c'),
                ShortLiteral.of((short) 7), IntLiteral.of(42), LongLiteral.of(42), FloatLiteral.of(1.5f),
                DoubleLiteral.of(1.5), StringLiteral.of("s"), ClassLiteral.of(color), EnumLiteral.of(color, "RED"), tag,
                AnnotationLiteral.of(TypeName.forType("a.Plain")));

        // Suffixes follow Java source syntax: L on long, f on float, d on double, while byte and
        // short print bare. An annotation without values prints without parentheses.
        assertEquals("true, -5, 'c', 7, 42, 42L, 1.5f, 1.5d, \"s\", Color.class, Color.RED, "
                + "@Tag(value = \"x\", sizes = {1, Color.RED}, none = {}), @Plain", print(literals, false));
        assertEquals("true, -5, 'c', 7, 42, 42L, 1.5f, 1.5d, \"s\", a.b.Color.class, a.b.Color.RED, "
                + "@a.b.Tag(value = \"x\", sizes = {1, a.b.Color.RED}, none = {}), @a.Plain", print(literals, true));
    }

    @Test
    void intLiteralsShareInstancesOnlyInsideTheCache() {
        // IntLiteral.of returns one shared instance for cached values, which include -1 and 10; 11
        // lies outside the cache and gets distinct but equal objects.
        assertSame(IntLiteral.of(-1), IntLiteral.of(-1));
        assertSame(IntLiteral.of(10), IntLiteral.of(10));
        assertNotSame(IntLiteral.of(11), IntLiteral.of(11));
        assertEquals(IntLiteral.of(11), IntLiteral.of(11));
    }

    @Test
    void floatingLiteralsTellNaNAndNegativeZeroAsTheirBitsDo() {
        // Equality goes by bit pattern, so NaN equals itself and 0.0 differs from -0.0, the
        // opposite of what == gives for both.
        assertEquals(FloatLiteral.of(Float.NaN), FloatLiteral.of(Float.NaN));
        assertNotEquals(FloatLiteral.of(0.0f), FloatLiteral.of(-0.0f));
        assertEquals(DoubleLiteral.of(Double.NaN), DoubleLiteral.of(Double.NaN));
        assertNotEquals(DoubleLiteral.of(0.0), DoubleLiteral.of(-0.0));
    }

    /**
     * Builds the same annotation with min added before or after max, to show that the adding order
     * affects neither equals nor hashCode.
     */
    private static AnnotationLiteral range(boolean minFirst, int max) {
        AnnotationLiteral range = AnnotationLiteral.of(TypeName.forType("a.Range"));
        if (minFirst) {
            range.addValue("min", IntLiteral.of(1));
        }
        range.addValue("max", new Literal[]{IntLiteral.of(max)});
        if (!minFirst) {
            range.addValue("min", IntLiteral.of(1));
        }
        return range;
    }

    @Test
    void annotationEqualityIgnoresTheOrderOfValues() {
        assertEquals(range(true, 5), range(false, 5));
        assertEquals(range(true, 5).hashCode(), range(false, 5).hashCode());
        assertNotEquals(range(true, 5), range(true, 6));
    }

    @Test
    void valuesRejectTheOtherShape() {
        AnnotationLiteral tag = AnnotationLiteral.of(TypeName.forType("a.Tag"));
        tag.addEmptyArray("none");
        tag.addValue("sizes", new Literal[]{IntLiteral.of(1)});
        // Each entry throws IllegalStateException when read through the accessor for the shape it
        // does not hold.
        assertThrows(IllegalStateException.class, () -> tag.values().get(0).array());
        assertThrows(IllegalStateException.class, () -> tag.values().get(1).literal());
    }
}
