/*
 * Builds a 10-value frame where the pressed key decides which fields change. Byte 1 is the device
 * model's first custom value, and bytes 5 and 7 start at fixed values. One branch per key then
 * rewrites byte 2 and, depending on the key, byte 3, 6 or 7. Byte 8 becomes an 8-bit sum and byte
 * 9 stays 0. An unhandled key sends only the defaults with byte 2 at 0, and short buffers get 0
 * with nothing written.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Haier6 implements AcProtoInterface {

	int protocolId = 0;

	public AcProto_Haier6(int protocolId) {
		this.protocolId = protocolId;
	}

	public int get_protocol() {

		return protocolId;
	}

	public void set_protocol(int protocolId) {

		this.protocolId = protocolId;
	}
	
	public int get_data(DeviceModel deviceModel , int[] out_buf, AirconProtocol.AirconParam param , int aircon_key) {
		if(out_buf.length < get_output_size()) return 0;
		int temp_data[] = new int[get_output_size()];
		int temp=0;
		
		temp_data[0] = protocolId;
		temp_data[1] = deviceModel.getModelCustom1();
		temp_data[2] = 0x00;//state
		temp_data[3] = 0x00;//temp
		temp_data[4] = 0x00;
		temp_data[5] = 0xC0;
		temp_data[6] = 0x00;//power & wind level
		temp_data[7] = 0x20;
		temp_data[8] = 0x00;//sum
		temp_data[9] = 0x00;
		
		// For the power key, byte 2 is 0x41 when param.power is true and 0x20 otherwise.
		if(aircon_key == KeyValue.KEY_POWER.key){
			if(param.power)	{
				temp_data[2] = 0x41;//state
			}	
			else	{
				temp_data[2] = 0x20;//state
			}		
		}
		
		if(aircon_key == KeyValue.KEY_SELECT.key){
			// The mode sets the pair of bytes 2 and 7. Cool, dehumidify and unknown modes share
			// the default pair, in which byte 7 keeps 0x20.
			switch(param.mode){
			case AirconProtocol.MODE_AUTO:
				temp_data[2] = 0x82;
				temp_data[7] = 0x00;
				break;
			case AirconProtocol.MODE_DRY:
				temp_data[2] = 0xC2;
				temp_data[7] = 0x40;
				break;
			case AirconProtocol.MODE_FAN:
				temp_data[2] = 0xC2;
				temp_data[7] = 0x80;
				break;
			case AirconProtocol.MODE_AIRCLEAN:
				temp_data[2] = 0xC2;
				temp_data[7] = 0x60;
				break;
			case AirconProtocol.MODE_COOL:
			case AirconProtocol.MODE_DEHUMI:					
			default:
				temp_data[2] = 0xC2;
				temp_data[7] = 0x20;
				break;			
			}		
		}
		
		// Both swing keys send the same bytes, chosen by param.wind_swing; 0 or an unlisted value
		// takes the default.
		if (aircon_key == KeyValue.KEY_TOP_DOWN.key || aircon_key == KeyValue.KEY_LEFT_RIGHT.key)
		{
			// flap swing state
			switch(param.wind_swing)
			{
			case 1:
				temp_data[2] = 0x65;
				temp_data[3] = 0x20;
				break;
			case 2:
				temp_data[2] = 0x85;
				temp_data[3] = 0x20;
				break;
			case 3:
				temp_data[2] = 0xA5;
				temp_data[3] = 0x20;
				break;
			default:
				temp_data[2] = 0x84;
				temp_data[3] = 0x00;
				break;										
			}						
		}
		
		if (aircon_key == KeyValue.KEY_WIND.key)
		{
			// Level 0 and any unlisted level share the default pair.
			switch(param.wind_level)
			{					
			case 1:
				temp_data[2] = 0xC3;
				temp_data[6] = 0x80;
				break;
			case 2:
				temp_data[2] = 0xE3;
				temp_data[6] = 0xC0;
				break;
			case 3:
					temp_data[2] = 0x83;
					temp_data[6] = 0x00;
				break;						
			default:
				temp_data[2] = 0xA3;
				temp_data[6] = 0x40;
				break;			
			}						
		}		
		
		if (aircon_key == KeyValue.KEY_TEMPUP.key || aircon_key == KeyValue.KEY_TEMPDOWN.key) {
		
			if (aircon_key == KeyValue.KEY_TEMPUP.key)
			{
				temp = 0x06;	//up 값 작성
			}
			else
			{
				temp = 0x07;	//down 값 작성
			}
			
			// Low nibble 6 marks temperature up and 7 marks down; byte 7 is reset to its default.
			temp_data[2] = temp & 0x0F;
			temp_data[7] = 0x20;
			
			temp = param.temp;
			if(temp < 17){
				temp = 17;
			}else if(temp > 30){
				temp = 30;
			}
			
			// Only the low 4 bits of the clamped 17-30 temperature reach the high nibble. So 24
			// (0x18) with up gives 0x86, 17 gives 0x16 and 30 gives 0xE6.
			temp_data[2] = (((temp<<4)&0xF0)|temp_data[2]);
			
		}
		
		// A plain sum of bytes 1-7, since byte 8 is still 0 when added; its low 8 bits are stored
		// in byte 8.
		int checksum = 0;
		for(int i=1; i<=8; i++){
			checksum += temp_data[i] & 0xFF;
		}
		
		temp_data[8] = checksum & 0xFF;
		
		System.arraycopy(temp_data, 0, out_buf, 0, get_output_size());	
		
		return get_output_size();	
	}
	
	public int get_output_size() {
		return 10;
	}

	@Override
	public int airconControl(DeviceModel deviceModel, int aircon_key,
			AirconProtocol.AirconParam param) {
		return 0;
	}

}
