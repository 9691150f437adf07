/*
 * Handles the air-conditioner side of IR sending. AirconParam is the mutable state (power,
 * temperature, mode, swing, wind) that key presses change. getAcDevice maps a protocol number to a
 * protocol object and caches it, and airconControl applies a control code to the state, first
 * offering it to the cached object and then falling back to generic rules. isAcProtocol accepts
 * exactly the numbers getAcDevice knows, so SendIR gets a non-null object after that check.
 * airconControl delegates only when an object is cached, so its behaviour depends on which
 * protocol getAcDevice last resolved.
 */
package com.priretec.remotelib;

import com.priretec.remotelib.aclib.AcProtoInterface;
import com.priretec.remotelib.aclib.AcProto_Acuma1;
import com.priretec.remotelib.aclib.AcProto_Aux7;
import com.priretec.remotelib.aclib.AcProto_Carrier1;
import com.priretec.remotelib.aclib.AcProto_Carrier2;
import com.priretec.remotelib.aclib.AcProto_Carrier3;
import com.priretec.remotelib.aclib.AcProto_ChangHong2;
import com.priretec.remotelib.aclib.AcProto_ChangHong4;
import com.priretec.remotelib.aclib.AcProto_Daikin3;
import com.priretec.remotelib.aclib.AcProto_Fujitsu3_off;
import com.priretec.remotelib.aclib.AcProto_Fujitsu3_on;
import com.priretec.remotelib.aclib.AcProto_Fujitsu4;
import com.priretec.remotelib.aclib.AcProto_Fullness1;
import com.priretec.remotelib.aclib.AcProto_Gree6;
import com.priretec.remotelib.aclib.AcProto_Gree9;
import com.priretec.remotelib.aclib.AcProto_Haier10;
import com.priretec.remotelib.aclib.AcProto_Haier2;
import com.priretec.remotelib.aclib.AcProto_Haier6;
import com.priretec.remotelib.aclib.AcProto_Hisense1;
import com.priretec.remotelib.aclib.AcProto_Hitachi2;
import com.priretec.remotelib.aclib.AcProto_Kelong4;
import com.priretec.remotelib.aclib.AcProto_LG2;
import com.priretec.remotelib.aclib.AcProto_Mitsubishi1;
import com.priretec.remotelib.aclib.AcProto_Mitsubishi_09nv;
import com.priretec.remotelib.aclib.AcProto_Mitsubishi_388;
import com.priretec.remotelib.aclib.AcProto_Rowa;
import com.priretec.remotelib.aclib.AcProto_Samsung1;
import com.priretec.remotelib.aclib.AcProto_Samsung3;
import com.priretec.remotelib.aclib.AcProto_Sanyo2;
import com.priretec.remotelib.aclib.AcProto_Sanyo4;
import com.priretec.remotelib.aclib.AcProto_Sharp4;
import com.priretec.remotelib.aclib.AcProto_Shinco2;
import com.priretec.remotelib.aclib.AcProto_Toshiba1;
import com.priretec.remotelib.aclib.AcProto_Xinge;
import com.priretec.remotelib.aclib.AcProto_Yuetu;

import java.util.Arrays;

public class AirconProtocol {

    /**
     * SendIR creates one on a DeviceModel that has none; defaults are power off, 25 degrees, cool
     * mode and wind level 0.
     */
    public static class AirconParam
    {
        public static final int AIRCON_MODE_AUTO 	= 0;
        public static final int AIRCON_MODE_COOL  	= 1;
        public static final int AIRCON_MODE_DEHUMID = 2;
        public static final int AIRCON_MODE_WIND	= 3;
        public static final int AIRCON_MODE_HEAT    = 4;
        public static final int AIRCON_MODE_AI      = 5;


