/*
 * Return instruction; isVoid is true only for the plain RETURN kind.
 */
package com.calnolio.compile_base.info.instructions;

public class ReturnInstructionInfo extends InstructionInfo {

    ReturnInstructionInfo(Kind kind) {
        super(kind);
    }

    public boolean isVoid() {
        return getKind().equals(Kind.RETURN);
    }

}
