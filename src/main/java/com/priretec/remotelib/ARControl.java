/*
 * Central entry point for sending IR codes and reading the remote database. setDatabase must run
 * first, since every lookup returns null until then and the raw-key layout depends on the remoType
 * it reads. SendIR takes one of two paths: a generated air-conditioner frame for protocols
 * AirconProtocol recognises, or a stored key split into head, data and repeat parts. Both paths
 * hand off to a single background SendIRThread, which StopIR ends.
 */
package com.priretec.remotelib;

import android.content.Context;
import android.util.Log;

import com.priretec.remotelib.aclib.AcProtoInterface;

import java.util.ArrayList;
import java.util.Arrays;

public class ARControl {

    private DBremote dbRemote;

    private IrControl irda;
    SendIRThread sendThread;
    private RemoteProtocol remoteProtocol;

    private Context ctx;

    /**
     * Only value 1 has a raw-key decoder in SendIR; with 0 or 2, non-aircon keys send nothing.
     */
    private int remoType = 0; // read from the database in setDatabase()

    public static final int DEV_REMOTEIR = 1;
    public static final int DEV_CONSUMERIR_42 = 2;
    public static final int DEV_CONSUMERIR = 3;
    public static final int DEV_SAMSUNG_OLD = 4;
    public static final int DEV_HTC_OLD = 5;


    public ARControl (Context ctx ) {
        this.ctx = ctx;
        irda = new IrControl(this.ctx);
        remoteProtocol = new RemoteProtocol();
    }

    public void SendIR(DeviceModel deviceModel, int fid) {
        if (deviceModel == null) return;
        if (deviceModel.md == null) return;

        byte[] head = null;
        byte[] data = null;
        byte[] rep = null;

        int protocol = deviceModel.md.protocol;

        Log.i("raon", "Send IR");

        // Aircon protocols never fall through to the stored-key path, even when no protocol object
        // is found.
        if (AirconProtocol.isAcProtocol(protocol))
        {
            int AirconData[] = null;
            AcProtoInterface	ACprotocol = AirconProtocol.getAcDevice(deviceModel, protocol);

            if(ACprotocol != null)
            {
                if (deviceModel.airParam == null) {
                    deviceModel.airParam = new AirconProtocol.AirconParam();
                }

                // get_data fills this buffer using airParam, which stays on the DeviceModel
                // between presses; element 0 is dropped before framing, so 39 values are sent.
                int[] tmpData = new int[40];

                for(int i=0;i < 40;i++) {
                    tmpData[i] = 0;
                }

                ACprotocol.get_data(deviceModel, tmpData, deviceModel.airParam, fid);

                // cut cnt.
                AirconData = Arrays.copyOfRange(tmpData, 1, 40);

                //frequency : 38KHz
                try {
                    int freq = 38000;
                    int sendData[] = remoteProtocol.getProtocol(protocol).frameArray(freq, AirconData);

                    startFrameSending(sendData);
                }
                catch (Exception e) {
                }
            }
            return;
        }

        KeyData key = deviceModel.md.keyDataFromFid( fid );
        if ( key == null ) return;

        // Layout: byte 0 is freq, byte 1 is form, bytes 2-4 are head, then either all data when
        // freq is 0, or a length in bytes 5-6 followed by that many data bytes and the repeat
        // part.
        if (remoType == 1) {
            // Needs at least freq, form and three head bytes, and the two length bytes when freq is
            // not 0.
            if ( key.data.length < 5 || ( key.data[0] != 0 && key.data.length < 7 ) ) return;

            int freq = key.data[0];
            int form = key.data[1];

            head = Arrays.copyOfRange( key.data, 2, 5 );

            if (freq == 0) {
                data = Arrays.copyOfRange( key.data, 5, key.data.length );
            } else {
                // 16-bit big-endian length of the data part
                int key_len = (( ( key.data[5] << 8 ) & 0xff00 ) | ( key.data[6] & 0xff ));
                data = Arrays.copyOfRange( key.data, 7, key_len+7 );
                rep = Arrays.copyOfRange( key.data, key_len+7, key.data.length );

                // With freq 1, the data goes out followed by its repeat part; any other non-zero
                // freq sends just one of the two per press.
                if ( freq != 1 ) {
                    // alternate between data and repeat part on each press
                    startRawSending(head, (key.isToggled) ? rep : data , null, freq, form );
                    key.isToggled = !key.isToggled;
                    return;
                }
            }

            startRawSending( head, data, rep, freq, form );

        } else if (remoType == 2) {
            return;
        }

    }


    public void StopIR() {
        if (sendThread == null ) return;

        // Sets the thread's stop flag and halts the IR hardware; the thread object is kept, so
        // later start checks rely on isAlive.
        sendThread.stopped = true;
        irda.stop();
    }

    void startRawSending(byte[] head, byte[] data, byte[] rep,  int freq, int form ) {
        // Only one send runs at a time: a press while the thread is still alive is dropped, not
        // queued.
        if ( sendThread != null && sendThread.isAlive() ) return;

        sendThread = new SendIRThread( irda );
        sendThread.setData( data, rep, head, form, freq );
        sendThread.start();
    }

    void startFrameSending(int[] data ) {
        if ( sendThread != null && sendThread.isAlive() ) return;

        sendThread = new SendIRThread( irda );
        sendThread.setData(data);
        sendThread.start();
    }

    // ++ DB manipulation ...
    public Brand getBrand(int brandId) {
        if( dbRemote == null ) return null;

        return dbRemote.getBrandFromDB(brandId);
    }

    public void setDatabase(String file) {
        dbRemote = new DBremote(ctx, file);
        remoType = dbRemote.getRemoType();
    }


    public ArrayList<Brand> getBrandList(int category) {
        if( dbRemote == null ) return null;

        return dbRemote.getBrandListFromDB(category);
    }

    public String getFunctionName(int index) {
        if( dbRemote == null ) return null;

        return dbRemote.getFunctionNameFromDB(index);
    }

    public DeviceModel getModel(int modelId) {
        if( dbRemote == null ) return null;

        return dbRemote.getDeviceModelFromDB(modelId);
    }

    public int[] getModelIdList(int brandId)  {
        if( dbRemote == null ) return null;

        return dbRemote.getModelListFromDB(brandId);
    }

    public void setIrDevice(int dev) {
        irda.setIrType(dev);
    }

}
