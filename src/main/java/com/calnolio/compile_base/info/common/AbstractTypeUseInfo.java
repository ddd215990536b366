/*
 * Prints a type use, with its array brackets, type annotations and per-level joker uses, into a
 * PrettyStringBuilder. doFill handles the arrays and calls fillType, which resolves the type
 * through the builder's typeInfoLookup into its outermost-to-innermost TypeInfo chain. fillType
 * then decides which levels get annotations and which consume a jokerUses entry. The
 * TypeAnnotationPath is mutated while printing and rewound with saved step() values.
 */
package com.calnolio.compile_base.info.common;

import com.calnolio.compile_base.info.EnumInfo;
import com.calnolio.compile_base.info.Info;
import com.calnolio.compile_base.info.InterfaceInfo;
import com.calnolio.compile_base.info.JokerUseInfo;
import com.calnolio.compile_base.info.TypeAnnotationPath;
import com.calnolio.compile_base.info.TypeAnnotationUseInfo;
import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.Checks;
import com.calnolio.compile_base.util.ListUtil;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractTypeUseInfo implements Info {
	private final TypeName typeName;
	private final int arrayDimensionCount;
	/**
	 * One list per level that takes joker uses, ordered outer to inner; fillType gives entry n to
	 * the n-th such level.
	 */
	@NotNull
	public final List<List<JokerUseInfo>> jokerUses;
	
	public AbstractTypeUseInfo(TypeName typeName, int arrayDimensionCount) {
		this.jokerUses = new ArrayList<>();
		
		this.typeName = typeName;
		this.arrayDimensionCount = arrayDimensionCount;
	}
	
	/**
	 * Empty inner lists do not count, so a TYPE name whose lists are all empty needs none.
	 */
	public boolean needsSignature() {
		if (typeName.getKind() == TypeName.Kind.JOKER) {
			return true;
		}
		
		for (List<JokerUseInfo> l: jokerUses) {
			if (!l.isEmpty()) {
				return true;
			}
		}
		
		return false;
	}
	
	@NotNull
	public TypeName getTypeName() {
		return typeName;
	}
	
	public int getArrayDimensionCount() {
		return arrayDimensionCount;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The classes must match exactly, so instances of different subclasses never compare
		// equal.
		if (o == null || getClass() != o.getClass()) return false;
		AbstractTypeUseInfo that = (AbstractTypeUseInfo) o;
		return arrayDimensionCount == that.arrayDimensionCount &&
				Objects.equals(typeName, that.typeName) &&
				jokerUses.equals(that.jokerUses);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(typeName, arrayDimensionCount, jokerUses);
	}
	
	@Override
	public String toString() {
		return typeName.fullyQualifiedName();
	}
	
	/**
	 * For arrayDepth 2, fillType prints at base+array+array. The first [] then takes annotations
	 * at base, and the second at base+array.
	 */
	protected final void doFill(int arrayDepth, TypeAnnotationPath basePath, List<TypeAnnotationUseInfo> annotations, PrettyStringBuilder sb) {
		int prevSize = basePath.step();
		for (int i = 0; i < arrayDepth; i++) {
			basePath.incArray();
		}
		
		fillType(basePath, annotations, sb);
		basePath.step(prevSize);
		for (int i = 0; i < arrayDepth; i++) {
			Fillers.fillTypeAnnotations(basePath, annotations, sb, true);
			sb.append('[').append(']');
			basePath.incArray();
		}
	}


	// does not fill arrays
	private void fillType(TypeAnnotationPath basePath, List<TypeAnnotationUseInfo> annotations, PrettyStringBuilder sb) {
		// A JOKER or other non-TYPE name prints only its annotations and its simple name, with no
		// nesting or joker uses.
		if (typeName.getKind() != TypeName.Kind.TYPE) {
			Fillers.fillTypeAnnotations(basePath, annotations, sb, false);
			
			assert typeName.packageName().isEmpty();
			
			sb.append(typeName.simpleName());
			
			return;
		}
		
		// An unknown type fails, as an unknown outer type does in TypeInfo.path.
		TypeInfo typeInfo = sb.typeInfoLookup.lookupOrNull(typeName);
		Checks.checkStateNotNull(typeInfo, "could not find typeInfo for %s", typeName);
		
		List<TypeInfo> typeInfos = typeInfo.path(sb.typeInfoLookup);
		
		
		// lastStaticIdx ends as the last level after the first that needs no outer instance, or 0
		// if there is none. maxJokerIdx ends as the first level that prints joker uses, where -1
		// lets every level take one. A static level resets maxJokerIdx to itself if it has jokers,
		// or else to -1.
		int lastStaticIdx = 0;
		int maxJokerIdx = -1;
		for (int idx = 0; idx < typeInfos.size(); idx++) {
			TypeInfo current = typeInfos.get(idx);
			
			// nested types that are static, enums or interfaces are not bound to an outer instance
			boolean isStatic = idx > 0 && (current.modifiers.contains(Modifier.STATIC) || current instanceof EnumInfo || current instanceof InterfaceInfo);
			
			boolean hasJokers = current instanceof JokerableTypeInfo && ((JokerableTypeInfo) current).jokers.size() > 0;
			
			if (hasJokers) {
				if (maxJokerIdx == -1) {
					maxJokerIdx = idx;
				} else if (isStatic) {
					maxJokerIdx = idx;
				}
			} else {
				if (isStatic) {
					maxJokerIdx = -1;
				}
			}
			
			if (isStatic) {
				lastStaticIdx = idx;
			}
		}
		
		
		int index = -1;
		int jokerIndex = -1;
		int jokerUseIndex = -1;
		for (TypeInfo current : typeInfos) {
			index++;
			if (index > 0) {
				sb.append('.');
			}
			
			// Example: Outer<T>.Mid.Leaf<U>, with Mid static and without jokers, gives
			// lastStaticIdx 1 and maxJokerIdx 2. Annotations are placed before Mid and before
			// Leaf, with incInner between them, and jokerUses entry 0 is printed after Leaf.
			if (index >= lastStaticIdx) {
				jokerUseIndex++;
				
				if (jokerUseIndex > 0) {
					basePath.incInner();
				}
				Fillers.fillTypeAnnotations(basePath, annotations, sb, false);
			}
			
			sb.append(current.names.get(current.names.size() - 1));
			
			if (index >= maxJokerIdx) {
				// there are jokers to fill
				jokerIndex++;
				Fillers.fillJokerUses(ListUtil.getOrFill(jokerIndex, jokerUses, ArrayList::new), basePath, annotations, sb);
			}
		}
	}



}
