package com.priretec.aremotefreegalaxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DSLR page: the shutter button is wired by TouchFragment's touch and unused-key helpers.
 */
public class FragmentDSLR extends TouchFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.page_dslr, container, false);
		setTouchListener(rootView);
		disableUnusedKeyButton(rootView);

		return rootView;
	}
}
