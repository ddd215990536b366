package com.calnolio.compile_base.info;

/**
 * Marks those {@link Info} types that are able to directly support specific annotation targets.
 */
public interface TargetCapable {
}
