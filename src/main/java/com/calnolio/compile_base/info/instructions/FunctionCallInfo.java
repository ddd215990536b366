/*
 * Records a method call instruction as its Kind, the owner type and a function description of type
 * T. The int constructor converts an opcode to a Kind and delegates to the Kind constructor, while
 * the two static helpers skip the lookup and pick the virtual or static kind directly. Kind also
 * tells whether the call needs an object reference as its receiver.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.info.TargetCapable;
import com.calnolio.compile_base.info.TypeUseInfo;
import com.calnolio.compile_base.info.common.FunctionInfo;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.objectweb.asm.Opcodes;

public class FunctionCallInfo<T extends FunctionInfo> implements CodeInfo, TargetCapable {

    private final Kind kind;
    private final TypeUseInfo ownerType;
    private final T functionInfo;

    /**
     * Throws IllegalStateException from Kind.fromOpcode when the opcode is not one of the five
     * invoke opcodes.
     */
    public FunctionCallInfo(int opcode, @NotNull TypeUseInfo ownerType, @NotNull T functionInfo) {
        this(Kind.fromOpcode(opcode), ownerType, functionInfo);
    }

    public FunctionCallInfo(@NotNull Kind kind, @NotNull TypeUseInfo ownerType, @NotNull T functionInfo) {
        this.kind = kind;
        this.ownerType = ownerType;
        this.functionInfo = functionInfo;
    }

    /**
     * Same as the Kind constructor with CALL_VIRTUAL_METHOD; no opcode lookup happens.
     */
    @NotNull
    public static <T extends FunctionInfo> FunctionCallInfo createVirtual(@NotNull TypeUseInfo ownerType, @NotNull T functionInfo) {
        return new FunctionCallInfo<T>(Kind.CALL_VIRTUAL_METHOD, ownerType, functionInfo);
    }

    @NotNull
    public static <T extends FunctionInfo> FunctionCallInfo createStatic(@NotNull TypeUseInfo ownerType, @NotNull T functionInfo) {
        return new FunctionCallInfo<T>(Kind.CALL_STATIC_METHOD, ownerType, functionInfo);
    }

    @NotNull
    public Kind getKind() {
        return this.kind;
    }

    @NotNull
    public TypeUseInfo getOwnerType() {
        return this.ownerType;
    }

    @NotNull
    public T getFunctionInfo() {
        return this.functionInfo;
    }

    /**
     * Each constant holds its JVM invoke opcode.
     */
    public enum Kind {

        CALL_DYNAMIC_METHOD(Opcodes.INVOKEDYNAMIC, false),
        CALL_INTERFACE_METHOD(Opcodes.INVOKEINTERFACE, true),
        CALL_SPECIAL_METHOD(Opcodes.INVOKESPECIAL, true),
        CALL_STATIC_METHOD(Opcodes.INVOKESTATIC, false),
        CALL_VIRTUAL_METHOD(Opcodes.INVOKEVIRTUAL, true);

        private final int opcode;
        /**
         * True for interface, special and virtual calls, which are invoked on an object; false for
         * static and dynamic calls, which take no receiver.
         */
        private final boolean calledOnObjectReference;

        Kind(int opcode, boolean calledOnObjectReference) {
            this.opcode = opcode;
            this.calledOnObjectReference = calledOnObjectReference;
        }

        public boolean isCalledOnObjectReference() {
            return this.calledOnObjectReference;
        }

        /**
         * Returns the first kind whose opcode matches; each constant holds a distinct opcode, so
         * at most one can match.
         */
        private static Kind fromOpcode(int opcode) {
            return Arrays.stream(Kind.values())
                    .filter(kind -> kind.opcode == opcode)
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException(String.format("Can't find method call kind for opcode '%d'.", opcode)));
        }

    }

}
