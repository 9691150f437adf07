package com.priretec.remotelib.aclib;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;

/**
 * One aircon encoder: get_data writes the protocol id and then the frame values into data.
 */
public interface AcProtoInterface {

    int airconControl(DeviceModel deviceModel, int key, AirconProtocol.AirconParam ac_param);

    int get_data(DeviceModel deviceModel, int[] data, AirconProtocol.AirconParam ac_param, int key);

    int get_output_size();

    int get_protocol();

    void set_protocol(int protocol_type);
}
