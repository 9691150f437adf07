/*
 * Supplies room names to the room spinner in two layouts: item_spinner for the closed spinner and
 * listitem_room for drop-down rows. The text is the only content set per position, so a recycled
 * view shows the new name.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over room names. MainActivity replaces names and then calls
 * notifyDataSetChanged. names must be non-null, since getCount reads its length.
 */
class RoomAdapter extends BaseAdapter implements SpinnerAdapter {
	private Activity activity;
	public String[] names;
	public RoomAdapter(Activity act, String[] list) {
		activity = act;
		names = list;
	}
	public int getCount() {
		return names.length;
	}
	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Rows are enabled but not clickable, so a tap goes to the spinner's list and selects that
	 * position.
	 */
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
        if(v==null) v = activity.getLayoutInflater().inflate(R.layout.listitem_room, null);
        TextView txt = v.findViewById(R.id.txtRoom);
        txt.setText(names[position]);
		v.setEnabled(true);
		v.setClickable(false);
        return v;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
        if(v==null) {
        	LayoutInflater lf = activity.getLayoutInflater();
        	v = lf.inflate(R.layout.item_spinner, null);
        }

        TextView txt = v.findViewById(R.id.txtDrop);
        txt.setText(names[position]);
        return v;
	}
}
