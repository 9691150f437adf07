/*
 * Builds a 15-value frame. Index 0 carries the protocol code and bytes 1 to 5 are fixed. Byte 6
 * holds the power flag, 7 a mode code, 8 the inverted temperature, 9 swing and fan, 10 the sleep
 * time and 14 a byte-sum checksum. get_data forces param.temp to 24 for every mode except 1 and
 * caps param.sleep at 12, changing the caller's object. It returns 0 without writing when ac_data
 * is shorter than 15; otherwise it copies the frame and returns 15.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Samsung1 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Samsung1(int protocol) {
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
                                    0x23,
                                    0xCB,
                                    0x26,
                                    0x01,
                                    0x00,
                                    0x20,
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

        // 0x20 is already in the template, so only bit 0x04 depends on power.
        out_data[6] |= (0x20 | (param.power?0x04:0x00));

        // Only mode 1 keeps the requested temperature; every other mode, including unlisted ones,
        // resets it to 24.
        switch (param.mode)
        {
            case 1:
                out_data[7] = 0x03;
                break;
            case 2:
                out_data[7] = 0x02;
                param.temp = 24;
                break;
            case 3:
                out_data[7] = 0x07;
                param.temp = 24;
                break;
            default:
                out_data[7] = 0x08;
                param.temp = 24;
                break;
        }

        int temp = param.temp;

        if(temp < 16)
            temp = 16;
        else if(temp > 31)
            temp = 31;

        // The temperature is inverted: 16 gives 15, 24 gives 7 and 31 gives 0. Because of the mode
        // override, the result is 7 unless mode is 1.
        out_data[8] = 31 - temp;
        out_data[9] = 0x00;

        // temp is reused for the swing field: topdown sets all three bits 3..5 (0x38), and
        // otherwise none are set.
        if(param.topdown)
            temp = 7;
        else
            temp = 0;

        out_data[9] |= ((temp << 3) & 0x38);

        // Fan 1..3 maps to 2..4 in the low bits of byte 9, and anything else gives 0.
        switch (param.wind_level)
        {
            case 1:
                temp = 0x02;
                break;
            case 2:
                temp = 0x03;
                break;
            case 3:
                temp = 0x04;
                break;
            default:
                temp = 0x00;
                break;
        }

        out_data[9] |= temp;

        if(param.sleep > 12)
            param.sleep = 12;

        // Sleep is stored as six times its value, at most 72.
        out_data[10] = param.sleep * 6;
        out_data[11] = 0;
        out_data[12] = 0;
        out_data[13] = 0;

        // byte sum of bytes 1..13
        int checksum = 0;
        for(int i = 1; i <= 13; i++)
        {
            // The fixed bytes 0x23, 0xCB, 0x26 and 0x01 alone add 0x115 before the variable bytes,
            // and only the low 8 bits of the total are kept.
            checksum += out_data[i] & 0xFF;
        }

        out_data[14] = checksum & 0xFF;

        System.arraycopy(out_data, 0, ac_data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 15;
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
