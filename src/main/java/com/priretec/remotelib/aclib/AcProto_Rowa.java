/*
 * Builds a 6-value frame. Index 0 is the protocol code and byte 1 a fixed 0x03. Byte 2 holds a
 * power code set only for the power key, byte 3 a mode code, byte 4 the encoded temperature and
 * byte 5 a checksum. get_data writes the final temperature back to param.temp, including the fixed
 * values some modes impose. It returns 0 without writing when ac_data is shorter than 6; otherwise
 * it copies the frame and returns 6.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Rowa implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Rowa(int protocol) {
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
                                    0x00
        };

        if(ac_data.length < get_output_size())
            return 0;

        out_data[1] = device.getModelCustom1();

        int temp = param.temp;
        if(temp < 18)
            temp = 18;
        else if(temp > 29)
            temp = 29;

        // For other keys byte 2 stays 0. On the power key it is 0xEF when param.power is true and
        // 0xFF otherwise.
        if (key_value == KeyValue.KEY_POWER.key) {

            int opt;

            if (param.power) {
                opt = 0xEF;
            } else {
                opt = 0xFF;
            }
            out_data[2] = opt & 0xFF;
        }

        out_data[1] = 0x03;

        // Modes 2, 3 and 0 replace the requested temperature with 24, 26 and 24. Other modes keep
        // the value clamped to 18..29.
        switch (param.mode)
        {
            case 2:
                out_data[3] = 0x8D;
                temp = 24;
                break;
            case 3:
            {
                out_data[3] = 0xEB;
                temp = 26;
                break;
            }
            case 0:
            {
                out_data[3] = 0xEF;
                temp = 24;
                break;
            }
            default:
                out_data[3] = 0xEE;
                break;
        }

        param.temp = temp;

        // The temperature is inverted around 242: 29 gives 242 (0xF2), 24 gives 247 (0xF7) and 18
        // gives 253 (0xFD).
        out_data[4] = 29 - temp + 242;

        // byte sum of bytes 1..4, seeded with 3
        int checksum = 3;
        for (int i = 1; i <= 4; i++)
            checksum += out_data[i] & 0xFF;

        // Only the low 8 bits of the seeded sum are kept.
        out_data[5] = checksum & 0xFF;

        System.arraycopy(out_data, 0, ac_data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 6;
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
