/*
 * Backs a list of brands, one row per Brand, showing each name and highlighting at most one row.
 * setSelectedIndex stores the chosen position and redraws the list, and getView paints the
 * highlight when it reaches that position.
 */
package com.priretec.aremotefreegalaxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priretec.remotelib.Brand;

import java.util.ArrayList;

class brandListAdapter extends ArrayAdapter<Brand> {
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex = -1;

	private ArrayList<Brand> items;

	public brandListAdapter(Context context, int textViewResourceId,
			ArrayList<Brand> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.listitem_brand, null);
		}
		Brand o = items.get(position);
		if (o != null) {
			TextView tt = v.findViewById(R.id.txtbrand);
			tt.setText(o.name);
		}
		if( v != null && position == selectedIndex){
			v.setBackgroundResource( R.drawable.focused );
		}
		else {
            // Recycled rows may still carry the highlight from an earlier position, so every other
            // row has its background cleared.
            v.setBackgroundDrawable(null);
        }
		return v;
	}

	public void setSelectedIndex(int ind) {
		selectedIndex = ind;
		notifyDataSetChanged();
	}
}
