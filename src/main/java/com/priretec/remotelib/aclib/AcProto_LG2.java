/*
 * Builds a 5-value command frame. Index 0 is the protocol code and index 1 the device's first
 * custom value. Bytes 2 and 3 hold a command code plus mode, temperature and fan bits, and byte 4
 * a 4-bit checksum. The key chooses the layout: the power key gives an off or an on frame, the two
 * swing keys give fixed codes, and any other key packs mode, temperature and fan. get_data writes
 * the clamped temperature back to param.temp, and the power-on path also rewrites param.mode and
 * param.temp. It returns 0 without writing when ac_data is shorter than 5.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_LG2 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_LG2(int protocol) {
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
                                    0x88,
                                    0x00,
                                    0x00
        };

        if(ac_data.length < get_output_size())
            return 0;

        out_data[1] = device.getModelCustom1();

        // Modes other than 0, 2, 3 and 4 leave mode at 0.
        int mode = 0;
        switch(param.mode)
        {
            case 0:
                mode |= 0x03;
                break;
            case 2:
                mode |= 0x01;
                break;
            case 3:
                mode |= 0x02;
                break;
            case 4:
                mode |= 0x04;
                break;
        }

        int temp = param.temp;
        if(temp < 18)
            temp = 18;
        else if(temp > 30)
            temp = 30;

        // The clamped value is stored back, and the power-on branch reads param.temp again.
        param.temp = temp;

        // Subtracting 15 turns 18..30 into 3..15, which fits the high nibble of byte 3: 24 gives
        // 9, so 0x90.
        temp -= 15;

        // Only bit 0x04 of this code reaches the frame, so levels 2 and 3 set it and every other
        // level adds nothing.
        int wind = 0;
        switch (param.wind_level)
        {
            case 1:
                wind = 0x02;
                break;
            case 2:
                wind = 0x04;
                break;
            case 3:
                wind = 0x05;
                break;
        }

        if(key_value == KeyValue.KEY_POWER.key) {
            // With power off in param, a fixed code pair goes into bytes 2 and 3.
            if (!param.power) {
                out_data[2] = 0xC0;
                out_data[3] = 0x05;
            } else {
                // Otherwise mode is forced to 1 and any temperature below 22 becomes 21. So 18 to
                // 21 all give (21 - 15) << 4 = 0x60.
                out_data[2] = 0x00;
                param.mode = 0x01;
                if (param.temp < 22)
                    param.temp = 21;
                out_data[3] |= (((param.temp - 15) << 4) & 0xF0);
                out_data[3] |= (wind & 0x04);
            }
        }
        else if(key_value == KeyValue.KEY_TOP_DOWN.key) {
            // The two swing keys send 0x10 or 0x13 in byte 2, and byte 3 is 0 in every case.
            out_data[2] = 0x10;
            if (param.topdown) {
                out_data[3] = 0x00;
            }
            else {
                out_data[3] = 0x00;
            }
        }
        else if(key_value == KeyValue.KEY_LEFT_RIGHT.key) {
            out_data[2] = 0x13;
            if (param.leftright) {
                out_data[3] = 0x00;
            }
            else {
                out_data[3] = 0x00;
            }
        }
        else {

            // In the default layout byte 2 is 0x08 with the 3-bit mode in the low bits; for
            // example mode 3 gives 0x0A.
            out_data[2] = 0x08;
            int opt;
            opt = out_data[2];
            opt |= (mode & 0x07);
            out_data[2] = opt & 0xFF;

            opt = out_data[3];
            opt |= (((temp << 4) & 0xF0));
            out_data[3] = opt & 0xFF;

            opt = out_data[3];
            opt |= (wind & 0x04);
            out_data[3] = opt & 0xFF;
        }

        // sum of the nibbles of bytes 1..3, low nibble only
        int checksum = 0;
        for(int i = 1; i <= 3; i++)
        {
            checksum += (out_data[i] >> 4) & 0x0F;
            checksum += (out_data[i] >> 0) & 0x0F;
        }

        // Only the low 4 bits of the six-nibble sum are kept, so a total of 0x1B stores 0xB.
        out_data[4] = checksum & 0x0F;

        System.arraycopy(out_data, 0, ac_data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 5;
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
