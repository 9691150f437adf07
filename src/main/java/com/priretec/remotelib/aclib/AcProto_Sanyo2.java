/*
 * Encodes a 5-entry frame with no checksum. work[1] packs the power flag into bit 1 and a mode
 * code into the top five bits. work[3] is fixed. work[4] packs a 5-bit temperature value with a
 * 3-bit fan code above it.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Sanyo2 implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Sanyo2(int protocol){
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
		return 5;
	}

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		int idx = 0;
		
		if (output.length < get_output_size()) {
			return 0;
		}
		
		int work[] = new int[5];
		

		work[idx++] = protocol;
		work[1] = 0;
		work[2] = 0;
		work[3] = 0x71; 
		work[4] = 0;
		
		work[1] |= (param.power ? 0x02 : 0x00);
		
		
		int tmp = 0;
		int code = 0;

		// The temperature is clamped to 18..28 before the per-mode rules below adjust it further.
		int temp = param.temp;
		if( temp < 18 ) temp = 18;
		else if( temp > 28 ) temp = 28;

		
		// Modes 2 and 3 force offset 1 and mode 0 forces offset 7. Mode 4 keeps the offset but
		// raises it to at least 1. Mode 1 and any other mode cap the offset at 9. For example,
		// mode 1 at 28 gives offset 10, capped to 9, and 18 is added back to make 27.
		switch(param.mode) {
		case 2:	tmp = 1; code = 0x12; break;		
		case 3:	tmp = 1; code = 0x13; break;		
		case 4:	tmp = temp - 18; code = 0x14; if( tmp < 1 ) tmp = 1; break;		
		case 0:	tmp =  7; code = 0x10; break;		
		case 1:
		default: tmp = temp - 18; code = 0x11; if( tmp > 9 ) tmp = 9; break;		
		}

		tmp += 18; 
		
		// Shifting by 3 puts the five code bits at bits 3-7, leaving bit 1 free for the power flag
		// set above. For example, code 0x11 becomes 0x88.
		work[1] |= (code<<3)&0xf8;
		work[4] |= (tmp&0x1f);


		// Fan levels 0, 1 and 2 map to 1, 2 and 4. Level 3 and any other value give 0. The result
		// fills bits 5-7 of work[4].
		code = 1;
		if( param.wind_level==0 ) {
			code = 1;
		}else if( param.wind_level==1 ) {
			code = 2;
		}else if( param.wind_level==2 ) {
			code = 4;
		}else {
			code = 0;
		}

		work[4] |= ((code<<5)&0xe0);

		

		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
