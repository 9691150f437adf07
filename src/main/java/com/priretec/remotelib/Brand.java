package com.priretec.remotelib;

public class Brand {

	public int id;
	public String name;
	/**
	 * A CONST category code, 1 to 9.
	 */
	public int category;
}
