/*
 * Fills a 16-entry template with the protocol value, both custom values, mode, fan and temperature
 * fields, and a checksum of work[8..14] in work[15]. With power off, only the first 7 entries are
 * written and 7 is returned instead of 16. In that case the return value, not get_output_size,
 * gives the length.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Xinge implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Xinge(int protocol){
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
		return 16;
	}

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		int idx = 0;
		
		if (output.length < get_output_size()) {
			return 0;
		}
		
		int work[] = new int[16];
		
		work[idx++] = protocol;
		work[1] = device_info.getModelCustom1();
		work[2] = device_info.getModelCustom2();
		work[3] = 0x00; 
		work[4] = 0x10;
		work[5] = 0x10;
		work[6] =  0xfc;
		work[7] = 0x08;
		work[8] = 0x30;
		work[9] = 0x22;
		work[10] = 0x60;
		work[11] = 0x30;
		work[12] = 0x00;
		work[13] = 0x00;
		work[14] = 0x00;
		work[15] = 0x00;


		// Modes 0..4 are stored as they are, and any other value becomes 1. Fan levels map in
		// reverse: 1 gives 3, 2 gives 2, 3 gives 1, and 0 or anything else gives 4.
		switch( param.mode ) {
		case 2 : work[10] =2; break;		
		case 3 : work[10] =3; break;		
		case 4 : work[10] =4; break;		
		case 0 : work[10] =0; break;		
		case 1 :
		default: work[10] =1; break;		
		}


		switch( param.wind_level ) {
		case 1 : work[11] =3; break;		
		case 2 : work[11] =2; break;		
		case 3 : work[11] =1; break;		
		case 0 :
		default: work[11] =4; break;		
		}


		int temp = param.temp;
		if( temp < 18 ) temp = 18;
		else if( temp > 30 ) temp = 30;

		// The clamped temperature minus 16 goes into the high nibble; for example, 25 gives 0x90.
		work[9] = 0xff & ((0xf&(temp-16))<<4);

		// The checksum is the two's-complement negation of the sum of work[8..14], kept to 8 bits.
		// For example, 0x30+0x90+1+4 = 0xc5, which gives 0x3b.
		int sum = 0;

		for(int i=8;i<=14; i++) {
			sum += (work[i]&0xff);
		}

		sum = 0x100 - sum;
		
		work[15] = sum & 0xff;


		// work[6] changes after the checksum, which does not cover it. With power off, the
		// checksummed entries are not copied at all.
		if( param.power==false ) {
			work[6] = 0x2;
			
			System.arraycopy(work, 0, output, 0, 7);
			return 7;
		}


		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
