/*
 * Reads brands, models with their key data, function names and the remote type from an SQLite file
 * whose name the caller gives. When the file is first created, onCreate runs the bundled asset
 * script. Each query opens a readable database, walks a cursor and closes it. A lookup that
 * matches no row returns null (brand, model, function name), 0 (remote type) or an empty list or
 * array.
 */
package com.priretec.remotelib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The key database. On first open it is filled from assets/remote.sql, one statement per line.
 */
public class DBremote extends SQLiteOpenHelper {

	private static final String SQL_FILE = "remote.sql";
	/**
	 * Version 1 with an empty onUpgrade: the tables are filled only by onCreate, when the file is
	 * first created.
	 */
	private static final int VERSION = 1;

	private Context ctx;

	public DBremote(Context ctx, String file) {
		super(ctx, file, null, VERSION);
		this.ctx = ctx;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(ctx.getAssets().open(SQL_FILE), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// Blank lines are skipped, and every other line is executed as it stands, so each
				// line must hold one complete statement.
				if (line.trim().length() > 0) db.execSQL(line);
			}
			in.close();
		} catch (IOException e) {
			// A missing or unreadable asset is rethrown unchecked, so the failure surfaces on the
			// first database open.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getRemoType() {
		int type = 0;
		Cursor c = getReadableDatabase().rawQuery("SELECT remotype FROM info", null);
		// The value is taken from the first row of info; with no row the result stays 0.
		if (c.moveToFirst()) type = c.getInt(0);
		c.close();
		return type;
	}

	public Brand getBrandFromDB(int id) {
		Brand brand = null;
		Cursor c = getReadableDatabase().rawQuery("SELECT id, name, category FROM brand WHERE id = ?",
				new String[] { String.valueOf(id) });
		if (c.moveToFirst()) brand = brandFromCursor(c);
		c.close();
		return brand;
	}

	public ArrayList<Brand> getBrandListFromDB(int category) {
		ArrayList<Brand> list = new ArrayList<Brand>();
		Cursor c = getReadableDatabase().rawQuery("SELECT id, name, category FROM brand WHERE category = ? ORDER BY id",
				new String[] { String.valueOf(category) });
		while (c.moveToNext()) list.add(brandFromCursor(c));
		c.close();
		return list;
	}

	private Brand brandFromCursor(Cursor c) {
		Brand brand = new Brand();
		brand.id = c.getInt(0);
		brand.name = c.getString(1);
		brand.category = c.getInt(2);
		return brand;
	}

	public int[] getModelListFromDB(int brandId) {
		Cursor c = getReadableDatabase().rawQuery("SELECT id FROM model WHERE bid = ? ORDER BY id",
				new String[] { String.valueOf(brandId) });
		// The array is sized from the row count, so the loop fills every slot in id order; a brand
		// with no models gives a zero-length array.
		int[] ids = new int[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) ids[i] = c.getInt(0);
		c.close();
		return ids;
	}

	public DeviceModel getDeviceModelFromDB(int modelId) {
		SQLiteDatabase db = getReadableDatabase();
		String[] args = new String[] { String.valueOf(modelId) };
		Cursor c = db.rawQuery("SELECT bid, name, protocol, air_ai, air_full, air_wind, air_auto, air_heat, option, custom1, custom2"
				+ " FROM model WHERE id = ?", args);
		// An unknown model id returns null before the key query runs.
		if (!c.moveToFirst()) {
			c.close();
			return null;
		}
		DeviceModel model = new DeviceModel();
		model.id = modelId;
		model.bid = c.getInt(0);
		model.name = c.getString(1);
		model.md.protocol = c.getInt(2);
		// The five air_ columns are stored as integers, and any nonzero value becomes true.
		model.md.air_ai = c.getInt(3) != 0;
		model.md.air_full = c.getInt(4) != 0;
		model.md.air_wind = c.getInt(5) != 0;
		model.md.air_auto = c.getInt(6) != 0;
		model.md.air_heat = c.getInt(7) != 0;
		model.md.option = c.getInt(8);
		model.md.custom1 = c.getInt(9);
		model.md.custom2 = c.getInt(10);
		c.close();

		model.md.keyList = new ArrayList<KeyData>();
		// The same id argument selects the model's keys, in rowid order, so keys appear in the
		// order the script inserted them.
		c = db.rawQuery("SELECT fid, data FROM keydata WHERE mid = ? ORDER BY rowid", args);
		while (c.moveToNext()) {
			KeyData key = new KeyData();
			key.fid = c.getInt(0);
			key.data = c.getBlob(1);
			model.md.keyList.add(key);
		}
		c.close();
		return model;
	}

	public String getFunctionNameFromDB(int index) {
		String name = null;
		Cursor c = getReadableDatabase().rawQuery("SELECT name FROM func WHERE id = ?",
				new String[] { String.valueOf(index) });
		if (c.moveToFirst()) name = c.getString(0);
		c.close();
		return name;
	}
}
