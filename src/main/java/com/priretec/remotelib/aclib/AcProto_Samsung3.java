/*
 * Builds an 8-entry frame for one command. Index 0 holds the protocol value, and entries 1 to 7
 * hold packed bit fields taken from the model's two custom values and the requested swing, turbo,
 * heater, temperature, fan, mode and power. A checksum computed over those entries is then split
 * into two nibbles. get_data does all the work, while airconControl returns 0 and writes nothing.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Samsung3 implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Samsung3(int protocol){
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
		return 8;
	}
	
	// number of set bits for each nibble value
	int xor[] = new int[]{0,1,1,2,1,2,2,3,1,2,2,3,2,3,3,4};
	

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		int idx = 0;
		
		// Returns 0 without touching output when it is too short, so callers can treat 0 as "no
		// frame".
		if (output.length < get_output_size()) {
			return 0;
		}
		
		int work[] = new int[8];
		

		work[idx++] = protocol;
		
		int c = device_info.getModelCustom2();
		
		// custom2 becomes the high byte and custom1 the low byte. Only the low 12 bits of c reach
		// the frame: 8 bits go to work[1] and 4 bits go to work[2].
		c <<= 8;
		c |= device_info.getModelCustom1();
		
		int code = 0;
		// The swing code spans nibbles. For example, topdown alone gives 0x1a: its low nibble 0xa
		// goes to the top of work[3], and its bit 4 goes to bit 0 of work[4].
		if( param.topdown==true && param.leftright==false ) {
			code = 0x1a;
		}else if( param.topdown==false && param.leftright==true ){
			code = 0x1b;
		}else if( param.topdown==true && param.leftright==true ) {
			code = 0x1c;
		}else {
			code = 0x1f;
		}

		
		// The temperature is stored as an offset from 16 with bit 4 set. For example, 24 gives
		// 0x18: nibble 8 goes to the top of work[5], and bit 4 goes to bit 0 of work[6].
		int tmp1 = 0x10 | (param.temp - 16);

		// Writes back into param, so the caller's wind_level changes too.
		if( param.mode==4 ) {//히팅 모드 일때만 선풍기 처리
			if( param.wind_level==2 )
				param.wind_level = 0;
			
		}
		int wind = 0;
		switch(param.wind_level) {
		case 1: wind = 0x05 ; break;
		case 2: wind = 0x07 ; break;
		case 3: wind = 0x00 ; break;
		case 0: 
		default: wind = 0x02 ; break;
		}

		int mode = param.mode;
		// Any mode outside 0..4 falls back to 0, so it fits the 3-bit field at bits 4-6 of
		// work[6].
		if( mode < 0 || mode > 4 ) {
			mode = 0;
		}

		int power = param.power ? 0x03:0;


		int turbo_mode = 0;
		if( param.turbo_mode==1 ) {
			turbo_mode = 0x03;
		}else if( param.turbo_mode==2 ) {
			turbo_mode = 0x06;
		}else {
			turbo_mode = 0x00;
		}


		int heat_onoff = 0x00;
		
		if( param.mode==4 && param.heater ) {
			heat_onoff = 0x01;
		}

		int i = idx;
		work[1] = c&0xff;
		work[2] |= ( (c>>8)&0xf);
		
		work[3] |= ((code<<4)&0xf0);
		work[4] |= ((code>>4)&0x01);

		work[4] |= ((turbo_mode<<1)&0x0e);
		
		work[4] |= 0x00;
		work[4] |= 0x80;
		
		work[5] |= 0x01;
		work[5] |= ((heat_onoff<<2)&0x0c);
		work[5] |= ((tmp1<<4)&0xf0);
		
		work[6] |= ((tmp1>>4)&0x01);
		work[6] |= ((wind<<1)&0x0e);
		work[6] |= ((mode<<4)&0x70);
		work[6] |= 0x00;
		
		work[7] |= 0x00;
		work[7] |= ((power<<4)&0x30);
		work[7] |= 0xc0;


		
		// The checksum counts set bits across work[1..7] while the two checksum nibbles are still
		// zero. The total is then inverted and masked to 8 bits. For example, 20 set bits gives
		// 20^0xff = 0xeb, which puts 0xb at the top of work[2] and 0xe at the bottom of work[3].
		int sum = 0;
		
		for(i=1;i<=7; i++) {
			int l = work[i];
			int h = work[i];
			int xorl = xor[(l&0x0f)];
			int xorh = xor[(h>>4)&0x0f];
			sum = sum + xorl + xorh;
		}
		
		sum ^= 0xff;
		sum &= 0xff;
		
		work[2] |= ((sum<<4)&0xf0);
		work[3] |= ((sum>>4)&0x0f);
		

		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
