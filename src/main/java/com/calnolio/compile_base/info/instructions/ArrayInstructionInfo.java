/*
 * Instruction subtype the factory creates for array load and store kinds.
 */
package com.calnolio.compile_base.info.instructions;

public class ArrayInstructionInfo extends InstructionInfo {

    ArrayInstructionInfo(Kind kind) {
        super(kind);
    }

}