        /**
         * Control codes are matched by equality in airconControl's switch, not as bit masks; 3
         * shares bits with 1 and 2.
         */
        public static final int AIRCON_CTL_TOGGLE_POWER = 1;		// toggle power key
        public static final int AIRCON_CTL_TOGGLE_HSWING = 8;		// toggle HorizontalSwing key
        public static final int AIRCON_CTL_TOGGLE_VSWING = 4;		// toggle VerticalSwing key
        public static final int AIRCON_CTL_TOGGLE_HEATER = 128;		// toggle heater
        public static final int AIRCON_CTL_TEMPERATURE_UP  = 2;		// update temperature  up
        public static final int AIRCON_CTL_TEMPERATURE_DOWN = 3;	// update temperature  down
        public static final int AIRCON_CTL_CHANGE_MODE     = 0x20;	// update mode
        public static final int AIRCON_CTL_WIND_FORCE      = 0x40;
        public static final int AIRCON_CTL_CHANGE_TURBO    = 0x10;
        public static final int AIRCON_CTL_TURBO_COOL      = 0x100;	// TURBO COOL KEY : non-toggling
        public static final int AIRCON_CTL_TURBO_HEAT      = 0x200;	// TURBO HEAT KEY : non-toggling

        // state
        public boolean 	power = false;
        public boolean	topdown = false;
        public boolean 	leftright = false;
        public boolean 	heater	= false;

        public int 		wind_swing = 0;
        public int     	turbo_mode = 0;
        public int	    temp = 25;
        public int     	mode = AIRCON_MODE_COOL;
        public int	    wind_level = 0;
        public int		cnt1 = 0;
        public int 		sleep = 0;

    }

    public static final boolean COMPACT_MODE = false;

    public static final int MODE_AUTO = 0;
    public static final int MODE_COOL = 1;
    public static final int MODE_DRY = 2;
    public static final int MODE_FAN = 3;
    public static final int MODE_AIRCLEAN = 4;
    public static final int MODE_DEHUMI = 5;

    /**
     * A single cache shared by all devices: resolving another protocol replaces it, and an unknown
     * protocol leaves it null.
     */
    public static AcProtoInterface mAcProtocol = null;

    public static AcProtoInterface getAcDevice(DeviceModel deviceModel, int protocol) {
        // Matched through get_protocol(), so repeated presses on the same protocol reuse one
        // object instead of constructing a new one each time.
        if( (mAcProtocol != null) && (mAcProtocol.get_protocol() == protocol) ) return mAcProtocol;
        mAcProtocol = null;
        // Numbers 26 and 31 to 39 have no case, so they yield null, matching isAcProtocol
        // returning false for them.
        switch (protocol)
        {
            case 17 : mAcProtocol = new AcProto_Samsung3(protocol); break;
            case 18 : mAcProtocol = new AcProto_LG2(protocol); break;
            case 19 : mAcProtocol = new AcProto_Carrier1(protocol); break;
            case 20 : mAcProtocol = new AcProto_Carrier2(protocol); break;
            case 21 : mAcProtocol = new AcProto_Toshiba1(protocol); break;
            case 22 : mAcProtocol = new AcProto_Fullness1(protocol); break;
            case 23 : mAcProtocol = new AcProto_Carrier3(protocol); break;
            case 24 : mAcProtocol = new AcProto_Haier10(protocol); break;
            case 25 : mAcProtocol = new AcProto_ChangHong2(protocol); break;

            case 27 : mAcProtocol = new AcProto_Gree9(protocol); break;
            case 28 : mAcProtocol = new AcProto_Fujitsu3_off(protocol); break;
            case 29 : mAcProtocol = new AcProto_Fujitsu3_on(protocol); break;
            case 30 : mAcProtocol = new AcProto_Gree6(protocol); break;

            case 40 : mAcProtocol = new AcProto_Mitsubishi_09nv(protocol); break;
            case 41 : mAcProtocol = new AcProto_Samsung1(protocol); break;
            case 42 : mAcProtocol = new AcProto_Mitsubishi_388(protocol); break;
            case 43 : mAcProtocol = new AcProto_Kelong4(protocol); break;
            case 44 : mAcProtocol = new AcProto_Mitsubishi1(protocol); break;
            case 45 : mAcProtocol = new AcProto_Haier6(protocol); break;
            case 46 : mAcProtocol = new AcProto_Acuma1(protocol); break;
            case 47 : mAcProtocol = new AcProto_Aux7(protocol); break;
            case 48 : mAcProtocol = new AcProto_ChangHong4(protocol); break;
            case 49 : mAcProtocol = new AcProto_Daikin3(protocol); break;
            case 50 : mAcProtocol = new AcProto_Sanyo2(protocol); break;
            case 51 : mAcProtocol = new AcProto_Haier2(protocol); break;
            case 52 : mAcProtocol = new AcProto_Rowa(protocol); break;
            case 53 : mAcProtocol = new AcProto_Fujitsu4(protocol); break;
            case 54 : mAcProtocol = new AcProto_Hitachi2(protocol); break;
            case 55 : mAcProtocol = new AcProto_Sanyo4(protocol); break;
            case 56 : mAcProtocol = new AcProto_Xinge(protocol); break;
            case 57 : mAcProtocol = new AcProto_Sharp4(protocol); break;
            case 58 : mAcProtocol = new AcProto_Shinco2(protocol); break;
            case 59 : mAcProtocol = new AcProto_Yuetu(protocol); break;
            case 60 : mAcProtocol = new AcProto_Hisense1(protocol); break;
        }
        return mAcProtocol;
    }


