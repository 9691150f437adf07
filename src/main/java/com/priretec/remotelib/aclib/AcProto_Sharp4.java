/*
 * Builds a 14-entry frame from the protocol value, the model's two custom values and a fixed
 * template. Temperature goes into work[5], power state into work[6], and fan plus mode into
 * work[7]. work[13] is a 4-bit XOR checksum of every nibble in work[1..12].
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Sharp4 implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Sharp4(int protocol){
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
		return 14;
	}

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		if (output.length < get_output_size()) {
			return 0;
		}

		
		int work[] = new int[] {protocol,device_info.getModelCustom1(),device_info.getModelCustom2(),0xcf,0x10, 
				             0x00,0x00,0x00,0x00,0x08,
					         0x80,0x00,0xf0,0x00};
		

		int temp = param.temp;
		if( temp < 18 ) temp = 18;
		else if( temp > 30 ) temp = 30;


		// Temperatures 18..30 become codes 1..13; for example, 25 gives 8. Modes 2, 3 and 0 clear
		// this code to 0 below.
		int code = temp-18+0x1;
		work[5] = code;

		switch(param.wind_level) {
		case 2: work[7] = 0x70; break;		
		case 3: work[7] = 0x20; break;		
		case 1: work[7] = 0x50; break;		
		case 0:
		default: work[7] = 0x30; break;		
		}
		// Mode 3 replaces work[7] outright, so the fan value chosen above is lost. Other modes OR
		// a code into the low nibble; for example, fan level 1 with mode 1 gives 0x52.
		switch(param.mode) {
		case 2: work[5] = 0; work[7] |= 0x03; break;		
		case 3: work[5] = 0; work[7] = 0x34; break;		
		case 4: work[7] |= 0x01; break;		
		case 0: work[5] = 0; work[7] |= 0x00; break;		
		case 1:
		default: work[7] |= 0x02; break;		
		}


		// On the power key, 0x11 means switching on and 0x21 means off. Every other key sends 0x31
		// while powered and 0x21 otherwise.
		if( key == KeyValue.KEY_POWER.key ) {
			if( param.power ) {
				work[6] = 0x11;
			}else {
				work[6] = 0x21;	
			}
		}else {
			if(param.power == true) {
				work[6] = 0x31;
			}else {
				work[6] = 0x21;
			}
		}

		// XORs the 24 nibbles of work[1..12] and then flips bit 0. Because only nibbles are
		// combined, the result always stays within 0..15.
		int sum = 0;

		for(int i=1;i<=12; i++) {
			sum ^= ((work[i]>>4)&0x0f);
			sum ^= ((work[i])&0x0f);
		}

		sum = 1^sum;
		
		work[13] = sum & 0xff;

		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
