/*
 * Holds the two operands of the integer increment instruction: the local variable index and the
 * amount added, both stored unchecked.
 */
package com.calnolio.compile_base.info.instructions;

public class IntegerIncrementInfo implements CodeInfo {

    private final int variableIndex;
    private final int incrementAmount;

    public IntegerIncrementInfo(int variableIndex, int incrementAmount) {
        this.variableIndex = variableIndex;
        this.incrementAmount = incrementAmount;
    }

    public int getVariableIndex() {
        return variableIndex;
    }

    public int getIncrementAmount() {
        return incrementAmount;
    }

}
