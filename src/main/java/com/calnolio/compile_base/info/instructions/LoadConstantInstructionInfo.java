/*
 * Wraps one constant value as a plain Object; getValue returns the very reference given to the
 * constructor.
 */
package com.calnolio.compile_base.info.instructions;

import org.jetbrains.annotations.NotNull;

public class LoadConstantInstructionInfo implements CodeInfo {

    private final Object value;

    public LoadConstantInstructionInfo(Object value) {
        this.value = value;
    }

    @NotNull
    public Object getValue() {
        return value;
    }

}
