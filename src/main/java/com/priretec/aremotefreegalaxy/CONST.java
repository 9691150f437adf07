/*
 * Defines the device category codes 1 to 9 and maps each code to a display label through
 * CategoryName.
 */
package com.priretec.aremotefreegalaxy;

public class CONST {
	public static final int DEV_TV			= 1;
	public static final int DEV_SETTOP		= 2;
	public static final int DEV_DVD			= 3;
	public static final int DEV_BLURAY		= 4;
	public static final int DEV_AUDIO		= 5;
	public static final int DEV_STREAMING	= 6;
	public static final int DEV_PROJECTOR	= 7;
	public static final int DEV_DSLR		= 8;
	public static final int DEV_AIRCON		= 9;


	public static final String CategoryName(int nCategory)
	{
		switch (nCategory) {
			case DEV_TV			: return "TV";
			case DEV_SETTOP		: return "Settop";
			case DEV_DVD		: return "DVD";
			case DEV_BLURAY		: return "Bluray";
			case DEV_AUDIO		: return "Home Theater";
			case DEV_STREAMING	: return "StreamingBox";
			case DEV_PROJECTOR	: return "Projector";
			case DEV_DSLR		: return "DSLR Camera";
			case DEV_AIRCON		: return "Air Con";
		}
		// Any code outside 1 to 9, such as 0, falls through the switch to this label.
		return "No Device";
	}
}
