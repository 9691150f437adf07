/*
 * Drives MainActivity under Robolectric after TestUi.startMainWith has put one device in the
 * current room and idled the main looper. One test clicks the two switch buttons and checks that
 * the basic and extended panels trade visibility. The other presses each arrow key and checks the
 * image of imgNav while the key is held and after it is released.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TvRemoteTest {

    @Test
    public void switchKeysSlideBetweenBasicAndExtendedPanels() {
        MainActivity main = TestUi.startMainWith(1, 1, 1);
        View basic = main.findViewById(R.id.viewBasic);
        View extended = main.findViewById(R.id.viewExtended);
        // Before any switch is pressed, the extended panel is hidden.
        assertEquals(View.GONE, extended.getVisibility());

        main.findViewById(R.id.btn_switch0).performClick();
        // Advances the main looper's clock by 500 ms so that work posted with a delay of up to
        // that long has run before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, basic.getVisibility());
        assertEquals(View.VISIBLE, extended.getVisibility());

        main.findViewById(R.id.btn_switch1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, basic.getVisibility());
        assertEquals(View.GONE, extended.getVisibility());
    }

    @Test
    public void arrowKeysLightTheirDirectionWhilePressed() {
        MainActivity main = TestUi.startMainWith(1, 1, 1);
        View remote = main.findViewById(R.id.viewRemo);
        ImageView nav = main.findViewById(R.id.imgNav);
        // Each row holds a key tag and the drawable imgNav must show while that key is down.
        // TestUi.key looks the tag up as a string under viewRemo.
        int[][] arrows = {{21, R.drawable.bg_navu_dark}, {22, R.drawable.bg_navl_dark},
                {23, R.drawable.bg_navr_dark}, {24, R.drawable.bg_navd_dark}};
        for (int[] arrow : arrows) {
            View key = TestUi.key(remote, arrow[0]);
            TestUi.touch(key, MotionEvent.ACTION_DOWN);
            assertEquals(arrow[1], shadowOf(nav.getDrawable()).getCreatedFromResId());
            assertTrue(key.isPressed());
            TestUi.touch(key, MotionEvent.ACTION_UP);
            // Each release must return imgNav to bg_nav0_dark, so every row starts from the same
            // image.
            assertEquals(R.drawable.bg_nav0_dark, shadowOf(nav.getDrawable()).getCreatedFromResId());
        }
    }
}
