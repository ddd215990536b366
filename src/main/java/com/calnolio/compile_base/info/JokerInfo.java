/*
 * Describes a declared type variable: its name, its type annotations, an optional class bound and
 * interface bounds in order. fill prints the annotations, then the simple or fully qualified name
 * as the builder selects, then an extends clause joined by " & ". Each bound is filled under the
 * TypeAnnotationPath at its own argument index, 0 for the class bound and i + 1 for interface
 * bound i. This lets the shared typeAnnotations list be matched to the bound it targets.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JokerInfo implements Info, PrettyStringSource {
    @NotNull
    public TypeName name;
    @NotNull
    public final List<TypeAnnotationUseInfo> typeAnnotations = new ArrayList<>();
    @Nullable
    public TypeAsJokerUseInfo upperClassBound;
    @NotNull
    public List<TypeAsJokerUseInfo> upperInterfaceBounds = new ArrayList<>();

    public JokerInfo(String name) {
        // The name is built through TypeName.forJoker rather than as a class name.
        this.name = TypeName.forJoker(name);
    }

    public void validate() {
        // Bounds that are arrays fail here, whether the class bound or any interface bound.
        Checks.checkState(upperClassBound == null || upperClassBound.getArrayDimensionCount() == 0);

        upperInterfaceBounds.forEach(ub -> {
            Checks.checkState(ub.getArrayDimensionCount() == 0);
        });
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        final TypeAnnotationPath path = new TypeAnnotationPath();
        Fillers.fillTypeAnnotations(path, typeAnnotations, builder, false);
        builder.append(builder.fullyQualifiedNames ? name.fullyQualifiedName() : name.simpleName());
        // The extends clause is skipped when the class bound is missing or TypeName.OBJECT, compared
        // by identity, and there are no interface bounds.
        boolean isObject = upperClassBound == null || upperClassBound.getTypeName() == TypeName.OBJECT;
        if (!isObject || !upperInterfaceBounds.isEmpty()) {
            // Once interface bounds exist, an Object class bound is still printed ahead of them.
            // With no class bound and interfaces A and B, the output is "T extends A & B", and A
            // still takes argument index 1, not 0.
            boolean hasBound = upperClassBound != null;
            builder.append(" extends ");
            if (hasBound) {
                // The size returned by step() is handed back to step after the bound is filled, so
                // each bound is filled between a matching pair of calls.
                int prevSize = path.step();
                upperClassBound.fill(path.argument(0), typeAnnotations, builder);
                path.step(prevSize);
            }
            for (int i = 0; i < upperInterfaceBounds.size(); i++) {
                TypeAsJokerUseInfo info = upperInterfaceBounds.get(i);
                if ((i > 0) || hasBound) {
                    builder.append(" & ");
                }
                int prevSize = path.step();
                info.fill(path.argument(i + 1), typeAnnotations, builder);
                path.step(prevSize);
            }
        }
    }
}
