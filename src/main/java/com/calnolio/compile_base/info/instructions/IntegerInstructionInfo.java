/*
 * Records an instruction with a single int operand, BIPUSH, SIPUSH or NEWARRAY, and rejects an
 * operand its opcode cannot encode. The constructor resolves the Kind and runs that kind's
 * validator before storing the operand, so no instance holds an invalid opcode and operand pair.
 */
package com.calnolio.compile_base.info.instructions;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.objectweb.asm.Opcodes;

public class IntegerInstructionInfo implements CodeInfo {

    private final Kind kind;
    private final int operand;

    public IntegerInstructionInfo(int opcode, int operand) {
        this.kind = Kind.fromOpcodeAndOperand(opcode, operand);
        this.operand = operand;
    }

    @NotNull
    public Kind getKind() {
        return kind;
    }

    public int getOperand() {
        return operand;
    }

    public enum Kind {

        /**
         * Accepts -128 to 127 inclusive, the range of a signed byte; e.g. 200 fails and the
         * constructor throws IllegalArgumentException.
         */
        PUSH_BYTE_AS_INTEGER(Opcodes.BIPUSH, integer -> {
            if (integer < Byte.MIN_VALUE) {
                return false;
            }
            if (integer > Byte.MAX_VALUE) {
                return false;
            }
            return true;
        }),
        /**
         * Accepts -32768 to 32767 inclusive, the range of a signed short.
         */
        PUSH_SHORT_AS_INTEGER(Opcodes.SIPUSH, integer -> {
            if (integer < Short.MIN_VALUE) {
                return false;
            }
            if (integer > Short.MAX_VALUE) {
                return false;
            }
            return true;
        }),
        /**
         * Only the JVM primitive array type codes, T_BOOLEAN to T_LONG, are accepted.
         */
        NEW_ARRAY(Opcodes.NEWARRAY, integer -> Set.of(Opcodes.T_BOOLEAN, Opcodes.T_CHAR, Opcodes.T_FLOAT, Opcodes.T_DOUBLE, Opcodes.T_BYTE, Opcodes.T_SHORT, Opcodes.T_INT, Opcodes.T_LONG).contains(integer));

        private final int opcode;
        private final Predicate<Integer> operandValidator;

        Kind(int opcode, Predicate<Integer> operandValidator) {
            this.opcode = opcode;
            this.operandValidator = operandValidator;
        }

        /**
         * Throws IllegalStateException for an opcode no kind has, then IllegalArgumentException
         * when the kind's validator rejects the operand; the opcode is always checked first.
         */
        @NotNull
        private static Kind fromOpcodeAndOperand(int opcode, int operand) {
            Kind kind = Arrays.stream(Kind.values())
                    .filter(k -> k.opcode == opcode)
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException(String.format("Can't find int instruction kind for opcode '%d'.", opcode)));

            if (!kind.operandValidator.test( operand )) {
                throw new IllegalArgumentException( String.format( "Operand %d is not valid for opcode %d.", operand, opcode ) );
            }

            return kind;
        }

    }

}
