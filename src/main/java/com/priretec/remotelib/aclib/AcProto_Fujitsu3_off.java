/*
 * Encodes mode, power, fan and temperature from ac_param into a 5-entry frame whose entry 0 is the
 * protocol number. Byte 1 is the device model's first custom value, and byte 2 holds mode/power in
 * its high nibble and fan in its low nibble. Byte 3 carries the temperature in its high nibble,
 * and byte 4 a nibble sum of bytes 1..3; the key is not read.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Fujitsu3_off implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Fujitsu3_off(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        return 0;
    }

    @Override
    public int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key) {
        int temp = 0;

        if(data.length < get_output_size()) {
            return 0;
        }

        int skin[] = {
                protocol,
                deviceModel.getModelCustom1(),
                0x00,
                0x00,
                0x00
        };

        // Modes 3 and 4 give 2 and 3, and any other mode gives 1; power on sets bit 3, so mode 4
        // with power on gives 0xB.
        switch(ac_param.mode) {
            case 3 : {
                temp = 2;
            } break;
            case 4 : {
                temp = 3;
            }break;
            default : {
                temp = 1;
            }break;
        }

        if(ac_param.power) {
            temp |= 0x8;
        }

        skin[2] |= (temp << 4) & 0xF0;
        if(ac_param.wind_level == 0) {
            temp = 0xB;
        }
        else if(ac_param.wind_level == 1) {
            temp = 0xB;
        }
        else if(ac_param.wind_level == 2) {
            temp = 0xA;
        }
        else if(ac_param.wind_level == 3) {
            temp = 0xA;
        }

        skin[2] |= temp & 0x0F;
        temp = ac_param.temp;
        // Clamped to 18..31 and minus 16, the value is 2..15 and fits one nibble. Example: mode 4,
        // power on, fan 2 and 24 degrees with byte 1 zero give byte 2 0xBA, byte 3 0x80 and a
        // checksum of 11 + 10 + 8 = 29 (0x1D).
        if(temp < 18) temp = 18;
        else if(temp > 31) temp = 31;

        temp -= 16;
        skin[3] |= (temp << 4) & 0xF0;
        skin[3] |= 0;

        int xorsum = 0;
        for(int i = 1 ; i <= 3 ; i++){
            xorsum += (skin[i]>>4)&0xF;
            xorsum += skin[i]&0xF;
        }
        // The sum is at most 6 nibbles of 15, that is 90, so the byte cast cannot make it
        // negative.
        skin[4] = (byte)(xorsum & 0xFF);

        data[0] = skin[0];
        data[1] = skin[1];
        data[2] = skin[2];
        data[3] = skin[3];
        data[4] = skin[4];
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 5;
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
