/*
 * Checks JumpInfo: the kind and mode it derives from a jump opcode, the condition text it prints,
 * what invert produces, and that an unconditional GOTO has neither a mode nor a condition.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.util.PrettyStringBuilder;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JumpInfoTest {

    private final LabelInfo target = new LabelInfo("L1");

    /**
     * fill calls back to print each operand; operand 0 prints as a and any other as b, so a
     * one-operand condition shows only a against 0 or null.
     */
    private static String condition(JumpInfo jump) {
        PrettyStringBuilder builder = new PrettyStringBuilder(name -> null, false, false);
        jump.fill(operand -> builder.append(operand == 0 ? "a" : "b"), builder);
        return builder.toString();
    }

    @Test
    void jumpsTakeTheirKindFromTheOpcodeAndPrintTheirCondition() {
        assertEquals("a == b", condition(new JumpInfo(0xa5, target)));
        assertEquals("a < b", condition(new JumpInfo(0xa1, target)));
        assertEquals("a <= 0", condition(new JumpInfo(0x9e, target)));
        assertEquals("a == null", condition(new JumpInfo(0xc6, target)));
        assertEquals("a != null", condition(new JumpInfo(0xc7, target)));
        assertEquals(JumpInfo.Kind.GOTO, new JumpInfo(0xa7, target).getKind());
        assertEquals(JumpInfo.Kind.JSR, new JumpInfo(0xa8, target).getKind());
    }

    @Test
    void invertNegatesTheCondition() {
        // invert keeps the kind and the same target object and flips the mode, so less-than
        // becomes greater-or-equal and a null test becomes a non-null test.
        JumpInfo lessThan = new JumpInfo(0xa1, target).invert();
        assertEquals(JumpInfo.Kind.IF_INTEGER_COMPARED, lessThan.getKind());
        assertEquals(JumpInfo.Mode.GREATER_EQUALS, lessThan.getMode());
        assertSame(target, lessThan.getTarget());
        assertEquals("a != null", condition(new JumpInfo(0xc6, target).invert()));
        // Inverting GOTO still gives GOTO.
        assertEquals(JumpInfo.Kind.GOTO, new JumpInfo(0xa7, target).invert().getKind());
    }

    @Test
    void gotoHasNoModeAndNoCondition() {
        JumpInfo jump = new JumpInfo(0xa7, target);
        // getMode throws NullPointerException for GOTO, so callers must check the kind first;
        // printing its condition throws IllegalStateException.
        assertThrows(NullPointerException.class, jump::getMode);
        assertThrows(IllegalStateException.class, () -> condition(jump));
    }
}
