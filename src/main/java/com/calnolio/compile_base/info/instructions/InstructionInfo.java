/*
 * Describes JVM instructions that take no operands in the bytecode, each identified only by a
 * Kind. Kind maps an opcode to a constant by a linear scan and records whether the instruction
 * stores into an array and, for constant-pushing instructions, the boxed value it pushes. The
 * constructor is package-private, so outside this package instances come from
 * InstructionInfoFactory, which may return a return or array subclass instead.
 */
package com.calnolio.compile_base.info.instructions;

import java.util.Arrays;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;

public class InstructionInfo implements CodeInfo {

    private final Kind kind;

    /**
     * Package-private so instances are built by the factory or by subclasses, which pick the
     * subtype from the kind.
     */
    InstructionInfo(Kind kind) {
        this.kind = kind;
    }

    @NotNull
    public InstructionInfo.Kind getKind() {
        return kind;
    }

    /**
     * Covers only single-byte opcodes; instructions with operands, such as the increment noted
     * below, are modelled by other CodeInfo classes.
     */
    public enum Kind {

        /**
         * Constants take the ASM opcode, the assignment flag and the fixed value; NOP and
         * ACONST_NULL pass null, so they report no fixed value.
         */
        NOP(Opcodes.NOP, false, null),
        ACONST_NULL(Opcodes.ACONST_NULL, false, null),
        /**
         * Each value is boxed by its literal's type: ICONST kinds give Integer, LCONST Long,
         * FCONST Float and DCONST Double, so callers must compare with the matching wrapper, e.g.
         * Integer -1 for ICONST_M1.
         */
        ICONST_M1(Opcodes.ICONST_M1, false, -1),
        ICONST_0(Opcodes.ICONST_0, false, 0),
        ICONST_1(Opcodes.ICONST_1, false, 1),
        ICONST_2(Opcodes.ICONST_2, false, 2),
        ICONST_3(Opcodes.ICONST_3, false, 3),
        ICONST_4(Opcodes.ICONST_4, false, 4),
        ICONST_5(Opcodes.ICONST_5, false, 5),
        LCONST_0(Opcodes.LCONST_0, false, 0L),
        LCONST_1(Opcodes.LCONST_1, false, 1L),
        FCONST_0(Opcodes.FCONST_0, false, 0.0f),
        FCONST_1(Opcodes.FCONST_1, false, 1.0f),
        FCONST_2(Opcodes.FCONST_2, false, 2.0f),
        DCONST_0(Opcodes.DCONST_0, false, 0.0),
        DCONST_1(Opcodes.DCONST_1, false, 1.0),

        /**
         * Array loads read an element without writing one, so their assignment flag is false.
         */
        IALOAD(Opcodes.IALOAD, false, null),
        LALOAD(Opcodes.LALOAD, false, null),
        FALOAD(Opcodes.FALOAD, false, null),
        DALOAD(Opcodes.DALOAD, false, null),
        AALOAD(Opcodes.AALOAD, false, null),
        BALOAD(Opcodes.BALOAD, false, null),
        CALOAD(Opcodes.CALOAD, false, null),
        SALOAD(Opcodes.SALOAD, false, null),

        /**
         * Array stores are the only kinds flagged as assignment, since each writes into an array
         * element.
         */
        IASTORE(Opcodes.IASTORE, true, null),
        LASTORE(Opcodes.LASTORE, true, null),
        FASTORE(Opcodes.FASTORE, true, null),
        DASTORE(Opcodes.DASTORE, true, null),
        AASTORE(Opcodes.AASTORE, true, null),
        BASTORE(Opcodes.BASTORE, true, null),
        CASTORE(Opcodes.CASTORE, true, null),
        SASTORE(Opcodes.SASTORE, true, null),

        /**
         * Stack, arithmetic, shift, bitwise, conversion, comparison and later kinds all have
         * assignment false and no fixed value.
         */
        POP(Opcodes.POP, false, null),
        POP2(Opcodes.POP2, false, null),
        DUP(Opcodes.DUP, false, null),
        DUP_X1(Opcodes.DUP_X1, false, null),
        DUP_X2(Opcodes.DUP_X2, false, null),
        DUP2(Opcodes.DUP2, false, null),
        DUP2_X1(Opcodes.DUP2_X1, false, null),
        DUP2_X2(Opcodes.DUP2_X2, false, null),
        SWAP(Opcodes.SWAP, false, null),

