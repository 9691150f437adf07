/*
 * Produces 13 entries: the protocol value followed by the same six-byte frame written twice. The
 * frame is three pairs, and each pair's second byte is the bitwise complement of the first. When
 * power is off, fixed values replace the fan, mode and temperature bytes.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Toshiba1 implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Toshiba1(int protocol){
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
		return 13;
	}

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		int idx = 0;
		
		if (output.length < get_output_size()) {
			return 0;
		}

		
		int work[] = new int[13];
		
		// temperature codes for 17..30 degrees
		int wd1[] = new int[]{0x00,0x08,0x0c,0x04,0x06,0x0e,0x0a,0x02, 0x03,0x0b,0x09,0x01,0x05,0x0d};
		int t0 = 0;
		int t1 = 0;

		work[idx++] = protocol;
		work[1] = 0x4d;
		work[2] = 0xb2;
		work[3] = 0x00; 
		work[4] = 0x00;
		work[5] = 0x00;
		work[6] =  0;
		

		if( param.power==false) {  
			work[3]= 0xde; work[5]=0x07;
		}else {
			
			int temp = param.temp;
			int env_temp = 8;
			// An out-of-range temperature becomes 30, not the nearer limit. This keeps temp-17
			// within 0..13, matching the 14 entries of wd1; for example, 17 picks 0x00 and 30
			// picks 0x0d.
			if( temp < 17 || temp > 30 ) temp = 30;

			t0 = wd1[temp - 17];

			switch(param.wind_level) {
			case 0:	t1 = 0x09;  break;		
			case 1:	t1 = 0x0a;  break;		
			case 2:	t1 = 0x0c;  break;		
			case 3:	t1 = 0x0d;   break;		
			default: t1 = 0x00; break;
			}

			// env_temp fills the high nibble of work[5]. Mode 2 overrides the fan code with 0x08.
			// Mode 3 replaces the temperature code with 0x07. Modes 0, 4 and any other use the
			// 23-degree code wd1[6] and fan code 0x08.
			switch( param.mode ) {
			case 1 : env_temp = 2; break;		
			case 2 : env_temp = 3; t1 = 0x08; break;		
			case 3 : env_temp = 4; t0 = 0x07; break;		
			default: env_temp = 7; t0 = wd1[6]; t1 = 0x08;  break;		
			}

			// For example, mode 1 at 24 degrees with fan level 2 gives t0 = wd1[7] = 0x02. That
			// makes work[3] = 0xfc and work[5] = 0x22.
			work[3]= 0xf0 | t1; work[5] = (0x0f & t0) | (0xf0 & (env_temp<<4)) ;
		}

		// The complements are computed after both branches, so the power-off frame gets them too:
		// 0xde pairs with 0x21 and 0x07 with 0xf8. Complementing work[1] (0x4d) reproduces 0xb2.
		work[2] = work[1] ^ 0xff; 
		work[4] = work[3] ^ 0xff;
		work[6] = work[5] ^ 0xff;  
		
		// The frame is sent twice: output[1..6] and output[7..12].
		System.arraycopy(work, 0, output, 0, 7);
		output[7] = work[1] ;   
		output[8] = work[2] ;   
		output[9] = work[3] ;   
		output[10]= work[4] ;   
		output[11]= work[5] ;   
		output[12]= work[6] ; 


		return get_output_size();
	}
}
