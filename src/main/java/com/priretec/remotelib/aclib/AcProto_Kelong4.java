/*
 * Builds a 7-value command frame. Index 0 is the protocol code and 1 the device's first custom
 * value. Byte 2 holds the fan code and a top-down flag, byte 3 a power-key flag, byte 4 mode,
 * temperature and a sleep flag, and byte 5 the sleep value. get_data returns 0 without writing
 * when ac_data is shorter than 7; otherwise it copies the frame and returns 7. It may cap
 * param.sleep in the caller's object.
 */
package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class AcProto_Kelong4 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Kelong4(int protocol) {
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
                                    0x06,
                                    0x00,
                                    0x00,
                                    0x00,
                                    0x00
        };
        if(ac_data.length < get_output_size())
            return 0;

        out_data[1] = device.getModelCustom1();

        // Bit 0x04 of byte 3 marks a power-key press, whatever param.power holds.
        if(key_value == KeyValue.KEY_POWER.key)
            out_data[3] |= 0x04;


        // Modes 2 and 3 give 0x03 and 0x04 in the low bits of byte 4; every other mode gives 0x02.
        switch (param.mode)
        {
            case 2:
                out_data[4] |= 0x03;
                break;
            case 3:
                out_data[4] |= 0x04;
                break;
            default:
                out_data[4] |= 0x02;
                break;
        }

        int temp = param.temp;
        if(temp < 18)
            temp = 18;
        else if(temp > 32)
            temp = 32;

        // Temperature becomes a non-positive offset: 18 gives 0 and 24 gives -6. Shifted left 4
        // and masked with 0xF0, -6 lands as 0xA0 in the high nibble of byte 4.
        temp = (18 - temp);

        // The top-down key sets bit 0x80 of byte 2, next to the fan code in the low nibble.
        if(key_value == KeyValue.KEY_TOP_DOWN.key)
            out_data[2] |= 0x80;

        int wind;

        // Fan levels map in reverse, 0..2 to 3..1, and every other value gives 0.
        switch(param.wind_level)
        {
            case 0:
                wind = 3;
                break;
            case 1:
                wind = 2;
                break;
            case 2:
                wind = 1;
                break;
            default:
                wind = 0;
                break;
        }

        // Turbo overrides both the temperature offset and the fan code.
        if(param.turbo_mode == 1)
        {
            temp = 0;
            wind = 1;
        }


        out_data[2] |= (wind & 0x0F);
        out_data[4] |= ((temp << 4) & 0xF0);

        // Sleep is capped at 34 and the capped value is written back into param.
        if(param.sleep > 0)
        {
            if(param.sleep > 34)
                param.sleep = 34;

            out_data[4] |= 0x08;
            out_data[5] = param.sleep;
        }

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
