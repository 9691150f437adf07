/*
 * Builds a 33-entry frame in which data bytes from 4 on are paired with their bitwise complement.
 * Mode and fan come from ac_param and share byte 26, and the clamped temperature goes into byte
 * 14. The key picks a command value for byte 12, and the power key also sets byte 28 by power
 * state. A final pass fills the complement bytes before the frame is copied out.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Fujitsu4 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Fujitsu4(int protocol) {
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

        // odd bytes from 5 on are filled below with the complement of the byte before them
        int skin[] = {
                protocol,//0
                0x01,//1
                0x10,//2
                0x00,//3
                0x40,//4
                0x00,//5
                0xFF,//6
                0x00,//7
                0xCC,//8
                0x00,//9
                0x92,//10
                0x00,//11
                0x00,//12
                0x00,//13
                0x00,//14
                0x00,//15
                0x00,//16
                0x00,//17
                0x00,//18
                0x00,//19
                0x00,//20
                0x00,//21
                0x00,//22
                0x00,//23
                0x00,//24
                0x00,//25
                0x00,//26
                0x00,//27
                0x00,//28
                0x00,//29
                0x00,//30
                0x00,//31
                0x00//32
        };

        int rs;
        // The mode supplies the low bits of byte 26 (0 gives 7, 2 gives 5, 3 gives 1, 4 gives 6,
        // any other gives 3). The fan supplies the high nibble (0 gives 0x20, 1 gives 0x30, 2
        // gives 0x40, 3 gives 0x50, any other gives 0x20), so mode 0 with fan 2 gives 0x47.
        switch(ac_param.mode){
            case 0 : {
                rs = 7;

            }break;
            case 2 : {
                rs = 5;
            }break;
            case 3 : {
                rs = 1;
            } break;
            case 4 : {
                rs = 6;
            }break;
            default : {
                rs = 3;
            } break;
        }

        skin[26] = rs;

        int temp;
        if(ac_param.wind_level == 0) {
            temp = 0x20;
        }else if(ac_param.wind_level == 3) {
            temp = 0x50;
        }else if(ac_param.wind_level == 2) {
            temp = 0x40;
        }else if(ac_param.wind_level == 1) {
            temp = 0x30;
        }else {
            temp = 0x20;
        }

        skin[26] |= temp & 0xFF;

        temp = ac_param.temp;
        if(temp < 17) temp = 17;
        else if(temp > 30) temp = 30;

        // Subtracting and re-adding 17 leaves the clamped value 17..30 unchanged. Shifted left by
        // 2, it fills bits 2..7, so 24 gives 96 (0x60).
        temp -= 17;
        temp += 17;
        temp <<= 2;
        skin[14] = temp & 0xFC;
        skin[28] = 0xD1;

        // Both power branches set byte 12 to 19 and byte 14 to 0x04, which replaces the
        // temperature. Only byte 28 differs: 193 (0xC1) for off and 209 (0xD1) for on. A key that
        // matches none of the branches leaves byte 12 at 0.
        if(key == KeyValue.KEY_POWER.key){
            if(!ac_param.power){
                skin[28] = 193;

                skin[14] = 0x04;

                skin[12] = 19;
            } else {

                skin[12] = 19;

                skin[14] = 0x04;

                skin[28] = 209;
            }

        }



        else if(key == KeyValue.KEY_SELECT.key){
            skin[12] = 65;
        }

        else if(key == KeyValue.KEY_WIND.key){
            skin[12] = 66;
            skin[14] = 4;
        }
        else if(key == KeyValue.KEY_TEMPUP.key || key == KeyValue.KEY_TEMPDOWN.key){
            skin[12] = 68;
        }
        else
        {
            if( key == KeyValue.KEY_LEFT_RIGHT.key) {
                skin[12] = 129;
            }
            else if( key == KeyValue.KEY_TOP_DOWN.key) {
                skin[12] = 129;
            }
        }

        // Pairs run from (4,5) to (30,31), and when i reaches 32 the bound check stops the loop,
        // so byte 32 keeps its template value 0. For example, byte 4 0x40 gives byte 5 0xBF, and
        // byte 28 0xD1 gives byte 29 0x2E.
        for(int i = 4; i <= skin.length - 1; i += 2){
            if((i + 1) >= skin.length) break;
            skin[i + 1] = ((skin[i] ^ 0xFF) & 255);
        }

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 33;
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