        IADD(Opcodes.IADD, false, null),
        LADD(Opcodes.LADD, false, null),
        FADD(Opcodes.FADD, false, null),
        DADD(Opcodes.DADD, false, null),
        ISUB(Opcodes.ISUB, false, null),
        LSUB(Opcodes.LSUB, false, null),
        FSUB(Opcodes.FSUB, false, null),
        DSUB(Opcodes.DSUB, false, null),
        IMUL(Opcodes.IMUL, false, null),
        LMUL(Opcodes.LMUL, false, null),
        FMUL(Opcodes.FMUL, false, null),
        DMUL(Opcodes.DMUL, false, null),
        IDIV(Opcodes.IDIV, false, null),
        LDIV(Opcodes.LDIV, false, null),
        FDIV(Opcodes.FDIV, false, null),
        DDIV(Opcodes.DDIV, false, null),
        IREM(Opcodes.IREM, false, null),
        LREM(Opcodes.LREM, false, null),
        FREM(Opcodes.FREM, false, null),
        DREM(Opcodes.DREM, false, null),
        INEG(Opcodes.INEG, false, null),
        LNEG(Opcodes.LNEG, false, null),
        FNEG(Opcodes.FNEG, false, null),
        DNEG(Opcodes.DNEG, false, null),

        ISHL(Opcodes.ISHL, false, null),
        LSHL(Opcodes.LSHL, false, null),
        ISHR(Opcodes.ISHR, false, null),
        LSHR(Opcodes.LSHR, false, null),
        IUSHR(Opcodes.IUSHR, false, null),
        LUSHR(Opcodes.LUSHR, false, null),

        IAND(Opcodes.IAND, false, null),
        LAND(Opcodes.LAND, false, null),
        IOR(Opcodes.IOR, false, null),
        LOR(Opcodes.LOR, false, null),
        IXOR(Opcodes.IXOR, false, null),
        LXOR(Opcodes.LXOR, false, null),

        // 0x84 IINC (int increment) must be alone, this instruction has an index and an amount to increase by

        I2L(Opcodes.I2L, false, null),
        I2F(Opcodes.I2F, false, null),
        I2D(Opcodes.I2D, false, null),

        L2I(Opcodes.L2I, false, null),
        L2F(Opcodes.L2F, false, null),
        L2D(Opcodes.L2D, false, null),

        F2I(Opcodes.F2I, false, null),
        F2L(Opcodes.F2L, false, null),
        F2D(Opcodes.F2D, false, null),

        D2I(Opcodes.D2I, false, null),
        D2L(Opcodes.D2L, false, null),
        D2F(Opcodes.D2F, false, null),

        I2B(Opcodes.I2B, false, null),
        I2C(Opcodes.I2C, false, null),
        I2S(Opcodes.I2S, false, null),

        LCMP(Opcodes.LCMP, false, null),

        FCMPL(Opcodes.FCMPL, false, null),
        FCMPG(Opcodes.FCMPG, false, null),

        DCMPL(Opcodes.DCMPL, false, null),
        DCMPG(Opcodes.DCMPG, false, null),

        /**
         * InstructionInfoFactory groups these six return kinds into ReturnInstructionInfo.
         */
        IRETURN(Opcodes.IRETURN, false, null),
        LRETURN(Opcodes.LRETURN, false, null),
        FRETURN(Opcodes.FRETURN, false, null),
        DRETURN(Opcodes.DRETURN, false, null),
        ARETURN(Opcodes.ARETURN, false, null),
        RETURN(Opcodes.RETURN, false, null),

        ARRAYLENGTH(Opcodes.ARRAYLENGTH, false, null),
        ATHROW(Opcodes.ATHROW, false, null),

        MONITORENTER(Opcodes.MONITORENTER, false, null),
        MONITOREXI(Opcodes.MONITOREXIT, false, null),

        ;

        private final int opcode;
        /**
         * True only for the eight array store kinds.
         */
        private final boolean assignment;
        /**
         * Boxed constant pushed by the ICONST, LCONST, FCONST and DCONST kinds; null for every
         * other kind.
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

        /**
         * Wraps the value with Optional.ofNullable, so ACONST_NULL gives an empty result just like
         * kinds that push nothing known; emptiness does not mean nothing is pushed.
         */
        @NotNull
        public Optional<Object> getFixedValue() {
            return Optional.ofNullable( this.fixedValue );
        }

        /**
         * Scans every constant in declaration order and throws IllegalStateException for an opcode
         * not listed, such as BIPUSH or the increment instruction. Example: get(Opcodes.LCONST_1)
         * returns LCONST_1, whose getFixedValue holds Long 1.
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
