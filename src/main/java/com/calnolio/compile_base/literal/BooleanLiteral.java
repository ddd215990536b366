package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

/**
 * There is no equals override. Because of() only hands out the two shared instances, identity
 * matches value.
 */
public final class BooleanLiteral implements Literal {

    private static final BooleanLiteral TRUE = new BooleanLiteral(true);
    private static final BooleanLiteral FALSE = new BooleanLiteral(false);

    private final boolean value;

    public static BooleanLiteral of(boolean value) {
        return value ? TRUE : FALSE;
    }

    private BooleanLiteral(boolean value) {
        this.value = value;
    }

    public boolean value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(value);
    }
}
