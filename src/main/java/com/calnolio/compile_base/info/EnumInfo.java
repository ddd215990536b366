/*
 * Describes an enum declaration with a list of super-interfaces. validate rejects super-interfaces
 * that are arrays. fill prints the annotations, the modifiers, "enum", the last entry of names and
 * then the interfaces. needsSignature decides from the trailing characters of the simple name
 * alone.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.TypeInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Represents information about an enum type.
 */
public final class EnumInfo extends TypeInfo implements PrettyStringSource {
    @NotNull
    public final List<TypeUseInfo> superInterfaces = new ArrayList<>();

    public EnumInfo(@NotNull TypeName name, @NotNull List<@NotNull String> names) {
        super(name, names);
    }

    public void validate() {
        superInterfaces.forEach(si -> {
            Checks.checkState(si.getArrayDimensionCount() == 0);
        });
    }

    @Override
    public boolean needsSignature() {
        // Scans the simple name from its end: trailing digits set the flag, and the first
        // non-digit keeps the flag only if it is '$'. "Outer$1" gives false, while "Color", "Abc1"
        // and "Outer$" give true. A name made only of digits ends the loop with the flag set, so
        // it gives false. An empty name gives true.
        boolean anonymousInner = false;
        String s = name.simpleName();
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if ((c >= '0') && (c <= '9')) {
                anonymousInner = true;
                continue;
            }

            if (c != '$') {
                anonymousInner = false;
            }

            break;
        }

        return !anonymousInner;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        builder.append("enum ").append(names.get(names.size() - 1));
        Fillers.fillSuperInterfaces(superInterfaces, builder);
    }
}
