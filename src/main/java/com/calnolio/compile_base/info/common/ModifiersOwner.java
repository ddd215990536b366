package com.calnolio.compile_base.info.common;

import com.calnolio.compile_base.modifier.Modifier;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a declaration's modifiers. Every implementation returns a read-only view.
 */
public interface ModifiersOwner {
	@NotNull
	List<Modifier> getModifiers();
}
