/*
 * Checks launching. On the first launch the splash screen starts the main screen only after a
 * delay; on a later launch it does so at once. A fresh main screen shows one room and no devices.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToMainWithFilledSpinners() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the delay.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // 1500 ms of looper time runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Spinner rooms = main.findViewById(R.id.spinnerRoom);
        Spinner devices = main.findViewById(R.id.spinnerDev);
        // First run: one room, My Room, and no devices.
        assertEquals(1, rooms.getAdapter().getCount());
        assertEquals("My Room", rooms.getSelectedItem());
        assertEquals(0, devices.getAdapter().getCount());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // This first launch makes the next one a later launch within the same test.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Started without any idling of the looper.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
