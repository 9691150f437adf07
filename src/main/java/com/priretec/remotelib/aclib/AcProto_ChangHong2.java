/*
 * Maps ac_param onto a 12-entry frame that has no checksum and whose entry 0 is the protocol
 * number. Byte 1 packs the fan speed in its high nibble and a power/mode code in its low nibble.
 * Byte 2 carries a temperature value, and bytes 3..11 keep their template values. The key argument
 * is never read, so every key press yields the frame for the current state.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_ChangHong2 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_ChangHong2(int protocol) {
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

        int[] skin = {
                protocol,
                0x00,
                0x00,
                0x06,
                0x00,
                0x02,
                0x00,
                0x06,
                0x00,
                0xE9,
                0x1B,
                0x01
        };

        int temp = 0;

        // Fan levels 0, 1 and 2 give 1, 2 and 3; level 3 and any other value give 0.
        if(ac_param.wind_level == 0) {
            temp = 1;
        }else if(ac_param.wind_level == 1) {
            temp = 2;
        }else if(ac_param.wind_level == 2) {
            temp = 3;
        }else if(ac_param.wind_level == 3) {
            temp = 0;
        }else {
            temp = 0;
        }

        skin[1] |= (temp << 4) & 0xF0;
        // Power off overrides the mode, and the low nibble is 1 whatever the mode. With power on,
        // modes 0, 2, 3 and 4 give 8, 0xA, 0xB and 0xC, and any other mode gives 9.
        if(ac_param.power == false) {
            temp = 1;
        }else {
            switch(ac_param.mode) {
                case 0 : {
                    temp = 0x08;
                }break;
                case 2 : {
                    temp = 0x0A;
                }break;
                case 3 : {
                    temp = 0x0B;
                }break;
                case 4 : {
                    temp = 0x0C;
                }break;
                default : {
                    temp = 0x09;
                }break;
            }
        }

        skin[1] |= temp & 0x0F;

        temp = ac_param.temp;
        // The mode is checked even when power is off. Mode 0 always sends 3, and modes 2 and 3
        // send 0. Other modes send the temperature clamped to 16..30 unchanged, so 24 stays 24
        // (0x18).
        if(ac_param.mode == 0) {
            temp = 0x03;
        }else {
            if(ac_param.mode == 2) {
                temp = 0x00;
            }else if(ac_param.mode == 3) {
                temp = 0x00;
            }
            else {
                if(temp < 16) temp = 16;
                else if(temp > 30) temp = 30;
            }
        }

        temp &= 0xFF;
        skin[2] = temp;
        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 12;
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
