/*
 * Checks type declarations in five ways. First, it checks their printed headers. Second, it checks
 * that validate rejects array types as supertypes, bounds and thrown types. Third, it checks when
 * needsSignature answers true, and fourth, the visibility rule of isApi across an enclosing type.
 * Fifth, it checks the per-level lookup done by path. The types map serves as the lookup and is
 * filled through declare, so each test controls exactly which declarations the printer and path
 * can find.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.TypeInfo;
import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TypeDeclarationTest {

    private final Map<TypeName, TypeInfo> types = new HashMap<>();

    /**
     * Registers the type under its own name and returns it, so a declaration can be built and
     * registered in one expression.
     */
    private <T extends TypeInfo> T declare(T type) {
        types.put(type.name, type);
        return type;
    }

    private String print(PrettyStringSource source) {
        PrettyStringBuilder builder = new PrettyStringBuilder(types::get, false, false);
        source.fill(builder);
        return builder.toString();
    }

    private static JokerInfo joker(String name) {
        JokerInfo joker = new JokerInfo(name);
        // An Object bound makes the joker print as just its name.
        joker.upperClassBound = TypeAsJokerUseInfo.ofType(TypeName.OBJECT);
        return joker;
    }

    private static TypeUseInfo generic(TypeName name) {
        TypeUseInfo use = TypeUseInfo.ofType(name);
        // A single argument list fills the one nesting level of a top-level type, so the use
        // prints as Name<T>.
        use.jokerUses.add(List.of(TypeAsJokerUseInfo.ofType(TypeName.forJoker("T"))));
        return use;
    }

    @Test
    void typeDeclarationsPrintTheirHeader() {
        ClassInfo base = declare(new ClassInfo(TypeName.forType("a.Base"), List.of("Base")));
        InterfaceInfo shape = declare(new InterfaceInfo(TypeName.forType("a.Shape"), List.of("Shape")));
        shape.modifiers.add(Modifier.PUBLIC);
        shape.jokers.add(joker("S"));
        for (String name : List.of("Sized", "Named")) {
            // Sized and Named are declared because Shape's header names them. Box and the
            // annotation type a.Tag are not declared and still print.
            shape.superInterfaces.add(TypeUseInfo.ofType(declare(new InterfaceInfo(TypeName.forType("a." + name), List.of(name))).name));
        }
        ClassInfo box = new ClassInfo(TypeName.forType("a.Box"), List.of("Box"));
        box.annotations.add(new AnnotationUseInfo(AnnotationLiteral.of(TypeName.forType("a.Tag")), true));
        box.modifiers.addAll(List.of(Modifier.PUBLIC, Modifier.FINAL));
        box.jokers.add(joker("T"));
        box.superClass = TypeUseInfo.ofType(base.name);
        box.superInterfaces.add(generic(shape.name));
        EnumInfo color = new EnumInfo(TypeName.forType("a.Color"), List.of("Color"));
        color.superInterfaces.add(TypeUseInfo.ofType(shape.name));
        AnnotationInfo tag = new AnnotationInfo(TypeName.forType("a.Tag"), List.of("Tag"));
        tag.modifiers.add(Modifier.PUBLIC);

        // The header order is: annotations, modifiers, keyword, name, jokers, extends clause,
        // implements clause.
        assertEquals("@Tag public final class Box<T> extends Base implements Shape<T>", print(box));
        assertEquals("public interface Shape<S> extends Sized, Named", print(shape));
        // An enum lists its interfaces after "implements", and an interface lists them after
        // "extends". Shape prints raw here because this use carries no argument list, even though
        // Shape declares S.
        assertEquals("enum Color implements Shape", print(color));
        assertEquals("public @interface Tag", print(tag));
        box.superClass = TypeUseInfo.ofType(Object.class);
        // Setting the superclass to Object removes the extends clause entirely.
        assertEquals("@Tag public final class Box<T> implements Shape<T>", print(box));
    }

    @Test
    void validateRejectsArraySupertypesBoundsAndThrownTypes() {
        TypeUseInfo array = TypeUseInfo.ofType(TypeName.forType("a.Base"), 1);
        ClassInfo withSuperClass = new ClassInfo(TypeName.forType("a.A"), List.of("A"));
        withSuperClass.superClass = TypeUseInfo.ofType(TypeName.forType("a.Base"));
        // A non-array superclass passes; the same class fails only once its superclass becomes an
        // array.
        withSuperClass.validate();
        withSuperClass.superClass = array;
        ClassInfo withInterface = new ClassInfo(TypeName.forType("a.B"), List.of("B"));
        withInterface.superInterfaces.add(array);
        InterfaceInfo anInterface = new InterfaceInfo(TypeName.forType("a.C"), List.of("C"));
        anInterface.superInterfaces.add(array);
        EnumInfo anEnum = new EnumInfo(TypeName.forType("a.D"), List.of("D"));
        anEnum.superInterfaces.add(array);
        JokerInfo classBound = new JokerInfo("T");
        classBound.upperClassBound = TypeAsJokerUseInfo.ofType(TypeName.forType("a.Base"), 1);
        JokerInfo interfaceBound = new JokerInfo("U");
        interfaceBound.upperInterfaceBounds.add(TypeAsJokerUseInfo.ofType(TypeName.forType("a.Base"), 1));
        MethodInfo method = new MethodInfo("run");
        method.exceptions.add(array);

        // Each case breaks exactly one rule: an array used as a superclass, a superinterface of a
        // class, interface or enum, a class bound, an interface bound, or a thrown type. Every one
        // of them throws IllegalStateException.
        for (Runnable validate : List.<Runnable>of(withSuperClass::validate, withInterface::validate, anInterface::validate,
                anEnum::validate, classBound::validate, interfaceBound::validate, method::validate)) {
            assertThrows(IllegalStateException.class, validate::run);
        }
    }

    @Test
    void needsSignatureFollowsTypeArgumentsAndJokers() {
        TypeName listName = TypeName.forType("java.util.List");
        ClassInfo plain = new ClassInfo(TypeName.forType("a.A"), List.of("A"));
        plain.superClass = TypeUseInfo.ofType(TypeName.forType("a.Base"));
        // A plain superclass needs no signature, but one with a type argument does; the same holds
        // for superinterfaces, return types and argument types.
        assertFalse(plain.needsSignature());
        plain.superClass = generic(listName);
        assertTrue(plain.needsSignature());
        InterfaceInfo anInterface = new InterfaceInfo(TypeName.forType("a.C"), List.of("C"));
        assertFalse(anInterface.needsSignature());
        anInterface.superInterfaces.add(generic(listName));
        assertTrue(anInterface.needsSignature());

        MethodInfo method = new MethodInfo("run");
        method.arguments.add(VariableInfo.createArgument(1, "count", TypeUseInfo.ofInt(0)));
        // A primitive argument alone does not call for a signature.
        assertFalse(method.needsSignature());
        method.returnType = generic(listName);
        assertTrue(method.needsSignature());
        MethodInfo withArgument = new MethodInfo("take");
        withArgument.arguments.add(VariableInfo.createArgument(1, "items", generic(listName)));
        assertTrue(withArgument.needsSignature());

        // Neither enum has supertypes or jokers, so the result here depends only on their names:
        // Outer$1 needs no signature, while Color2 does.
        assertFalse(new EnumInfo(TypeName.forType("a.Outer$1"), List.of("Outer", "1")).needsSignature());
        assertTrue(new EnumInfo(TypeName.forType("a.Color2"), List.of("Color2")).needsSignature());
    }

    @Test
    void onlyPublicAndProtectedDeclarationsAreApi() {
        FieldInfo field = new FieldInfo("count", TypeUseInfo.ofInt(0));
        field.modifiers.add(Modifier.PRIVATE);
        // A private field is not API, while a protected method is.
        assertFalse(field.isApi());
        MethodInfo method = new MethodInfo("run");
        method.modifiers.add(Modifier.PROTECTED);
        assertTrue(method.isApi());

        ClassInfo outer = new ClassInfo(TypeName.forType("a.Outer"), List.of("Outer"));
        ClassInfo inner = new ClassInfo(TypeName.forType("a.Outer$Inner"), List.of("Outer", "Inner"));
        inner.modifiers.add(Modifier.PUBLIC);
        // The deque holds the enclosing types, and the public Inner counts as API only once its
        // enclosing Outer is public too.
        assertFalse(inner.isApi(new ArrayDeque<>(List.of(outer))));
        outer.modifiers.add(Modifier.PUBLIC);
        assertTrue(inner.isApi(new ArrayDeque<>(List.of(outer))));
    }

    @Test
    void pathLooksUpEachNestingLevel() {
        ClassInfo outer = declare(new ClassInfo(TypeName.forType("a.b.Outer"), List.of("Outer")));
        ClassInfo inner = declare(new ClassInfo(TypeName.forType("a.b.Outer$Inner"), List.of("Outer", "Inner")));
        // path looks up each nesting level and returns the declarations from the outermost type
        // in. Once Outer is gone from the lookup, the walk throws IllegalStateException.
        assertEquals(List.of(outer, inner), inner.path(types::get));
        types.remove(outer.name);
        assertThrows(IllegalStateException.class, () -> inner.path(types::get));
    }
}
