/*
 * Describes one bytecode instruction that takes a type operand, such as object creation, a cast or
 * an instanceof check. It stores the instruction's kind, the operand type and the type annotations
 * attached to it. The constructor turns a raw opcode into a Kind and fails on any opcode outside
 * the five listed. addAnnotation builds a new instance rather than changing the given one, and
 * fill writes everything out as debugging text.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.info.TypeAnnotationUseInfo;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.objectweb.asm.Opcodes;

public class TypeInstructionInfo implements CodeInfo {
    private final Kind kind;
    private final TypeName typeName;
    private final List<TypeAnnotationUseInfo> annotations;

    public TypeInstructionInfo(int opcode, @NotNull TypeName typeName, @NotNull List<TypeAnnotationUseInfo> annotations) {
        // Kind.get throws IllegalStateException for any opcode without a constant, e.g.
        // Opcodes.INVOKEVIRTUAL, so an instance never holds an unknown kind.
        this.kind = Kind.get(opcode);
        this.typeName = typeName;
        this.annotations = annotations;
    }

    @NotNull
    public static TypeInstructionInfo addAnnotation(@NotNull TypeInstructionInfo instructionInfo, @NotNull TypeAnnotationUseInfo typeAnnotation) {
        // Copies the list so the source instance keeps its annotations. The new annotation goes in
        // front, so existing [A, B] plus T gives [T, A, B].
        List<TypeAnnotationUseInfo> newUses = new ArrayList<>(instructionInfo.annotations);
        newUses.add(0, typeAnnotation);

        return new TypeInstructionInfo(
                instructionInfo.kind.opcode,
                instructionInfo.typeName,
                newUses
        );
    }

    @NotNull
    public Kind getKind() {
        return kind;
    }

    @NotNull
    public TypeName getTypeName() {
        return typeName;
    }

    @NotNull
    public List<TypeAnnotationUseInfo> getAnnotations() {
        // Read-only view, so callers can't add to it; addAnnotation is the way to extend the list.
        return Collections.unmodifiableList(annotations);
    }

    public void fill(@NotNull PrettyStringBuilder builder) {
        builder.append("type instruction { ")
                .append("kind: ").append(kind.name()).append("; ")
                .append("typeName: ").append(typeName.fullyQualifiedName()).append("; ")
                .append("annotations: ")
                .loop(annotations, annotation -> annotation.fill(builder))
                .append(" }");
    }

    /**
     * Each constant holds its JVM opcode.
     */
    public enum Kind {
        NEW(Opcodes.NEW),
        CAST(Opcodes.CHECKCAST),
        INSTANCE_OF(Opcodes.INSTANCEOF),
        PRIMITIVE_NEW_ARRAY(Opcodes.NEWARRAY),
        REFERENCES_NEW_ARRAY(Opcodes.ANEWARRAY);

        private final int opcode;

        Kind(int opcode) {
            this.opcode = opcode;
        }

        @NotNull
        public static Kind get(int opcode) {
            return Arrays.stream(values()).filter(k ->  k.opcode == opcode).findFirst().orElseThrow(
                    () -> new IllegalStateException(String.format("Can't find type instruction kind for opcode '%d'.", opcode))
            );
        }
    }
}
