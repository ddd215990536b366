/*
 * Marks a code position by a reference string; jumps, local variable scopes and code blocks point
 * at it.
 */
package com.calnolio.compile_base.info.instructions;

import org.jetbrains.annotations.NotNull;

public class LabelInfo implements CodeInfo {

    private final String reference;

    public LabelInfo(String reference) {
        this.reference = reference;
    }

    @NotNull
    public String getReference() {
        return this.reference;
    }

}
