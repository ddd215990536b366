/*
 * Describes a class declaration with an optional superclass and a list of super-interfaces, on top
 * of the type parameters its base type holds. validate checks that no supertype use has array
 * dimensions. needsSignature reports whether the type itself or any supertype use needs a generic
 * signature. fill prints a declaration header from these public fields.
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
import org.jetbrains.annotations.Nullable;

public final class ClassInfo extends JokerableTypeInfo implements PrettyStringSource {
    /**
     * Null means no superclass is recorded; fill then leaves out the extends clause.
     */
    @Nullable
    public TypeUseInfo superClass;
    @NotNull
    public final List<TypeUseInfo> superInterfaces = new ArrayList<>();

    public ClassInfo(@NotNull TypeName name, @NotNull List<@NotNull String> names) {
        super(name, names);
    }

    public void validate() {
        // A supertype written as an array, such as Object[], fails this check, and so does each
        // super-interface below.
        Checks.checkState(superClass == null || superClass.getArrayDimensionCount() == 0);

        superInterfaces.forEach(si -> {
            Checks.checkState(si.getArrayDimensionCount() == 0);
        });
    }

    @Override
    public boolean needsSignature() {
        // The class's own check runs first, then the superclass, then each interface in order,
        // stopping at the first that needs a signature.
        if (super.needsSignature()) {
            return true;
        }

        if (superClass != null) {
            if (superClass.needsSignature()) {
                return true;
            }
        }

        for (TypeUseInfo superInterface : superInterfaces) {
            if (superInterface.needsSignature()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        builder.append("class ").append(names.get(names.size() - 1));
        Fillers.fillJokers(jokers, builder, false);
        if (superClass != null) {
            // Omits "extends Object" only when the superclass is the shared TypeName.OBJECT
            // instance, compared by identity, and has no type annotations and no joker uses; an
            // annotated Object or an Object with arguments is still printed.
            boolean isObject = superClass.getTypeName() == TypeName.OBJECT && superClass.typeAnnotations.isEmpty() && superClass.jokerUses.isEmpty();
            if (!isObject) {
                builder.append(" extends ");
                superClass.fill(builder);
            }
        }
        Fillers.fillSuperInterfaces(superInterfaces, builder);
    }
}
