/*
 * Builds a 9-entry frame whose entry 0 is the protocol number and whose bytes 1 and 2 are the
 * device model's two custom values. Byte 3 holds mode and power in its high nibble. Byte 4 holds
 * the fan in its top 3 bits and a temperature field in its low 5 bits. Byte 8 gets an 8-bit nibble
 * sum of bytes 1..7, bytes 5..7 stay 0 and the key is not read.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Fujitsu3_on  implements AcProtoInterface{

    int protocol = 0;

    public AcProto_Fujitsu3_on(int protocol) {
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
        int[] skin = {
                protocol,
                deviceModel.getModelCustom1(),
                deviceModel.getModelCustom2(),
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
        };
        // Modes 3 and 4 give 3 and 7, and any other mode gives 1; power on adds bit 3.
        switch(ac_param.mode){
            case 3 : {
                temp = 3;
            } break;
            case 4 : {
                temp = 7;
            }break;
            default:{
                temp = 1;
            } break;
        }

        if(ac_param.power){
            temp |= 0x8;
        }

        skin[3] |= (temp << 4) & 0xF0;
        // Fan levels 0, 2 and 3 put 3, 2 and 0 in the top three bits of byte 4.
        if(ac_param.wind_level == 0){
            temp = 0x3;
        } else if(ac_param.wind_level == 2){
            temp = 0x2;
        } else if(ac_param.wind_level == 3){
            temp = 0x0;
        }

        skin[4] |= (temp << 5) & 0xE0;
        temp = ac_param.temp;
        if(temp < 18) temp = 18;
        else if(temp > 30) temp = 30;

        // The field is (temp - 18) * 2, so 18..30 maps to 0..24 and fits in 5 bits even with the
        // low flag. For example, 24 gives 12 and 20 gives 4 | 1 = 5.
        temp -= 18;
        temp <<= 1;
        // low bit is set outside 23..27 degrees
        if(temp < 10 || temp > 18) {
            temp |= 0x1;
        }

        skin[4] |= temp&0x1F;

        temp = 0;
        skin[5] |= temp&0xFF;
        skin[6] = 0;
        skin[7] = 0;

        int xorsum = 0;
        for(int i = 1 ; i <= 7 ; i++){
            xorsum += (skin[i]>>4)&0xF;
            xorsum += skin[i]&0xF;
        }
        skin[8] = (xorsum&0xFF);

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 9;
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
