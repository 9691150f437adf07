package com.priretec.aremotefreegalaxy;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.priretec.remotelib.ARControl;
import com.priretec.remotelib.Brand;
import com.priretec.remotelib.Device;
import com.priretec.remotelib.DeviceModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Application state shared by every screen: rooms and their devices, preferences, the IR library
 * and the touch listener of the remote keys. There is always at least one room.
 */
public class Globals extends Application {
	private static final String PREF_NAME = "settings";
	private static final String DEFAULT_ROOM = "My Room";

	public boolean isStarted = false;
	public boolean vibrateOnKeypress;
	public int currentIrType;
	public remoteTouchListner touchListner;

	ARControl arControl;
	ArrayList<Room> rooms = new ArrayList<Room>();
	int roomIdx;

	@Override
	public void onCreate() {
		super.onCreate();
		arControl = new ARControl(this);
		arControl.setDatabase("remote.db");

		touchListner = new remoteTouchListner();
		touchListner.globals = this;

		SharedPreferences pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		vibrateOnKeypress = pref.getBoolean("vibrate", true);
		currentIrType = pref.getInt("irType", 0);
		setIrDeviceTypeBySaved();
		loadRoomConfig(pref);
	}

	public void savePreferences() {
		SharedPreferences.Editor ed = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
		ed.putBoolean("vibrate", vibrateOnKeypress);
		ed.putInt("irType", currentIrType);
		ed.apply();
	}

	/**
	 * Index from the IR type popup: 0 Auto, 1 Android General, 2 Android 4.4.2, 3 SAMSUNG Old,
	 * 4 HTC. Auto picks the 4.4.2 emitter only on that release.
	 */
	public void setIrDeviceTypeBySaved() {
		int dev;
		switch (currentIrType) {
			case 1: dev = ARControl.DEV_CONSUMERIR; break;
			case 2: dev = ARControl.DEV_CONSUMERIR_42; break;
			case 3: dev = ARControl.DEV_SAMSUNG_OLD; break;
			case 4: dev = ARControl.DEV_HTC_OLD; break;
			default:
				dev = "4.4.2".equals(Build.VERSION.RELEASE) ? ARControl.DEV_CONSUMERIR_42 : ARControl.DEV_CONSUMERIR;
		}
		arControl.setIrDevice(dev);
	}

	/**
	 * Rooms are kept as one JSON string: name, selected device and devices (name, category, brand
	 * id, model id), with the current room index beside it.
	 */
	public void saveRoomConfig() {
		JSONArray ja = new JSONArray();
		try {
			for (int i = 0; i < rooms.size(); i++) {
				Room r = rooms.get(i);
				JSONArray devs = new JSONArray();
				for (int j = 0; j < r.deviceList.size(); j++) {
					Device d = r.deviceList.get(j);
					JSONObject o = new JSONObject();
					o.put("name", d.name);
					o.put("category", d.categoryid);
					o.put("bid", d.brand.id);
					if (d.model != null) o.put("mid", d.model.id);
					devs.put(o);
				}
				JSONObject ro = new JSONObject();
				ro.put("name", r.name);
				ro.put("selected", r.selectedDeviceIndex);
				ro.put("devices", devs);
				ja.put(ro);
			}
		} catch (JSONException e) {
			return;
		}
		SharedPreferences.Editor ed = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
		ed.putString("rooms", ja.toString());
		ed.putInt("roomIdx", roomIdx);
		ed.apply();
	}

	private void loadRoomConfig(SharedPreferences pref) {
		rooms.clear();
		try {
			JSONArray ja = new JSONArray(pref.getString("rooms", "[]"));
			for (int i = 0; i < ja.length(); i++) {
				JSONObject ro = ja.getJSONObject(i);
				Room r = new Room(ro.getString("name"));
				JSONArray devs = ro.getJSONArray("devices");
				for (int j = 0; j < devs.length(); j++) {
					JSONObject o = devs.getJSONObject(j);
					Device d = new Device();
					d.name = o.getString("name");
					d.categoryid = o.getInt("category");
					d.brand = arControl.getBrand(o.getInt("bid"));
					if (o.has("mid")) d.model = arControl.getModel(o.getInt("mid"));
					r.deviceList.add(d);
				}
				r.selectedDeviceIndex = ro.getInt("selected");
				rooms.add(r);
			}
		} catch (JSONException e) {
			rooms.clear();
		}
		if (rooms.size() == 0) rooms.add(new Room(DEFAULT_ROOM));
		roomIdx = pref.getInt("roomIdx", 0);
		if (roomIdx >= rooms.size()) roomIdx = 0;
	}

