/*
 * Checks how type uses, type annotations, jokers and wildcards print. The lookup's declarations
 * get their jokers in the constructor. The nested types Outer$Inner and Map$Entry show how
 * argument lists are spread over nesting levels. The tests also cover failures: unknown types, a
 * missing outer declaration, and wildcard bounds that do not match their kind. A last test checks
 * that a TypeAnnotationPath can be marked and cut back.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.JokerableTypeInfo;
import com.calnolio.compile_base.info.common.TypeInfo;
import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TypeUseTest {

    private static final TypeName LIST = TypeName.forType("java.util.List");
    private static final TypeName STRING = TypeName.forType("java.lang.String");
    private static final TypeName NUMBER = TypeName.forType("java.lang.Number");
    private static final TypeName COMPARABLE = TypeName.forType("java.lang.Comparable");
    private static final TypeName ENTRY = TypeName.forType("java.util.Map$Entry");
    private static final TypeName INNER = TypeName.forType("a.Outer$Inner");

    private final Map<TypeName, TypeInfo> types = new HashMap<>();

    /**
     * Outer and Inner each declare one joker, so a use of Inner can carry one argument list per
     * level.
     */
    TypeUseTest() {
        declare(new InterfaceInfo(LIST, List.of("List")), "E");
        declare(new ClassInfo(STRING, List.of("String")));
        declare(new ClassInfo(NUMBER, List.of("Number")));
        declare(new InterfaceInfo(COMPARABLE, List.of("Comparable")), "T");
        declare(new InterfaceInfo(TypeName.forType("java.util.Map"), List.of("Map")), "K", "V");
        declare(new InterfaceInfo(ENTRY, List.of("Map", "Entry")), "K", "V");
        declare(new ClassInfo(TypeName.forType("a.Outer"), List.of("Outer")), "T");
        declare(new ClassInfo(INNER, List.of("Outer", "Inner")), "U");
    }

    private void declare(TypeInfo type, String... jokers) {
        for (String joker : jokers) {
            ((JokerableTypeInfo) type).jokers.add(new JokerInfo(joker));
        }
        types.put(type.name, type);
    }

    private String print(PrettyStringSource source) {
        PrettyStringBuilder builder = new PrettyStringBuilder(types::get, false, false);
        source.fill(builder);
        return builder.toString();
    }

    private static TypeAsJokerUseInfo argument(TypeName name) {
        return TypeAsJokerUseInfo.ofType(name);
    }

    private static TypeAsJokerUseInfo joker(String name) {
        return TypeAsJokerUseInfo.ofType(TypeName.forJoker(name));
    }

    private static TypeAnnotationUseInfo annotation(String name, TypeAnnotationPath path) {
        return new TypeAnnotationUseInfo(AnnotationLiteral.of(TypeName.forType("a." + name)), path, true);
    }

    private static TypeAnnotationPath inArray() {
        TypeAnnotationPath path = new TypeAnnotationPath();
        path.incArray();
        return path;
    }

    @Test
    void typeUsesPrintThroughTheLookup() {
        // ofInt(2) means two array dimensions.
        assertEquals("int[][]", print(TypeUseInfo.ofInt(2)));

        TypeUseInfo list = TypeUseInfo.ofType(LIST);
        list.jokerUses.add(List.of(new WildcardAsJokerUseInfo(WildcardAsJokerUseInfo.Kind.Extends, argument(NUMBER))));
        assertEquals("List<? extends Number>", print(list));

        TypeUseInfo inner = TypeUseInfo.ofType(INNER);
        inner.jokerUses.add(List.of(argument(STRING)));
        inner.jokerUses.add(List.of(joker("T")));
        // Lists run from the outermost level in: String goes to the non-static Outer and T goes to
        // Inner.
        assertEquals("Outer<String>.Inner<T>", print(inner));

        types.get(INNER).modifiers.add(Modifier.STATIC);
        // This changes the shared declaration, so the same use prints differently. Now that Inner
        // is static, Outer takes no arguments, the first list goes to Inner, and the second list
        // is not printed.
        assertEquals("Outer.Inner<String>", print(inner));

        TypeUseInfo entry = TypeUseInfo.ofType(ENTRY);
        entry.jokerUses.add(List.of(joker("K"), joker("V")));
        // Entry is declared without STATIC, yet its single list goes to Entry and Map prints bare,
        // unlike the class Inner above.
        assertEquals("Map.Entry<K, V>", print(entry));
    }

    @Test
    void typeAnnotationsPrintWhereTheirPathPoints() {
        TypeUseInfo list = TypeUseInfo.ofType(LIST, 1);
        list.jokerUses.add(List.of(new WildcardAsJokerUseInfo(WildcardAsJokerUseInfo.Kind.Super, argument(STRING))));
        list.typeAnnotations.add(annotation("Element", inArray()));
        list.typeAnnotations.add(annotation("Level", new TypeAnnotationPath()));
        list.typeAnnotations.add(annotation("Argument", inArray().argument(0)));
        list.typeAnnotations.add(annotation("Bound", inArray().argument(0).wildcardBound()));
        // The inArray step targets the element type, so @Element comes before List. An empty path
        // targets the array level, so @Level comes before []. Adding argument(0) reaches the
        // wildcard, and wildcardBound then reaches String.
        assertEquals("@Element List<@Argument ? super @Bound String> @Level []", print(list));
    }

    @Test
    void jokersPrintWithTheirBounds() {
        JokerInfo t = new JokerInfo("T");
        t.upperClassBound = argument(NUMBER);
        TypeAsJokerUseInfo comparable = argument(COMPARABLE);
        comparable.jokerUses.add(List.of(joker("T")));
        t.upperInterfaceBounds.add(comparable);
        // The class bound comes first, then the interface bounds, joined with " & ".
        assertEquals("T extends Number & Comparable<T>", print(t));

        JokerInfo e = new JokerInfo("E");
        e.upperClassBound = argument(TypeName.forType("java.lang.Object"));
        // An exact Object bound is left out, just as no bound at all is. With only an interface
        // bound, "extends Comparable" follows directly.
        assertEquals("E", print(e));
        assertEquals("F", print(new JokerInfo("F")));

        JokerInfo c = new JokerInfo("C");
        c.upperInterfaceBounds.add(argument(COMPARABLE));
        assertEquals("C extends Comparable", print(c));
    }

    @Test
    void wildcardBoundsMustMatchTheirKind() {
        TypeUseInfo any = TypeUseInfo.ofType(LIST);
        any.jokerUses.add(List.of(new WildcardAsJokerUseInfo(WildcardAsJokerUseInfo.Kind.Any, argument(STRING))));
        // An Any wildcard that has a bound fails when printed, and so does an Extends wildcard
        // with no bound.
        assertThrows(IllegalStateException.class, () -> print(any));
        TypeUseInfo unbounded = TypeUseInfo.ofType(LIST);
        unbounded.jokerUses.add(List.of(new WildcardAsJokerUseInfo(WildcardAsJokerUseInfo.Kind.Extends)));
        assertThrows(IllegalStateException.class, () -> print(unbounded));
    }

    @Test
    void unknownTypesAndMissingOutersFail() {
        // An undeclared type fails to print, while int needs no lookup, since int.class maps to
        // the primitive name.
        assertThrows(IllegalStateException.class, () -> print(TypeUseInfo.ofType(TypeName.forType("x.Unknown"))));
        assertEquals("int", print(TypeUseInfo.ofType(int.class)));
        types.remove(TypeName.forType("a.Outer"));
        // Printing a nested type also looks up its outer type, so removing Outer makes the print
        // fail.
        assertThrows(IllegalStateException.class, () -> print(TypeUseInfo.ofType(INNER)));
    }

    @Test
    void pathStepRestoresAShorterPath() {
        TypeAnnotationPath path = inArray();
        // step() returns a mark for the current path, and step(mark) cuts the path back to it.
        // "[2;*" shows the array, argument and wildcard-bound steps in order, and a mark beyond
        // the current path throws IndexOutOfBoundsException.
        int size = path.step();
        path.argument(2).wildcardBound();
        assertEquals("[2;*", path.toString());
        path.step(size);
        assertEquals(inArray(), path);
        assertThrows(IndexOutOfBoundsException.class, () -> path.step(2));
    }
}
