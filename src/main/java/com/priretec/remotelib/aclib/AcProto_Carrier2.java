/*
 * Encodes the aircon settings into a 7-entry frame whose entry 0 is the protocol number. Byte 1
 * carries a command nibble, byte 2 packs a mode/fan code in its high nibble and the temperature in
 * its low nibble, and byte 5 flags mode 0. Byte 6 holds a nibble checksum. The key only affects
 * the command nibble; everything else is read from ac_param on each call.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Carrier2 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Carrier2(int protocol) {
        this.protocol = protocol;
    }


    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        return 0;
    }

    @Override
    public int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key) {
        int C_POWER = 0;
        int C_PRE_HEATING = 8;
        int C_COOL_STOP = 9;

        if(data.length < get_output_size()) {
            return 0;
        }

        int[] skin = {
                protocol,
                0x20,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
        };

        // Command nibble: 0 only for the power key with power on, 8 for the power key with power
        // off, 9 for any other key when topdown is set, otherwise 8.
        int val = C_PRE_HEATING;

        if( key == KeyValue.KEY_POWER.key) {
            if(ac_param.power)
                val = C_POWER;
        }
        else if(ac_param.topdown) {
            val = C_COOL_STOP;
        }

        skin[1] |= val & 0xF;

        // Modes 1 and 3 map fan levels 0..3 onto descending codes (7..4 and 3..0); mode 2 is fixed
        // at 11 and any other mode at 4.
        switch(ac_param.mode) {
            case 1 : {
                if(ac_param.wind_level == 0)
                    val = 7;
                else if(ac_param.wind_level == 1)
                    val = 6;
                else if(ac_param.wind_level == 2)
                    val = 5;
                else if(ac_param.wind_level == 3)
                    val = 4;
                else
                    val = 0;

            }	break;
            case 2 : {
                val = 11;
            }	break;
            case 3 : {
                if(ac_param.wind_level == 0)
                    val = 3;
                else if(ac_param.wind_level == 1)
                    val = 2;
                else if(ac_param.wind_level == 2)
                    val = 1;
                else if(ac_param.wind_level == 3)
                    val = 0;
                else
                    val = 0;
            }	break;
            default : {
                val = 4;
            }	break;
        }

        skin[2] |= (val << 4) & 0xF0;

        val = ac_param.temp;
        if (val < 18) val = 18;
        else if( val > 30 ) val = 30;
        // Clamped to 18..30 and minus 15, the value is 3..15 and fits one nibble; for example, 25
        // becomes 10 (0xA).
        val -= 15;
        skin[2] |= val & 0xF;

        skin[3] = 0x00;
        skin[4] = 0x00;

        if (ac_param.mode == 0)
            skin[5] = 0x02;
        else
            skin[5] = 0x00;

        int xorsum = 0;
        // Both nibbles of bytes 1..5 are added, and the low 4 bits go into the high nibble of byte
        // 6. Example: power key, power on, mode 1, fan 2, 25 degrees gives bytes 0x20, 0x5A, 0, 0,
        // 0 and a sum of 2 + 5 + 10 = 17, so byte 6 is 0x10.
        for (int i = 1 ; i <= 5 ; i++)	{
            xorsum += (skin[i] >> 4) & 0xF;
            xorsum += (skin[i] & 0xF);
        }

        val = xorsum & 0xF;
        skin[6] = 0;
        skin[6] |= (val << 4) & 0xF0;

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 7;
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
