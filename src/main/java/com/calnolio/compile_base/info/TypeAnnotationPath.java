/*
 * Records where a type annotation sits inside a nested type use, as an ordered list of steps:
 * array element, inner type, type argument by index, or wildcard bound. One mutable path is shared
 * across a recursive walk. A caller saves the length with step(), appends a step, fills the nested
 * type, then truncates back with step(int). toString joins each step's text, and equals compares
 * the step lists. load appends another path's steps.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.util.Checks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class TypeAnnotationPath {

    /**
     * The three steps without data are shared singletons that do not override equals. List
     * equality therefore matches them by identity, which works because these are the only
     * instances ever added.
     */
    private static final PathStep arrayStep = new ArrayStep();

    private static final PathStep innerStep = new InnerStep();

    private static final PathStep wildcardStep = new WildcardStep();

    private final List<PathStep> steps = new ArrayList<>();

    public void incArray() {
        steps.add(arrayStep);
    }

    public void incInner() {
        steps.add(innerStep);
    }

    public TypeAnnotationPath argument(int argument) {
        steps.add(new ArgumentStep(argument));
        return this;
    }

    public TypeAnnotationPath wildcardBound() {
        steps.add(wildcardStep);
        return this;
    }

    @Override
    public String toString() {
        // Example: array, argument 2, wildcard prints as "[2;*". An inner step adds no text.
        return steps.stream().map(Object::toString).collect(Collectors.joining());
    }

    /**
     * Drops trailing steps until targetSize remain. The bound is size + 1, so targetSize may equal
     * the current size, which removes nothing. With three steps, step(1) removes the last two.
     */
    public void step(int targetSize) {
        Checks.checkElementIndex(targetSize, steps.size() + 1);
        while (steps.size() > targetSize) {
            steps.remove(steps.size() - 1);
        }
    }

    public int step() {
        return steps.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypeAnnotationPath path = (TypeAnnotationPath) o;
        return Objects.equals(steps, path.steps);
    }

    @Override
    public int hashCode() {
        return Objects.hash(steps);
    }

    public TypeAnnotationPath load(TypeAnnotationPath path) {
        steps.addAll(path.steps);
        return this;
    }

    private static abstract class PathStep { }

    private static class ArrayStep extends PathStep {
        @Override
        public String toString() {
            return "[";
        }
    }

    private static class InnerStep extends PathStep {
        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * The only step that carries data, so it compares and hashes by index. Two argument steps for
     * the same index are equal even though they are separate objects.
     */
    private static class ArgumentStep extends PathStep {
        private final int index;
        private ArgumentStep(int index) {
            this.index = index;
        }
        @Override
        public String toString() {
            return index + ";";
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ArgumentStep argumentStep = (ArgumentStep) o;
            return index == argumentStep.index;
        }
        @Override
        public int hashCode() {
            return Objects.hash(index);
        }

    }

    private static class WildcardStep extends PathStep {
        @Override
        public String toString() {
            return "*";
        }
    }

}
