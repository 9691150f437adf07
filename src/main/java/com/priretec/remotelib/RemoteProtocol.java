/*
 * Holds a table of aircon IR frame descriptions keyed by protocol number, all filled in the
 * constructor. Each entry pairs a shared timing set (leader rows plus bit 0 and bit 1 mark/space
 * pairs) with a layout string. The add method expands the layout into two parallel arrays:
 * frameArray holds, for each step, a pulses row index or a slot's bit count, and orderArray holds
 * 1 for a pulse step and 0 for a data slot. Several protocol numbers share one timing set and
 * differ only in layout or flags.
 */
package com.priretec.remotelib;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The aircon frame of each protocol number that AirconProtocol.isAcProtocol lists. Times are in
 * us; pulses[0] is the leader and pulses[1] the gap and leader between sections. frameArray adds
 * the closing mark and the trailing gap.
 */
public class RemoteProtocol {

    /**
     * In a two-row set the second row holds the bit mark (560), the section gap (20000) and the
     * leader (9000, 4500) again; CARRIER, COOLIX, MIDEA and DAIKIN follow the same pattern.
     */
    private static final int[][] NEC = {{9000, 4500}, {560, 20000, 9000, 4500}};
    /**
     * In every set, bit 0 and bit 1 share the mark length and differ only in the space, for
     * example 560/560 against 560/1690 here.
     */
    private static final int[] NEC_0 = {560, 560};
    private static final int[] NEC_1 = {560, 1690};

    /**
     * Here the single leader row has four values (690, 17844, 3086, 8864) instead of a mark and a
     * space; HAIER's leader also has four.
     */
    private static final int[][] SAMSUNG = {{690, 17844, 3086, 8864}};
    private static final int[] SAMSUNG_0 = {586, 436};
    private static final int[] SAMSUNG_1 = {586, 1432};

    private static final int[][] LG = {{8500, 4250}};
    private static final int[] LG_0 = {550, 550};
    private static final int[] LG_1 = {550, 1600};

    private static final int[][] CARRIER = {{8532, 4228}, {628, 20000, 8532, 4228}};
    private static final int[] CARRIER_0 = {628, 532};
    private static final int[] CARRIER_1 = {628, 1320};

    private static final int[][] COOLIX = {{4692, 4416}, {552, 5244, 4692, 4416}};
    private static final int[] COOLIX_0 = {552, 552};
    private static final int[] COOLIX_1 = {552, 1656};

    private static final int[][] HAIER = {{3000, 3000, 3000, 4300}};
    private static final int[] HAIER_0 = {520, 650};
    private static final int[] HAIER_1 = {520, 1650};

    // The second block follows the 3-bit footer with no leader.
    private static final int[][] GREE = {{9000, 4500}, {620, 19980}};
    private static final int[] GREE_0 = {620, 540};
    private static final int[] GREE_1 = {620, 1600};

    private static final int[][] FUJITSU = {{3324, 1574}};
    private static final int[] FUJITSU_0 = {448, 390};
    private static final int[] FUJITSU_1 = {448, 1182};

    private static final int[][] MITSUBISHI = {{3400, 1750}};
    private static final int[] MITSUBISHI_0 = {450, 420};
    private static final int[] MITSUBISHI_1 = {450, 1300};

    private static final int[][] MITSUBISHI_HEAVY = {{3140, 1630}};
    private static final int[] MITSUBISHI_HEAVY_0 = {370, 420};
    private static final int[] MITSUBISHI_HEAVY_1 = {370, 1220};

    private static final int[][] KELON = {{9000, 4600}};
    private static final int[] KELON_0 = {560, 600};
    private static final int[] KELON_1 = {560, 1680};

    private static final int[][] MIDEA = {{4480, 4480}, {560, 5600, 4480, 4480}};
    private static final int[] MIDEA_0 = {560, 560};
    private static final int[] MIDEA_1 = {560, 1680};

    private static final int[][] AUX = {{9166, 4470}};
    private static final int[] AUX_0 = {646, 547};
    private static final int[] AUX_1 = {646, 1647};

    private static final int[][] DAIKIN = {{3440, 1750}, {420, 29650, 3440, 1750}};
    private static final int[] DAIKIN_0 = {420, 450};
    private static final int[] DAIKIN_1 = {420, 1300};

    private static final int[][] SANYO = {{8500, 4200}};
    private static final int[] SANYO_0 = {500, 550};
    private static final int[] SANYO_1 = {500, 1600};

