/*
 * Shows the splash for 1500 ms on the first launch while Globals.isStarted is false, then opens
 * MainActivity; later launches go straight there.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SplashActivity extends Activity {
	private Handler handler;
	private Runnable r;

	/**
	 * Slides v from (fromX, fromY) pixels to its place while fading in, both over time ms after a
	 * delay of delayBefore ms; fill-after keeps the final state.
	 */
	private void animate(final View v, final int delayBefore, final int time, final int fromX, final int fromY){

		AnimationSet set = new AnimationSet(true);

		TranslateAnimation t = new TranslateAnimation(fromX, 0, fromY, 0);
		t.setDuration(time);
		t.setFillAfter(true);
		set.addAnimation(t);

		AlphaAnimation a = new AlphaAnimation(0, 1);
		a.setFillAfter(true);
		a.setDuration(time);
		set.addAnimation(a);

		set.setFillAfter(true);
		set.setStartOffset(delayBefore);

		v.startAnimation(set);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		if(this.getResources().getBoolean(R.bool.portrait_only)){
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
		final Globals globals = (Globals)getApplicationContext();//앱 전역 상태 객체 얻기
		if(globals.isStarted){
			startActivity(new Intent(SplashActivity.this, MainActivity.class));//다음액티비티로 넘어감
			finish();
		}
		else{
			handler = new Handler();
			r = new Runnable(){
			    public void run() {
			    	startActivity(new Intent(SplashActivity.this, MainActivity.class));
			    	finish();
			    }
			};
			handler.postDelayed(r, 1500);
			// The flag is set when the delay is scheduled, not when it fires, so any splash
			// created after this point goes straight on.
			globals.isStarted = true;
		}
	}

	@Override
	protected void onDestroy() {
		// A splash left or re-created during the wait starts no MainActivity of its own.
		if (handler != null) handler.removeCallbacks(r);
		super.onDestroy();
	}
}
