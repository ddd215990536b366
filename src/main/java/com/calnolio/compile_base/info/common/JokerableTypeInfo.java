/*
 * A TypeInfo with a mutable, initially empty list of jokers; it needs a signature exactly when
 * that list is non-empty, and AbstractTypeUseInfo reads the list to place joker uses.
 */
package com.calnolio.compile_base.info.common;

import com.calnolio.compile_base.info.JokerInfo;
import com.calnolio.compile_base.name.TypeName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class JokerableTypeInfo extends TypeInfo {
	
	@NotNull
	public final List<JokerInfo> jokers;
	
	public JokerableTypeInfo(@NotNull TypeName name, @NotNull List<@NotNull String> names) {
		super(name, names);
		jokers = new ArrayList<>();
	}
	
	@Override
	public boolean needsSignature() {
		return !jokers.isEmpty();
	}
}
