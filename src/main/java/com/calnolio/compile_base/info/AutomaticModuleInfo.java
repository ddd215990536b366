/*
 * Describes an automatic module, which carries only its inherited name; fill prints "automatic
 * module " and then that name, for example "automatic module foo".
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import org.jetbrains.annotations.NotNull;

public class AutomaticModuleInfo extends ModuleInfo implements Info, PrettyStringSource {
    public AutomaticModuleInfo(@NotNull String name) {
        super(name);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append("automatic module ").append(name);
    }
}
