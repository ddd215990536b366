package com.calnolio.compile_base.info;

import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PackageExportInfo implements PrettyStringSource {
    /**
     * The name of the package that is exported.
     */
    @NotNull
    public final TypeName packageName;

    /**
     * A null or empty array leaves the target list empty, which makes this a general export.
     */
    public PackageExportInfo(@NotNull TypeName packageName, @Nullable String... toModules) {
        this.packageName = packageName;

        if (toModules != null && toModules.length > 0) {
            // The elements are copied into this object's own list, so later changes to the
            // caller's array do not show here.
            toModuleList.addAll(Arrays.asList(toModules));
        }
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        builder.append(packageName.fullyQualifiedName());

        if (!toModuleList.isEmpty()) {
            builder.append(" to ");
            builder.loop(toModuleList, builder::append);
        }

        // The semicolon is printed only in deep output, matching the directive lines that
        // NamedModuleInfo prints.
        if (builder.isDeep()) {
            builder.append(";");
        }
    }

    /**
     * A list of modules this package is exported / opened to.
     * If this list is empty this export is a "general" export.
     */
    @NotNull
    public final List<String> toModuleList = new ArrayList<>();
}
