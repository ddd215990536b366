/*
 * Marker extending Info that every instruction, label, variable and block entry here implements.
 */
package com.calnolio.compile_base.info.instructions;

import com.calnolio.compile_base.info.Info;

public interface CodeInfo extends Info {
}
