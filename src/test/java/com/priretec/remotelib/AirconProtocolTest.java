/*
 * Checks AirconProtocol's encoders and its airconControl without starting Android. For protocol
 * numbers 0 to 100, one test checks that encoders and RemoteProtocol frames exist for the same
 * numbers, that encoder output fits the frame's data slots, and that each frame built has the
 * length derived from its layout. Other tests check that changing a setting changes the output,
 * and how airconControl moves temperature, mode, heater, turbo and wind level.
 */
package com.priretec.remotelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.priretec.remotelib.AirconProtocol.AirconParam;
import com.priretec.remotelib.aclib.AcProtoInterface;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirconProtocolTest {

    /**
     * Key codes passed to get_data for every protocol and every state.
     */
    private static final int[] AC_KEYS = {33, 200, 201, 202, 203, 204, 205, 208, 209, 210, 211};

    /**
     * Builds a model with the given protocol, wind and heat flags and option, with custom1 and
     * custom2 fixed at 1 and 2. It calls getAcDevice on the model before returning and does not
     * keep the encoder.
     */
    private static DeviceModel model(int protocol, boolean wind, boolean heat, int option) {
        DeviceModel m = new DeviceModel();
        m.md.protocol = protocol;
        m.md.air_wind = wind;
        m.md.air_heat = heat;
        m.md.option = option;
        m.md.custom1 = 1;
        m.md.custom2 = 2;
        AirconProtocol.getAcDevice(m, protocol);
        return m;
    }

    /**
     * Returns a powered-on state with the given mode and wind level; every field it does not set
     * keeps AirconParam's default.
     */
    private static AirconParam param(int mode, int wind) {
        AirconParam p = new AirconParam();
        p.power = true;
        p.mode = mode;
        p.wind_level = wind;
        return p;
    }

    /** Power off, then power on in each mode with other swings, winds, temperature ends and a high counter. */
    private static List<AirconParam> states() {
        // The first entry is a default AirconParam. Modes 0 to 5 then add temps of 18 or 30, wind
        // levels 0, 1, 2, 3, 0, 1, and cnt1 rising from 200 to 255 at mode 5.
        List<AirconParam> list = new ArrayList<AirconParam>();
        list.add(new AirconParam());
        for (int mode = 0; mode <= 5; mode++) {
            AirconParam p = param(mode, mode % 4);
            p.temp = mode % 2 == 0 ? 18 : 30;
            p.topdown = mode % 2 == 0;
            p.leftright = mode > 2;
            p.heater = mode == 4;
            p.turbo_mode = mode % 3;
            p.wind_swing = mode;
            p.cnt1 = 200 + mode * 11;
            list.add(p);
        }
        return list;
    }

    @Test
    public void everyAcProtocolHasEncoderAndFrameWithOneFittingSlotPerValue() {
        RemoteProtocol frames = new RemoteProtocol();
        for (int n = 0; n <= 100; n++) {
            DeviceModel m = model(n, true, true, 0);
            AcProtoInterface enc = AirconProtocol.getAcDevice(m, n);
            protocol p = frames.getProtocol(n);
            // isAcProtocol must agree with both lookups, so a number that has only an encoder or
            // only a frame fails here.
            assertEquals("encoder " + n, AirconProtocol.isAcProtocol(n), enc != null);
            assertEquals("frame " + n, AirconProtocol.isAcProtocol(n), p != null);
            if (enc == null) continue;
            // The expected frame length starts at 3 and grows with each entry of the protocol's
            // order.
            int expected = 1 + 2;
            int slots = 0;
            for (int i = 0; i < p.order.length; i++) {
                // An order entry of 1 adds the fixed pulse list chosen by frames[i]. Any other
                // entry is a data slot of min(frames[i], 8) bits, each costing bit0.length
                // entries, so a 12-bit slot with a two-entry bit0 adds 16.
                if (p.order[i] == 1) {
                    expected += p.pulses[p.frames[i]].length;
                } else {
                    slots++;
                    expected += Math.min(p.frames[i], 8) * p.bit0.length;
                }
            }
            // When minRepeat is above 1, the expected length becomes twice the single length minus
            // one; for example, 19 becomes 37.
            if (p.minRepeat > 1) expected += expected - 1;
            // out[0] carries the protocol number, so the encoder's output size is one more than
            // the number of data slots.
            assertEquals("data slots of " + n, enc.get_output_size() - 1, slots);

            for (AirconParam state : states()) {
                for (int key : AC_KEYS) {
                    int[] out = new int[40];
                    String at = "protocol " + n + " mode " + state.mode + " key " + key;
                    assertTrue(at, enc.get_data(m, out, state, key) > 0);
                    assertEquals(at, n, out[0]);
                    // values drops the protocol number so that index s lines up with the s-th data
                    // slot.
                    int[] values = Arrays.copyOfRange(out, 1, 40);
                    for (int i = 0, s = 0; i < p.order.length; i++) {
                        if (p.order[i] != 0) continue;
                        int v = values[s++];
                        // Each slot value must fit its bit count: a 4-bit slot allows 0 to 15, and
                        // slots wider than 8 bits are held to 0 to 255.
                        assertTrue(at + " slot " + s + " value " + v,
                                v >= 0 && v < (1 << Math.min(p.frames[i], 8)));
                    }
                    // frameArray receives 38000 and the slot values. Every entry from index 1
                    // onward must be positive.
                    int[] frame = p.frameArray(38000, values);
                    assertEquals(at, expected, frame.length);
                    for (int i = 1; i < frame.length; i++) {
                        assertTrue(at + " pulse " + i, frame[i] > 0);
                    }
                }
            }
        }
    }

    /**
     * Encodes one key press for a fresh model of protocol n, with wind and heat on and option 0.
     * It returns the raw output, which holds the protocol number at index 0.
     */
    private static int[] sent(int n, AirconParam p, int key) {
        DeviceModel m = model(n, true, true, 0);
        int[] out = new int[40];
        AirconProtocol.getAcDevice(m, n).get_data(m, out, p, key);
        return out;
    }

    private static AirconParam set(boolean power, int mode, int wind, int temp, int swing) {
        AirconParam p = param(mode, wind);
        p.power = power;
        p.temp = temp;
        p.wind_swing = swing;
        return p;
    }

    @Test
    public void encodersSendEachSettingTheyAreGiven() {
        // Each pair below differs in one setting and must give different output: protocol 20 in
        // wind level, 54 in wind level, 44 in swing, 42 in power for key 33, and 50 first in
        // temperature and then in wind level.
        int key = 203;
        assertNotEquals(Arrays.toString(sent(20, set(true, 3, 0, 24, 0), key)),
                Arrays.toString(sent(20, set(true, 3, 3, 24, 0), key)));
        assertNotEquals(Arrays.toString(sent(54, set(true, 1, 1, 24, 0), key)),
                Arrays.toString(sent(54, set(true, 1, 2, 24, 0), key)));
        assertNotEquals(Arrays.toString(sent(44, set(true, 1, 0, 24, 0), key)),
                Arrays.toString(sent(44, set(true, 1, 0, 24, 1), key)));
        // In mode 0, protocol 44 must set the top bit of out[7], the seventh data value.
        assertEquals(0x80, sent(44, set(true, 0, 0, 24, 0), key)[7] & 0x80);
        assertNotEquals(Arrays.toString(sent(42, set(true, 1, 0, 24, 0), 33)),
                Arrays.toString(sent(42, set(false, 1, 0, 24, 0), 33)));
        assertNotEquals(Arrays.toString(sent(50, set(true, 1, 0, 20, 0), key)),
                Arrays.toString(sent(50, set(true, 1, 0, 24, 0), key)));
        assertNotEquals(Arrays.toString(sent(50, set(true, 1, 0, 24, 0), key)),
                Arrays.toString(sent(50, set(true, 1, 1, 24, 0), key)));
        int[] toshiba = sent(21, set(true, 1, 0, 24, 0), key);
        // For protocol 21, the first value is fixed at 0x4d, and values 1 to 6 are repeated as
        // values 7 to 12.
        assertEquals(0x4d, toshiba[1]);
        assertEquals(Arrays.toString(Arrays.copyOfRange(toshiba, 1, 7)),
                Arrays.toString(Arrays.copyOfRange(toshiba, 7, 13)));
    }

    @Test
    public void temperatureStaysIn18To30AndTurboKeysSetPresets() {
        DeviceModel m = model(17, true, true, 0);
        AirconParam p = param(AirconParam.AIRCON_MODE_AUTO, 0);
        p.temp = 29;
        // Two presses up from 29 stop at 30, and two presses down from 19 stop at 18.
        AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_TEMPERATURE_UP, p);
        AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_TEMPERATURE_UP, p);
        assertEquals(30, p.temp);
        p.temp = 19;
        AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_TEMPERATURE_DOWN, p);
        AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_TEMPERATURE_DOWN, p);
        assertEquals(18, p.temp);

        // Turbo cool sets cool mode, temp 21, both swings and wind level 3. topdown and wind_level
        // are then cleared so that turbo heat is seen setting them again.
        AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_TURBO_COOL, p);
        assertEquals(AirconParam.AIRCON_MODE_COOL, p.mode);
        assertEquals(21, p.temp);
        assertTrue(p.topdown && p.leftright);
        assertEquals(3, p.wind_level);
        p.topdown = false;
        p.wind_level = 0;
        AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_TURBO_HEAT, p);
        assertEquals(AirconParam.AIRCON_MODE_HEAT, p.mode);
        assertEquals(27, p.temp);
        assertTrue(p.topdown && p.leftright);
        assertEquals(3, p.wind_level);

        int[] turbo = new int[4];
        for (int i = 0; i < 4; i++) {
            // The first press gives 1, so turbo_mode is 0 here. Further presses cycle through 0, 1
            // and 2.
            AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_CHANGE_TURBO, p);
            turbo[i] = p.turbo_mode;
        }
        assertEquals("[1, 2, 0, 1]", Arrays.toString(turbo));
    }

    /**
     * Presses change-mode the given number of times on the shared p and returns each mode seen.
     */
    private static String modes(DeviceModel m, AirconParam p, int presses) {
        int[] seen = new int[presses];
        for (int i = 0; i < presses; i++) {
            AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_CHANGE_MODE, p);
            seen[i] = p.mode;
        }
        return Arrays.toString(seen);
    }

    @Test
    public void modeSkipsMissingWindAndHeatAndHeaterWorksOnlyInHeat() {
        AirconParam p = param(AirconParam.AIRCON_MODE_AUTO, 0);
        // Each run ends on mode 0, so the shared p starts the next run from the same mode. Mode 3
        // appears only with air_wind, and mode 4 only with air_heat.
        assertEquals("[1, 2, 3, 4, 0]", modes(model(17, true, true, 0), p, 5));
        assertEquals("[1, 2, 0]", modes(model(20, false, false, 0), p, 3));
        assertEquals("[1, 2, 4, 0]", modes(model(20, false, true, 0), p, 4));
        assertEquals("[1, 2, 3, 0]", modes(model(20, true, false, 0), p, 4));

        DeviceModel heat = model(17, true, true, 0);
        p.mode = AirconParam.AIRCON_MODE_COOL;
        // The heater turns on only in heat mode, and changing mode away from heat turns it off.
        AirconProtocol.airconControl(heat, AirconParam.AIRCON_CTL_TOGGLE_HEATER, p);
        assertFalse(p.heater);
        p.mode = AirconParam.AIRCON_MODE_HEAT;
        AirconProtocol.airconControl(heat, AirconParam.AIRCON_CTL_TOGGLE_HEATER, p);
        assertTrue(p.heater);
        AirconProtocol.airconControl(heat, AirconParam.AIRCON_CTL_CHANGE_MODE, p);
        assertEquals(AirconParam.AIRCON_MODE_AUTO, p.mode);
        assertFalse(p.heater);

        p.mode = AirconParam.AIRCON_MODE_HEAT;
        // heater is already false from the mode change, so it staying false shows that a model
        // without air_heat refuses the toggle.
        AirconProtocol.airconControl(model(20, true, false, 0), AirconParam.AIRCON_CTL_TOGGLE_HEATER, p);
        assertFalse(p.heater);
    }

    /**
     * Starts from the given mode and wind level and records the level after each wind-force press.
     */
    private static String winds(DeviceModel m, int mode, int start, int presses) {
        AirconParam p = param(mode, start);
        int[] seen = new int[presses];
        for (int i = 0; i < presses; i++) {
            AirconProtocol.airconControl(m, AirconParam.AIRCON_CTL_WIND_FORCE, p);
            seen[i] = p.wind_level;
        }
        return Arrays.toString(seen);
    }

    @Test
    public void windRulesOfProtocols19To23AndPlainCycleOfOthers() {
        int cool = AirconParam.AIRCON_MODE_COOL;
        int dry = AirconParam.AIRCON_MODE_DEHUMID;
        int fan = AirconParam.AIRCON_MODE_WIND;
        // For protocols 19, 20 and 23: AIRCON_MODE_DEHUMID holds the level at 0; option 1 in cool
        // mode alternates between 2 and 0; option 2 cycles three levels in AIRCON_MODE_WIND but
        // four in cool; option 0 cycles four levels.
        for (int n : new int[] {19, 20, 23}) {
            assertEquals("[0, 0]", winds(model(n, true, true, 0), dry, 2, 2));
            assertEquals("[2, 0, 2]", winds(model(n, true, true, 1), cool, 0, 3));
            assertEquals("[1, 2, 0]", winds(model(n, true, true, 2), fan, 0, 3));
            assertEquals("[1, 2, 3, 0]", winds(model(n, true, true, 2), cool, 0, 4));
            assertEquals("[1, 2, 3, 0]", winds(model(n, true, true, 0), fan, 0, 4));
        }
        // Protocols 17, 21 and 22 do not follow those rules and step up to 3 and back to 0 in each
        // case, including from 2 in dehumid mode.
        assertEquals("[3, 0]", winds(model(17, true, true, 0), dry, 2, 2));
        assertEquals("[1, 2, 3, 0]", winds(model(21, true, true, 1), cool, 0, 4));
        assertEquals("[1, 2, 3, 0]", winds(model(22, true, true, 2), fan, 0, 4));
    }
}
