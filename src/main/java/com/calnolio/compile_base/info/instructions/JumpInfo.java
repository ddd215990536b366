/*
 * Models one branch instruction as a kind, an optional comparison mode and a target label. The
 * public constructor resolves the opcode to a Kind and, only for kinds that use a mode, to a Mode;
 * invert builds the opposite condition through the private constructor, and fill renders the
 * condition as Java-style text.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;

public class JumpInfo implements CodeInfo {

    private final LabelInfo target;
    private final Kind kind;
    /**
     * Null exactly for kinds whose hasMode is false; invert keeps it null.
     */
    @Nullable private final Mode mode;

    /**
     * Throws IllegalArgumentException for an opcode no kind lists. Example: IFLT resolves to
     * IF_INT_TO_ZERO with mode LESS_THAN.
     */
    public JumpInfo(int opcode, @NotNull LabelInfo target) {
        this.kind = Kind.fromOpcode(opcode);
        this.mode = this.kind.hasMode() ? Mode.fromOpcode(opcode) : null;
        this.target = target;
    }

    private JumpInfo(@NotNull Kind kind, @Nullable Mode mode, @NotNull LabelInfo target) {
        this.kind = kind;
        this.mode = mode;
        this.target = target;
    }

    /**
     * Swaps the kind for its complement, which only the two null checks have, and the mode for its
     * complement, keeping the target. Example: IF_INT_TO_ZERO with LESS_THAN becomes
     * IF_INT_TO_ZERO with GREATER_EQUALS; GOTO comes back unchanged.
     */
    @NotNull
    public JumpInfo invert() {
        return new JumpInfo(
                this.kind.complement != null
                        ? this.kind.complement
                        : this.kind,
                this.mode != null
                        ? this.mode.complement
                        : null,
                this.target
        );
    }

    @NotNull
    public LabelInfo getTarget() {
        return target;
    }

    @NotNull
    public Kind getKind() {
        return kind;
    }

    /**
     * Throws NullPointerException naming the kind when the kind carries no mode; check
     * getKind().hasMode() first.
     */
    @NotNull
    public Mode getMode() {
        return Objects.requireNonNull( this.mode, String.format( "Jump instruction of kind '%s' has no mode.", this.kind ) );
    }
    
    /**
     * Hands operand position 0, then 1 for two-operand kinds, to the writer and appends the
     * operator to the builder in between, so the text reads left to right. Example: IF_INT_TO_ZERO
     * with GREATER_EQUALS gives operand 0 then " >= 0".
     */
    public void fill(@NotNull Consumer<Integer> parameterWriter, @NotNull PrettyStringBuilder code) {
        switch ( this.kind ) {
            case IF_REFERENCE_COMPARED -> {
                parameterWriter.accept( 0 );
                appendModeOperator( code );
                parameterWriter.accept( 1 );
            }
            case IF_INTEGER_COMPARED -> {
                parameterWriter.accept( 0 );
                appendModeOperator( code );
                parameterWriter.accept( 1 );
            }
            case IF_INT_TO_ZERO -> {
                parameterWriter.accept( 0 );
                appendModeOperator( code );
                code.append( "0" );
            }
            case IF_IS_NULL -> {
                parameterWriter.accept( 0 );
                code.append( " == null" );
            }
            case IF_IS_NOT_NULL -> {
                parameterWriter.accept( 0 );
                code.append( " != null" );
            }
            // GOTO and JSR have no condition, so filling them throws IllegalStateException.
            default -> throw new IllegalStateException( String.format( "Unknown jump kind: '%s'.", this.kind ) );
        }
    }
    
    /**
     * getMode throws first when the kind has no mode; each of the six modes has its own case.
     */
    private void appendModeOperator(@NotNull PrettyStringBuilder code) {
        switch ( this.getMode() ) {
            case NOT_EQUALS -> code.append( " != " );
            case LESS_THAN -> code.append( " < " );
            case LESS_EQUALS -> code.append( " <= " );
            case GREATER_THAN -> code.append( " > " );
            case GREATER_EQUALS -> code.append( " >= " );
            case EQUALS -> code.append( " == " );
            default -> throw new IllegalStateException( String.format( "Unknown jump mode: '%s'.", this.getMode() ) );
        }
    }

    /**
     * Each kind lists every opcode it covers, whether it is conditional, how many stack operands
     * it compares and whether it needs a Mode.
     */
    public enum Kind {

        JSR(false, 0, false, Opcodes.JSR),
        GOTO(false, 0, false, Opcodes.GOTO),

        IF_REFERENCE_COMPARED(true, 2, true, Opcodes.IF_ACMPEQ, Opcodes.IF_ACMPNE),
        IF_INTEGER_COMPARED(true, 2, true, Opcodes.IF_ICMPEQ, Opcodes.IF_ICMPGE, Opcodes.IF_ICMPGT, Opcodes.IF_ICMPLE, Opcodes.IF_ICMPLT, Opcodes.IF_ICMPNE),
        IF_INT_TO_ZERO(true, 1, true, Opcodes.IFEQ, Opcodes.IFGE, Opcodes.IFGT, Opcodes.IFLE, Opcodes.IFLT, Opcodes.IFNE),

        IF_IS_NULL(true, 1, false, Opcodes.IFNULL),
        IF_IS_NOT_NULL(true, 1, false, Opcodes.IFNONNULL),

        ;

        static {
            IF_IS_NULL.complement = IF_IS_NOT_NULL;
            IF_IS_NOT_NULL.complement = IF_IS_NULL;
        }

        private final boolean ifJump;
        private final int argumentsSize;
        private final boolean usesMode;
        private final int[] opcodes;
        @Nullable private Kind complement;

        Kind(boolean ifJump, int argumentsSize, boolean usesMode, int... opcodes) {
            this.ifJump = ifJump;
            this.argumentsSize = argumentsSize;
            this.usesMode = usesMode;
            this.opcodes = opcodes;
        }

        public boolean isIfJump() {
            return ifJump;
        }

        public int getArgumentsSize() {
            return argumentsSize;
        }

        public boolean hasMode() {
            return this.usesMode;
        }

        /**
         * Opcode lists of different kinds never overlap, so the first match is the only match.
         */
        @NotNull
        private static Kind fromOpcode(int opcode) {
            return Arrays.stream( Kind.values() )
                    .filter( kind -> Arrays.stream( kind.opcodes ).anyMatch( candidate -> candidate == opcode ) )
                    .findFirst()
                    .orElseThrow( () -> new IllegalArgumentException( String.format( "Can't find kind for jump instruction opcode %d.", opcode ) ) );
        }

    }

    public enum Mode {

        LESS_THAN(Opcodes.IF_ICMPLT, Opcodes.IFLT),
        LESS_EQUALS(Opcodes.IF_ICMPLE, Opcodes.IFLE),

        GREATER_THAN(Opcodes.IF_ICMPGT, Opcodes.IFGT),
        GREATER_EQUALS(Opcodes.IF_ICMPGE, Opcodes.IFGE),

        NOT_EQUALS(Opcodes.IF_ACMPNE, Opcodes.IF_ICMPNE, Opcodes.IFNE),
        EQUALS(Opcodes.IF_ACMPEQ, Opcodes.IF_ICMPEQ, Opcodes.IFEQ);

        static {
            LESS_THAN.complement = GREATER_EQUALS;
            LESS_EQUALS.complement = GREATER_THAN;

            GREATER_THAN.complement = LESS_EQUALS;
            GREATER_EQUALS.complement = LESS_THAN;

            NOT_EQUALS.complement = EQUALS;
            EQUALS.complement = NOT_EQUALS;
        }

        private Mode complement;

        private final int[] opcodes;

        Mode(int... opcodes) {
            this.opcodes = opcodes;
        }

        @NotNull
        private static JumpInfo.Mode fromOpcode(int opcode) {
            return Arrays.stream(JumpInfo.Mode.values())
                    .filter(mode -> Arrays.stream(mode.opcodes).anyMatch(candidate -> candidate == opcode))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException( String.format("Can't find mode for jump instruction opcode %d.", opcode ) ));
        }

    }

}
