/*
 * Opens remote.db through ARControl and checks its lookups. Ids absent from the database give
 * null, an empty array or an empty list, and known ids fill brand, name, protocol, flags, custom
 * values and keys.
 */
package com.priretec.remotelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBremoteTest {

    @Test
    public void databaseFillsModelsAndAnswersUnknownIdsWithNullOrEmpty() {
        ARControl db = new ARControl(RuntimeEnvironment.getApplication());
        db.setDatabase("remote.db");
        assertNull(db.getBrand(999));
        assertNull(db.getModel(999));
        assertNull(db.getFunctionName(999));
        // Unknown ids give empty collections rather than null, so a caller can loop over the
        // result without a null check.
        assertEquals(0, db.getModelIdList(999).length);
        assertEquals(0, db.getBrandList(99).size());
        assertEquals("Home", db.getFunctionName(82));

        DeviceModel air = db.getModel(15);
        assertEquals(11, air.bid);
        assertEquals("SS-17", air.name);
        assertEquals(17, air.md.protocol);
        // Of the five flags, only air_ai is false for this model.
        assertFalse(air.md.air_ai);
        assertTrue(air.md.air_full && air.md.air_wind && air.md.air_auto && air.md.air_heat);
        assertEquals(1, air.getModelCustom1());
        assertEquals(2, air.getModelCustom2());
        DeviceModel dslr = db.getModel(13);
        // This model has exactly one key, and its fid is 32.
        assertEquals(1, dslr.md.keyList.size());
        assertEquals(32, dslr.md.keyList.get(0).fid);
    }
}
