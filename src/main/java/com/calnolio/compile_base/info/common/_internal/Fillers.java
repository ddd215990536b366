/*
 * Static helpers that append declaration pieces to a PrettyStringBuilder. The annotation and
 * modifier helpers leave a space after each item, so the next token can follow directly.
 */
package com.calnolio.compile_base.info.common._internal;

import com.calnolio.compile_base.info.AnnotationUseInfo;
import com.calnolio.compile_base.info.JokerInfo;
import com.calnolio.compile_base.info.JokerUseInfo;
import com.calnolio.compile_base.info.TypeAnnotationPath;
import com.calnolio.compile_base.info.TypeAnnotationUseInfo;
import com.calnolio.compile_base.info.TypeUseInfo;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.List;

public class Fillers {
	
	/**@param spaceBefore if a space should be put before the first annotation that is filled*/
	public static void fillTypeAnnotations(TypeAnnotationPath path, List<TypeAnnotationUseInfo> typeAnnotations, PrettyStringBuilder sb, boolean spaceBefore) {
		// Only annotations whose path equals the given one are written. The optional leading space
		// is added only when at least one annotation matches, so nothing is written when none
		// match.
		boolean isFirst = true;
		for (TypeAnnotationUseInfo typeAnnotation : typeAnnotations) {
			if (typeAnnotation.path.equals(path)) {
				
				if (isFirst) {
					isFirst = false;
					if (spaceBefore) {
						sb.append(' ');
					}
				}
				
				typeAnnotation.fill(sb);
				sb.append(' ');
			}
		}
	}

	public static void fillAnnotations(List<AnnotationUseInfo> annotations, PrettyStringBuilder sb) {
		for (AnnotationUseInfo ui : annotations) {
			ui.fill(sb);
			sb.append(' ');
		}
	}



	public static void fillModifiers(List<Modifier> modifiers, PrettyStringBuilder sb) {
		for (Modifier modifier : modifiers) {
			modifier.fill(sb);
			sb.append(' ');
		}
	}

	public static void fillJokers(List<JokerInfo> jokers, PrettyStringBuilder sb, boolean spaceAfter) {
		if (!jokers.isEmpty()) {
			// Writes nothing for an empty list; spaceAfter applies only when the brackets were
			// written.
			sb.append('<').loop(jokers, ux -> ux.fill(sb)).append('>');

			if (spaceAfter) {
				sb.append(' ');
			}
		}
	}


	public static void fillSuperInterfaces(List<TypeUseInfo> superInterfaces, PrettyStringBuilder sb) {
		if (!superInterfaces.isEmpty()) {
			sb.append(" implements ").loop(superInterfaces, tx -> tx.fill(sb));
		}
	}

	public static void fillJokerUses(List<JokerUseInfo> jokerUses, TypeAnnotationPath basePath, List<TypeAnnotationUseInfo> annotations, PrettyStringBuilder sb) {
		if (!jokerUses.isEmpty()) {
			sb.append('<');
			for (int i = 0; i < jokerUses.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				// Every argument's path starts from the same base: the step is saved, argument(i)
				// descends, and step(step) rewinds. So with two uses, the second is not nested
				// under the first.
				int step = basePath.step();
				jokerUses.get(i).fill(basePath.argument(i), annotations, sb);
				basePath.step(step);
			}
			sb.append('>');
		}
	}
}
