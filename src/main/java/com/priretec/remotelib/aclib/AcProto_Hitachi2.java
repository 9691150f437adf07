/*
 * Builds a 14-value command frame from an AirconParam. Index 0 carries the protocol code and
 * indexes 1 and 2 carry the device's two custom values. Byte 7 packs fan speed and mode, byte 8
 * the temperature, byte 12 the off flag and byte 13 a checksum. get_data fills a local template,
 * copies it into the caller's array and returns its length. It returns 0 without writing when the
 * array is shorter than get_output_size(). The protocol field is the only state, and set_protocol
 * changes what later frames carry at index 0.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

public class AcProto_Hitachi2 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Hitachi2(int protocol) {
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
                                    0xB2,
                                    0x8A,
                                    0x0F,
                                    0x00,
                                    0x00,
                                    0x00,
                                    0x00,
                                    0x00,
                                    0x00,
                                    0x00,
                                    0x00
        };
        // The size check runs before anything is written, so a short buffer is left untouched.
        if(ac_data.length < get_output_size())
            return 0;

        out_data[1] = device.getModelCustom1();
        out_data[2] = device.getModelCustom2();

        // Fan speed sets one high-nibble bit of byte 7. Any value other than 1 to 3, including 0,
        // gives 0x10.
        switch(param.wind_level)
        {
            case 1:
                out_data[7] |= 0x20;
                break;
            case 2:
                out_data[7] |= 0x40;
                break;
            case 3:
                out_data[7] |= 0x80;
                break;
            default:
                out_data[7] |= 0x10;
                break;
        }

        // Mode fills the low bits of byte 7. Mode 1 and any unlisted value fall back to 0x06.
        switch (param.mode)
        {
            case 2:
                out_data[7] |= 0x04;
                break;
            case 3:
                out_data[7] |= 0x02;
                break;
            case 4:
                out_data[7] |= 0x03;
                break;
            case 0:
                out_data[7] |= 0x07;
                break;
            default:
                out_data[7] |= 0x06;
                break;
        }

        int temp = param.temp;
        if(temp < 17)
            temp = 17;
        else if(temp > 30)
            temp = 30;

        // Temperature is clamped to 17..30 and encoded as 0x15 plus twice the offset from 17. So
        // 17 gives 0x15, 24 gives 0x23 and 30 gives 0x2F.
        out_data[8] = (((temp - 17) * 2) + 0x15) & 0xFF;

        // Bit 0x80 of byte 12 is set only when power is off.
        out_data[12] |= !param.power?0x80:0;

        // sum of the nibbles of bytes 6..12
        int checksum = 0;
        for (int i = 6; i <= 12; i++) {
            checksum += (out_data[i] >> 4) & 0xF;
            checksum += (out_data[i] >> 0) & 0xF;
        }

        // Each of the seven bytes adds at most 30, so the total is at most 210 and fits in a byte
        // unchanged.
        out_data[13] = checksum & 0xFF;

        System.arraycopy(out_data, 0, ac_data, 0, get_output_size());
        return get_output_size();
    }

    @Override
    public int get_output_size() {
        return 14;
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
