package com.calnolio.compile_base.info;

import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The information for a module.
 */
public abstract class ModuleInfo implements Info, PrettyStringSource {
    /**
     * Mutable, unlike the lists below.
     */
    @NotNull
    public String name;

    /**
     * Package-private, so only classes in this package can extend it, such as NamedModuleInfo and
     * AutomaticModuleInfo.
     */
    ModuleInfo(@NotNull String name) {
        this.name = name;
    }

    /**
     * The modifiers on this module.
     */
    @NotNull
    public final List<Modifier> modifiers = new ArrayList<>();
    /**
     * The version of this module. Only valid for named modules.
     */
    @Nullable
    public String version;
    /**
     * The main class of this module. Only valid for named modules.
     */
    @Nullable
    public TypeName mainClass;
    /**
     * The package name. Only valid for named modules.
     */
    @Nullable
    public String package_;
}
