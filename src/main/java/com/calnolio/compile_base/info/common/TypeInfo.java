/*
 * Describes a declared type by its TypeName and the chain of simple names from the outermost
 * enclosing type down to itself, with mutable modifier and annotation lists. path resolves that
 * chain through a Lookup into one TypeInfo per name. isApi decides visibility for the type alone,
 * or together with a supplied chain of enclosing types.
 */
package com.calnolio.compile_base.info.common;

import com.calnolio.compile_base.info.AnnotationUseInfo;
import com.calnolio.compile_base.info.Info;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TypeInfo implements Info, ModifiersOwner {
	@NotNull
	public final TypeName name;
	@NotNull
	public final List<Modifier> modifiers;
	@NotNull
	public final List<AnnotationUseInfo> annotations;
	
	@NotNull
	public final List<@NotNull String> names;
	
	
	
	/**
	 * The given names list is kept as passed rather than copied, and it must hold at least one
	 * name.
	 */
	public TypeInfo(@NotNull TypeName name, @NotNull List<@NotNull String> names) {
		modifiers = new ArrayList<>();
		annotations = new ArrayList<>();

		this.name = name;
		this.names = names;
		Checks.checkArgument(names.size() > 0, "names must not be empty");
		
	}

	@NotNull
	public TypeName getName() {
		return name;
	}

	@NotNull
	@Override
	public List<Modifier> getModifiers() {
		return Collections.unmodifiableList(modifiers);
	}
	
	public interface Lookup {
		@Nullable
		TypeInfo lookupOrNull(TypeName name);
	}
	
	public abstract boolean needsSignature();

	
	/**
	 * Example: package a.b with names [Outer, Inner] looks up a.b.Outer, then a.b.Outer$Inner. The
	 * result lists them outermost first, and Checks.checkStateNotNull fails on the first name that
	 * is not found.
	 */
	public List<TypeInfo> path(Lookup lookup) {
		ArrayList<TypeInfo> typeInfos = new ArrayList<>();
		
		// lookup with name.packageName(), names[0] + "$" + name[i], until every names item is consumed
		
		StringBuilder lookupName = new StringBuilder();
		if (!name.packageName().isEmpty()) {
			lookupName.append(name.packageName());
			lookupName.append('.');
		}

		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				lookupName.append('$');
			}
			lookupName.append(names.get(i));
			
			TypeName current = TypeName.forType(lookupName.toString());
			
			TypeInfo nextTypeInfo = lookup.lookupOrNull(current);

			Checks.checkStateNotNull(nextTypeInfo, String.format("no type Info found for %s, type name was %s and names was %s", lookupName, name, names));

			typeInfos.add(nextTypeInfo);
		}
		
		return typeInfos;
		
	}
	
	public final boolean isApi(Deque<TypeInfo> typeInfoPath) {
		if (isApi()) {
			// Pops entries from the caller's deque until a non-API one appears, so the deque is
			// consumed. An empty deque leaves this type's own modifiers to decide alone.
			while (!typeInfoPath.isEmpty()) {
				if (!typeInfoPath.pop().isApi()) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean isApi() {
		return modifiers.contains(Modifier.PUBLIC) || modifiers.contains(Modifier.PROTECTED);
	}
	
	
	@Override
	public String toString() {
		return name.fullyQualifiedName();
	}


	
}
