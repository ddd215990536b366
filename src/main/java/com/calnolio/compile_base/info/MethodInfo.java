/*
 * Describes a method by its name and an optional return type, on top of the shared function data.
 * fill prints the annotations, modifiers, type parameters, the return type or "void", the name,
 * the arguments and the exceptions. toString gives a short "returnType name" form without
 * arguments.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.FunctionInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MethodInfo extends FunctionInfo {
    @NotNull
    public String name;
    /**
     * return type, null means void
     */
    @Nullable
    public TypeUseInfo returnType;

    public MethodInfo(@NotNull String name) {
        this.name = name;
    }

    @Override
    public boolean needsSignature() {
        // The inherited check runs first; a void method, which has a null returnType, then depends
        // on that check alone.
        if (super.needsSignature()) {
            return true;
        }
        // returns void?
        return returnType != null && returnType.needsSignature();
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        Fillers.fillJokers(jokers, builder, true);
        if (returnType == null) {
            builder.append("void");
        } else {
            returnType.fill(builder);
        }
        builder.append(' ').append(name);
        fillArgs(builder);
        fillExceptions(builder);
    }

    @Override
    public String toString() {
        // Uses TypeName.toString for the return type; a void method named "run" gives "void run".
        return (returnType == null ? "void" : returnType.getTypeName().toString()) + " " + name;
    }
}
