/*
 * Builds a 14-entry infrared frame for one key press from the aircon settings in ac_param.
 * get_data starts from a fixed template whose entry 0 is the protocol number. A branch chosen by
 * the key sets bytes 2, 3, 5, 7, 10 and 12. A second check then adds either a fan speed or a
 * temperature field, and an 8-bit sum goes into the last entry. airconControl does nothing and
 * returns 0, and set_protocol can change the protocol number between calls.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Aux7 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Aux7(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        return 0;
    }

    @Override
    public int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key) {
        int [] skin = {
                protocol,
                0xC3,
                0x00,
                0xE0,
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

        // A buffer shorter than 14 entries gets nothing written, and the method returns 0 instead
        // of the frame length.
        if(data.length < get_output_size()) {
            return 0;
        }

        // Byte 12 takes a per-key value: 5 here, 6, 0 or 1 for mode select, 2 for vertical swing,
        // 3 for horizontal swing and 4 for fan. Temperature keys set it to 0 in mode 4 and 1 in
        // mode 1, and leave it at 0 in other modes.
        if(key == KeyValue.KEY_POWER.key) {
            int ac_power = ac_param.power ? 32 : 0;		//ON/OFF
            skin[3] = 0xE0;
            skin[5] = 0xA0;
            skin[7] = 0x40;
            skin[10] = ac_power;

            skin[12] = 5;


        }
        else if (key == KeyValue.KEY_SELECT.key) {
            int mode = ac_param.mode;
            skin[10] = 32;
            // Modes 0, 2, 3 and 4 have their own byte patterns; any other value, mode 1 included,
            // takes the default pattern.
            switch(mode) {
                case 0 : {
                    skin[2] = 0x07;
                    skin[5] = 0xA0;
                    skin[7] = 0x00;
                    skin[12] = 6;
                }break;
                case 2 : {
                    skin[2] = 0x87;
                    skin[5] = 0xA0;
                    skin[7] = 0x40;
                    skin[12] = 6;
                }break;
                case 3 : {
                    skin[2] = 0x07;
                    skin[5] = 0x60;
                    skin[7] = 0xC0;
                    skin[12] = 6;
                }break;
                case 4 : {
                    skin[2] = 0x8F;
                    skin[5] = 0xA0;
                    skin[7] = 0x80;
                    skin[12] = 0;
                }break;
                default : {
                    skin[2] = 0x8F;
                    skin[5] = 0x20;
                    skin[7] = 0x20;
                    skin[12] = 1;
                }break;
            }

        }
        else if (key == KeyValue.KEY_TOP_DOWN.key) {
            skin[2] = 0x80;
            skin[3] = 0xE0;
            skin[10] = 0x20;
            skin[12] = 2;
        }
        else if (key == KeyValue.KEY_LEFT_RIGHT.key) {
            skin[2] = 0x87;
            skin[3] = 0x00;
            skin[10] = 0x20;
            skin[12] = 3;
        }


        // This check is separate from the chain above, so a power, select or swing key also
        // reaches the else branch, where key_temp stays false and nothing more changes.
        if(key == KeyValue.KEY_WIND.key){
            skin[2] = 0x8F;
            skin[3] = 0xE0;
            skin[10] = 0x20;

            skin[12] = 4;

            int wind_level = ac_param.wind_level;
            switch(wind_level){
                case 1 : {
                    skin[5] = 0x60;
                }break;
                case 2 : {
                    skin[5] = 0x40;
                }break;
                case 3 : {
                    skin[5] = 0x20;
                }break;
                default : {
                    skin[5] = 0xA0;
                }break;
            }

        }
        else
        {
            boolean key_temp = false;

            if( key == KeyValue.KEY_TEMPUP.key) {
                key_temp = true;
            }else if( key == KeyValue.KEY_TEMPDOWN.key) {
                key_temp = true;
            }

            if(key_temp) {
                int temp = ac_param.temp;

                // Clamping to 17..30 keeps temp - 17 in 0..13, so the shifted value peaks at (13 +
                // 10) << 3 = 184 and the 0xF8 mask drops nothing.
                if(temp < 17) temp = 17;
                else if(temp > 30) temp = 30;

                // Mode 4 raises the floor to 25 and mode 1 lowers the ceiling to 25; for example,
                // 20 in mode 4 is sent as 25.
                if(ac_param.mode == 4) {
                    if(temp < 25) temp = 25;
                    skin[12] = 0;
                }else if(ac_param.mode == 1) {
                    if(temp > 25) temp = 25;
                    skin[12] = 1;
                }

                // temperature goes into the upper five bits of byte 2
                temp -= 17;
                // Worked example: 24 degrees gives 24 - 17 = 7, plus 10 = 17, shifted left by 3 =
                // 136 (0x88), which is ORed into byte 2.
                int temp_byte = temp + 10;
                temp_byte <<= 3;
                temp_byte &= 0xF8;
                skin[2] |= temp_byte;
            }

        }

        // Entry 0 is excluded from the sum. Each entry is cut to 8 bits, and so is the total.
        int skip = 0;
        int check_v = 0;
        int max_bytes = 12;

        // checksum: sum of bytes 1..12
        for(int i = skip+1; i <= max_bytes; i++) {
            int temp = skin[i];
            check_v += temp & 0xFF;
        }

        // Example for power on: 0xC3 + 0xE0 + 0xA0 + 0x40 + 0x20 + 5 = 680, and 680 & 0xFF = 168
        // (0xA8) goes into entry 13.
        skin[skin.length-1] = check_v & 0xFF;

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 14;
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
