package com.calnolio.compile_base.info;

/**
 * A named thing within Java, either a type, module, function, field, label, ...
 */
public interface Info {
}
