package com.calnolio.compile_base.info;

import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Information about a package.
 */
public final class PackageInfo implements Info, PrettyStringSource {
    /**
     * The name of the package.
     */
    @NotNull
    public String name;

    /**
     * The annotations on the package itself.
     */
    @NotNull
    @Deprecated(forRemoval = true)
    public final List<AnnotationUseInfo> annotations = new ArrayList<>();

    public PackageInfo(@NotNull String name) {
        this.name = name;
    }

    /**
     * Only the name is printed; the annotations list is never shown.
     */
    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(name);
    }
}