    /**
     * Ignores its arguments and returns 19 zeros: a 20-slot buffer with the first slot dropped,
     * the same trim SendIR applies to get_data output.
     */
    public static int[] getremoteData(DeviceModel deviceModel, int protocol, int keyType)
    {
        int[] waveform = new int[20];

        for(int i=0;i < 20;i++) {
            waveform[i] = 0;
        }

        // cut cnt.
        return Arrays.copyOfRange(waveform,1,20);
    }

    public static void airconControl(DeviceModel device, int control, AirconParam param)
    {
        if( mAcProtocol != null )
        {
            // The protocol object signals it handled the code by returning that same code; any
            // other return lets the generic rules below apply as well.
            if( mAcProtocol.airconControl( device, control, param) == control ) return;
        }
        switch (control)
        {
            case AirconParam.AIRCON_CTL_TOGGLE_POWER:	// power on/off
                param.power = !param.power;
                return;

            case AirconParam.AIRCON_CTL_TEMPERATURE_DOWN:	// temperature down
                // Temperature is held within 18..30 degrees: at 18 a down press leaves it at 18,
                // while 25 goes to 24.
                if( param.temp <= 18 ) {
                    return;
                }
                param.temp--;
                return;

            case AirconParam.AIRCON_CTL_TEMPERATURE_UP:		// temperature up
                if( param.temp >= 30 ) {
                    return;
                }
                param.temp++;
                return;

            case AirconParam.AIRCON_CTL_TOGGLE_VSWING:
                param.topdown = !param.topdown;
                // Each vertical-swing press also steps wind_swing through 0..7, wrapping 7 back to
                // 0, alongside flipping topdown.
                param.wind_swing++;
                if( param.wind_swing > 7 ) param.wind_swing = 0;
                return;

            case AirconParam.AIRCON_CTL_TOGGLE_HSWING:
                param.leftright = !param.leftright;
                return;

            case AirconParam.AIRCON_CTL_TOGGLE_HEATER:
                // The heater can be on only in heat mode on a model whose air_heat is set;
                // otherwise the press forces it off.
                if( (device.md.air_heat == false) || (param.mode != AirconParam.AIRCON_MODE_HEAT)) {
                    param.heater = false;
                    return;
                }
                param.heater = !param.heater;
                return;

            // Turbo keys set a fixed preset rather than toggling: cool at 21 or heat at 27
            // degrees, both swings on, wind level 3.
            case AirconParam.AIRCON_CTL_TURBO_COOL:
                param.mode	= AirconParam.AIRCON_MODE_COOL;
                param.temp 	= 21;
                param.leftright = true;
                param.topdown   = true;
                param.wind_level = 3;
                return;

            case AirconParam.AIRCON_CTL_TURBO_HEAT:
                param.mode	= AirconParam.AIRCON_MODE_HEAT;
                param.temp 	= 27;
                param.leftright = true;
                param.topdown   = true;
                param.wind_level = 3;
                return;

            case AirconParam.AIRCON_CTL_CHANGE_TURBO:
                // turbo_mode cycles 0, 1, 2, then back to 0.
                if(param.turbo_mode >= 2)
                {
                    param.turbo_mode = 0;
                }
                else {
                    param.turbo_mode++;
                }
                return;

            case AirconParam.AIRCON_CTL_CHANGE_MODE:
                // Steps to the next mode, skipping wind, heat and AI when the model's matching
                // flag is off, and wraps anything past heat to auto. For example, from dehumid on
                // a model without wind or heat, 2 becomes 3, then 4, then 5, and since 5 is past
                // heat the mode ends at 0.
                param.mode++;

                if( (param.mode == AirconParam.AIRCON_MODE_WIND) && (device != null) && (!device.md.air_wind) ) {
                    param.mode++;
                }
                if( (param.mode == AirconParam.AIRCON_MODE_HEAT) && (device != null) && (!device.md.air_heat) ) {
                    param.mode++;
                }
                if( (param.mode == AirconParam.AIRCON_MODE_AI) && (device != null) && (!device.md.air_ai) ) {
                    param.mode++;
                }
                if( param.mode>AirconParam.AIRCON_MODE_HEAT ) param.mode = 0;
                if( param.mode == AirconParam.AIRCON_MODE_HEAT ) {
                    return;
                }
                // Leaving heat mode always clears the heater, which keeps it tied to heat mode as
                // the heater toggle requires.
                param.heater = false;

                return;

            case AirconParam.AIRCON_CTL_WIND_FORCE:
                int skipUpdateSlot = 0;

                // Protocols 19, 20 and 23 have their own wind rules; every other protocol breaks
                // out to the generic step after the switch.
                if( (device.md.protocol == 19) || (device.md.protocol == 20) || (device.md.protocol == 23) ) {
                    // In dehumid mode these protocols pin wind to 0.
                    if( param.mode == AirconParam.AIRCON_MODE_DEHUMID ) {
                        param.wind_level = 0;
                        skipUpdateSlot++;
                    }
                    else {
                        // Option 1 toggles between only two levels: 0 becomes 2, and 2 (or any
                        // non-zero level) becomes 0.
                        if( device.md.option == 1  ) {
                            param.wind_level = (param.wind_level==0) ? (3-1):0 ;
                            skipUpdateSlot++;
                        }

                        if( skipUpdateSlot == 0 ) {
                            // Other options cycle 0..3 here; for example, 3 goes to 0 and 1 goes
                            // to 2.
                            if( param.wind_level >= (4-1) ) {
                                param.wind_level = 0;
                            }
                            else {
                                param.wind_level++;
                            }
                            skipUpdateSlot++;
                        }

                        // With option 2 in wind mode, level 3 is skipped: 2 steps to 3 and is then
                        // reset to 0.
                        if(device.md.option == 2 && param.mode == AirconParam.AIRCON_MODE_WIND && param.wind_level == 3) {
                            param.wind_level = 0;
                        }
                    }
                }

                // skipUpdateSlot is non-zero whenever a branch above set the level, so the generic
                // cycle below never applies a second step.
                if( skipUpdateSlot > 0 ) return;
                break;

            // Unknown control codes change nothing.
            default:
                return;
        }

        // plain wind level cycling 0..3
        if( param.wind_level >= 3 )
            param.wind_level = 0;
        else
            param.wind_level++;

        return;
    }

    /**
     * Accepts 17..25, 27..30 and 40..60, the same set getAcDevice constructs.
     */
    public static boolean isAcProtocol(int protocol) {
        switch (protocol) {
            case 17 : return true;
            case 18 : return true;
            case 19 : return true;
            case 20 : return true;
            case 21 : return true;
            case 22 : return true;
            case 23 : return true;
            case 24 : return true;
            case 25 : return true;

            case 27 : return true;
            case 28 : return true;
            case 29 : return true;
            case 30 : return true;

            case 40 : return true;
            case 41 : return true;
            case 42 : return true;
            case 43 : return true;
            case 44 : return true;
            case 45 : return true;
            case 46 : return true;
            case 47 : return true;
            case 48 : return true;
            case 49 : return true;
            case 50 : return true;
            case 51 : return true;
            case 52 : return true;
            case 53 : return true;
            case 54 : return true;
            case 55 : return true;
            case 56 : return true;
            case 57 : return true;
            case 58 : return true;
            case 59 : return true;
            case 60 : return true;
        }
        return false;
    }


}
