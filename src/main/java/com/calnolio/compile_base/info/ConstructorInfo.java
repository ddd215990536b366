/*
 * Prints a constructor as its annotations, modifiers, type parameters, a name, its arguments and
 * its thrown exceptions. The one-argument fill uses "<init>" as the name; the two-argument form
 * prints whatever name the caller passes in its place.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.FunctionInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.util.PrettyStringBuilder;

public final class ConstructorInfo extends FunctionInfo {
    @Override
    public void fill(PrettyStringBuilder builder) {
        fill(builder, "<init>");
    }

    public void fill(PrettyStringBuilder builder, String name) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        Fillers.fillJokers(jokers, builder, true);
        builder.append(name);
        fillArgs(builder);
        fillExceptions(builder);
    }
}
