/*
 * Describes an interface declaration with its super-interfaces, on top of the base type's
 * parameters. validate rejects super-interfaces that are arrays. needsSignature is true when the
 * base type or any super-interface use needs one. fill prints the annotations, the modifiers,
 * "interface", the last entry of names, the type parameters and an extends list.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.JokerableTypeInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class InterfaceInfo extends JokerableTypeInfo implements PrettyStringSource {
    @NotNull
    public final List<TypeUseInfo> superInterfaces = new ArrayList<>();

    public InterfaceInfo(@NotNull TypeName name, @NotNull List<@NotNull String> names) {
        super(name, names);
    }

    public void validate() {
        superInterfaces.forEach(si -> {
            Checks.checkState(si.getArrayDimensionCount() == 0);
        });
    }

    @Override
    public boolean needsSignature() {
        return super.needsSignature() || superInterfaces.stream().anyMatch(TypeUseInfo::needsSignature);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        builder.append("interface ").append(names.get(names.size() - 1));
        Fillers.fillJokers(jokers, builder, false);
        // An interface extends its super-interfaces, where classes and enums implement them.
        if (!superInterfaces.isEmpty()) {
            // builder.loop emits the super-interfaces in list order; the isEmpty check above keeps
            // a bare " extends " out of the output.
            builder.append(" extends ").loop(superInterfaces, tx -> tx.fill(builder));
        }
    }
}
