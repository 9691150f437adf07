/*
 * Holds one brand entry, whose name BrandsAdapter shows in a list row.
 */
package com.priretec.aremotefreegalaxy;

public class Brands {
	String name;
}
