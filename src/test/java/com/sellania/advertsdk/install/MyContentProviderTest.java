package com.sellania.advertsdk.install;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;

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
}
