/*
 * Builds a 20-entry frame from a fixed template holding the protocol value and custom1.
 * Temperature, fan and mode fields are ORed in, then the pressed key overwrites selected entries.
 * A nibble-sum checksum over work[1..18] goes into work[19], so all key handling must finish
 * before that sum is taken.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Sanyo4 implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Sanyo4(int protocol){
		this.protocol = protocol;
	}

	@Override
	public int get_protocol() {
		return this.protocol;
	}

	@Override
	public void set_protocol(int protocol) {
		this.protocol = protocol;
	}
	
	@Override
	public int airconControl(DeviceModel device_info, int key, AirconProtocol.AirconParam param) {
		return 0;
	}

	@Override
	public int get_output_size() {
		return 20;
	}

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		int idx = 0;
		
		if (output.length < get_output_size()) {
			return 0;
		}
		
		int work[] = new int[20];
		
		work[idx++] = protocol;
		work[1] = device_info.getModelCustom1();
		work[2] = 0;
		work[3] = 0x14; 
		work[4] = 0x80;
		work[5] = 0x6e;
		work[6] = 0x00;
		work[7] = 0x00;
		work[8] = 0x00;
		work[9] = 0x22;
		work[10] = 0x60;
		work[11] = 0x30;
		work[12] = 0x00;
		work[13] = 0x03;
		work[14] = 0x01;
		work[15] = 0x10;
		work[16] = 0x00;
		work[17] = 0x00;
		work[18] = 0x00;
		work[19] = 0x00;

		int temp = param.temp;
		if( temp < 16 ) temp = 16;
		else if( temp > 30 ) temp = 30;
		// work[7] starts at 0, so this acts as an assignment. Temperatures 16..30 become
		// (temp-16)*2+0x18; for example, 22 gives 0x24.
		work[7] |= (work[7]&0xff) | (((temp-16)*0x02+0x18)&0xff);


		// Fan level 0 and any unlisted level leave the fan bits of work[6] clear.
		switch(param.wind_level) {
		case 2: work[6] |= 0x0c; break;		
		case 3: work[6] |= 0x04; break;		
		case 1: work[6] |= 0x08; break;		
		case 0: work[6] |= 0x00; break;		
		}
		
		// The mode bits are ORed into the same work[6] as the fan bits. Mode 3 adds 0x04, the same
		// bit that fan level 3 sets.
		switch(param.mode) {
		case 2:	work[6] |= 0xc0; break;		
		case 3:	work[6] |= 0x04; break;		
		case 4: work[6] |= 0x40; break;		
		case 0:	work[6] |= 0x00; break;		
		case 1:
		default: work[6] |= 0x80; break;		
		}


		// The power key replaces work[6] outright, dropping the mode and fan bits built above. The
		// select and wind keys change only work[12], plus work[14] for select.
		if( key == KeyValue.KEY_POWER.key ) {
			if( param.power ) {
				work[6] = 0x82; 
				work[8] = 0xf1;
				work[9] = 0x22;
				work[12]= 0xbb;
			}else {
				work[6] = 0x81;	
				work[8] = 0xf2;
				work[9] = 0x02;
				work[12]= 0xc0;
			}
		}else if( key == KeyValue.KEY_SELECT.key ){
			if(  param.mode == 3 ) {
				work[12]= 0xb1; 
				work[14]= 0x07;
			}
			else {
				work[12]= 0xb2; 
				work[14]= 0x01;
			}
		}else if( key == KeyValue.KEY_WIND.key ){
		switch( param.wind_level) {
		case 1:case 2:case 3: work[12]= 0xb5; break;
		default : work[12]= 0xb6; break;
		}
		}



		// Adds both nibbles of each entry from 1 to 18, subtracts 8 and keeps the low byte. For
		// example, a nibble total of 100 stores 92 (0x5c).
		int sum = 0;

		for(int i=1;i<=18; i++) {
			int h = ((work[i]>>4)&0x0f);
			int l = (work[i]&0x0f);
			sum += h + l;
		}

		sum -= 8;
		
		work[19] = sum & 0xff;

		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
