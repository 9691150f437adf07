/*
 * Encodes an air-conditioner state into a 6-value frame. The frame holds the protocol id, then a
 * byte with mode and power in the low nibble and fan level plus a swing flag in the high nibble,
 * then a temperature offset byte, then three fixed values. get_data writes nothing and returns 0
 * when the buffer is shorter than 6, and airconControl does nothing.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Gree6 implements AcProtoInterface {

	int protocolId = 0;

	public AcProto_Gree6(int protocolId) {
		this.protocolId = protocolId;
	}

	public int get_protocol() {

		return protocolId;
	}

	public void set_protocol(int protocolId) {

		this.protocolId = protocolId;
	}

	public int get_data(DeviceModel deviceModel, int[] out_buf,AirconProtocol.AirconParam param, int key) {
		if (out_buf.length < get_output_size())
			return 0;

		int temp_data[] = new int[6];

		temp_data[0] = protocolId;

		int temp = 0;

		// Mode code 0 covers auto, dehumidify and any unknown mode.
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

		// Example: cool with power on gives low nibble 0x9, and mid fan with swing gives 3+4=7, so
		// byte 1 is 0x79.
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
		// Auto mode always sends 25, which gives offset 9. Other modes clamp to 16-30, so the
		// stored offset stays within 0-14.
		temp = (temp - 16) & 0x0f;
		temp_data[2] |= temp;

		temp_data[3] = 0;
		temp_data[4] = 80;
		temp_data[5] = 2;

		System.arraycopy(temp_data, 0, out_buf, 0, get_output_size());
		
		return get_output_size();
	}

	public int get_output_size() {
		return 6;
	}

	@Override
	public int airconControl(DeviceModel deviceModel, int aircon_key,AirconProtocol.AirconParam param) {
		return 0;
	}
}
