/*
 * Plain holder pairing an integer id with a string name.
 */
package com.priretec.aremotefreegalaxy;

class FunctionKey
{
	public int id;
	public String name;
}
