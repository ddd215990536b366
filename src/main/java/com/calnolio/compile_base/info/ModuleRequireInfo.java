/*
 * Describes one requires directive: a module name, an optional version and modifiers. fill prints
 * "requires ", then the modifiers, the name, a version clause when a version is set, and a closing
 * semicolon. For example, a module "foo" with no modifiers and version "1.0" prints "requires foo
 * with version 1.0;".
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a module require.<br>
 * Only used for {@link NamedModuleInfo}.
 */
public class ModuleRequireInfo implements PrettyStringSource {
    @NotNull
    public final String moduleName;
    /**
     * null if non specified
     */
    @Nullable
    public String requiredVersion;
    @NotNull
    public final List<Modifier> modifiers = new ArrayList<>();

    public ModuleRequireInfo(@NotNull String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append("requires ");
        // Modifiers go between the keyword and the module name, the order a module declaration
        // uses for static or transitive.
        Fillers.fillModifiers(modifiers, builder);
        builder.append(moduleName);
        if (requiredVersion != null) {
            builder.append(" with version ").append(requiredVersion);
        }
        builder.append(";");
    }
}
