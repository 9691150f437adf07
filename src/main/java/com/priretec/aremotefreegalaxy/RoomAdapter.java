package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over room names. MainActivity replaces list_bsl and then calls
 * notifyDataSetChanged. list_bsl must be non-null, since getCount reads its length.
 */
class RoomAdapter extends BaseAdapter implements SpinnerAdapter {
	private Activity activity;
	public String[] list_bsl;
	public RoomAdapter(Activity act, String[] list) {
		activity = act;
		list_bsl = list;
	}
	public int getCount() {
		return list_bsl.length;
	}
	@Override
	public Object getItem(int position) {
		return list_bsl[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Drop-down rows use listitem_room; the closed spinner uses item_spinner.
	 */
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
        if(v==null) v = activity.getLayoutInflater().inflate(R.layout.listitem_room, null);
        TextView txt = (TextView)v.findViewById(R.id.txtRoom);
        txt.setText(list_bsl[position]);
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

        TextView txt = (TextView)v.findViewById(R.id.txtDrop);
        txt.setText(list_bsl[position]);
        return v;
	}
}
