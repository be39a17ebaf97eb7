/*
 * Checks the device-token provider through the application's ContentResolver: once through
 * DeviceTokenAccessor's get and set, and once with raw insert, update, delete and query calls on
 * its content URI, read back by tokenOf.
 */
package com.sellania.advertsdk.install;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeviceTokenAccessor;
import unnamed.DeviceTokenColumns;

/** The device-token provider, declared in the manifest, as DeviceInfo and DeviceTokenAccessor use it. */
@RunWith(RobolectricTestRunner.class)
public class MyContentProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void storesAndReturnsTheDeviceToken() {
		DeviceTokenAccessor accessor = new DeviceTokenAccessor();
		// Before any set, the accessor reads "000".
		assertEquals("000", accessor.getToken(resolver));
		accessor.setToken("tok-42", resolver);
		assertEquals("tok-42", accessor.getToken(resolver));
	}

	@Test
	public void updateAndDeleteTouchOnlyTheSelectedRows() {
		ContentValues second = new ContentValues();
		second.put(DeviceTokenColumns.COLUMN_DEVICE_ID, "d2");
		second.put(DeviceTokenColumns.COLUMN_TOKEN, "t2");
		resolver.insert(DeviceTokenColumns.CONTENT_URI, second);

		ContentValues token = new ContentValues();
		token.put(DeviceTokenColumns.COLUMN_TOKEN, "tok-42");
		// Only the row whose deviceid is "000" changes; the "d2" row just inserted keeps "t2", as
		// the next line checks.
		assertEquals(1, resolver.update(DeviceTokenColumns.CONTENT_URI, token, "deviceid=?", new String[] { "000" }));
		assertEquals("t2", tokenOf("d2"));
		// Deleting d2 removes one row and leaves the updated 000 row in place.
		assertEquals(1, resolver.delete(DeviceTokenColumns.CONTENT_URI, "deviceid=?", new String[] { "d2" }));
		assertEquals("tok-42", tokenOf("000"));
	}

	private String tokenOf(String deviceId) {
		try (Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, new String[] { DeviceTokenColumns.COLUMN_TOKEN },
				"deviceid=?", new String[] { deviceId }, null)) {
			// Null when no row matches; the try block closes the cursor.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}
}
