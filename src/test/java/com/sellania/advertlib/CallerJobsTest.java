package com.sellania.advertlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selsarix.sky.ccapi.MActivity;
import com.selsarix.wbcharge.WbCharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AdvertController;
import unnamed.ViewIds3;

/** What other apps call: the AdvertController API on the running program, the web charge page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class CallerJobsTest {

	/** openAdvertUrl sets the play layer's countdown, as the earn-gold screen does with the seconds left. */
	@Test
	public void advertControllerCallReachesThePlayLayer() {
		AdvertActivity activity = TvHost.launch();
		AdvertController.openAdvertUrl("42");
		assertEquals("Duration: 42", ((TextView) activity.findViewById(ViewIds3.lblVideoDurationValueNew)).getText().toString());
	}

	@Test
	public void webChargeLoadsTheChargePageWithTheEncodedAccount() {
		WebView web = new WebView(RuntimeEnvironment.getApplication());
		new WbCharge("http://charge.example/pay", web, new Intent().putExtra("tel", "13800000000"));
		String url = shadowOf(web).getLastLoadedUrl();
		int key = Integer.parseInt(url.substring(url.indexOf("&ra=") + 4));
		assertEquals("http://charge.example/pay?jsonParam=" + MActivity.encode("{'useraccount':'13800000000'}", key) + "&ra=" + key, url);
	}
}
