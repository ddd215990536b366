/*
 * Checks the source-like text that methods, constructors, fields and variables print, using a
 * fixed lookup and a shallow builder with simple names. The expected strings pin the order of each
 * part: annotations, modifiers, jokers, return type, name, arguments, then the throws clause. The
 * tests also check that a constructor prints under <init> unless a name is given. Finally, they
 * check that the receiver variable from createThis has no index.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.TypeInfo;
import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MemberTest {

    private static final TypeName LIST = TypeName.forType("java.util.List");
    private static final TypeName IO_EXCEPTION = TypeName.forType("java.io.IOException");
    private static final TypeName STRING = TypeName.forType("java.lang.String");

    private final Map<TypeName, TypeInfo> types = Map.of(
            LIST, new InterfaceInfo(LIST, List.of("List")),
            IO_EXCEPTION, new ClassInfo(IO_EXCEPTION, List.of("IOException")),
            STRING, new ClassInfo(STRING, List.of("String")));

    private String print(PrettyStringSource source) {
        PrettyStringBuilder builder = new PrettyStringBuilder(types::get, false, false);
        source.fill(builder);
        return builder.toString();
    }

    private static AnnotationUseInfo tag() {
        return new AnnotationUseInfo(AnnotationLiteral.of(TypeName.forType("a.Tag")), true);
    }

    @Test
    void methodsPrintTheirSignature() {
        TypeUseInfo listOfT = TypeUseInfo.ofType(LIST);
        listOfT.jokerUses.add(List.of(TypeAsJokerUseInfo.ofType(TypeName.forJoker("T"))));
        JokerInfo t = new JokerInfo("T");
        // A joker whose bound is Object prints as its bare name, giving "<T>" in the signature.
        t.upperClassBound = TypeAsJokerUseInfo.ofType(TypeName.OBJECT);
        MethodInfo copy = new MethodInfo("copy");
        copy.annotations.add(tag());
        copy.modifiers.addAll(List.of(Modifier.PUBLIC, Modifier.STATIC));
        copy.jokers.add(t);
        copy.returnType = listOfT;
        // The same listOfT instance serves as both the return type and the argument type; printing
        // reads it without changing it.
        copy.arguments.add(VariableInfo.createArgument(0, "from", listOfT));
        copy.arguments.add(VariableInfo.createArgument(1, "count", TypeUseInfo.ofInt(0)));
        copy.exceptions.add(TypeUseInfo.ofType(IO_EXCEPTION));
        assertEquals("@Tag public static <T> List<T> copy(List<T> from, int count) throws IOException", print(copy));
        // A method with nothing set prints "void" as its return type and an empty argument list.
        assertEquals("void run()", print(new MethodInfo("run")));
    }

    @Test
    void constructorsPrintUnderInitOrAGivenName() {
        ConstructorInfo constructor = new ConstructorInfo();
        constructor.modifiers.add(Modifier.PUBLIC);
        constructor.arguments.add(VariableInfo.createArgument(1, "size", TypeUseInfo.ofInt(0)));
        assertEquals("public <init>(int size)", print(constructor));
        PrettyStringBuilder builder = new PrettyStringBuilder(types::get, false, false);
        // This overload replaces <init> with the given name, as a source declaration inside Box
        // would read.
        constructor.fill(builder, "Box");
        assertEquals("public Box(int size)", builder.toString());
    }

    @Test
    void fieldsAndVariablesPrintTypeAndName() throws NoSuchMethodException {
        // ofType(STRING, 1) adds one array dimension, which prints as String[].
        FieldInfo field = new FieldInfo("names", TypeUseInfo.ofType(STRING, 1));
        field.annotations.add(tag());
        field.modifiers.addAll(List.of(Modifier.PRIVATE, Modifier.TRANSIENT));
        assertEquals("@Tag private transient String[] names", print(field));
        VariableInfo local = VariableInfo.createLocal(2, "name", TypeUseInfo.ofType(STRING));
        local.annotations.add(tag());
        assertEquals("@Tag String name", print(local));
        // This class file carries no parameter names, so reflection reports the synthesized name
        // arg0, and the variable prints with it.
        VariableInfo index = VariableInfo.createArgument(1, String.class.getMethod("charAt", int.class).getParameters()[0]);
        assertEquals("int arg0", print(index));
    }

    @Test
    void thisHasNoIndex() {
        VariableInfo self = VariableInfo.createThis(TypeUseInfo.ofType(STRING));
        // The receiver variable has no slot index to report, so getIndex throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, self::getIndex);
    }
}
