/*
 * Builds an 18-value frame. Index 0 is the protocol code and indexes 1 and 2 the device's custom
 * values. Bytes 6 and 7 hold mode, fan, power and temperature, byte 9 a state code, byte 14 swing
 * bits and byte 17 a checksum; the rest are fixed. The power key gives one of two fixed on/off
 * layouts chosen by param.power, and every other key encodes mode, fan, swing and temperature.
 * get_data returns 0 without writing when ac_data is shorter than 18; otherwise it copies the
 * frame and returns 18.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Mitsubishi1 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Mitsubishi1(int protocol) {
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
                                    0x14,
                                    0x80,
                                    0x43,
                                    0x00,
                                    0x00,
                                    0xC6,
                                    0x00,
                                    0x00,
                                    0x68,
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
        out_data[2] = device.getModelCustom2();

        // On the power key, mode, fan and temperature are not encoded; only the power-state bytes
        // are set.
        if(key_value == KeyValue.KEY_POWER.key)
        {
            if (!param.power) {
                out_data[6] = 0x02;
                out_data[7] = 0xAA;
                out_data[9] = 0x23;
                out_data[14] = 0x00;
            } else {
                out_data[6] = 0x01;
                out_data[7] = 0xAA;
                out_data[9] = 0x03;
                out_data[15] = 0x20;
            }
        }
        else
        {
            // Non-power keys use 0x23 in byte 9, the same value as the power-off layout.
            out_data[9] = 0x23;

            int mode;
            int flag;
            // Mode sets the high nibble of byte 6, and mode 0 alone also sets bit 0x80 of byte 7.
            // Mode 3 and unlisted values take the default.
            switch (param.mode)
            {
                case 1:
                {
                    mode = 0x8;
                    flag = 0x0;
                    break;
                }
                case 2:
                {
                    mode = 0xC;
                    flag = 0x0;
                    break;
                }
                case 0:
                {
                    mode = 0x0;
                    flag = 0x80;
                    break;
                }
                case 4:
                {
                    mode = 0x4;
                    flag = 0x0;
                    break;
                }
                default: {
                    mode = 0;
                    flag = 0x0;
                    break;
                }
            }

            out_data[6] |= (((mode << 4) & 0xF0));
            out_data[7] |= flag & 0x80;

            int temp;

            // temp first holds the fan code for the low nibble of byte 6: level 0 gives 8, 1 gives
            // 12, 2 gives 4 and others 0.
            if(param.wind_level == 0)
                temp = 8;
            else if(param.wind_level == 1)
                temp = 12;
            else if(param.wind_level == 2)
                temp = 4;
            else
                temp = 0;

            out_data[6] |= temp & 0x0F;

            // Swing 0 to 3 replaces temp. Any other swing value keeps the fan code, which (code <<
            // 1) & 0x06 reduces to 0 for each code above.
            switch (param.wind_swing)
            {
                case 0:
                    temp = 0;
                    break;
                case 1:
                    temp = 1;
                    break;
                case 2:
                    temp = 2;
                    break;
                case 3:
                    temp = 3;
                    break;
            }

            out_data[14] = (temp << 1) & 0x06;

            // Either swing key also sets bit 0x08 of byte 14.
            if (key_value == KeyValue.KEY_TOP_DOWN.key || key_value == KeyValue.KEY_LEFT_RIGHT.key)
                out_data[14] |= 0x08;


            temp = param.temp;
            if (temp < 17)
                temp = 17;
            else if (temp > 30)
                temp = 30;

            // Temperature 17..30 is offset by 13 and placed in bits 1..5 of byte 7. So 17 gives 13
            // << 1 = 0x1A, 24 gives 0x28 and 30 gives 0x34.
            out_data[7] |= ((((temp - 17) + 13) << 1) & 0x3E);
        }

        // These fixed values are written on both paths, so the checksum always covers the same
        // constants.
        out_data[8] = 0xC6;
        out_data[10] = 0x00;
        out_data[11] = 0x68;
        out_data[12] = 0x00;
        out_data[13] = 0x00;
        out_data[15] = 0x00;
        out_data[16] = 0x00;

        // sum of the nibbles of bytes 1..16, minus 8
        int checksum = 0;
        for(int i = 1; i <= 16; i++)
        {
            checksum += (out_data[i] >> 4) & 0x0F;
            checksum += (out_data[i] >> 0) & 0x0F;
        }


        // The fixed bytes alone contribute more than 8 nibble units, so the result stays positive;
        // for example a total of 0x98 stores 0x90.
        checksum -= 8;
        out_data[17] = checksum & 0xFF;


        System.arraycopy(out_data, 0, ac_data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 18;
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
