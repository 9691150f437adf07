/*
 * Packs fan, mode, temperature and power from ac_param into a 10-entry frame whose entry 0 is the
 * protocol number. Byte 1 comes from the device model's first custom value. Byte 2 holds a one-hot
 * fan bit in its high nibble and a mode code in its low nibble. Byte 7 holds the temperature, byte
 * 8 the power flag and byte 9 a nibble checksum; the key is not read.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Carrier3 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Carrier3(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        return 0;
    }

    @Override
    public int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key) {
        if(data.length < get_output_size()) {
            return 0;
        }

        int skin[] = {
                protocol,
                deviceModel.getModelCustom1(),
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
        };

        int temp = 0;

        if(ac_param.wind_level == 0) {
            temp = 0x08;
        }else if(ac_param.wind_level == 1) {
            temp = 0x04;
        }else if(ac_param.wind_level == 2) {
            temp = 0x02;
        }else if(ac_param.wind_level == 3) {
            temp = 0x01;
        }else {
            temp = 0x00;
        }

        skin[2] |= (temp << 4) & 0xF0;
        switch(ac_param.mode) {
            case 0 : {
                temp = 10;
            }break;
            case 1 : {
                temp = 2;
            }break;
            case 2 : {
                temp = 1;
            }break;
            case 3 : {
                temp = 0 | 0x04;
            }break;
            case 4 : {
                temp = 0 | 0x08;
            }break;
        }

        skin[2] |= temp & 0x0F;
        temp = ac_param.temp;
        if(temp < 18) temp = 18;
        else if(temp > 30) temp = 30;

        // Clamped to 18..30 and plus 6, the value is 24..36; for example, 24 degrees is sent as 30
        // (0x1E).
        temp += 6;
        skin[7] |= temp & 0xFF;
        temp = 0;
        if(ac_param.power) {
            temp = 8;
        }
        // Byte 8 is 0x78 with power on and 0x70 with it off.
        skin[8] |= (0x70 | (temp & 0x0F));

        int xorsum = 0;
        // Only bytes 1..7 are summed, so the power byte 8 is outside the checksum. Example with
        // byte 1 zero, fan 1, mode 1, 24 degrees: byte 2 is 0x42, byte 7 is 0x1E, the nibble sum
        // is 4 + 2 + 1 + 14 = 21, and its low nibble 5 lands in byte 9 as 0x50.
        for(int i = 1 ; i <= 7 ; i++){
            xorsum += (skin[i]>>4)&0xF;
            xorsum += skin[i]&0xF;
        }

        skin[9] =  ((xorsum << 4) & 0xF0);
        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 10;
    }

    @Override
    public int get_protocol() {
        return this.protocol;
    }

    @Override
    public void set_protocol(int protocol_type) {
        this.protocol = protocol_type;
    }
}
