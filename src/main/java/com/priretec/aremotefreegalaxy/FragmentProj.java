/*
 * Inflates the projector page, then applies the inherited setTouchListener and
 * disableUnusedKeyButton helpers to its view tree, in that order.
 */
package com.priretec.aremotefreegalaxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentProj extends TouchFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.page_projector, container, false);
		setTouchListener(rootView);
		disableUnusedKeyButton(rootView);

		return rootView;
	}
}
