/*
 * Holds one room's name, its devices, and which device is selected.
 */
package com.priretec.aremotefreegalaxy;

import com.priretec.remotelib.Device;

import java.util.ArrayList;

public class Room {
	public String name;
	public ArrayList<Device> deviceList;
	public int selectedDeviceIndex;

	public  Room(String name){
		this.name = name;
		deviceList = new ArrayList<Device>();
	}
}
