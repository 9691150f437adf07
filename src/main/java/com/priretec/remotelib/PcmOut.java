/*
 * Plays Base64-encoded audio through a native library, raising the music stream to its maximum
 * volume before each start or stop.
 */
package com.priretec.remotelib;

import android.content.Context;
import android.media.AudioManager;
import android.util.Base64;

class PcmOut {
	static {
        // Loaded when the class initialises, before initpcm can be called.
        System.loadLibrary( "raonara-jni" );
    }
	
	 Context context;
	
	public PcmOut(Context _ctx){
		context = _ctx;
	}
	private void setVolumeToMax(){
		AudioManager audio = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		// Flag 0 sets the volume without any volume UI or sound.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
	}
	public void send(String decode){
		this.setVolumeToMax();
		byte[] wav = Base64.decode(decode, Base64.DEFAULT);
		initpcm(wav, wav.length, true, 100);

	}
	public void stop(){
		this.setVolumeToMax();
		// Stopping reuses initpcm with no data, length 0 and isround false.
		initpcm(null, 0, false, 100);

	}

    public native int initpcm(byte[] wav, int length, boolean isround, int volume);
}
