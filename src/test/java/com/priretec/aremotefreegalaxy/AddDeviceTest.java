/*
 * Walks the add-device flow from the main screen through brand and model selection under
 * Robolectric. Each activity is started by hand from the intent the previous one asked to start
 * for a result, and deliver passes the results back. The first test pages to a TV's second model
 * and checks that the key states follow the model, both on the selection screen and on the main
 * remote. The second test checks a category whose brand is added at once, without a model page.
 * The helpers open the flow, click list rows and find the visible pager page.
 */
package com.priretec.aremotefreegalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    @Test
    public void tvIsAddedAfterPagingToItsSecondModel() throws InterruptedException {
        MainActivity main = TestUi.startMain();
        AddDeviceActivity add = openAddDevice(main);
        ListView brands = add.findViewById(R.id.listBrand);
        // Category row 0 lists exactly two brands, in this order.
        pick(add.findViewById(R.id.listCategory), 0);
        assertEquals("Arcadia", rowText(brands, 0));
        assertEquals("Brightwave", rowText(brands, 1));
        assertEquals(2, brands.getChildCount());
        pick(brands, 0);

        // Clicking a brand only records a start request; the selection activity is built from that
        // intent so it gets the same extras.
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectModelActivity select = Robolectric.buildActivity(SelectModelActivity.class, request).setup().get();
        ViewPager pager = select.findViewById(R.id.pagerModel);
        // Page 1 of 2 shows the first model of the chosen brand.
        View shown = shownPage(pager);
        assertEquals("Model 1", ((TextView) shown.findViewById(R.id.txtModelSel)).getText().toString());
        assertEquals("1/2", ((TextView) shown.findViewById(R.id.txtCount)).getText().toString());
        assertEquals("TV : Arcadia", ((TextView) shown.findViewById(R.id.txtDesc)).getText().toString());
        // For model 1, home (82) is usable while the channel list key (51) is dimmed.
        View test = select.findViewById(R.id.viewTV);
        View home = TestUi.key(test, 82);
        View chList = TestUi.key(test, 51);
        assertTrue(home.isEnabled());
        assertDimmed(chList);

        pager.setCurrentItem(1);
        // The key states do not change at once after paging; this polls up to 200 times at 10 ms,
        // idling the main looper each time, until home is disabled.
        for (int i = 0; i < 200 && home.isEnabled(); i++) {
            Thread.sleep(10);
            TestUi.idle();
        }
        assertDimmed(home);
        assertTrue(chList.isEnabled());
        assertEquals(1f, chList.getAlpha(), 0f);
        assertTrue(TestUi.key(test, 37).isEnabled());

        // Confirming finishes the selection screen with result code 1.
        select.findViewById(R.id.btnModelSelected).performClick();
        assertTrue(select.isFinishing());
        assertEquals(1, shadowOf(select).getResultCode());
        deliver(main, add, request, select);
        Spinner devices = main.findViewById(R.id.spinnerDev);
        assertEquals(1, devices.getAdapter().getCount());
        assertEquals("TV - Arcadia", devices.getSelectedItem());
        assertEquals("Arcadia", ((TextView) main.findViewById(R.id.txtBrand)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.viewNoDevice).getVisibility());
        // The only device is the selected one, so the TV remote fills the remote area.
        assertTrue(remote(main) instanceof FragmentTV);
        // The device keeps the model that was paged to: Home is dimmed on the main remote too.
        assertFalse(TestUi.key(main.findViewById(R.id.viewRemo), 82).isEnabled());
    }

    @Test
    public void dslrIsAddedWithItsFirstModelAtOnceAndSelected() {
        // Main starts with one device already, so the new one makes two.
        MainActivity main = TestUi.startMainWith(1, 1, 1);
        assertTrue(remote(main) instanceof FragmentTV);
        AddDeviceActivity add = openAddDevice(main);
        // Row 7 of the category list; its first brand row is Nikon.
        pick(add.findViewById(R.id.listCategory), 7);
        ListView brands = add.findViewById(R.id.listBrand);
        assertEquals("Nikon", rowText(brands, 0));
        pick(brands, 0);

        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        // Only create() runs: the activity finishes during creation with result 1 and shows no
        // model page.
        SelectModelActivity select = Robolectric.buildActivity(SelectModelActivity.class, request).create().get();
        assertTrue(select.isFinishing());
        assertEquals(1, shadowOf(select).getResultCode());
        deliver(main, add, request, select);
        Spinner devices = main.findViewById(R.id.spinnerDev);
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("DSLR Camera - Nikon", devices.getSelectedItem());
        assertEquals("Nikon", ((TextView) main.findViewById(R.id.txtBrand)).getText().toString());
        // The new device is selected, so the remote area switches from the TV remote to the DSLR
        // remote.
        assertTrue(remote(main) instanceof FragmentDSLR);
        assertTrue(TestUi.key(main.findViewById(R.id.viewRemo), 32).isEnabled());
    }

    private static AddDeviceActivity openAddDevice(MainActivity main) {
        // Tag 9 opens the option menu and tag 3 asks for the add-device screen.
        TestUi.menu(main, 9);
        TestUi.menu(main, 3);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddDeviceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
    }

    private static void pick(ListView list, int position) {
        // getChildAt needs a laid-out row, so position must be one of the rows currently on
        // screen.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        TestUi.idle();
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.txtbrand)).getText().toString();
    }

    /** The pager's page in view: the one placed at its scroll offset. */
    private static View shownPage(ViewPager pager) {
        // Pages kept beside the shown one are children too, so the match is by left edge against
        // the scroll offset; no match fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no page in view");
    }

    private static void assertDimmed(View key) {
        assertFalse(key.isEnabled());
        // Dimmed means disabled and drawn at 40% alpha.
        assertEquals(0.4f, key.getAlpha(), 0.001f);
    }

    /** Hands the result of SelectModelActivity to AddDeviceActivity and its own result to MainActivity. */
    private static void deliver(MainActivity main, AddDeviceActivity add, Intent request, SelectModelActivity select) {
        // No result data is passed; only the result code matters to the receivers here.
        shadowOf(add).receiveResult(request, shadowOf(select).getResultCode(), null);
        assertTrue(add.isFinishing());
        assertEquals(1, shadowOf(add).getResultCode());
        // Main's request is matched by the intent that started the add-device screen.
        shadowOf(main).receiveResult(add.getIntent(), 1, null);
        TestUi.idle();
    }

    private static Fragment remote(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.viewRemo);
    }
}
