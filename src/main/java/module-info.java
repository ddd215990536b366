/**
 * Declares the module: it needs the annotations module and ASM, and it exports seven packages,
 * including info.common and info.instructions, to every reader.
 */
module com.calnolio.compile_base {
    requires annotations;

    requires org.objectweb.asm;

    exports com.calnolio.compile_base.info.common;

    exports com.calnolio.compile_base.info;
    exports com.calnolio.compile_base.util;
    exports com.calnolio.compile_base.name;
    exports com.calnolio.compile_base.info.instructions;
    exports com.calnolio.compile_base.modifier;
    exports com.calnolio.compile_base.literal;
}