    private static final int[][] HITACHI = {{3400, 3400}};
    private static final int[] HITACHI_0 = {400, 500};
    private static final int[] HITACHI_1 = {400, 1250};

    private static final int[][] SHARP = {{3800, 1900}};
    private static final int[] SHARP_0 = {470, 500};
    private static final int[] SHARP_1 = {470, 1400};

    /**
     * Numbers 26 and 31 to 39 get no entry, so getProtocol returns null for them.
     */
    private HashMap<Integer, protocol> protocols = new HashMap<Integer, protocol>();

    public RemoteProtocol() {
        // Arguments are the number, name, timing set, bit pairs, layout, isLSB, fulltime, filltime
        // and minRepeat. Here "P0 7*8" expands to frameArray {0,8,8,8,8,8,8,8} and orderArray
        // {1,0,0,0,0,0,0,0}: the leader followed by seven 8-bit slots.
        add(17, "Samsung AC", SAMSUNG, SAMSUNG_0, SAMSUNG_1, "P0 7*8", true, 0, 40000, 1);
        // "P0 3*8 4" ends with one 4-bit slot, giving frameArray {0,8,8,8,4}. This is the only
        // entry with a nonzero fulltime and a zero filltime.
        add(18, "LG AC", LG, LG_0, LG_1, "P0 3*8 4", false, 108050, 0, 1);
        // Each P1 starts a new section, so this layout has 15 steps: 1+4+1+4+1+4.
        add(19, "Carrier AC", CARRIER, CARRIER_0, CARRIER_1, "P0 4*8 P1 4*8 P1 4*8", false, 0, 20000, 1);
        add(20, "Carrier AC", CARRIER, CARRIER_0, CARRIER_1, "P0 6*8", true, 0, 20000, 1);
        add(21, "Toshiba AC", COOLIX, COOLIX_0, COOLIX_1, "P0 6*8 P1 6*8", true, 0, 5244, 1);
        add(22, "Fullness AC", NEC, NEC_0, NEC_1, "P0 6*8 P1 6*8 P1 6*8", true, 0, 40000, 1);
        add(23, "Carrier AC", CARRIER, CARRIER_0, CARRIER_1, "P0 9*8", true, 0, 20000, 1);
        add(24, "Haier AC", HAIER, HAIER_0, HAIER_1, "P0 5*8", true, 0, 40000, 1);
        add(25, "ChangHong AC", NEC, NEC_0, NEC_1, "P0 11*8", true, 0, 40000, 1);

        // Expands to frameArray {0,8,8,8,8,3,1,8,8,8,8} and orderArray {1,0,0,0,0,0,1,0,0,0,0};
        // the 1 at step 6 is the pulses row index, and orderArray is what tells it apart from a
        // 1-bit slot.
        add(27, "Gree AC", GREE, GREE_0, GREE_1, "P0 4*8 3 P1 4*8", true, 0, 19980, 1);
        add(28, "Fujitsu AC", FUJITSU, FUJITSU_0, FUJITSU_1, "P0 4*8", true, 0, 8100, 1);
        add(29, "Fujitsu AC", FUJITSU, FUJITSU_0, FUJITSU_1, "P0 8*8", true, 0, 8100, 1);
        add(30, "Gree AC", GREE, GREE_0, GREE_1, "P0 4*8 3", true, 0, 19980, 1);

        // 40, 41 and 59 build the Mitsubishi frame (0x23 0xCB 0x26 0x01 ...), sent twice.
        add(40, "Mitsubishi AC", MITSUBISHI, MITSUBISHI_0, MITSUBISHI_1, "P0 14*8", true, 0, 17100, 2);
        // isLSB is false only for 18, 19, 45, 46 and 54; minRepeat is 2 only for 40, 41 and 59.
        add(41, "Samsung AC", MITSUBISHI, MITSUBISHI_0, MITSUBISHI_1, "P0 14*8", true, 0, 17100, 2);
        add(42, "Mitsubishi AC", MITSUBISHI_HEAVY, MITSUBISHI_HEAVY_0, MITSUBISHI_HEAVY_1, "P0 6*8", true, 0, 40000, 1);
        add(43, "Kelon AC", KELON, KELON_0, KELON_1, "P0 6*8", true, 0, 40000, 1);
        add(44, "Mitsubishi AC", MITSUBISHI, MITSUBISHI_0, MITSUBISHI_1, "P0 17*8", true, 0, 17100, 1);
        add(45, "Haier AC", HAIER, HAIER_0, HAIER_1, "P0 9*8", false, 0, 40000, 1);
        add(46, "Acuma AC", MIDEA, MIDEA_0, MIDEA_1, "P0 6*8 P1 6*8", false, 0, 5600, 1);
        add(47, "AUX AC", AUX, AUX_0, AUX_1, "P0 13*8", true, 0, 40000, 1);
        add(48, "ChangHong AC", NEC, NEC_0, NEC_1, "P0 15*8", true, 0, 40000, 1);
        // Every layout that uses P1 (19, 21, 22, 27, 46, 49, 56) is given a two-row timing set, so
        // pulses[1] exists for each of them.
        add(49, "Daikin AC", DAIKIN, DAIKIN_0, DAIKIN_1, "P0 8*8 P1 19*8", true, 0, 29650, 1);
        add(50, "Sanyo AC", SANYO, SANYO_0, SANYO_1, "P0 4*8", true, 0, 40000, 1);
        add(51, "Haier AC", HAIER, HAIER_0, HAIER_1, "P0 7*8", true, 0, 40000, 1);
        add(52, "Rowa AC", NEC, NEC_0, NEC_1, "P0 5*8", true, 0, 40000, 1);
        add(53, "Fujitsu AC", FUJITSU, FUJITSU_0, FUJITSU_1, "P0 32*8", true, 0, 8100, 1);
        add(54, "Hitachi AC", HITACHI, HITACHI_0, HITACHI_1, "P0 13*8", false, 0, 40000, 1);
        add(55, "Sanyo AC", SANYO, SANYO_0, SANYO_1, "P0 19*8", true, 0, 40000, 1);
        add(56, "Xinge AC", NEC, NEC_0, NEC_1, "P0 7*8 P1 8*8", true, 0, 40000, 1);
        add(57, "Sharp AC", SHARP, SHARP_0, SHARP_1, "P0 13*8", true, 0, 40000, 1);
        add(58, "Shinco AC", NEC, NEC_0, NEC_1, "P0 5*8", true, 0, 40000, 1);
        add(59, "Yuetu AC", MITSUBISHI, MITSUBISHI_0, MITSUBISHI_1, "P0 15*8", true, 0, 17100, 2);
        add(60, "Hisense AC", KELON, KELON_0, KELON_1, "P0 8*8", true, 0, 40000, 1);
    }

