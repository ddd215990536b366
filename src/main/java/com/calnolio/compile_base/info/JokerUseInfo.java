/*
 * Contract for a use that exposes its underlying type use and prints itself against a type
 * annotation path and a list of annotations.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common.AbstractTypeUseInfo;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.List;

public interface JokerUseInfo extends Info {
    AbstractTypeUseInfo getTypeUseInfo();

    void fill(TypeAnnotationPath path, List<TypeAnnotationUseInfo> typeAnnotations, PrettyStringBuilder builder);
}
