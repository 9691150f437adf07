/*
 * Builds an 8-value frame where each key press selects a preset byte sequence. get_data picks
 * bytes 2-6 from tables according to the pressed key, and for some keys also by mode or fan level.
 * get_checksum then folds bytes 1-6 into byte 7. Only the temperature keys place a computed value
 * in the frame. Buffers shorter than 8 get nothing written and a return of 0, and airconControl
 * does nothing.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Haier2 implements AcProtoInterface {
	
	int protocolId = 0;

	public AcProto_Haier2(int protocolId) {
		this.protocolId = protocolId;
	}

	public int get_protocol() {

		return protocolId;
	}

	public void set_protocol(int protocolId) {

		this.protocolId = protocolId;
	}

	/**
	 * Adds both nibbles of each of bytes 1-6, keeps 8 bits, inverts them and moves the low nibble
	 * up. Example: for the power-on frame 03 1F 85 F8 0A 4C the nibble sum is 81 (0x51), which
	 * inverts to 0xAE, giving 0xE0.
	 */
	private int get_checksum(int[] data){
		int checksum = 0;
		
		for(int i=1; i<=6; i++){
			checksum = ((data[i]>>4)&0x0F)+(checksum&0xFF);
			checksum = (data[i]&0x0F)+(checksum&0xFF);
		}
		
		checksum = (checksum&0xFF)^0xFF;
		checksum = ((checksum<<4)&0xF0);		

		return checksum;
	}
	
	public int get_data(DeviceModel deviceModel , int[] out_buf, AirconProtocol.AirconParam param , int aircon_key) {
		if(out_buf.length < get_output_size()) return 0;
		int temp_data[] = new int[get_output_size()];
		int temp=0;
		
		temp_data[0] = protocolId;
		temp_data[1] = 0;
		temp_data[2] = 0;
		temp_data[3] = 0;
		temp_data[4] = 0;
		temp_data[5] = 0;
		temp_data[6] = 0;
		temp_data[7] = 0;
		
		temp = param.temp;
		if(temp < 16){
			temp = 16;
		}else if(temp > 30){
			temp = 30;
		}
		
		// The clamped 16-30 range becomes an offset of 0-14, used only as byte 6 for the
		// temperature keys.
		temp = (temp - 16) & 0x0F;
		
		// Power on sets byte 1 to 3 and power off leaves it 0; the rest of the power frame is
		// fixed.
		if(aircon_key == KeyValue.KEY_POWER.key){
			temp_data[1] |= (param.power ? 3 : 0);
			temp_data[2] = 0x1F;
			temp_data[3] = 0x85;
			temp_data[4] = 0xF8;
			temp_data[5] = 0x0A;
			temp_data[6] = 0x4C;
		}else{
			// Every key other than power sends byte 1 as 3. A key that matches none of the
			// branches below leaves bytes 2-6 at 0 but still gets a checksum.
			temp_data[1] = 0x03;
			if(aircon_key == KeyValue.KEY_SELECT.key){
				// Auto, cool and unknown modes share the last table.
				switch(param.mode){
				case AirconProtocol.MODE_DRY:
					temp_data[2] = 0x84;
					temp_data[3] = 0;
					temp_data[4] = 0;
					temp_data[5] = 0;
					temp_data[6] = 0x4C;
					break;
				case AirconProtocol.MODE_FAN:
					temp_data[2] = 0x83;
					temp_data[3] = 0xB5;
					temp_data[4] = 0xFB;
					temp_data[5] = 0x0A;
					temp_data[6] = 0x3C;
					break;
				case AirconProtocol.MODE_AUTO:
				case AirconProtocol.MODE_COOL:
				default:
					temp_data[2] = 0x83;
					temp_data[3] = 0xB5;
					temp_data[4] = 0xFB;
					temp_data[5] = 0x08;
					temp_data[6] = 0x4C;
					break;
				}
			}else if(aircon_key == KeyValue.KEY_WIND.key){
				// Levels 0 and 3, and any other unlisted level, share the default row.
				switch(param.wind_level){
				case 1:
					temp_data[2] = 0x83;
					temp_data[3] = 0x45;
					temp_data[4] = 0xF4;
					temp_data[5] = 0x01;
					temp_data[6] = 0x1A;
					break;
				case 2:
					temp_data[2] = 0x83;
					temp_data[3] = 0x45;
					temp_data[4] = 0xF4;
					temp_data[5] = 0x00;
					temp_data[6] = 0x8A;
					break;
				default:
					temp_data[2] = 0x83;
					temp_data[3] = 0x45;
					temp_data[4] = 0xF4;
					temp_data[5] = 0x02;
					temp_data[6] = 0x2A;
					break;
				}
			}else if(aircon_key == KeyValue.KEY_TEMPUP.key){
				temp_data[2] = 0x83;
				temp_data[3] = 0x75;
				temp_data[4] = 0xF7;
				temp_data[5] = 0x00;
				// Byte 6 carries the target temperature offset, so 24 sends 8; the
				// temperature-down branch does the same.
				temp_data[6] = temp;
			}else if(aircon_key == KeyValue.KEY_TEMPDOWN.key){
				temp_data[2] = 0x04;
				temp_data[3] = 0x00;
				temp_data[4] = 0x00;
				temp_data[5] = 0x00;
				temp_data[6] = temp;
			}else if(aircon_key == KeyValue.KEY_TOP_DOWN.key){
				temp_data[2] = 0x83;
				temp_data[3] = 0xA5;
				temp_data[4] = 0xFB;
				temp_data[5] = 0x0C;
				temp_data[6] = 0x0C;
			}else if(aircon_key == KeyValue.KEY_LEFT_RIGHT.key){
				temp_data[2] = 0x83;
				temp_data[3] = 0xA5;
				temp_data[4] = 0xFA;
				temp_data[5] = 0x08;
				temp_data[6] = 0x0C;
			}
		}
		temp_data[7] = get_checksum(temp_data);
		
		System.arraycopy(temp_data, 0, out_buf, 0, get_output_size());	
		
		return get_output_size();	
	}
	
	public int get_output_size() {
		return 8;
	}

	@Override
	public int airconControl(DeviceModel deviceModel, int aircon_key,
			AirconProtocol.AirconParam param) {
		return 0;
	}

}