    /**
     * Returns null for a number without a frame.
     */
    public protocol getProtocol(int id) {
        // A HashMap lookup keyed by the boxed number.
        return protocols.get(id);
    }

    // layout: "Pn" sends pulses[n], "b" is one data slot of b bits and "k*b" is k such slots.
    private void add(int id, String name, int[][] pulses, int[] bit0, int[] bit1, String layout,
                     boolean isLSB, int fulltime, int filltime, int minRepeat) {
        // frames and order each gain exactly one element per step, so the two arrays end with
        // equal length; the copy loop below relies on this.
        ArrayList<Integer> frames = new ArrayList<Integer>();
        ArrayList<Integer> order = new ArrayList<Integer>();
        for (String part : layout.split(" ")) {
            if (part.startsWith("P")) {
                // The digits after P become a pulses row index; it is not checked against the
                // timing set's row count here.
                frames.add(Integer.parseInt(part.substring(1)));
                order.add(1);
                continue;
            }
            int star = part.indexOf('*');
            // Without '*', star is -1, so count is 1 and substring(star + 1) is the whole part:
            // "3" adds one 3-bit slot, and "7*8" adds seven 8-bit slots.
            int count = (star < 0) ? 1 : Integer.parseInt(part.substring(0, star));
            for (int i = 0; i < count; i++) {
                // A malformed part makes parseInt throw a NumberFormatException while the
                // constructor runs.
                frames.add(Integer.parseInt(part.substring(star + 1)));
                order.add(0);
            }
        }
        int[] frameArray = new int[frames.size()];
        int[] orderArray = new int[order.size()];
        for (int i = 0; i < frameArray.length; i++) {
            frameArray[i] = frames.get(i);
            orderArray[i] = order.get(i);
        }
        // Putting a number that is already in the map would replace the earlier entry; the numbers
        // listed in the constructor are all distinct.
        protocols.put(id, new protocol(id, name, pulses, bit0, bit1, frameArray, orderArray, isLSB,
                fulltime, filltime, minRepeat));
    }
}
