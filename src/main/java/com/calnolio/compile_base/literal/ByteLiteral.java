package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;

public final class ByteLiteral implements Literal {

    private final byte value;

    public static ByteLiteral of(byte value) {
        //cache predefined values
        return ByteCache.CACHE[value + 128];
    }

    private ByteLiteral(byte value) {
        this.value = value;
    }

    public byte value() {
        return value;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(value);
    }

    /**
     * Holds one instance per byte. Because of() only returns these, the inherited identity equals
     * matches value.
     */
    private static class ByteCache {
        private static final ByteLiteral[] CACHE = new ByteLiteral[256];

        //pre-define all
        static {
            for (int i = 0; i < CACHE.length; i++) {
                CACHE[i] = new ByteLiteral((byte) (i - 128));
            }
        }
    }
}
