package com.priretec.remotelib;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.lang.reflect.Method;

public class IrControl {

    private Context ctx;

    // ARControl.DEV_*; decides how a pattern reaches the emitter.
    private int irType = ARControl.DEV_CONSUMERIR;

    public IrControl(Context ctx) {
        this.ctx = ctx;
    }

    public void setIrType(int type) {
        irType = type;
    }

    /** data[0] is the carrier in Hz, then durations in carrier cycles (protocol.frameArray). */
    public void send(int[] data) {
        int[] cycles = new int[data.length - 1];
        for (int i = 1; i < data.length; i++) {
            cycles[i - 1] = data[i];
        }
        transmit(data[0], cycles, true);
    }

    /**
     * head: carrier in Hz, 24-bit big-endian. data, tail: mark and space durations in us, 16-bit
     * big-endian each. data then tail are sent repeat times (at least once).
     */
    public void send(byte[] head, byte[] data, byte[] tail, int repeat) {
        int carrier = ((head[0] & 0xff) << 16) | ((head[1] & 0xff) << 8) | (head[2] & 0xff);
        int dataLen = data.length / 2;
        int tailLen = (tail != null) ? tail.length / 2 : 0;
        if (repeat < 1) repeat = 1;

        int[] us = new int[(dataLen + tailLen) * repeat];
        int n = 0;
        for (int r = 0; r < repeat; r++) {
            for (int i = 0; i < dataLen; i++) {
                us[n++] = ((data[i * 2] & 0xff) << 8) | (data[i * 2 + 1] & 0xff);
            }
            for (int i = 0; i < tailLen; i++) {
                us[n++] = ((tail[i * 2] & 0xff) << 8) | (tail[i * 2 + 1] & 0xff);
            }
        }
        transmit(carrier, us, false);
    }

    // ConsumerIr transmits synchronously, so there is nothing to stop.
    public void stop() {
    }

    private void transmit(int carrier, int[] pattern, boolean isCycles) {
        if (irType == ARControl.DEV_SAMSUNG_OLD) {
            Object irda = ctx.getSystemService("irda");
            if (irda == null) return;
            StringBuilder sb = new StringBuilder();
            sb.append(carrier);
            for (int i = 0; i < pattern.length; i++) {
                sb.append(',').append(isCycles ? pattern[i] : toCycles(pattern[i], carrier));
            }
            try {
                Method m = irda.getClass().getMethod("write_irsend", String.class);
                m.invoke(irda, sb.toString());
            } catch (Exception e) {
            }
            return;
        }

        ConsumerIrManager ir = (ConsumerIrManager) ctx.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (ir == null || !ir.hasIrEmitter()) return;

        int[] out = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            if (irType == ARControl.DEV_CONSUMERIR_42) {
                // Android 4.4.2 took the pattern in carrier cycles.
                out[i] = isCycles ? pattern[i] : toCycles(pattern[i], carrier);
            } else {
                // DEV_CONSUMERIR and any other type. DEV_HTC_OLD sends this way too: HTC's own IR
                // library is served by no registry.
                out[i] = isCycles ? toMicros(pattern[i], carrier) : pattern[i];
            }
        }
        ir.transmit(carrier, out);
    }

    private static int toCycles(int us, int carrier) {
        return (int) Math.round(us * (double) carrier / 1000000);
    }

    private static int toMicros(int cycles, int carrier) {
        return (int) Math.round(cycles * 1000000.0 / carrier);
    }
}
