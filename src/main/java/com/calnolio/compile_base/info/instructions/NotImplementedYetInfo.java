/*
 * Code entry that carries only a name string, set at construction and returned unchanged by
 * getName.
 */
package com.calnolio.compile_base.info.instructions;

import org.jetbrains.annotations.NotNull;

public class NotImplementedYetInfo implements CodeInfo {

    private final String name;

    public NotImplementedYetInfo(String name) {
        this.name = name;
    }

    @NotNull
    public String getName() {
        return name;
    }

}
