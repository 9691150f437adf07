package com.priretec.aremotefreegalaxy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.priretec.stubs.ConsumerIrStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

/** What a user does on the screens, for the tests. */
final class TestUi {

    private TestUi() {
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts MainActivity with a device of this category, brand and model in the current room. */
    static MainActivity startMainWith(int category, int brandId, int modelId) {
        Globals g = (Globals) RuntimeEnvironment.getApplication();
        g.addDevice(CONST.CategoryName(category) + " - " + g.getBrand(brandId).name, category,
                g.getBrand(brandId), g.getModel(modelId));
        MainActivity main = startMain();
        idle();
        return main;
    }

    static ConsumerIrStandIn registerIr() {
        ConsumerIrStandIn ir = new ConsumerIrStandIn();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
        return ir;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View key(View root, int tag) {
        return root.findViewWithTag(String.valueOf(tag));
    }

    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** Presses and releases a key once the send it started has reached the emitter. */
    static void tap(View v, ConsumerIrStandIn ir) throws InterruptedException {
        int before = ir.patterns.size();
        touch(v, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 200 && ir.patterns.size() == before; i++) {
            Thread.sleep(10);
        }
        touch(v, MotionEvent.ACTION_UP);
        // SendIRThread checks its stop flag every 100 ms.
        Thread.sleep(250);
    }

    /** Clicks the option menu button with this tag (9, the menu button, is outside the menu). */
    static void menu(MainActivity main, int tag) {
        View v = key(main.findViewById(R.id.optmenu), tag);
        if (v == null) v = key(main.findViewById(R.id.viewMain), tag);
        v.performClick();
        idle();
    }

    /** Types into the open DialogBox (when text is not null) and presses OK. */
    static void answerDialog(String text) {
        DialogBox db = (DialogBox) ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) db.findViewById(R.id.txtEdit)).setText(text);
        db.findViewById(R.id.btnDialogOk).performClick();
        idle();
    }
}
