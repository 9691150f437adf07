package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

/**
 * Builds a 13-entry frame: the 32-bit code in bytes 1..4, its complement in bytes 5..8 and the
 * code again in bytes 9..12. The low nibble of byte 4 is the nibble checksum of bytes 1..3.
 */
public class AcProto_Carrier1 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Carrier1(int protocol) {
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
                0x00,
                0x00,
                0x00,
                0x00
        };

        int temp = 0;

        if(ac_param.wind_level == 1) {
            temp = 0x04;
        }else if(ac_param.wind_level == 2) {
            temp = 0x02;
        }else if(ac_param.wind_level == 3) {
            temp = 0x01;
        }else {
            temp = 0x08;
        }

        // fan code in the high nibble of byte 2, mode flags in its low nibble
        skin[2] |= (temp << 4) & 0xF0;
        switch(ac_param.mode) {
            case 1 : {
                temp = 2;
            }break;
            case 2 : {
                temp = 1;
            }break;
            case 3 : {
                temp = 4;
            }break;
            case 4 : {
                temp = 8;
            }break;
            default : {
                temp = 10;
            }break;
        }

        skin[2] |= temp & 0x0F;

        temp = ac_param.temp;
        if(temp < 18) temp = 18;
        else if(temp > 30) temp = 30;

        // 18..30 becomes 3..15 in the high nibble of byte 3; power and swing take bits 3 and 2.
        temp -= 15;
        skin[3] |= (temp << 4) & 0xF0;
        if(ac_param.power) {
            skin[3] |= 0x08;
        }
        if(ac_param.topdown) {
            skin[3] |= 0x04;
        }

        int xorsum = 0;
        for(int i = 1 ; i <= 3 ; i++){
            xorsum += (skin[i]>>4)&0xF;
            xorsum += skin[i]&0xF;
        }
        skin[4] = xorsum & 0x0F;

        for(int i = 1 ; i <= 4 ; i++){
            skin[i + 4] = skin[i] ^ 0xFF;
            skin[i + 8] = skin[i];
        }

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 13;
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
