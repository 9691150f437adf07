/*
 * Builds a 16-entry frame: the protocol value, both custom values and two fixed entries, then
 * power, mode, temperature and fan codes in work[6..9]. work[14] holds an 8-bit additive checksum
 * of work[1..13], and work[15] stays zero.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Yuetu implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Yuetu(int protocol){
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
		work[3] = 0x26; 
		work[4] = 0x01;
		work[5] = 0;
		work[6] = 0;
		work[7] = 0;
		work[8] = 0;
		work[9] = 0;		
		work[10] =  0;
		work[11] = 0;
		work[12] = 0;
		work[13] = 0;
		work[14] = 0;
		work[15] = 0;


		if( param.power ) {
			work[6] = 0x24;
		}else {
			work[6] = 0x20;	
		}


		int c0 = param.temp;
		
		if( c0 < 16 ) c0 = 16;
		else if( c0 > 31 ) c0 = 31;

		// c1 defaults to 0x18 (24), so modes 2, 3 and 0 always send 24 degrees. Only mode 4 and
		// mode 1 or any other mode use the clamped request.
		int mode = 0;
		int c1 = 0x18;
		switch(param.mode) {
		case 2 : mode=2; break;		
		case 3 : mode=7; break;		
		case 4 : c1=c0; mode=1; break;		
		case 0 : mode=8; break;		
		case 1 :
		default: c1=c0; mode=3; break;		
		}

		work[7] = mode;
		c1 -= 16;
		// The temperature offset is stored inverted in the low nibble. For example, 20 gives 15-4
		// = 11, so work[8] becomes 0x8b; 16 gives 0x8f and 31 gives 0x80.
		work[8] = 0x80 | (0x0f&(15-c1));


		
		// Fan levels 3, 2 and 1 map to 0, 5 and 3. Level 0 and any other value map to 2.
		switch(param.wind_level) {
		case 3: work[9] = 0; break;		
		case 2: work[9] = 5; break;		
		case 1: work[9] = 3; break;		
		case 0:
		default: work[9] = 2; break;		
		}

		// work[10..13] are still zero, so only work[1..9] affect this low-byte sum.
		int sum = 0;

		for(int i=1;i<=13; i++) {
			sum += (work[i]&0xff);
		}

		sum &= 0xff;
		
		work[14] = sum & 0xff;
		work[15] = 0;


		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
