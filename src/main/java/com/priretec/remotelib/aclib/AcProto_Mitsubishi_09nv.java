/*
 * Builds a 15-value frame. Index 0 is the protocol code and 1 the device's first custom value,
 * with fixed bytes 2 to 5. Byte 6 holds the power flag, 7 a mode code, 8 the inverted temperature,
 * 9 swing and fan, 10 the sleep time and 14 a byte-sum checksum. get_data rewrites param.temp to
 * 24 for some modes and caps param.sleep at 12, so the caller's object changes. It returns 0
 * without writing when ac_data is shorter than 15; otherwise it copies the frame and returns 15.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Mitsubishi_09nv implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Mitsubishi_09nv(int protocol) {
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

        out_data[1] = device.getModelCustom1();

        // 0x20 is already set in the template, so only bit 0x04 depends on power.
        out_data[6] |= (0x20 | (param.power?0x04:0x00));

        // Modes 2, 3 and any unlisted value force param.temp to 24 before clamping. Modes 1 and 4
        // keep the requested value.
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
            case 4:
                out_data[7] = 0x01;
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

        // The temperature is inverted: 16 gives 15, 24 gives 7 and 31 gives 0.
        out_data[8] = 31 - temp;
        out_data[9] = 0x00;


        int wind_swing = 0;

        // Swing 0..4 maps to 1..5 in bits 3..5 of byte 9, and other values give 0; for example
        // swing 2 gives 3 << 3 = 0x18.
        switch (param.wind_swing)
        {
            case 0:
                wind_swing = 0x01;
                break;
            case 1:
                wind_swing = 0x02;
                break;
            case 2:
                wind_swing = 0x03;
                break;
            case 3:
                wind_swing = 0x04;
                break;
            case 4:
                wind_swing = 0x05;
                break;
        }

        out_data[9] |= ((wind_swing << 3) & 0x38);

        int wind_level = 0;

        // Fan 1..3 maps to 2..4 in the low three bits of byte 9, and 0 or other values give 0.
        switch (param.wind_level)
        {
            case 1:
                wind_level = 0x02;
                break;
            case 2:
                wind_level = 0x03;
                break;
            case 3:
                wind_level = 0x04;
                break;
        }

        out_data[9] |= (wind_level & 0x07);

        if(param.sleep > 12)
            param.sleep = 12;

        // Sleep is stored as six times its value, so the cap of 12 gives 72.
        out_data[10] = param.sleep * 6;
        out_data[11] = 0;
        out_data[12] = 0;
        out_data[13] = 0;

        // byte sum of bytes 1..13
        int checksum = 0;
        for(int i = 1; i <= 13; i++)
        {
            // Whole bytes are summed and only the low 8 bits kept, so a total of 0x1A3 stores
            // 0xA3.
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
