/*
 * Checks rooms on the main screen: adding, renaming and deleting them, with each room keeping its
 * own device list. It also checks what survives an application restart, and the LED and vibration
 * feedback of a key press. Devices are added by a shortcut that confirms the model screen directly
 * for a brand and category, then hands main the result for its own add-device request.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.priretec.stubs.ConsumerIrStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    /** Option menu Add device, then the model screen's confirm for this brand, then the result. */
    private static void addDevice(MainActivity main, int bid, int category) {
        // Only the request intent is used; the add-device screen itself never runs.
        TestUi.menu(main, 9);
        TestUi.menu(main, 3);
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        // bid and categoryid are the extras the model screen reads; 1, 1 gives TV - Arcadia and 6,
        // 5 gives Home Theater - Soundhall.
        Intent pick = new Intent(main, SelectModelActivity.class).putExtra("bid", bid).putExtra("categoryid", category);
        Robolectric.buildActivity(SelectModelActivity.class, pick).setup().get().findViewById(R.id.btnModelSelected).performClick();
        // Result code 1 against main's own request intent.
        shadowOf(main).receiveResult(add, 1, null);
        TestUi.idle();
    }

    private static void roomDialog(MainActivity main, int tag, String text) {
        TestUi.menu(main, 9);
        TestUi.menu(main, tag);
        // Answers the dialog opened by the menu tag; null is passed for dialogs without text.
        TestUi.answerDialog(text);
    }

    private static String[] items(MainActivity main, int spinner) {
        Spinner spn = main.findViewById(spinner);
        String[] s = new String[spn.getAdapter().getCount()];
        for (int i = 0; i < s.length; i++) {
            s[i] = (String) spn.getAdapter().getItem(i);
        }
        return s;
    }

    private static void pickRoom(MainActivity main, int index) {
        ((Spinner) main.findViewById(R.id.spinnerRoom)).setSelection(index);
        // The spinner's selection handler runs only once the main looper idles.
        TestUi.idle();
    }

    @Test
    public void roomsAreAddedRenamedAndDeletedEachWithItsOwnDevices() {
        MainActivity main = TestUi.startMain();
        Spinner rooms = main.findViewById(R.id.spinnerRoom);
        View noDevice = main.findViewById(R.id.viewNoDevice);
        addDevice(main, 1, 1);
        assertArrayEquals(new String[] {"TV - Arcadia"}, items(main, R.id.spinnerDev));

        // A blank name is refused with a toast and adds no room.
        roomDialog(main, 6, " ");
        assertEquals(main.getString(R.string.edittext_empty), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {"My Room"}, items(main, R.id.spinnerRoom));
        // The same dialog takes a second answer; the new room is selected and starts empty.
        TestUi.answerDialog("Kitchen");
        assertEquals("Kitchen", rooms.getSelectedItem());
        assertEquals(0, items(main, R.id.spinnerDev).length);
        assertEquals(View.VISIBLE, noDevice.getVisibility());
        addDevice(main, 6, 5);
        assertArrayEquals(new String[] {"Home Theater - Soundhall"}, items(main, R.id.spinnerDev));
        // Switching rooms swaps the device list and the brand shown.
        pickRoom(main, 0);
        assertArrayEquals(new String[] {"TV - Arcadia"}, items(main, R.id.spinnerDev));
        assertEquals("Arcadia", ((TextView) main.findViewById(R.id.txtBrand)).getText().toString());

        pickRoom(main, 1);
        // Tag 5 renames the selected room, here Kitchen to Den.
        roomDialog(main, 5, "Den");
        assertEquals(main.getString(R.string.name_changed), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {"My Room", "Den"}, items(main, R.id.spinnerRoom));

        // Tag 4 deletes the selected room; the selection falls back to My Room with its TV.
        roomDialog(main, 4, null);
        assertArrayEquals(new String[] {"My Room"}, items(main, R.id.spinnerRoom));
        assertArrayEquals(new String[] {"TV - Arcadia"}, items(main, R.id.spinnerDev));
        // Deleting the only room leaves a room named My Room with no devices.
        roomDialog(main, 4, null);
        assertArrayEquals(new String[] {"My Room"}, items(main, R.id.spinnerRoom));
        assertEquals(0, items(main, R.id.spinnerDev).length);
        assertEquals(View.VISIBLE, noDevice.getVisibility());
    }

    @Test
    public void roomsDevicesAndSettingsOutliveARestart() throws InterruptedException {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        addDevice(main, 1, 1);
        // Renames My Room to Den, then adds and selects Kitchen.
        roomDialog(main, 5, "Den");
        roomDialog(main, 6, "Kitchen");
        TestUi.menu(main, 9);
        // The switch starts on, so this click turns it off.
        main.findViewById(R.id.switch0).performClick();
        main.findViewById(R.id.btnRemoType).performClick();
        main.irTypePopup.performItemClick(2);
        TestUi.idle();
        // Pausing first lets the screen's pause handling run before the restart below.
        ctl.pause();
        // A restart: the application reads its preferences again and a new main screen starts.
        ((Globals) main.getApplication()).onCreate();
        main = TestUi.startMain();

        assertArrayEquals(new String[] {"Den", "Kitchen"}, items(main, R.id.spinnerRoom));
        assertEquals("Kitchen", ((Spinner) main.findViewById(R.id.spinnerRoom)).getSelectedItem());
        TestUi.menu(main, 9);
        assertFalse(((Switch) main.findViewById(R.id.switch0)).isChecked());
        // The saved type shows on the menu button.
        assertEquals("Android 4.4.2", ((Button) main.findViewById(R.id.btnRemoType)).getText().toString());
        TestUi.menu(main, 99);
        // Room 0 is Den, which holds the TV added before the restart.
        pickRoom(main, 0);
        assertArrayEquals(new String[] {"TV - Arcadia"}, items(main, R.id.spinnerDev));
        // The saved type is applied: Android 4.4.2 takes carrier cycles (9000 us at 38 kHz).
        ConsumerIrStandIn ir = TestUi.registerIr();
        TestUi.tap(TestUi.key(main.findViewById(R.id.viewRemo), 33), ir);
        assertEquals(342, ir.patterns.get(0)[0]);
    }

    @Test
    public void keyPressLightsTheLedAndVibratesOnlyWhileTheSwitchIsOn() {
        MainActivity main = TestUi.startMain();
        addDevice(main, 1, 1);
        View power = TestUi.key(main.findViewById(R.id.viewRemo), 33);
        View led = main.findViewById(R.id.viewLed);
        Vibrator vib = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

        TestUi.menu(main, 9);
        // The first click turns the switch off: the LED still lights but nothing vibrates.
        main.findViewById(R.id.switch0).performClick();
        TestUi.menu(main, 99);
        TestUi.touch(power, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, led.getVisibility());
        assertFalse(shadowOf(vib).isVibrating());
        TestUi.touch(power, MotionEvent.ACTION_UP);
        // The LED goes out on release.
        assertEquals(View.INVISIBLE, led.getVisibility());

        TestUi.menu(main, 9);
        // The second click turns it on again: a press now vibrates for 40 ms.
        main.findViewById(R.id.switch0).performClick();
        TestUi.menu(main, 99);
        TestUi.touch(power, MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(vib).isVibrating());
        assertEquals(40, shadowOf(vib).getMilliseconds());
        TestUi.touch(power, MotionEvent.ACTION_UP);
    }
}
