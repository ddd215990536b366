/*
 * Records a code range by its start and end labels, either of which may be passed as null.
 */
package com.calnolio.compile_base.info.instructions;

import org.jetbrains.annotations.Nullable;

public class CodeBlockInfo implements CodeInfo {

    private final LabelInfo start;
    private final LabelInfo end;

    public CodeBlockInfo(@Nullable LabelInfo start, @Nullable LabelInfo end) {
        this.start = start;
        this.end = end;
    }

}
