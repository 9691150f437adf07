/*
 * Checks the IR patterns and carriers that reach the registered ConsumerIrStandIn when remote keys
 * are pressed, against patterns built here by nec and sirc. It covers the IR type chosen in the
 * option menu popup: microseconds versus carrier cycles, and a type that sends nothing. It also
 * covers toggling keys, repeated frames, a missing IR service and a cancelled press.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.priretec.stubs.ConsumerIrStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IrSendTest {

    @Test
    public void tvKeySendsNecPatternInMicrosAndInCyclesWithAndroid442() throws Exception {
        ConsumerIrStandIn ir = TestUi.registerIr();
        MainActivity main = TestUi.startMainWith(1, 1, 1);
        int[] us = nec(0x04, 0x21);

        TestUi.tap(power(main), ir);
        // The default type sends durations in microseconds.
        assertEquals(38000, (int) ir.carriers.get(0));
        assertArrayEquals(us, ir.patterns.get(0));

        TestUi.menu(main, 9);
        main.findViewById(R.id.btnRemoType).performClick();
        TestUi.idle();
        // Popup item 2 switches to cycle counts at the same carrier.
        main.irTypePopup.performItemClick(2);
        TestUi.idle();
        TestUi.tap(power(main), ir);
        int[] cycles = new int[us.length];
        // Each duration becomes cycles, e.g. the 4500 us space gives round(4500 * 38000 / 1e6) =
        // 171.
        for (int i = 0; i < us.length; i++) cycles[i] = (int) Math.round(us[i] * 38000 / 1e6);
        assertEquals(38000, (int) ir.carriers.get(1));
        assertArrayEquals(cycles, ir.patterns.get(1));
    }

    @Test
    public void toggleKeyAlternatesItsPartsAndLackingKeyIsDimmedAndSilent() throws Exception {
        ConsumerIrStandIn ir = TestUi.registerIr();
        MainActivity main = TestUi.startMainWith(1, 1, 2);
        // Three presses of the same key.
        for (int i = 0; i < 3; i++) TestUi.tap(power(main), ir);
        assertEquals(Arrays.asList(36000, 36000, 36000), ir.carriers.subList(0, 3));
        // The first two differ and the third repeats the first, so the key alternates between two
        // frames.
        assertFalse(Arrays.equals(ir.patterns.get(0), ir.patterns.get(1)));
        assertArrayEquals(ir.patterns.get(0), ir.patterns.get(2));
        View home = TestUi.key(main.findViewById(R.id.viewRemo), 82);
        // Home is missing on this model: it is dimmed and sends nothing when held.
        assertFalse(home.isEnabled());
        assertEquals(0.4f, home.getAlpha(), 0.001f);
        assertTrue(TestUi.key(main.findViewById(R.id.viewRemo), 51).isEnabled());
        pressAndWait(home);
        assertEquals(3, ir.patterns.size());
    }

    @Test
    public void sircKeySendsItsRepeatCountOfFramesInOnePattern() throws Exception {
        ConsumerIrStandIn ir = TestUi.registerIr();
        MainActivity main = TestUi.startMainWith(1, 2, 3);
        TestUi.tap(power(main), ir);
        assertEquals(40000, (int) ir.carriers.get(0));
        List<Integer> three = new ArrayList<>();
        // Three full frames for command 21 and address 1 joined into one pattern; compared as text
        // because one side is a list.
        for (int r = 0; r < 3; r++) three.addAll(sirc(21, 1));
        assertEquals(three.toString(), Arrays.toString(ir.patterns.get(0)));
    }

    @Test
    public void keyWithoutEmitterOrWithSamsungOldSendsNothingAndBreaksNothing() throws Exception {
        // A stand-in registered by an earlier test stays in ShadowServiceManager.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        MainActivity main = TestUi.startMainWith(1, 1, 1);
        // With no IR service, holding power must neither send nor throw.
        pressAndWait(power(main));
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        ConsumerIrStandIn ir = TestUi.registerIr();
        TestUi.tap(power(main), ir);
        assertEquals(1, ir.patterns.size());

        TestUi.menu(main, 9);
        main.findViewById(R.id.btnRemoType).performClick();
        TestUi.idle();
        // Popup item 3 is a type under which nothing reaches the emitter.
        main.irTypePopup.performItemClick(3);
        TestUi.idle();
        pressAndWait(power(main));
        assertEquals(1, ir.patterns.size());
    }
    @Test
    public void cancelledPressStopsSendingAndReleasesTheKey() throws Exception {
        ConsumerIrStandIn ir = TestUi.registerIr();
        MainActivity main = TestUi.startMainWith(1, 1, 1);
        View power = power(main);
        TestUi.touch(power, MotionEvent.ACTION_DOWN);
        // Waits up to 2 s for the first pattern before cancelling.
        for (int i = 0; i < 200 && ir.patterns.isEmpty(); i++) Thread.sleep(10);
        TestUi.touch(power, MotionEvent.ACTION_CANCEL);
        assertFalse(power.isPressed());
        // A further second with still one pattern shows that sending stopped at the cancel.
        Thread.sleep(1000);
        assertEquals(1, ir.patterns.size());
    }

    private static View power(MainActivity main) {
        return TestUi.key(main.findViewById(R.id.viewRemo), 33);
    }

    /** Holds the key long enough for a send to reach the emitter, then releases it. */
    private static void pressAndWait(View v) throws InterruptedException {
        // Real sleeps rather than looper idling give the send time to reach the recorded patterns.
        TestUi.touch(v, MotionEvent.ACTION_DOWN);
        Thread.sleep(300);
        TestUi.touch(v, MotionEvent.ACTION_UP);
        Thread.sleep(250);
    }

    /** NEC: 9000/4500 lead, address, ~address, command, ~command LSB first, 108 ms frame, repeat. */
    private static int[] nec(int address, int command) {
        // Complement bytes are masked to 8 bits; total starts with the lead and the final stop
        // mark.
        int[] bytes = { address, ~address & 0xff, command, ~command & 0xff };
        int[] p = new int[71];
        int n = 0, total = 9000 + 4500 + 560;
        p[n++] = 9000;
        p[n++] = 4500;
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                p[n++] = 560;
                p[n++] = ((b >> bit) & 1) == 1 ? 1690 : 560;
                // total adds each bit's mark and space, so the gap fills the frame to 108000 us;
                // for 0x04 and 0x21 the 16 one-bits give a total of 67980 and a gap of 40020.
                total += 560 + p[n - 1];
            }
        }
        p[n++] = 560;
        p[n++] = 108000 - total;
        // One repeat code follows; the 71 entries are 2 lead, 64 bit, 1 stop, 1 gap and 3 repeat.
        p[n++] = 9000;
        p[n++] = 2250;
        p[n] = 560;
        return p;
    }

    /** SIRC 12 bit: 2400/600 lead, 7 command then 5 address bits LSB first (1200 or 600 mark, 600 space), 45 ms frame. */
    private static List<Integer> sirc(int command, int address) {
        List<Integer> p = new ArrayList<>(Arrays.asList(2400, 600));
        // Command in bits 0..6 and address above, e.g. 21 | 1 << 7 = 149; total starts with the
        // 3000 us lead.
        int bits = command | address << 7, total = 3000;
        for (int bit = 0; bit < 12; bit++) {
            int mark = ((bits >> bit) & 1) == 1 ? 1200 : 600;
            p.add(mark);
            p.add(600);
            total += mark + 600;
        }
        // The last space, already counted as 600, becomes the rest of 45000; for 149 the total is
        // 19800, so it becomes 25800.
        p.set(p.size() - 1, 45000 - total + 600);
        return p;
    }
}
