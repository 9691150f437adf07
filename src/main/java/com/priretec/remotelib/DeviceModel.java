/*
 * Describes a device model and answers key and capability questions by reading the Model instance
 * it creates in md.
 */
package com.priretec.remotelib;

public class DeviceModel {

	public int id;

	public int bid;
	public String name;

	public Model md = new Model();

	public int getModelOption(){
		return md.option;
	}
	public int getModelCustom2(){
		return md.custom2;
	}
	public int getModelCustom1(){
		return md.custom1;
	}
	/**
	 * Linear scan of md.keyList; the first entry with a matching fid returns true.
	 */
	public boolean isKeyExist(int fid){
		for(KeyData kd : md.keyList){
			if(kd.fid == fid){
				return true;
			}
		}
		return false;
	}

	public AirconProtocol.AirconParam airParam;
	public boolean isAirconLCDsupported(){
		return md.air_full;
	}
}
