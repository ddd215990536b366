package com.calnolio.compile_base.info.instructions;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.objectweb.asm.Opcodes;

/**
 * Contains information about JVM instructions, such as ALOAD,
 * that operate on the variable table.
 */
public class VariableInstructionInfo implements CodeInfo {

    private final Kind kind;
    private final int variableIndex;

    /**
     * Throws IllegalStateException when the opcode is not one of the Kind values. The variable
     * index is not checked.
     */
    public VariableInstructionInfo(int opcode, int variableIndex) {
        this.kind = Kind.get(opcode);
        this.variableIndex = variableIndex;
    }

    @NotNull
    public Kind getKind() {
        return kind;
    }

    /**
     * Gets the variable index associated with this instruction.
     * @return the variable index
     */
    public int getVariableIndex() {
        return variableIndex;
    }

    /**
     * The opcodes are the JVM ones. CONTINUE_EXECUTION_ON_ADDRESS is ret, which reads a
     * return address from the variable, so it is not an assignment.
     */
    public enum Kind{
        LOAD_INTEGER(Opcodes.ILOAD, false),
        LOAD_LONG(Opcodes.LLOAD, false),
        LOAD_FLOAT(Opcodes.FLOAD, false),
        LOAD_DOUBLE(Opcodes.DLOAD, false),
        LOAD_REFERENCE(Opcodes.ALOAD, false),
        STORE_INTEGER(Opcodes.ISTORE, true),
        STORE_LONG(Opcodes.LSTORE, true),
        STORE_FLOAT(Opcodes.FSTORE, true),
        STORE_DOUBLE(Opcodes.DSTORE, true),
        STORE_REFERENCE(Opcodes.ASTORE, true),
        CONTINUE_EXECUTION_ON_ADDRESS(Opcodes.RET, false);

        private final int opcode;
        private final boolean assignment;

        Kind(int opcode, boolean assignment) {
            this.opcode = opcode;
            this.assignment = assignment;
        }

        /**
         * Whether this instruction modifies the variable.
         * True for STORE_*, false for LOAD_* and CONTINUE_EXECUTION_ON_ADDRESS.
         * @return true if this instruction modifies the variable
         */
        public boolean isAssignment() {
            return assignment;
        }

        @NotNull
        public static Kind get(int opcode) {
            // Scans the constants in order. An unknown opcode throws instead of returning null.
            return Arrays.stream(values()).filter(k ->  k.opcode == opcode).findFirst().orElseThrow(
                    () -> new IllegalStateException(String.format("Can't find variable instruction kind for opcode '%d'.", opcode))
            );
        }
    }
}
