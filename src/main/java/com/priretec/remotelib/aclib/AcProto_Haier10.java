/*
 * Encodes an air-conditioner state into a 6-value frame. The frame holds the protocol id, a
 * rotating value driven by param.cnt1, a byte packing swing, fan level and mode, the bit-reversed
 * temperature, and a power byte. Each call advances param.cnt1, so the caller's AirconParam
 * carries state between calls and successive frames differ in byte 1. Buffers shorter than 6 get
 * nothing written and a return of 0.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Haier10 implements AcProtoInterface {

	int protocolId = 0;
	
	public AcProto_Haier10(int protocolId) {
		this.protocolId = protocolId;
	}

	public int get_protocol() {
		
		return protocolId;
	}

	public void set_protocol(int protocolId) {
		
		this.protocolId = protocolId;
	}

	public int get_data(DeviceModel deviceModel , int[] out_buf, AirconProtocol.AirconParam param , int key) {
		if(out_buf.length < get_output_size()) return 0;
		
		int temp_data[] = {protocolId,0,0,0,0,0,0};
		
		// byte2
		switch(param.cnt1) {
		case 1:
			temp_data[1] = 0xB;
			param.cnt1++;
			break;
		case 2:
			temp_data[1] = 0x7;
			param.cnt1++;
			break;
		case 3:
			temp_data[1] = 0xf;
			param.cnt1++;
			break;
		default:
			temp_data[1] = 0x3;
			param.cnt1 = 1;
			break;
		}
		
		// byte3
		if(param.topdown)
			temp_data[2] |= 0x07 << 5;
		
		
		// any other wind level or mode keeps the previous value
		int temp = temp_data[1];
		// For an unlisted level the fallback is byte 1, and only its low 2 bits survive, so 0xB
		// gives level code 3.
		if(param.wind_level == 0)	// AUTO
			temp = 0;
		else if(param.wind_level == 1)	// LOW
			temp = 2;
		else if(param.wind_level == 2)	// MID
			temp = 1;
		else if(param.wind_level == 3)	// HIGH
			temp = 3;
		temp_data[2] |= (temp&0x3) << 3;
		
		// byte4
		switch (param.mode) 
		{
		case AirconProtocol.MODE_COOL:// 1, 값 OK
			temp = 2;
			break;
		case AirconProtocol.MODE_DRY:// 2, 값 OK
			temp = 1;
			break;
		case AirconProtocol.MODE_FAN:// 3, 값 OK
			temp = 5;
			break;
		case AirconProtocol.MODE_AIRCLEAN:// 4, 값 OK
			temp = 6;
			break;
		case AirconProtocol.MODE_AUTO:// 0,  값 OK
			temp = 4;
			break;		
		case AirconProtocol.MODE_DEHUMI:// 5,
		default: 	
			break;
		}			
		// Bits 0-2 hold the mode code. Dehumidify and unknown modes leave temp alone, so they
		// reuse the fan-level code already in it.
		temp_data[2] |= temp & 0x07;	
		
		// byte5
		temp = param.temp;
		if(temp < 16){
			temp = 16;
		}else if(temp > 30){
			temp = 30;
		}
		// Temperature is clamped to 16-30 and then mirrored: 16 (0x10) becomes 0x08 and 30 (0x1E)
		// becomes 0x78.
		temp_data[3] = reverseBitOrder(temp);
		
		// byte6
		temp_data[4] = 0x02;
		if(param.power){
			temp_data[4] |= 0x01;
		}
		
		// byte7
		temp_data[5] = 0;
		
		// byte8
		temp_data[6] = 3;
		System.arraycopy(temp_data, 0, out_buf, 0, get_output_size());	
		
		return get_output_size();	
	}

	public int get_output_size() {		
		return 6;
	}
	
	/**
	 * Mirrors the low 8 bits, moving bit 7 to bit 0, bit 6 to bit 1 and so on; any higher bits are
	 * dropped.
	 */
	private static int reverseBitOrder(int value)
	{
      int result = 0;
      
      if ((value & 0x80) != 0) result |= 0x0001;
      if ((value & 0x40) != 0) result |= 0x0002;
      if ((value & 0x20) != 0) result |= 0x0004;
      if ((value & 0x10) != 0) result |= 0x0008;
      if ((value & 0x08) != 0) result |= 0x0010;
      if ((value & 0x04) != 0) result |= 0x0020;
      if ((value & 0x02) != 0) result |= 0x0040;
      if ((value & 0x01) != 0) result |= 0x0080;
      
      return result;
	}

	@Override
	public int airconControl(DeviceModel deviceModel, int aircon_key,
			AirconProtocol.AirconParam param) {
		return 0;
	}

}
