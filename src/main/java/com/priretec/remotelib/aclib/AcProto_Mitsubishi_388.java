/*
 * Builds a 7-value frame in which bytes 1, 3 and 5 carry data and bytes 2, 4 and 6 their bitwise
 * complements. Index 0 holds the protocol code. Byte 1 packs swing, fan and a fixed low field;
 * byte 3 packs the off flag, mode and inverted temperature; byte 5 is fixed. get_data returns 0
 * when ac_data is shorter than 7. Otherwise it copies the first 7 of the template's 10 values and
 * returns 7.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Mitsubishi_388 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Mitsubishi_388(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel device, int key_value, AirconProtocol.AirconParam param)
    {
        return 0;
    }

    @Override
    public int get_data(DeviceModel device, int[] ac_data, AirconProtocol.AirconParam param, int key_value)
    {
        int[] out_data = new int[]{
                                    protocol,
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

        if(ac_data.length < get_output_size())
            return 0;

        out_data[3] = 0x00;
        // Bit 0x80 of byte 3 is set when power is off.
        if(!param.power)
            out_data[3] |= 0x80;

        // Unlisted modes, including 0 and 3, use 0x7 and force param.temp to 24 in the caller's
        // object.
        switch (param.mode)
        {
            case 1:
                out_data[3] |= 0x6;
                break;
            case 2:
                out_data[3] |= 0x5;
                break;
            case 4:
                out_data[3] |= 0x3;
                break;

            default:
                out_data[3] |= 0x7;
                param.temp = 24;
                break;
        }

        int temp = param.temp;
        if(temp < 18)
            temp = 18;
        else if(temp > 30)
            temp = 30;

        // The temperature is inverted into bits 3..6, between the mode and the power flag: 18
        // gives 14, 24 gives 8 (0x40) and 30 gives 2.
        temp = 32 - temp;

        out_data[3] |= ((temp << 3) & 0x78);

        out_data[9] = 0x00;


        int wind_swing = 0;

        // Swing 0, 1 and 2 map to 1, 3 and 2; other values leave 0.
        switch (param.wind_swing)
        {
            case 0:
                wind_swing = 0x01;
                break;
            case 1:
                wind_swing = 0x03;
                break;
            case 2:
                wind_swing = 0x02;
                break;
        }


        int wind_level = 0;

        // Turbo overrides both the swing code and the fan code. Its fan code 3 is one the normal
        // table never produces.
        if(param.turbo_mode == 1)
        {
            wind_swing = 2;
            wind_level = 3;
        }
        else {

            // Fan 0..3 maps to 4..7, and other values leave 0.
            switch (param.wind_level) {
                case 0:
                    wind_level = 0x04;
                    break;
                case 1:
                    wind_level = 0x05;
                    break;
                case 2:
                    wind_level = 0x06;
                    break;
                case 3:
                    wind_level = 0x07;
                    break;
            }
        }

        out_data[1] = 0x00;


        // Example: swing 1 (code 3) and fan 2 (code 6) give 0x18 | 0xC0 | 0x07 = 0xDF, so byte 2
        // becomes 0x20.
        out_data[1] |= (((wind_swing) << 3) & 0x18);
        out_data[1] |= (((wind_level) << 5) & 0xE0);
        out_data[1] |= 0x07;
        out_data[5] = 0x2A;

        // each data byte is followed by its complement
        out_data[2] = out_data[1] ^ 0xFF;
        out_data[4] = out_data[3] ^ 0xFF;
        out_data[6] = out_data[5] ^ 0xFF;

        System.arraycopy(out_data, 0, ac_data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 7;
    }

    @Override
    public int get_protocol() {
        return protocol;
    }

    @Override
    public void set_protocol(int code) {
        this.protocol = code;
    }
}
