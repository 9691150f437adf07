/*
 * Sends one IR code through IrControl, pauses up to 700 ms, then resends until stopped is set. A
 * setData overload must be called before start; mode 3 sends the int array, mode 1 head/data/tail,
 * other modes head/data.
 */
package com.priretec.remotelib;

class SendIRThread extends Thread {
	IrControl control;
	int[] intData;
	byte[] dataBytes;
	byte[] tailBytes;
	byte[] headBytes;
	int repeat;
	/**
	 * Volatile so a stop written by another thread is seen by the loops.
	 */
	volatile boolean stopped;
	// 3: 정수 배열 전송, 1: head/data/tail 전송, 그 외: head/data 전송
	int mode;
	public SendIRThread(IrControl ir){
		this.control = ir;
	}
	@Override
	public void run(){
		try{
			if(mode == 3){
				control.send(intData);
			}else{
				if(mode == 1){
					control.send(headBytes, dataBytes, tailBytes, this.repeat);
				}else{
					control.send(headBytes, dataBytes, null, this.repeat);
				}
			}
			// Seven 100 ms sleeps, each preceded by a stop check, so stopping cuts the pause
			// short.
			for(int i = 0 ; i < 7 ; i++){
				if(stopped){
					break;
				}
				sleep(100);
			}
			while(!stopped){
				if(mode == 3){
					control.send(intData);
				}else{
					if(mode == 1){
						// Resends pass a count of 1 instead of repeat.
						control.send(headBytes, dataBytes, tailBytes, 1);
					}else{
						control.send(headBytes, dataBytes, null, 1);
					}
				}		
			}
		}catch(Exception e){}
	}
	public void setData(byte[] data,byte[] tail,byte[] head,int repeat,int mode){
		dataBytes = data;
		tailBytes = tail;
		headBytes = head;
		this.repeat = repeat;
		this.mode = mode;
		intData = null;
	}
	public void setData(int[] data){
		intData = data;
		dataBytes = null;
		tailBytes = null;
		headBytes = null;
		mode = 3;
	}
}
