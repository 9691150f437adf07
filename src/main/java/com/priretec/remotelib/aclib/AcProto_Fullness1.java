/*
 * Encodes an air-conditioner state into a 19-value frame. get_data packs temperature, power and
 * swing into one byte and mode with fan level into another, then builds the frame from them. The
 * frame holds the protocol id, then six data bytes ending in their 8-bit sum, then the inverted
 * data bytes 1-5 with their own sum, then a repeat of the six data bytes. The id set in the
 * constructor or by set_protocol becomes value 0 of every frame, and airconControl does nothing
 * and returns 0.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Fullness1 implements AcProtoInterface {

	int protocolId = 0;

	public AcProto_Fullness1(int protocolId) {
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
		// A buffer shorter than 19 gets nothing written, and the 0 return is the only sign of it.
		if (out_buf.length < get_output_size())
			return 0;

		int temp_data[] = new int[19];

		temp_data[0] = protocolId;
		// Bytes 1 and 2 come straight from the device model and feed both checksums.
		temp_data[1] = deviceModel.getModelCustom1();
		temp_data[2] = deviceModel.getModelCustom2();

		// bit operation
		{
			temp_data[3] = 0;
			int temp = param.temp;
			if(temp < 16){
				temp=16;
			}else if(temp > 30){
				temp=30;
			}
			// Temperature is clamped to 16-30 and stored as temp-15 in the high nibble. So 24
			// gives 9, which is 0x90; adding power false (0x08) and top-down swing only (0x05)
			// makes the byte 0x9D.
			temp_data[3] |= ((temp-15) << 4) & 0x000000F0;
			if(param.power == false)	//power on/off
				temp_data[3] |= 0x00000008;
			
			if(param.topdown == true && param.leftright == false)	//twist
				temp_data[3] |= 0x00000005;
			else if(param.topdown == false && param.leftright == true)	//twist
				temp_data[3] |= 0x00000006;
			else if(param.topdown == true && param.leftright == true)	//twist
				temp_data[3] |= 0x00000007;
			else	//fixed
				temp_data[3] |= 0x00000004;
		}
		
		{
			temp_data[4] = 0;
			// The low nibble comes from the mode and the high nibble from the fan level. Outside
			// cool, levels 0 and 3 share one value. An unknown mode uses the auto table, and a
			// level outside 0-3 leaves the byte at 0.
			switch (param.mode) {
			case AirconProtocol.MODE_COOL:// 1,
				switch (param.wind_level) {
				case 0:// 1
					temp_data[4] |= 0x00000022;
					break;
				case 1:// 2
					temp_data[4] |= 0x00000032;
					break;
				case 2:// 3
					temp_data[4] |= 0x00000042;
					break;
				case 3:// 4
					temp_data[4] |= 0x00000012;
					break;
				default:
					break;
				}

				break;
			case AirconProtocol.MODE_DRY:// 2,
				switch (param.wind_level) {
				case 0:// 1
				case 3:// 4
					temp_data[4] |= 0x00000024;
					break;
				case 1:// 2
					temp_data[4] |= 0x00000034;
					break;
				case 2:// 3
					temp_data[4] |= 0x00000044;
					break;
				default:
					break;
				}
				break;
			case AirconProtocol.MODE_FAN:// 3,
				switch (param.wind_level) {
				case 0:// 1
				case 3:// 4
					temp_data[4] |= 0x00000023;
					break;
				case 1:// 2
					temp_data[4] |= 0x00000033;
					break;
				case 2:// 3
					temp_data[4] |= 0x00000043;
					break;
				default:
					break;
				}
				break;
			case AirconProtocol.MODE_AIRCLEAN:// 4,
				switch (param.wind_level) {
				case 0:// 1
				case 3:// 4
					temp_data[4] |= 0x00000026;
					break;
				case 1:// 2
					temp_data[4] |= 0x00000036;
					break;
				case 2:// 3
					temp_data[4] |= 0x00000046;
					break;
				default:
					break;
				}
				break;
			case AirconProtocol.MODE_DEHUMI:// 5,
				switch (param.wind_level) {
				case 0:// 1
				case 3:// 4
					temp_data[4] |= 0x00000025;
					break;
				case 1:// 2
					temp_data[4] |= 0x00000035;
					break;
				case 2:// 3
					temp_data[4] |= 0x00000045;
					break;
				default:
					break;
				}
				break;
			case AirconProtocol.MODE_AUTO:// 0,
			default:
				switch (param.wind_level) {
				case 0:// 1
				case 3:// 4
					temp_data[4] |= 0x00000021;
					break;
				case 1:// 2
					temp_data[4] |= 0x00000031;
					break;
				case 2:// 3
					temp_data[4] |= 0x00000041;
					break;
				default:
					break;
				}
				break;
			}
		}
		
		temp_data[5] = 0;
		// Byte 6 is the 8-bit sum of bytes 1-5; byte 5 is always 0 here, so it adds nothing.
		temp_data[6] = (temp_data[1] + temp_data[2] + temp_data[3] + temp_data[4] + temp_data[5])&0xff;

		out_buf[ 0] = temp_data[0];
		out_buf[ 1] = temp_data[1];
		out_buf[ 2] = temp_data[2];
		out_buf[ 3] = temp_data[3];
		out_buf[ 4] = temp_data[4];
		out_buf[ 5] = temp_data[5];
		out_buf[ 6] = temp_data[6];
		// XOR with 0xFF flips only the low 8 bits, so 0x9D becomes 0x62, and any bits above 0xFF
		// pass through unchanged.
		out_buf[ 7] = (temp_data[1])   ^ 0xFF;
		out_buf[ 8] = (temp_data[2])   ^ 0xFF;
		out_buf[ 9] = (temp_data[3])   ^ 0xFF;
		out_buf[10] = (temp_data[4])  ^ 0xFF;
		out_buf[11] = (temp_data[5])  ^ 0xFF;
		out_buf[12] = (out_buf[7]+out_buf[8]+out_buf[9]+out_buf[10]+out_buf[11])&0xff;
		// Values 13-18 repeat data bytes 1-6, the first checksum included.
		out_buf[13] = temp_data[ 1];
		out_buf[14] = temp_data[ 2];
		out_buf[15] = temp_data[ 3];
		out_buf[16] = temp_data[ 4];
		out_buf[17] = temp_data[ 5];
		out_buf[18] = temp_data[ 6];

		
		return get_output_size();
	}

	public int get_output_size() {
		return 19;
	}

	@Override
	public int airconControl(DeviceModel deviceModel, int aircon_key,
			AirconProtocol.AirconParam param) {
		return 0;
	}

}
