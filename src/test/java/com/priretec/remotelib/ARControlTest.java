/*
 * Checks that ARControl transmits nothing for a key whose raw data is shorter than the length its
 * leading bytes give. ConsumerIrStandIn is registered as the IR service, so any transmit would be
 * recorded in its patterns list.
 */
package com.priretec.remotelib;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.IConsumerIrService;

import com.priretec.stubs.ConsumerIrStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class ARControlTest {

    @Test
    public void rawKeyTooShortForItsLengthBytesSendsNothing() throws Exception {
        ConsumerIrStandIn ir = new ConsumerIrStandIn();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
        ARControl control = new ARControl(RuntimeEnvironment.getApplication());
        control.setDatabase("remote.db");
        DeviceModel model = control.getModel(1);
        model.md.keyDataFromFid(33).data = new byte[] {1, 0, 0, 0, 0, 0};
        control.SendIR(model, 33);
        // Waits 300 ms so that a send running off the test thread would have been recorded before
        // patterns is checked.
        Thread.sleep(300);
        assertTrue(ir.patterns.isEmpty());
    }
}
