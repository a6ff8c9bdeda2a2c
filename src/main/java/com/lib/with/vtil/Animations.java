/*
 * Holds only the Pulse interface, a one-method hook with no arguments or result.
 */
package com.lib.with.vtil;

/**
 * Animations that a dialog starts for its own content.
 */
public class Animations {

	/**
	 * A pulse that DialogWrapper starts when the soft input adjust is turned on.
	 */
	public interface Pulse {
		void startPulse();
	}
}
