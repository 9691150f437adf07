/*
 * Fills a caller's int array with a 28-entry frame for one air-conditioner state. Entry 0 carries
 * the protocol number given to the constructor or set_protocol, and the fixed section is copied
 * from the template. Mode, power, temperature, fan, swing and turbo are packed into the state
 * bytes, and both checksums are computed last. get_output_size gives the length get_data needs,
 * and get_data refuses shorter arrays.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

/**
 * Builds a 28-entry frame of two sections: a fixed 8-byte section in bytes 1..8 and the 19-byte
 * state section in bytes 9..27. The last byte of each section is the byte sum of the others.
 */
public class AcProto_Daikin3 implements AcProtoInterface {

    /**
     * Protocol number written into entry 0 of each frame get_data builds and returned by
     * get_protocol.
     */
    int protocol = 0;

    public AcProto_Daikin3(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        return 0;
    }

    @Override
    public int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key) {
        // A short array is left untouched and 0 is returned, so callers must treat a zero length
        // as nothing built.
        if(data.length < get_output_size()) {
            return 0;
        }

        int skin[] = {
                protocol,
                0x11, 0xDA, 0x27, 0xF0, 0x00, 0x00, 0x00, 0x00,
                0x11, 0xDA, 0x27, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        };

        int temp;
        // Modes 1..4 map to codes 3, 2, 6 and 4; any other mode, including 0, sends code 0.
        switch(ac_param.mode) {
            case 1 : {
                temp = 3;
            }break;
            case 2 : {
                temp = 2;
            }break;
            case 3 : {
                temp = 6;
            }break;
            case 4 : {
                temp = 4;
            }break;
            default : {
                temp = 0;
            }break;
        }

        // byte 14: mode in bits 4..6, power in bit 0
        skin[14] = (temp << 4) & 0x70;
        if(ac_param.power) {
            skin[14] |= 0x01;
        }

        // Temperature is clamped to 18..30, so 16 is sent as 18 and 35 as 30.
        temp = ac_param.temp;
        if(temp < 18) temp = 18;
        else if(temp > 30) temp = 30;

        // degrees in bits 1..6, e.g. 25 gives 0x32
        skin[15] = (temp << 1) & 0x7E;

        // Fan 0 is auto (0xA); levels 1..3 send speeds 3, 5 and 7.
        if(ac_param.wind_level == 1) {
            temp = 3;
        }else if(ac_param.wind_level == 2) {
            temp = 5;
        }else if(ac_param.wind_level == 3) {
            temp = 7;
        }else {
            temp = 0xA;
        }

        // Fan speed goes in the high nibble, e.g. level 2 gives 0x50; vertical swing fills the low
        // nibble.
        skin[17] = (temp << 4) & 0xF0;
        if(ac_param.topdown) {
            skin[17] |= 0x0F;
        }
        if(ac_param.leftright) {
            skin[18] = 0x0F;
        }
        // Any non-zero turbo value sets the flag.
        if(ac_param.turbo_mode != 0) {
            skin[22] = 0x01;
        }

        // Bytes 1..7 come only from the template, so this checksum is the same in every frame.
        int sum = 0;
        for(int i = 1 ; i <= 7 ; i++){
            sum += skin[i];
        }
        skin[8] = sum & 0xFF;

        // Sum of bytes 9..26 cut to 8 bits, so overflow wraps, e.g. a sum of 0x1A3 stores 0xA3; it
        // must run after every state byte above is set.
        sum = 0;
        for(int i = 9 ; i <= 26 ; i++){
            sum += skin[i];
        }
        skin[27] = sum & 0xFF;

        // The whole frame, entry 0 included, goes to the caller.
        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 28;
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
