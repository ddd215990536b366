/*
 * Describes one local variable: its slot index, name, type and the scope bounded by a start and an
 * end label. Every value is stored as given; the constructor checks neither the index nor the
 * labels.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.info.TypeUseInfo;

import org.jetbrains.annotations.NotNull;

public class LocalVariableInfo implements CodeInfo {

    private final int index;
    private final String name;
    private final TypeUseInfo typeUseInfo;
    private final LabelInfo startLabel;
    private final LabelInfo endLabel;

    public LocalVariableInfo(int index, @NotNull String name, @NotNull TypeUseInfo typeUseInfo, @NotNull LabelInfo startLabel, @NotNull LabelInfo endLabel) {
        this.index = index;
        this.name = name;
        this.typeUseInfo = typeUseInfo;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    public int getIndex() {
        return index;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public TypeUseInfo getTypeUseInfo() {
        return typeUseInfo;
    }

    @NotNull
    public LabelInfo getStartLabelInfo() {
        return startLabel;
    }

    @NotNull
    public LabelInfo getEndLabelInfo() {
        return endLabel;
    }

}
