/*
 * Common supertype for constant values; each implementation writes its textual form through fill
 * into a PrettyStringBuilder.
 */
package com.calnolio.compile_base.literal;

import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

public interface Literal extends PrettyStringSource {

    @Override
    void fill(PrettyStringBuilder builder);
}
