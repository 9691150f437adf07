/*
 * Builds a 10-value frame whose first three bytes are encoded like the 6-value variant: mode and
 * power, fan level and swing, and temperature offset. Fixed bytes follow, then separate up-down
 * and left-right swing flags, then a checksum held in the high nibble of the last byte. Buffers
 * shorter than 10 get nothing written and a return of 0, and airconControl does nothing.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Gree9 implements AcProtoInterface {

	int protocolId = 0;

	public AcProto_Gree9(int protocolId) {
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

		int temp_data[] = new int[10];

		temp_data[0] = protocolId;

		int temp = 0;

		switch (param.mode) {
		case AirconProtocol.MODE_COOL:// 1,
			temp = 1;
			break;
		case AirconProtocol.MODE_DRY:// 2,
			temp = 2;
			break;
		case AirconProtocol.MODE_FAN:// 3,
			temp = 3;
			break;
		case AirconProtocol.MODE_AIRCLEAN:// 4,
			temp = 4;
			break;
		case AirconProtocol.MODE_AUTO:// 0,
		case AirconProtocol.MODE_DEHUMI:// 5,
		default:
			break;
		}

		// power on/off
		if (param.power == true)
			temp |= 0x08;

		temp_data[1] |= temp & 0x0F;

		// wind level; any other level keeps the previous value
		if (param.wind_level == 0) // AUTO
			temp = 1;
		else if (param.wind_level == 1) // LOW
			temp = 2;
		else if (param.wind_level == 2) // MID
			temp = 3;
		else if (param.wind_level == 3) // HIGH
			temp = 0;

		// twist
		if (param.topdown || param.leftright)
			temp += 4;

		temp_data[1] |= ((temp << 4) & 0xF0);

		// temp
		if(param.mode == AirconProtocol.MODE_AUTO){ //auto temp setting
			temp = 25;
		}else{
			temp = param.temp;
			if(temp < 16){
				temp = 16;
			}else if(temp > 30){
				temp = 30;
			}
		}
		temp = (temp - 16) & 0x0f;
		temp_data[2] |= temp;

		{
			temp_data[3] = 0x00000000;
			temp_data[4] = 80;
			temp_data[5] = 2;

			temp = 0x00;

			// Up-down sets the low nibble and left-right the high nibble of byte 6, so both
			// together give 0x11.
			if (param.topdown)	temp |= 0x01;
			if (param.leftright) temp |= 0x10;

			temp_data[6] = temp & 0xff;

			temp_data[7] = 0x20;

			temp = 0x00;

			temp_data[8] = temp & 0xff;

			// Adds the low nibbles of bytes 1-4, the high nibbles of bytes 6 and 7, and 10, then
			// keeps 4 bits; byte 8 is not included.
			int checksum_value = ((temp_data[1] & 0x0f)
					+ (temp_data[2] & 0x0f)
					+ (temp_data[3] & 0x0f) + (temp_data[4] & 0x0f) + ((temp_data[6] & 0xf0) >> 4) + ((temp_data[7] & 0xf0) >> 4) + 10) & 0x0f;

			// Example: with byte 1 0x79, byte 2 0x09 and byte 6 0x11, the sum is
			// 9+9+0+0+1+2+10=31, whose low nibble is 15, so byte 9 is 0xF0.
			checksum_value = (checksum_value << 4) & 0xf0;
			temp_data[9] = checksum_value;
			
		}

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
