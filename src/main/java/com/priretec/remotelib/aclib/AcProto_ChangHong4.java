/*
 * Produces a 16-entry frame from ac_param plus a rolling press counter. airconControl increments
 * ac_param.cnt1, and get_data copies its low 8 bits into byte 12 and wraps it to 0 once it reaches
 * 255. Entry 0 is the protocol number and byte 1 the device model's first custom value. Byte 2
 * holds the temperature, byte 5 the mode and fan, and byte 6 a power-off flag. Byte 15 gets an
 * 8-bit nibble sum of bytes 1..14.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_ChangHong4 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_ChangHong4(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        //증가
        ac_param.cnt1++;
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
                0x0C,

                0x00,
                0x0C,
                0x00,
                0x00,

                0x0C,
                0x00
        }; //modelCode1이 들어가야됨
        int temp = ac_param.temp;
        if(temp < 17) temp = 17;
        else if(temp > 30) temp = 30;

        // The value is clamped to 17..30, then offset so that 17 maps to 0x6D; for example, 24
        // gives 7 + 0x6D = 0x74.
        temp = temp - 17;
        temp = temp + 0x6D;
        skin[2] = temp;

        // Fan levels 0, 1 and 2 put 2, 3 and 1 in the low bits, and anything else puts 0. The mode
        // then ORs a code into the high nibble, except mode 3, which replaces the fan bits with
        // 0x04 to give 0x54.
        if(ac_param.wind_level == 0) {
            temp = 2;
        }else if(ac_param.wind_level == 1) {
            temp = 3;
        }else if(ac_param.wind_level == 2) {
            temp = 1;
        }else {
            temp = 0;
        }

        switch(ac_param.mode) {
            case 1 : {
                temp |= 0x20;
            }break;
            case 2 : {
                temp |= 0x30;
            }break;
            case 3 : {
                temp = 0x04;
                temp |= 0x50;
            }break;
            case 4 : {
                temp |= 0x10;
            }break;
            default : {
                temp |= 0x40;
            }break;
        }

        skin[5] = (byte)(temp);
        // Only the power key writes byte 6 (0xC0 when turning off). The swing keys overwrite byte
        // 5 with 0x02, which drops the mode and fan bits.
        if(key == KeyValue.KEY_POWER.key) {
            skin[6] = !ac_param.power ? 0xC0 : 0x00;
        }
        else {
            if(key == KeyValue.KEY_TOP_DOWN.key) {
                skin[5] = 0x02;
            }else if(key == KeyValue.KEY_LEFT_RIGHT.key) {
                skin[5] = 0x02;
            }
        }
        // The reset to 0 happens after 255 has been sent once.
        skin[12] = ac_param.cnt1 & 0xFF;
        if(ac_param.cnt1 >= 255) ac_param.cnt1 = 0;

        int xorsum = 0;
        for(int i = 1 ; i <= 14 ; i++){
            xorsum += (skin[i]>>4)&0xF;
            xorsum += skin[i]&0xF;
        }
        // The sum of 28 nibbles, at most 420, is stored in 8 bits.
        skin[skin.length - 1] = xorsum & 0xFF;

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 16;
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
