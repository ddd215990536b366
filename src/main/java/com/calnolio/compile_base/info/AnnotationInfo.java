/*
 * Describes an annotation type declaration and prints it as its annotations, its modifiers, then
 * "@interface" and the last entry of names. needsSignature returns false regardless of the type's
 * contents.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.TypeInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AnnotationInfo extends TypeInfo implements PrettyStringSource {
    public AnnotationInfo(@NotNull TypeName name, @NotNull List<@NotNull String> names) {
        super(name, names);
    }

    @Override
    public boolean needsSignature() {
        return false;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        // names must hold at least one entry, since the last one is printed; for example, names
        // ["Outer", "Inner"] prints "@interface Inner".
        builder.append("@interface ").append(names.get(names.size() - 1));
    }
}
