package com.calnolio.compile_base.info.instructions;

import java.util.Arrays;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An instruction fully described by its opcode, with no operands in the code stream.
 */
public class InstructionInfo implements CodeInfo {

    private final Kind kind;

    InstructionInfo(Kind kind) {
        this.kind = kind;
    }

    @NotNull
    public InstructionInfo.Kind getKind() {
        return kind;
    }

    /**
     * Only opcodes listed here are accepted; anything else, such as 0x84, makes get throw.
     */
    public enum Kind {

        /**
         * NOP and ACONST_NULL both have no fixed value, so getFixedValue cannot tell them apart.
         */
        NOP(0x00, false, null),
        ACONST_NULL(0x01, false, null),
        /**
         * Fixed values are boxed with the matching type: Integer here, then Long, Float and Double
         * below.
         */
        ICONST_M1(0x02, false, -1),
        ICONST_0(0x03, false, 0),
        ICONST_1(0x04, false, 1),
        ICONST_2(0x05, false, 2),
        ICONST_3(0x06, false, 3),
        ICONST_4(0x07, false, 4),
        ICONST_5(0x08, false, 5),
        LCONST_0(0x09, false, 0L),
        LCONST_1(0x0a, false, 1L),
        FCONST_0(0x0b, false, 0.0f),
        FCONST_1(0x0c, false, 1.0f),
        FCONST_2(0x0d, false, 2.0f),
        DCONST_0(0x0e, false, 0.0),
        DCONST_1(0x0f, false, 1.0),

        IALOAD(0x2e, false, null),
        LALOAD(0x2f, false, null),
        FALOAD(0x30, false, null),
        DALOAD(0x31, false, null),
        AALOAD(0x32, false, null),
        BALOAD(0x33, false, null),
        CALOAD(0x34, false, null),
        SALOAD(0x35, false, null),

        /**
         * Array stores are the only kinds marked as assignments.
         */
        IASTORE(0x4f, true, null),
        LASTORE(0x50, true, null),
        FASTORE(0x51, true, null),
        DASTORE(0x52, true, null),
        AASTORE(0x53, true, null),
        BASTORE(0x54, true, null),
        CASTORE(0x55, true, null),
        SASTORE(0x56, true, null),

        POP(0x57, false, null),
        POP2(0x58, false, null),
        DUP(0x59, false, null),
        DUP_X1(0x5a, false, null),
        DUP_X2(0x5b, false, null),
        DUP2(0x5c, false, null),
        DUP2_X1(0x5d, false, null),
        DUP2_X2(0x5e, false, null),
        SWAP(0x5f, false, null),

        IADD(0x60, false, null),
        LADD(0x61, false, null),
        FADD(0x62, false, null),
        DADD(0x63, false, null),
        ISUB(0x64, false, null),
        LSUB(0x65, false, null),
        FSUB(0x66, false, null),
        DSUB(0x67, false, null),
        IMUL(0x68, false, null),
        LMUL(0x69, false, null),
        FMUL(0x6a, false, null),
        DMUL(0x6b, false, null),
        IDIV(0x6c, false, null),
        LDIV(0x6d, false, null),
        FDIV(0x6e, false, null),
        DDIV(0x6f, false, null),
        IREM(0x70, false, null),
        LREM(0x71, false, null),
        FREM(0x72, false, null),
        DREM(0x73, false, null),
        INEG(0x74, false, null),
        LNEG(0x75, false, null),
        FNEG(0x76, false, null),
        DNEG(0x77, false, null),

        ISHL(0x78, false, null),
        LSHL(0x79, false, null),
        ISHR(0x7a, false, null),
        LSHR(0x7b, false, null),
        IUSHR(0x7c, false, null),
        LUSHR(0x7d, false, null),

        IAND(0x7e, false, null),
        LAND(0x7f, false, null),
        IOR(0x80, false, null),
        LOR(0x81, false, null),
        IXOR(0x82, false, null),
        LXOR(0x83, false, null),

        // 0x84 IINC (int increment) must be alone, this instruction has an index and an amount to increase by

        I2L(0x85, false, null),
        I2F(0x86, false, null),
        I2D(0x87, false, null),

        L2I(0x88, false, null),
        L2F(0x89, false, null),
        L2D(0x8a, false, null),

        F2I(0x8b, false, null),
        F2L(0x8c, false, null),
        F2D(0x8d, false, null),

        D2I(0x8e, false, null),
        D2L(0x8f, false, null),
        D2F(0x90, false, null),

        I2B(0x91, false, null),
        I2C(0x92, false, null),
        I2S(0x93, false, null),

        LCMP(0x94, false, null),

        FCMPL(0x95, false, null),
        FCMPG(0x96, false, null),

        DCMPL(0x97, false, null),
        DCMPG(0x98, false, null),

        IRETURN(0xac, false, null),
        LRETURN(0xad, false, null),
        FRETURN(0xae, false, null),
        DRETURN(0xaf, false, null),
        ARETURN(0xb0, false, null),
        RETURN(0xb1, false, null),

        ARRAYLENGTH(0xbe, false, null),
        ATHROW(0xbf, false, null),

        MONITORENTER(0xc2, false, null),
        MONITOREXI(0xc3, false, null),

        ;

        private final int opcode;
        private final boolean assignment;
        /**
         * The constant pushed by a *CONST instruction; null for every other kind.
         */
        @Nullable
        private final Object fixedValue;

        Kind(int opcode, boolean assignment, @Nullable  Object fixedValue) {
            this.opcode = opcode;
            this.assignment = assignment;
            this.fixedValue = fixedValue;
        }

        public boolean isAssignment() {
            return this.assignment;
        }

        @NotNull
        public Optional<Object> getFixedValue() {
            return Optional.ofNullable( this.fixedValue );
        }

        /**
         * Linear search; throws IllegalStateException for an opcode that is not listed.
         */
        @NotNull
        public static InstructionInfo.Kind get(int opcode) {
            return Arrays.stream(InstructionInfo.Kind.values())
                    .filter(kind -> kind.opcode == opcode)
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException(String.format("Can't find generic instruction kind for opcode '%d'.", opcode)));
        }

    }

}
