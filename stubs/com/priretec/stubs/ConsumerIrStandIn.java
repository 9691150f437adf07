// Stand-in for the phone's IR emitter, a device that Robolectric does not publish: it keeps what it was sent.
package com.priretec.stubs;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter device (no emitter exists under Robolectric). A test
 * registers it with ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE,
 * IConsumerIrService.class, standIn); it keeps the carrier and pattern of each transmit.
 */
public class ConsumerIrStandIn extends IConsumerIrService.Stub {
	public final List<Integer> carriers = Collections.synchronizedList(new ArrayList<Integer>());
	public final List<int[]> patterns = Collections.synchronizedList(new ArrayList<int[]>());

	@Override
	public boolean hasIrEmitter() {
		return true;
	}

	@Override
	public void transmit(String packageName, int carrierHz, int[] pattern) {
		carriers.add(carrierHz);
		patterns.add(pattern.clone());
		// Like the device, the call returns once the pattern (in microseconds) has been sent.
		long total = 0;
		for (int i = 0; i < pattern.length; i++) {
			total += pattern[i];
		}
		try {
			Thread.sleep(total / 1000);
		} catch (InterruptedException e) {
		}
	}

	@Override
	public int[] getCarrierFrequencies() {
		return new int[] { 30000, 60000 };
	}
}
