/*
 * Builds a 6-entry frame with no checksum: the protocol value, both custom model values and a
 * fixed 0xf0, then two fields. work[4] holds temperature with a vertical-swing bit, and work[5]
 * holds fan in its high nibble and mode in its low bits. A power key press overrides both fields
 * after they are built.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Shinco2 implements AcProtoInterface {
	int protocol=0;
	
	public AcProto_Shinco2(int protocol){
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
		return 6;
	}

	@Override
	public int get_data(DeviceModel device_info, int[] output, AirconProtocol.AirconParam param, int key) {
		int idx = 0;
		
		if (output.length < get_output_size()) {
			return 0;
		}

		
		int work[] = new int[6];
		

		work[idx++] = protocol;
		work[1] = device_info.getModelCustom1();
		work[2] = device_info.getModelCustom2();
		work[3] = 0xf0; 
		work[4] = 0x00;
		work[5] = 0x00;
		
		int tmp = 0;

		int temp = param.temp;
		if( temp < 17 ) temp = 17;
		else if( temp > 30 ) temp = 30;

		// Temperatures 17..30 become 1..14 in the low nibble. For example, 24 gives 8, so work[4]
		// becomes 0x88.
		tmp = temp-17+1;
		work[4] |= (tmp&0x0f)|0x80;


		// The fan code sets the high nibble and mode ORs into the low bits. For example, fan level
		// 2 with mode 4 gives 0x56.
		switch(param.wind_level) {
		case 2:		work[5] = 0x50; break;		
		case 3:		work[5] = 0x40; break;		
		case 1:		work[5] = 0x60; break;		
		case 0:
		default:	work[5] = 0x70; break;		
		}

		switch(param.mode) {
		case 2:	work[5] |= 0x03; break;		
		case 3:	work[5] |= 0x00; break;		
		case 4:	work[5] |= 0x06; break;		
		case 0: work[5] |= 0x00; break;		
		case 1:
		default: work[5] |= 0x02; break;		
		}


		// Bit 0x80 is already set, so only topdown changes work[4] here, by adding 0x10.
		work[4] |=param.topdown ? 0x90:0x80;


		// The power key resets work[4] to 0x80, dropping temperature and swing. When power is off
		// it also forces work[5] to 0x70, discarding fan and mode. Other keys keep the computed
		// values.
		if( key == KeyValue.KEY_POWER.key ) {
			if( param.power ) {
				work[4] = 0x80;
			}else {
				work[4] = 0x80;
				work[5] = 0x70;	
			}
		}


		System.arraycopy(work, 0, output, 0, get_output_size());
		
		return get_output_size();
	}
}
