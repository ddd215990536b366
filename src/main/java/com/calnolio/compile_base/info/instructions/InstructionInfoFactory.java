/*
 * Turns a zero-operand opcode into an InstructionInfo, choosing the subclass from the resolved
 * Kind: return kinds give ReturnInstructionInfo, array load and store kinds give
 * ArrayInstructionInfo, and all other kinds the base class.
 */
package com.calnolio.compile_base.info.instructions;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class InstructionInfoFactory {

    private static final Set<InstructionInfo.Kind> returnKinds = Set.of(InstructionInfo.Kind.RETURN, InstructionInfo.Kind.ARETURN, InstructionInfo.Kind.DRETURN, InstructionInfo.Kind.FRETURN, InstructionInfo.Kind.IRETURN, InstructionInfo.Kind.LRETURN);
    private static final Set<InstructionInfo.Kind> arrayKinds = Set.of(InstructionInfo.Kind.IALOAD, InstructionInfo.Kind.LALOAD, InstructionInfo.Kind.FALOAD, InstructionInfo.Kind.DALOAD, InstructionInfo.Kind.AALOAD, InstructionInfo.Kind.BALOAD, InstructionInfo.Kind.CALOAD, InstructionInfo.Kind.SALOAD, InstructionInfo.Kind.IASTORE, InstructionInfo.Kind.LASTORE, InstructionInfo.Kind.FASTORE, InstructionInfo.Kind.DASTORE, InstructionInfo.Kind.AASTORE, InstructionInfo.Kind.BASTORE, InstructionInfo.Kind.CASTORE, InstructionInfo.Kind.SASTORE );

    @NotNull public static InstructionInfo createInstructionInfo(int opcode) {
        // Throws IllegalStateException before any subclass is chosen if the opcode has no Kind.
        InstructionInfo.Kind instructionInfoKind = InstructionInfo.Kind.get( opcode );

        // The two sets share no kind, so the order of these checks does not change the result;
        // e.g. IASTORE gives ArrayInstructionInfo and IADD the base class.
        if (returnKinds.contains( instructionInfoKind )) {
            return new ReturnInstructionInfo( instructionInfoKind );
        }

        if (arrayKinds.contains( instructionInfoKind )) {
            return new ArrayInstructionInfo(instructionInfoKind);
        }

        return new InstructionInfo( instructionInfoKind );
    }

}
