/*
 * Shows each Brands name in a list row and highlights only the row whose position equals
 * selectedIndex. Calling setSelectedIndex stores the new position and redraws the list so the
 * highlight moves.
 */
package com.priretec.aremotefreegalaxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class BrandsAdapter extends ArrayAdapter<Brands> {
	private ArrayList<Brands> items;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex = -1;

	public BrandsAdapter(Context context, int textViewResourceId, ArrayList<Brands> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.listitem, null);
		}
		else
			v = convertView;

		Brands o = items.get(position);

		// A null entry leaves the row's text as inflated or as recycled.
		if (o != null)
			((TextView)v.findViewById(R.id.txtBrand)).setText(o.name);

		// Recycled rows keep their old background, so the else branch clears it; without it a
		// reused view would stay highlighted.
		if (v != null && position == selectedIndex)
			v.setBackgroundResource(R.drawable.focused);
		else
			v.setBackgroundDrawable(null);

		return v;
	}

	public void setSelectedIndex(int aIndex)
	{
		selectedIndex = aIndex;
		notifyDataSetChanged();
	}
}
