/*
 * Records a field read or write instruction as its Kind, the owning type name and the field
 * description. The constructor converts the raw opcode to a Kind at once, so an opcode outside the
 * four field opcodes fails at construction rather than later.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.info.FieldInfo;
import com.calnolio.compile_base.name.TypeName;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.objectweb.asm.Opcodes;

public class FieldInstructionInfo implements CodeInfo {

    /**
     * Derived from the opcode passed to the constructor; the opcode itself is not kept.
     */
    private final FieldInstructionInfo.Kind kind;
    private final TypeName owner;
    private final FieldInfo fieldInfo;

    public FieldInstructionInfo(int opcode, TypeName owner, FieldInfo fieldInfo) {
        this.kind = FieldInstructionInfo.Kind.fromOpcode(opcode);
        this.owner = owner;
        this.fieldInfo = fieldInfo;
    }

    @NotNull
    public FieldInstructionInfo.Kind getKind() {
        return this.kind;
    }

    @NotNull
    public TypeName getOwner() {
        return this.owner;
    }

    @NotNull
    public FieldInfo getFieldInfo() {
        return this.fieldInfo;
    }

    /**
     * Each constant holds its JVM opcode.
     */
    public enum Kind {
        READ_STATIC_FIELD(Opcodes.GETSTATIC),
        WRITE_STATIC_FIELD(Opcodes.PUTSTATIC),
        READ_FIELD(Opcodes.GETFIELD),
        WRITE_FIELD(Opcodes.PUTFIELD);

        private final int opcode;

        Kind(int opcode) {
            this.opcode = opcode;
        }

        /**
         * Linear search over the four constants; throws IllegalStateException for any other
         * opcode, e.g. INVOKEVIRTUAL, because no kind holds it.
         */
        @NotNull
        private static FieldInstructionInfo.Kind fromOpcode(int opcode) {
            return Arrays.stream(FieldInstructionInfo.Kind.values())
                    .filter(kind -> kind.opcode == opcode)
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException(String.format("Can't find field instruction kind for opcode '%d'.", opcode)));
        }

    }

}
