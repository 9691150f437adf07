package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

/**
 * Builds a 13-entry frame: the 48-bit code in bytes 1..6, sent first byte first, then its
 * complement in bytes 7..12. Byte 6 is the checksum of bytes 1..5.
 */
public class AcProto_Acuma1 implements AcProtoInterface {

    int protocol = 0;

    public AcProto_Acuma1(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param) {
        return 0;
    }

    @Override
    public int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key) {
        if(data.length < get_output_size()) {
            return 0;
        }

        int skin[] = {
                protocol,
                0xA1,
                0x00,
                0x00,
                0xFF,
                0xFF,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
        };

        if(key == KeyValue.KEY_TOP_DOWN.key) {
            // The swing key sends the fixed swing toggle command.
            skin[1] = 0xA2;
            skin[2] = 0x01;
            skin[3] = 0xFF;
        }
        else {
            int temp;
            switch(ac_param.mode) {
                case 1 : {
                    temp = 0;
                }break;
                case 2 : {
                    temp = 1;
                }break;
                case 3 : {
                    temp = 4;
                }break;
                case 4 : {
                    temp = 3;
                }break;
                default : {
                    temp = 2;
                }break;
            }

            // byte 2: power in bit 7, fan (0 auto .. 3 high) in bits 3..4, mode in bits 0..2
            skin[2] |= temp & 0x07;
            skin[2] |= (ac_param.wind_level << 3) & 0x18;
            if(ac_param.power) {
                skin[2] |= 0x80;
            }

            temp = ac_param.temp;
            if(temp < 17) temp = 17;
            else if(temp > 30) temp = 30;

            // 17..30 becomes 0..13 in the low five bits, e.g. 25 gives 0x48.
            skin[3] = 0x40 | ((temp - 17) & 0x1F);
        }

        // The bit-mirrored bytes 1..5 are summed; the mirrored negated sum is the checksum.
        int sum = 0;
        for(int i = 1 ; i <= 5 ; i++){
            sum += reverse(skin[i]);
        }
        skin[6] = reverse((256 - (sum & 0xFF)) & 0xFF);

        for(int i = 1 ; i <= 6 ; i++){
            skin[i + 6] = skin[i] ^ 0xFF;
        }

        System.arraycopy(skin, 0, data, 0, get_output_size());
        return get_output_size();
    }

    private int reverse(int value) {
        int result = 0;
        for(int i = 0 ; i < 8 ; i++){
            if((value & (1 << i)) != 0) result |= 0x80 >> i;
        }
        return result;
    }

    @Override
    public int get_output_size() {
        return 13;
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
