/*
 * Holds a model's protocol number, aircon capability flags, option and custom values, and its key
 * list.
 */
package com.priretec.remotelib;

import java.util.ArrayList;

class Model {
	public int protocol;
	public boolean air_ai;
	public boolean air_full;
	public boolean air_wind;
	public boolean air_auto;
	public boolean air_heat;

	public int option;
	public int custom1;
	public int custom2;

	public ArrayList<KeyData>	keyList;

	// fid에 해당하는 KeyData를 찾아서 리턴, 없으면 null
	public KeyData keyDataFromFid(int fid){
		// keyList is not initialised in this class, so a null list is treated as having no keys.
		if(keyList == null){
			return null;
		}
		for(KeyData kd : keyList){
			if(kd.fid == fid){
				return kd;
			}
		}
		return null;
	}
}
