/*
 * Feeds a fixed array of names to a spinner. getView draws the closed spinner from item_spinner,
 * and getDropDownView draws each open list row from listitem_device; both read names by position.
 * The array is public, so changing its entries changes what later draws show.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

class DeviceAdapter extends BaseAdapter implements SpinnerAdapter
{
	private Activity activity;
	public String[] names;
	
	public DeviceAdapter(Activity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}
	
	public int getCount() {
		// names must not be null, since its length is read directly.
		return names.length;
	}
	
	public Object getItem(int position) {
		return names[position];
	}
	
	/**
	 * Every item reports id 0, so ids cannot tell positions apart.
	 */
	public long getItemId(int position) {
		return 0;
	}
	
	public View getDropDownView(int position, View view, ViewGroup viewgroup) {
		// A layout is inflated only when no recycled view is passed; a recycled view is reused and
		// only its text is reset.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.listitem_device, null);
		}
		
		TextView textView = view.findViewById(R.id.txtType);
		textView.setText(names[position]);
		view.setEnabled(true);
		view.setClickable(false);
		return view;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		// Same reuse rule as the drop-down rows, but with the item_spinner layout and the txtDrop
		// field.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_spinner, null);
		}
		
		TextView textView = view.findViewById(R.id.txtDrop);
		textView.setText(names[position]);
		return view;
	}
}
