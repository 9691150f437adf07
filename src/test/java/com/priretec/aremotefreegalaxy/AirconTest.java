/*
 * Checks aircon remotes on the main screen and captures what the registered ConsumerIrStandIn
 * receives. For a model with a display, other keys are refused until power is on. The pattern sent
 * is then compared with one rebuilt from the library's own frame code through expectedMicros, so
 * the test follows the library rather than fixed numbers. A model without a display sends from the
 * start.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.priretec.remotelib.AirconProtocol;
import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.RemoteProtocol;
import com.priretec.stubs.ConsumerIrStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AirconTest {

    /**
     * Parallel arrays: index i is a mode icon and the drawable it shows when selected.
     */
    private static final int[] MODE_VIEWS = {R.id.imgMode0, R.id.imgMode1, R.id.imgMode2, R.id.imgMode3, R.id.imgMode4};
    private static final int[] MODE_SEL = {R.drawable.air_mode_auto_sel, R.drawable.air_mode_cool_sel,
            R.drawable.air_mode_dry_sel, R.drawable.air_mode_fan_sel, R.drawable.air_mode_heat_sel};

    private static View key(MainActivity main, int tag) {
        return TestUi.key(main.findViewById(R.id.viewRemo), tag);
    }

    /** The frame RemoteProtocol builds for the model's state, in microseconds as the emitter gets it. */
    private static int[] expectedMicros(DeviceModel m, int protocol, int fid) throws Exception {
        // Room for 40 entries; entry 0 from get_data is dropped before framing, leaving 39.
        int[] out = new int[40];
        AirconProtocol.getAcDevice(m, protocol).get_data(m, out, m.airParam, fid);
        Object p = new RemoteProtocol().getProtocol(protocol);
        Method frameArray = p.getClass().getMethod("frameArray", int.class, int[].class);
        frameArray.setAccessible(true);
        // frameArray is looked up by name and called reflectively with a 38 kHz carrier; it
        // returns carrier cycle counts.
        int[] cycles = (int[]) frameArray.invoke(p, 38000, Arrays.copyOfRange(out, 1, 40));
        int[] us = new int[cycles.length - 1];
        // Result entry 0 is skipped and each count is turned back into time, e.g. 76 cycles *
        // 1000000 / 38000 = 2000 us.
        for (int i = 1; i < cycles.length; i++) {
            us[i - 1] = (int) Math.round(cycles[i] * 1000000.0 / 38000);
        }
        return us;
    }

    @Test
    public void lcdAirconRefusesKeysWhileOffThenShowsAndSendsItsState() throws Exception {
        ConsumerIrStandIn ir = TestUi.registerIr();
        MainActivity main = TestUi.startMainWith(9, 11, 15);
        // A full down and up on key 208 while power is off.
        TestUi.touch(key(main, 208), MotionEvent.ACTION_DOWN);
        TestUi.touch(key(main, 208), MotionEvent.ACTION_UP);
        assertEquals(main.getString(R.string.aircon_power_first), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ir.patterns.size());

        // Power on first, then key 208 sends the state.
        TestUi.tap(key(main, 33), ir);
        TestUi.tap(key(main, 208), ir);
        assertEquals("26", ((TextView) main.findViewById(R.id.txtTemp)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewMode).getVisibility());
        assertEquals(Integer.valueOf(38000), ir.carriers.get(ir.carriers.size() - 1));
        DeviceModel m = ((Globals) main.getApplication()).currentModel();
        // Rebuilds the frame from the current model's state with protocol 17 and key 208, and
        // compares it with the last pattern sent.
        assertArrayEquals(expectedMicros(m, 17, 208), ir.patterns.get(ir.patterns.size() - 1));

        // cool, then dry, fan, heat, auto
        for (int mode : new int[] {2, 3, 4, 0}) {
            // Each press advances the mode; only icon i equal to mode may show its selected
            // drawable.
            TestUi.tap(key(main, 203), ir);
            for (int i = 0; i < 5; i++) {
                int bg = shadowOf(main.findViewById(MODE_VIEWS[i]).getBackground()).getCreatedFromResId();
                assertEquals("mode " + mode + " icon " + i, i == mode, bg == MODE_SEL[i]);
            }
        }
    }

    @Test
    public void airconWithoutLcdShowsNoLcdAndSendsWhileOff() throws Exception {
        ConsumerIrStandIn ir = TestUi.registerIr();
        MainActivity main = TestUi.startMainWith(9, 10, 14);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoLcd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewMode).getVisibility());
        // Power was never pressed, yet key 208 sends.
        TestUi.tap(key(main, 208), ir);
        assertTrue(ir.patterns.size() > 0);
    }
}
