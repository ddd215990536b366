/*
 * Checks that InstructionInfoFactory and the operand-carrying instruction constructors turn raw
 * opcode ints into the expected subclass and Kind. It also checks the fixed constant values that
 * kinds expose, how type instructions print their annotations, and that opcodes or operands
 * outside what each class accepts are rejected. Every info is built straight from a number, so the
 * expected kinds here are the only record in these tests of which opcode maps to which kind.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.info.FieldInfo;
import com.calnolio.compile_base.info.MethodInfo;
import com.calnolio.compile_base.info.TypeAnnotationPath;
import com.calnolio.compile_base.info.TypeAnnotationUseInfo;
import com.calnolio.compile_base.info.TypeUseInfo;
import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class InstructionTest {

    @Test
    void factoryPicksTheInfoForAnOpcode() {
        // ReturnInstructionInfo covers returns both with and without a value, and isVoid tells
        // them apart: true for 0xb1, false for 0xac.
        assertTrue(((ReturnInstructionInfo) InstructionInfoFactory.createInstructionInfo(0xb1)).isVoid());
        assertFalse(((ReturnInstructionInfo) InstructionInfoFactory.createInstructionInfo(0xac)).isVoid());
        // 0x4f yields an ArrayInstructionInfo whose kind reports itself as an assignment.
        InstructionInfo store = InstructionInfoFactory.createInstructionInfo(0x4f);
        assertInstanceOf(ArrayInstructionInfo.class, store);
        assertTrue(store.getKind().isAssignment());
        InstructionInfo push = InstructionInfoFactory.createInstructionInfo(0x02);
        // Exact class comparison rather than instanceof, because an opcode without operands must
        // get the plain base class and not a subclass.
        assertEquals(InstructionInfo.class, push.getClass());
        assertEquals(InstructionInfo.Kind.ICONST_M1, push.getKind());
        // getFixedValue boxes by the kind's value type: Integer -1 here, Long 1L for 0x0a, and
        // empty for 0x60, whose kind carries no constant.
        assertEquals(Optional.of(-1), push.getKind().getFixedValue());
        assertEquals(Optional.of(1L), InstructionInfoFactory.createInstructionInfo(0x0a).getKind().getFixedValue());
        assertEquals(Optional.empty(), InstructionInfoFactory.createInstructionInfo(0x60).getKind().getFixedValue());
    }

    @Test
    void operandInstructionsTakeTheirKindsFromOpcodes() {
        // Each constructor derives its kind from the opcode alone; the second argument is only the
        // operand value.
        assertEquals(VariableInstructionInfo.Kind.STORE_REFERENCE, new VariableInstructionInfo(58, 1).getKind());
        // -128 and 32767 are the signed byte and short bounds, the extreme operands these kinds
        // accept; the rejection test checks one past each.
        assertEquals(IntegerInstructionInfo.Kind.PUSH_BYTE_AS_INTEGER, new IntegerInstructionInfo(0x10, -128).getKind());
        assertEquals(IntegerInstructionInfo.Kind.PUSH_SHORT_AS_INTEGER, new IntegerInstructionInfo(0x11, 32767).getKind());
        assertEquals(IntegerInstructionInfo.Kind.NEW_ARRAY, new IntegerInstructionInfo(0xbc, 11).getKind());
        FieldInfo field = new FieldInfo("count", TypeUseInfo.ofInt(0));
        assertEquals(FieldInstructionInfo.Kind.WRITE_STATIC_FIELD, new FieldInstructionInfo(179, TypeName.forType("a.A"), field).getKind());
        TypeUseInfo owner = TypeUseInfo.ofType(TypeName.forType("a.A"));
        FunctionCallInfo<MethodInfo> call = new FunctionCallInfo<>(184, owner, new MethodInfo("run"));
        assertEquals(FunctionCallInfo.Kind.CALL_STATIC_METHOD, call.getKind());
        // A static call has no receiver, so isCalledOnObjectReference is false for
        // CALL_STATIC_METHOD.
        assertFalse(call.getKind().isCalledOnObjectReference());
        assertEquals(TypeInstructionInfo.Kind.REFERENCES_NEW_ARRAY, new TypeInstructionInfo(189, TypeName.forType("a.A"), List.of()).getKind());
    }

    /**
     * Builds a type annotation with an empty path, passing true as the flag in every use here.
     */
    private static TypeAnnotationUseInfo annotation(String name) {
        return new TypeAnnotationUseInfo(AnnotationLiteral.of(TypeName.forType(name)), new TypeAnnotationPath(), true);
    }

    private static String print(TypeInstructionInfo info, boolean fullyQualifiedNames) {
        // The name lookup lambda always returns null, and the second flag alone chooses between
        // simple and fully qualified names.
        PrettyStringBuilder builder = new PrettyStringBuilder(name -> null, fullyQualifiedNames, false);
        info.fill(builder);
        return builder.toString();
    }

    @Test
    void typeInstructionsPrintTheirAnnotations() {
        TypeInstructionInfo cast = new TypeInstructionInfo(192, TypeName.forType("a.B"), List.of(annotation("a.NonNull")));
        assertEquals("type instruction { kind: CAST; typeName: a.B; annotations: @NonNull }", print(cast, false));
        // addAnnotation returns a new info with the new annotation printed first; the original
        // keeps its single annotation, as the last assertion shows.
        TypeInstructionInfo twice = TypeInstructionInfo.addAnnotation(cast, annotation("a.Ok"));
        assertEquals("type instruction { kind: CAST; typeName: a.B; annotations: @a.Ok, @a.NonNull }", print(twice, true));
        assertEquals(1, cast.getAnnotations().size());
    }

    @Test
    void unknownOpcodesAndOperandsOutOfRangeAreRejected() {
        // The factory throws IllegalStateException for an opcode it has no info for, and each
        // operand constructor throws it for an opcode outside its own kinds, e.g. 20 for
        // VariableInstructionInfo.
        assertThrows(IllegalStateException.class, () -> InstructionInfoFactory.createInstructionInfo(0x84));
        assertThrows(IllegalStateException.class, () -> new VariableInstructionInfo(20, 1));
        assertThrows(IllegalStateException.class, () -> new IntegerInstructionInfo(0x12, 1));
        assertThrows(IllegalStateException.class, () -> new FieldInstructionInfo(177, TypeName.OBJECT, new FieldInfo("f", TypeUseInfo.ofInt(0))));
        assertThrows(IllegalStateException.class, () -> new FunctionCallInfo<>(181, TypeUseInfo.OBJECT, new MethodInfo("run")));
        assertThrows(IllegalStateException.class, () -> new TypeInstructionInfo(190, TypeName.OBJECT, List.of()));
        // JumpInfo reports an unaccepted opcode with IllegalArgumentException instead.
        assertThrows(IllegalArgumentException.class, () -> new JumpInfo(0xa9, new LabelInfo("L")));
        // Each pair lies one past a bound: 128 and -129 around a byte, 32768 and -32769 around a
        // short, and 3 as an operand the NEW_ARRAY opcode refuses.
        for (int[] bad : new int[][]{{0x10, 128}, {0x10, -129}, {0x11, 32768}, {0x11, -32769}, {0xbc, 3}}) {
            assertThrows(IllegalArgumentException.class, () -> new IntegerInstructionInfo(bad[0], bad[1]));
        }
    }
}
