/*
 * Encodes an air-conditioner state into a 9-value frame. The frame holds the protocol id, a power
 * byte, two fixed bytes, a fan byte carrying a swing flag, a byte with mode and temperature, and a
 * checksum nibble, and the last value is always 0. The swing flag depends on the pressed key
 * rather than on the parameters. Short buffers get 0 with nothing written, and airconControl does
 * nothing.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Hisense1 implements AcProtoInterface {

	int protocolId = 0;

	public AcProto_Hisense1(int protocolId) {
		this.protocolId = protocolId;
	}

	public int get_protocol() {

		return protocolId;
	}

	public void set_protocol(int protocolId) {

		this.protocolId = protocolId;
	}

	public int get_data(DeviceModel deviceModel, int[] out_buf,
			AirconProtocol.AirconParam param, int key) {
		if (out_buf.length < get_output_size())
			return 0;

		int temp_data[] = new int[9];

		temp_data[0] = protocolId;
		temp_data[1] = 0;
		temp_data[2] = 0;
		temp_data[3] = 0xB8;
		temp_data[4] = 0x18;
		temp_data[5] = 0;
		temp_data[6] = 0;
		temp_data[7] = 0;
		temp_data[8] = 0;

		// power
		{
			temp_data[1] = param.power ? 0x00000083 : 0x00000080;
		}

		// temp
		{
			int temp = param.temp;
			if(temp < 17){
				temp = 17;
			}else if(temp > 30){
				temp = 30;
			}
			// The clamped 17-30 range becomes 1-14 in the low nibble, so 24 gives 8.
			temp = (temp - 17) + 1;
			temp_data[6] |= (temp & 0x0f);
		}
		
		// bit operation mode
		{
			// The mode goes in the high nibble; cool, dehumidify and unknown modes all use 0x10.
			switch (param.mode) 
			{
				case AirconProtocol.MODE_DRY:// 2, 값 OK
					temp_data[6] |= 0x00000030;
					break;
					
				case AirconProtocol.MODE_FAN:// 3, 값 OK
					temp_data[6] |= 0x00000040;
					break;
					
				case AirconProtocol.MODE_AIRCLEAN:// 4, 값 OK
					temp_data[6] |= 0x00000020;
					break;
					
				case AirconProtocol.MODE_AUTO:// 0,  값 OK
					temp_data[6] |= 0x00000000;
					break;		
					
				case AirconProtocol.MODE_COOL:// 1, 값 OK
				case AirconProtocol.MODE_DEHUMI:// 5,
				default: 	
					temp_data[6] |= 0x00000010;
					break;
			}
		}	

		// wind level
		{
			int temp;
			switch (param.wind_level) 
			{
				case 1:// 2, LOW
					temp = 2;
					break;				
				case 2:// 3, MID
					temp = 3;
					break;				
				case 3:// 4, HIGH
					temp = 0;
					break;
				case 0:// 1, AUTO
				default:
					temp = 1;
					break;
			}

			temp_data[5] = temp;
		}
		
		//twist
		if(key == KeyValue.KEY_LEFT_RIGHT.key || key == KeyValue.KEY_TOP_DOWN.key){			
			// Bit 7 is set only when the key is a swing key, not from the swing flags in param.
			temp_data[5] |= 0x80;
		}

		{
			int checksum_value = 0, temp = 0;
			// Sums both nibbles of bytes 1-6 (at most 180), inverts the total and shifts its low
			// nibble high. Example with power on, 24 degrees, cool and auto fan: the nibble sum is
			// 49 (0x31), which inverts to 0xCE, so byte 7 is 0xE0.
			for(int i =1; i <= 6 ; i++){
				temp = temp_data[i]&0xf0;
				checksum_value += (temp>>4)&0x0f;
				temp = temp_data[i]&0x0f;
				checksum_value += temp&0x0f;
			}
			checksum_value = (checksum_value)^0x000000FF;

			checksum_value = (checksum_value<<4)&0x000000f0;
			temp_data[7] = checksum_value;
		}

		temp_data[8] = 0;
		
		System.arraycopy(temp_data, 0, out_buf, 0, get_output_size());

		return get_output_size();
	}

	public int get_output_size() {
		return 9;
	}

	@Override
	public int airconControl(DeviceModel deviceModel, int aircon_key,
			AirconProtocol.AirconParam param) {
		return 0;
	}

}
