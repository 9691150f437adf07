/*
 * Drives the option menu and the back key on the main screen. The menu opens by button tag or the
 * menu key and closes by button tag or back. Back closes a popup first, then the menu, and
 * finishes the screen only on a second press within 3 s, with a toast on the first.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Sends down and up, then idles so the handlers run.
     */
    private static void press(MainActivity main, int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        TestUi.idle();
    }

    /**
     * Advances the main looper clock so delayed tasks run.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void menuOpensByButtonOrMenuKeyAndClosesByButtonOrBack() {
        MainActivity main = TestUi.startMain();
        View menu = main.findViewById(R.id.optmenu);
        TestUi.menu(main, 9);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Tag 99 closes the menu; the view turns GONE only after 500 ms of looper time.
        TestUi.menu(main, 99);
        idleFor(500);
        assertEquals(View.GONE, menu.getVisibility());

        press(main, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, menu.getVisibility());
        press(main, KeyEvent.KEYCODE_BACK);
        idleFor(500);
        assertEquals(View.GONE, menu.getVisibility());
        // Closing by back shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backClosesPopupThenMenuThenLeavesOnlyOnASecondPressWithin3s() {
        MainActivity main = TestUi.startMain();
        View menu = main.findViewById(R.id.optmenu);
        TestUi.menu(main, 9);
        main.findViewById(R.id.btnRemoType).performClick();
        assertTrue(main.irTypePopup.isShowing());
        press(main, KeyEvent.KEYCODE_BACK);
        assertFalse(main.irTypePopup.isShowing());
        assertEquals(View.VISIBLE, menu.getVisibility());
        press(main, KeyEvent.KEYCODE_BACK);
        idleFor(500);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        // With nothing open, the first back shows the finish toast.
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals(main.getString(R.string.finish), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 3000 ms is already past the window, so the next back shows a second toast instead of
        // finishing.
        idleFor(3000);
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 2900 ms is within the window, so this back finishes.
        idleFor(2900);
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
    }
}
