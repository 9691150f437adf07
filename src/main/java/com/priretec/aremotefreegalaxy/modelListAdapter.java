/*
 * Supplies ViewPager pages, one per entry in modelIds, each inflated fresh and labelled with its
 * 1-based position, the brand's category and name, and a position/total counter. The inflated view
 * itself is the page key, which is why isViewFromObject compares identity and destroyItem removes
 * that same view.
 */
package com.priretec.aremotefreegalaxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.priretec.remotelib.Brand;

class modelListAdapter extends PagerAdapter {
	Context context;
    int[] modelIds;
    Brand brand;

	modelListAdapter(Context context, int[] modelIds, Brand brand) {
		this.context = context;
		this.modelIds = modelIds;
		this.brand = brand;
	}

	@Override
	public int getCount() {
		return modelIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = mInflater.inflate(R.layout.listitem_model, null);

		TextView txtModel = itemView.findViewById(R.id.txtModelSel);
		// The label uses position+1, not the id stored in modelIds; for position 0 of 3 models the
		// page reads Model 1 and 1/3.
		txtModel.setText(  "Model " + String.valueOf(position+1) );

		TextView txtDesc = itemView.findViewById(R.id.txtDesc);
		txtDesc.setText(CONST.CategoryName(brand.category) + " : " + brand.name);

		TextView txtCount = itemView.findViewById(R.id.txtCount);
		txtCount.setText(String.valueOf(position+1) + "/" + getCount());

		container.addView(itemView, 0);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
