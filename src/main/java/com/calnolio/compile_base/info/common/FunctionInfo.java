/*
 * Holds the parts of a method-like declaration as public mutable lists that callers fill after
 * construction. It gives subclasses, which implement fill, helpers to validate and print arguments
 * and exceptions. needsSignature combines the declaration's own jokers with the needs of its
 * argument and exception types.
 */
package com.calnolio.compile_base.info.common;

import com.calnolio.compile_base.info.AnnotationUseInfo;
import com.calnolio.compile_base.info.Info;
import com.calnolio.compile_base.info.JokerInfo;
import com.calnolio.compile_base.info.TypeUseInfo;
import com.calnolio.compile_base.info.VariableInfo;
import com.calnolio.compile_base.info.instructions.CodeInfo;
import com.calnolio.compile_base.info.instructions.LocalVariableInfo;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class FunctionInfo implements Info, PrettyStringSource, ModifiersOwner {
	@NotNull public final List<Modifier> modifiers;
	@NotNull public final List<AnnotationUseInfo> annotations;
	@SuppressWarnings("WeakerAccess")
	@NotNull public final List<JokerInfo> jokers;
	@NotNull public final List<VariableInfo> arguments;
	@NotNull public final List<TypeUseInfo> exceptions;
	/**
	 * The constructor does not set this field, so it stays null until assigned.
	 */
	public String descriptor;
	@NotNull public final List<CodeInfo> code;
	@NotNull public final Map<Integer, LocalVariableInfo> localVariables;
	
	public FunctionInfo() {
		modifiers = new ArrayList<>();
		annotations = new ArrayList<>();
		jokers = new ArrayList<>();
		arguments = new ArrayList<>();
		exceptions = new ArrayList<>();
		
		code = new ArrayList<>();
		localVariables = new HashMap<>();
	}
	
	
	public void validate() {
		// Each declared exception type must have zero array dimensions; every exception is checked
		// one by one with Checks.checkState.
		exceptions.forEach(e -> Checks.checkState(e.getArrayDimensionCount() == 0));
	}
	
	/**
	 * Checks own jokers first, then argument types, then exception types, and returns at the first
	 * one that needs a signature.
	 */
	public boolean needsSignature() {
		if (!jokers.isEmpty()) {
			return true;
		}
		
		for (VariableInfo var : arguments) {
			if (var.getType().needsSignature()) {
				return true;
			}
		}
		
		for (TypeUseInfo exception : exceptions) {
			if (exception.needsSignature()) {
				return true;
			}
		}
		
		return false;
	}



	@Override
	public abstract void fill(PrettyStringBuilder builder);
	
	/**
	 * Only the function's own public or protected modifier decides this; the enclosing type is not
	 * considered.
	 */
	public boolean isApi() {
		return modifiers.contains(Modifier.PUBLIC) || modifiers.contains(Modifier.PROTECTED);
	}


	@NotNull
	@Override
	public List<Modifier> getModifiers() {
		// This is a read-only view over the live list, so later changes to modifiers show through
		// it.
		return Collections.unmodifiableList(modifiers);
	}
	
	protected void fillArgs(PrettyStringBuilder sb) {
		sb.append('(').loop(arguments, vi -> vi.fill(sb)).append(')');
	}
	
	protected void fillExceptions(PrettyStringBuilder sb) {
		// Nothing is written, not even the keyword, when there are no exceptions.
		if (!exceptions.isEmpty()) {
			sb.append(" throws ").loop(exceptions, tx -> tx.fill(sb));
		}
	}

}
