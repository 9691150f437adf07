/*
 * Turns the air-conditioner page into a remote in which each tagged image button sends an IR key
 * and also drives a locally kept aircon state, and an on-screen status panel is redrawn from that
 * state. onCreateView inflates the layout, hooks the touch listener onto every tagged ImageButton
 * through setBtnEvent, ensures the current model has an airParam, and draws the panel once. After
 * that, a key press runs airconControl with the model's airParam, sends the IR code and redraws
 * the panel. Releasing the key stops IR.
 */
package com.priretec.aremotefreegalaxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class FragmentAir extends TouchFragment
{
	View rootView;
	/**
	 * Set from globals in onCreateView. The touch handler reads its airParam for the power check
	 * and passes it to airconControl.
	 */
	DeviceModel deviceModel;

	/**
	 * Returns true for every event, so each button consumes its gesture and also receives the
	 * matching ACTION_UP that stops IR.
	 */
	private OnTouchListener mTouchListner = new OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Object tag = v.getTag();

			if (tag != null)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					v.setPressed(true);
					// Button tags must be decimal key codes, because parseInt throws
					// NumberFormatException on any other text.
					int rc_key = Integer.parseInt(tag.toString());

					// When the model supports the panel and its stored power is off, every key
					// except power shows a toast and returns before airconControl or SendIR run.
					if(deviceModel.isAirconLCDsupported())
						if(deviceModel.airParam.power == false)
							if(rc_key != KeyValue.KEY_POWER.key)
							{
								Toast.makeText(getActivity(), R.string.aircon_power_first, 2).show();
								return true;
							}

					// map the pressed key to the aircon control code
					int controlcode = -1;
					// A key not listed here leaves controlcode at -1, so pressing it sends
					// nothing, yet its ACTION_UP still calls StopIR.
					if(rc_key == KeyValue.KEY_POWER.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TOGGLE_POWER;
					else if(rc_key == KeyValue.KEY_TEMPUP.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TEMPERATURE_UP;
					else if(rc_key == KeyValue.KEY_TEMPDOWN.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TEMPERATURE_DOWN;
					else if(rc_key == KeyValue.KEY_TOP_DOWN.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TOGGLE_VSWING;
					else if(rc_key == KeyValue.KEY_LEFT_RIGHT.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TOGGLE_HSWING;
					else if(rc_key == KeyValue.KEY_TURBO.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_CHANGE_TURBO;
					else if(rc_key == KeyValue.KEY_SELECT.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_CHANGE_MODE;
					else if(rc_key == KeyValue.KEY_WIND.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_WIND_FORCE;
					else if(rc_key == KeyValue.KEY_HEATER.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TOGGLE_HEATER;
					else if(rc_key == KeyValue.KEY_TURBO_COOL.key)
						controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TURBO_COOL;
					else if(rc_key == KeyValue.KEY_TURBO_HEAT.key)
					    controlcode = AirconProtocol.AirconParam.AIRCON_CTL_TURBO_HEAT;

					if(controlcode != -1)
					{
						// The redraw comes after airconControl and SendIR, so the panel shows
						// whatever airParam holds once the control code has been applied.
						AirconProtocol.airconControl(deviceModel, controlcode, deviceModel.airParam);
						globals.SendIR(deviceModel, rc_key);
						updateAirconPanel();
					}
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					globals.StopIR();
					v.setPressed(false);
				}
			}

			return true;
		}
	};

	/**
	 * Walks the view tree depth first, giving mTouchListner to each ImageButton that has a tag and
	 * recursing into every other child. On a child that is not a ViewGroup, the cast in the loop
	 * condition throws ClassCastException, and the empty catch ends that branch.
	 */
	private void setBtnEvent(View v)
	{
		try
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i)
			{
				View nextChild = ((ViewGroup) v).getChildAt(i);
				if(nextChild instanceof ImageButton)
				{
					Object tag = nextChild.getTag();
					if(tag != null)
						nextChild.setOnTouchListener(mTouchListner);
				}
				else
					setBtnEvent(nextChild);
			}
		}
	    catch (Exception e){}
	}

	private void updateAirconPanel()
	{
		// Reads state from globals.currentDevice().model rather than the deviceModel field that
		// the touch handler uses.
		DeviceModel cur = globals.currentDevice().model;

		View p0 = rootView.findViewById(R.id.viewMode);
		View p1 = rootView.findViewById(R.id.viewMode1);
		View pn = rootView.findViewById(R.id.txtNoLcd);

		ImageView imgLeftRight = rootView.findViewById(R.id.imgLeftRight);
		ImageView imgTopDown = rootView.findViewById(R.id.imgTopDown);

		//power on and supported
		if(cur.airParam.power && cur.isAirconLCDsupported())
		{
			p0.setVisibility(View.VISIBLE);
			p1.setVisibility(View.VISIBLE);

			ImageView imgMode0 = rootView.findViewById(R.id.imgMode0);
			ImageView imgMode1 = rootView.findViewById(R.id.imgMode1);
			ImageView imgMode2 = rootView.findViewById(R.id.imgMode2);
			ImageView imgMode3 = rootView.findViewById(R.id.imgMode3);
			ImageView imgMode4 = rootView.findViewById(R.id.imgMode4);

			// Only the icon whose mode matches airParam.mode gets its _sel drawable. A mode
			// matching none of the five leaves all of them unselected.
			imgMode0.setBackgroundResource(cur.airParam.mode == AirconProtocol.AirconParam.AIRCON_MODE_AUTO ? R.drawable.air_mode_auto_sel : R.drawable.air_mode_auto);
			imgMode1.setBackgroundResource(cur.airParam.mode == AirconProtocol.AirconParam.AIRCON_MODE_COOL ? R.drawable.air_mode_cool_sel : R.drawable.air_mode_cool);
			imgMode2.setBackgroundResource(cur.airParam.mode == AirconProtocol.AirconParam.AIRCON_MODE_DEHUMID ? R.drawable.air_mode_dry_sel  : R.drawable.air_mode_dry);
			imgMode3.setBackgroundResource(cur.airParam.mode == AirconProtocol.AirconParam.AIRCON_MODE_WIND ? R.drawable.air_mode_fan_sel  : R.drawable.air_mode_fan);
			imgMode4.setBackgroundResource(cur.airParam.mode == AirconProtocol.AirconParam.AIRCON_MODE_HEAT ? R.drawable.air_mode_heat_sel : R.drawable.air_mode_heat);

			TextView txtTemp = rootView.findViewById(R.id.txtTemp);
			txtTemp.setText("" + cur.airParam.temp);

			if(cur.airParam.leftright == true)
				imgLeftRight.setVisibility(View.VISIBLE);
			else
				imgLeftRight.setVisibility(View.INVISIBLE);

			if(cur.airParam.topdown == true)
				imgTopDown.setVisibility(View.VISIBLE);
			else
				imgTopDown.setVisibility(View.INVISIBLE);

			ImageView imgFan0 = rootView.findViewById(R.id.imgFan0);
			ImageView imgFan1 = rootView.findViewById(R.id.imgFan1);
			ImageView imgFan2 = rootView.findViewById(R.id.imgFan2);
			TextView txtNoAuto = rootView.findViewById(R.id.txtFanAuto);

			// Stops the rotation from the previous redraw before a new one starts on the same
			// views.
			imgFan0.clearAnimation();
			imgFan1.clearAnimation();
			imgFan2.clearAnimation();

			// measure(0, 0) passes UNSPECIFIED specs, so a size is available even before layout.
			// Half of that size is the pivot in pixels, and the one RotateAnimation built here is
			// shared by all three fan images.
			imgFan0.measure(0, 0);
			float xcenter = ((float) (imgFan0.getMeasuredWidth())) / 2;
			float ycenter = ((float) (imgFan0.getMeasuredHeight())) / 2;
			RotateAnimation rotate = new RotateAnimation(0, 360, xcenter, ycenter);
			rotate.setInterpolator(new LinearInterpolator());
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setDuration(1 * 1000);

			imgFan0.setVisibility(View.VISIBLE);
			imgFan1.setVisibility(View.GONE);
			imgFan2.setVisibility(View.GONE);
			txtNoAuto.setVisibility(View.GONE);

			// wind_level sets how many fan images show: at 0 only imgFan0, at 1 two, at 2 or more
			// all three, and at exactly 3 txtFanAuto also appears. For example, level 2 shows
			// three fans and no text.
			if(cur.airParam.wind_level > 0)
				imgFan1.setVisibility(View.VISIBLE);
			if(cur.airParam.wind_level > 1)
				imgFan2.setVisibility(View.VISIBLE);
			if(cur.airParam.wind_level == 3)
				txtNoAuto.setVisibility(View.VISIBLE);
			// Replaces the 1000 ms set above, so each full turn takes 800 ms and repeats forever.
			rotate.setDuration(800);

			imgFan0.startAnimation(rotate);
			imgFan1.startAnimation(rotate);
			imgFan2.startAnimation(rotate);
		}
		else // power off or LCD unsupported
		{
			p0.setVisibility(View.GONE);
			p1.setVisibility(View.GONE);
			imgLeftRight.setVisibility(View.INVISIBLE);
			imgTopDown.setVisibility(View.INVISIBLE);

			// With power off on a panel-capable model, txtNoLcd is hidden along with everything
			// else. It shows only for a model without panel support.
			if(cur.isAirconLCDsupported())
				pn.setVisibility(View.GONE);
			else
				pn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.page_air, container, false);
		setBtnEvent(rootView);

		// A default AirconParam is created if missing, because the touch handler reads
		// airParam.power on the first press.
		deviceModel = globals.currentModel();

		if(deviceModel.airParam == null)
			deviceModel.airParam = new AirconProtocol.AirconParam();

		updateAirconPanel();

		return rootView;
	}
}
