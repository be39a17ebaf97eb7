package com.sellania.advertsdk.install;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeviceTokenAccessor;

/** The device-token provider, declared in the manifest, as DeviceInfo and DeviceTokenAccessor use it. */
@RunWith(RobolectricTestRunner.class)
public class MyContentProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void storesAndReturnsTheDeviceToken() {
		DeviceTokenAccessor accessor = new DeviceTokenAccessor();
		assertEquals("000", accessor.getToken(resolver));
		accessor.setToken("tok-42", resolver);
		assertEquals("tok-42", accessor.getToken(resolver));
	}

	@Test
	public void insertedRowIsReadLastAndDeleteEmptiesTheTable() {
		Uri uri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
		ContentValues values = new ContentValues();
		values.put("token", "second");
		resolver.insert(uri, values);
		assertEquals("second", new DeviceTokenAccessor().getToken(resolver));
		resolver.delete(uri, null, null);
		Cursor cursor = resolver.query(uri, new String[] { "token" }, null, null, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}
}
