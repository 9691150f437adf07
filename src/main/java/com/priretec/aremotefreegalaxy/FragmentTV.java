/*
 * Switches the TV remote between a basic and an extended key page using slide and fade animations.
 * Both switch buttons share one click listener that starts an animation on each page. The listener
 * on viewBasic's animation shows the incoming page when that animation starts; when it ends, the
 * listener hides the outgoing page and flips mPage. So mPage names the page being left for the
 * whole animation.
 */
package com.priretec.aremotefreegalaxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class FragmentTV extends TouchFragment
{
	enum pageMode  {BASIC, EXTENDED};

	private View viewBasic;
	private View viewExtended;
	private pageMode mPage = pageMode.BASIC;

	private OnClickListener clickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			AnimationSet a1, a2;
			// Switch buttons need a numeric tag, because a missing or non-numeric tag throws here.
			int type = Integer.parseInt(v.getTag().toString());

			// With tag 100000, the outgoing page slides left by its own width (0 to -1) while
			// fading; any other tag slides it right (0 to 1). The incoming page only fades in, so
			// its s and e are ignored.
			if(type == 100000)
			{
				if(mPage == pageMode.BASIC)
				{
					a1 = getAnimation(0, -1, false);
					a2 = getAnimation(1,  0,  true);
				}
				else
				{
					a1 = getAnimation(1,  0,  true);
					a2 = getAnimation(0, -1, false);
				}
			}
			else
			{
				if(mPage == pageMode.BASIC)
				{
					a1 = getAnimation(0,  1, false);
					a2 = getAnimation(-1, 0,  true);
				}
				else
				{
					a1 = getAnimation(-1,  0,  true);
					a2 = getAnimation( 0,  1, false);
				}
			}

			// Only a1 carries the listener, so the visibility change and the page flip happen once
			// per switch.
			a1.setAnimationListener(animationListener);
			viewBasic.startAnimation(a1);
			viewExtended.startAnimation(a2);
		}
	};

	private Animation.AnimationListener animationListener = new Animation.AnimationListener()
	{
		@Override
		public void onAnimationStart(Animation animation) {
			View v = (mPage == pageMode.BASIC) ? viewExtended : viewBasic;
			v.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			if(mPage == pageMode.BASIC)
			{
				viewBasic.setVisibility(View.GONE);
				mPage = pageMode.EXTENDED;
			}
			else
			{
				viewExtended.setVisibility(View.GONE);
				mPage = pageMode.BASIC;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation){}
	};

	/**
	 * s and e are X offsets in fractions of the view's own width and apply only when bAlpha is
	 * false. In that case the view slides over 300 ms and fades from 1 to 0 over 400 ms. Otherwise
	 * it only fades from 0 to 1.
	 */
	private AnimationSet getAnimation(float s, float e, boolean bAlpha)
	{
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation ta;

		if(!bAlpha)
		{
			ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, s, Animation.RELATIVE_TO_SELF, e, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			ta.setDuration(300);
			ta.setInterpolator(new LinearInterpolator());
			animationSet.addAnimation(ta);
		}

		AlphaAnimation alpha = new AlphaAnimation((bAlpha ?  0 : 1), (!bAlpha ? 0 : 1));
		alpha.setDuration(400);
		animationSet.addAnimation(alpha);

		return animationSet;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.page_tv, container, false);

		setTouchListener(rootView);
		disableUnusedKeyButton(rootView);

		viewBasic    = rootView.findViewById(R.id.viewBasic);
		viewExtended = rootView.findViewById(R.id.viewExtended);
		rootView.findViewById(R.id.btn_switch0).setOnClickListener(clickListener);
		rootView.findViewById(R.id.btn_switch1).setOnClickListener(clickListener);

		return rootView;
	}
}
