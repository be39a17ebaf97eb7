package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tvmanager.stub.TvServiceStandIn;
import com.ralsadex.tvmanager.vo.EnTCLCallBackSetSourceMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The managers as the program calls them, against the TV service stand-in registered as "tcl_tv". */
@RunWith(RobolectricTestRunner.class)
public class TvManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Message> messages = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Message copy = Message.obtain(msg);
			messages.add(copy);
		}
	};

	private static VideoWindowRect rect(int x, int y, int width, int height) {
		VideoWindowRect rect = new VideoWindowRect();
		rect.x = x;
		rect.y = y;
		rect.width = width;
		rect.height = height;
		return rect;
	}

	/**
	 * The service lives in another process on the set: the managers get ITclTvService$Stub$Proxy,
	 * whose parcels the stand-in's stub reads (GoliveViewUtils.scaleVideoWindow's call as PlayLayer
	 * makes it, a setting read back, and a source switch reaching the registered callback).
	 */
	@Test
	public void managerCallsCrossTheProxyToTheService() {
		TvServiceStandIn service = TvServiceStandIn.register();
		assertTrue(TTvManager.getTvService() instanceof ITclTvService$Stub$Proxy);
		VideoWindowRect full = rect(0, 0, 1920, 1080);
		TTvPictureManager.getInstance(context).scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, full);
		assertSame(EnTCLWindow.EN_TCL_MAIN, service.getLastVideoWindow());
		assertNotSame(full, service.getLastVideoWindowRect());
		assertEquals(1080, service.getLastVideoWindowRect().height);

		TTvSoundManager.getInstance(context).setVolume(21);
		assertEquals(21, TTvSoundManager.getInstance(context).getVolume());

		TTvManager.getInstance(context).setHandler(handler, 2);
		TTvCommonManager.getInstance(context).setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, messages.size());
		assertEquals(EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal(), messages.get(0).what);
	}
}
