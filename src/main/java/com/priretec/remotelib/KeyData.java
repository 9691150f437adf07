package com.priretec.remotelib;

public class KeyData {

	/**
	 * A KeyValue code.
	 */
	public int fid;
	/**
	 * Send mode, repeat count, 24-bit carrier, then 16-bit mark/space durations (see SendIR).
	 */
	public byte[] data;
	/**
	 * Set after a mode 2 key sent its data part, so the next press sends the repeat part.
	 */
	public boolean isToggled;
}
