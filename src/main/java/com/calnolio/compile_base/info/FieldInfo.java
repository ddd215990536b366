/*
 * Describes a field: its name, declared type, modifiers, annotations and a shadow flag. fill
 * prints the annotations, the modifiers, the type and then the name. equals and hashCode cover the
 * name, modifiers, annotations and type but not the shadow flag, so two fields that differ only in
 * shadowing compare equal.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.ModifiersOwner;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FieldInfo implements Info, PrettyStringSource, ModifiersOwner {
    @NotNull
    public final String name;
    @NotNull
    public final List<Modifier> modifiers = new ArrayList<>();
    @NotNull
    public final List<AnnotationUseInfo> annotations = new ArrayList<>();
    private boolean shadow = false;
    /**
     * The type is not final. Because equals and hashCode read the current type and the current
     * lists, changing them while the field sits in a hash set breaks lookup.
     */
    @NotNull
    public TypeUseInfo type;

    public FieldInfo(@NotNull String name, @NotNull TypeUseInfo type) {
        this.name = name;
        this.type = type;
    }

    public boolean isApi() {
        // A field counts as API when PUBLIC or PROTECTED is among its modifiers; private and
        // package-private fields do not.
        return modifiers.contains(Modifier.PUBLIC) || modifiers.contains(Modifier.PROTECTED);
    }

    @NotNull
    @Override
    public List<Modifier> getModifiers() {
        // The view follows later changes to the public list but refuses writes made through it.
        return Collections.unmodifiableList(modifiers);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        type.fill(builder);
        builder.append(' ').append(name);
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadowing(boolean shadowing) {
        shadow = shadowing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FieldInfo fieldInfo = (FieldInfo) o;
        // The lists are compared in order, so the same modifiers in a different order make two
        // fields unequal.
        return name.equals(fieldInfo.name) &&
                modifiers.equals(fieldInfo.modifiers) &&
                annotations.equals(fieldInfo.annotations) &&
                type.equals(fieldInfo.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, modifiers, annotations, type);
    }
}