	// ++ rooms
	public String[] roomList() {
		String[] names = new String[rooms.size()];
		for (int i = 0; i < rooms.size(); i++) {
			names[i] = rooms.get(i).name;
		}
		return names;
	}

	public int currentRoomIdx() {
		return roomIdx;
	}

	public void setCurrentRoomIdx(int idx) {
		roomIdx = idx;
	}

	public Room currentRoom() {
		return rooms.get(roomIdx);
	}

	public void addRoom(String name) {
		rooms.add(new Room(name));
		roomIdx = rooms.size() - 1;
	}

	public void changeCurrentRoomName(String name) {
		currentRoom().name = name;
	}

	/**
	 * The next room takes the deleted one's place, or the last when it was the last; deleting the
	 * only room leaves a new default room.
	 */
	public void deleteCurrentRoom() {
		rooms.remove(roomIdx);
		if (rooms.size() == 0) rooms.add(new Room(DEFAULT_ROOM));
		if (roomIdx >= rooms.size()) roomIdx = rooms.size() - 1;
	}

	// ++ devices of the current room
	public String[] currentRoomDeviceList() {
		ArrayList<Device> list = currentRoom().deviceList;
		String[] names = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			names[i] = list.get(i).name;
		}
		return names;
	}

	public int currentDeviceIdx() {
		return currentRoom().selectedDeviceIndex;
	}

	public void setCurrentDeviceIdx(int idx) {
		currentRoom().selectedDeviceIndex = idx;
	}

	public Device currentDevice() {
		Room r = currentRoom();
		if (r.selectedDeviceIndex >= r.deviceList.size()) return null;
		return r.deviceList.get(r.selectedDeviceIndex);
	}

	public DeviceModel currentModel() {
		Device d = currentDevice();
		return d == null ? null : d.model;
	}

	public int addDevice(String name, int categoryid, Brand brand, DeviceModel model) {
		Device d = new Device();
		d.name = name;
		d.categoryid = categoryid;
		d.brand = brand;
		d.model = model;
		ArrayList<Device> list = currentRoom().deviceList;
		list.add(d);
		return list.size() - 1;
	}

	public void changeCurrentDeviceName(String name) {
		currentDevice().name = name;
	}

	/**
	 * The next device takes the deleted one's place, or the last when it was the last; an empty
	 * room keeps index 0.
	 */
	public void deleteCurrentDevice() {
		Room r = currentRoom();
		r.deviceList.remove(r.selectedDeviceIndex);
		if (r.selectedDeviceIndex >= r.deviceList.size()) r.selectedDeviceIndex = r.deviceList.size() - 1;
		if (r.selectedDeviceIndex < 0) r.selectedDeviceIndex = 0;
	}

	// ++ IR
	public void SendIR(DeviceModel model, int fid) {
		if (vibrateOnKeypress) {
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);
		}
		arControl.SendIR(model, fid);
	}

	public void StopIR() {
		arControl.StopIR();
	}

	/**
	 * Tells MainActivity's LED receiver to show or hide the LED view.
	 */
	public void showLed(boolean show) {
		Intent intent = new Intent("android.intent.action.SUPERSK", Uri.parse("LED://led"));
		intent.setPackage(getPackageName());
		intent.putExtra("isshow", show);
		sendBroadcast(intent);
	}

	// ++ database, handed on to ARControl
	public Brand getBrand(int brandId) {
		return arControl.getBrand(brandId);
	}

	public ArrayList<Brand> getBrandList(int category) {
		return arControl.getBrandList(category);
	}

	public DeviceModel getModel(int modelId) {
		return arControl.getModel(modelId);
	}

	public int[] getModelIdList(int brandId) {
		return arControl.getModelIdList(brandId);
	}
}
