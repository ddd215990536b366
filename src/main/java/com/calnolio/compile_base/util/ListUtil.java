/*
 * Grows a list on demand so that an index can be read, filling every missing slot with a fresh
 * supplier value.
 */
package com.calnolio.compile_base.util;

import java.util.List;
import java.util.function.Supplier;

public final class ListUtil {
    private ListUtil() {
    }

    /**
     * Appends filler's values until the list holds the index, then returns the element there.
     */
    public static <T> T getOrFill(int index, List<T> list, Supplier<T> filler) {
        // For index 2 on an empty list, the supplier runs three times; a negative index adds
        // nothing, and list.get then throws.
        while (list.size() <= index) {
            list.add(filler.get());
        }
        return list.get(index);
    }
}
