package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The managers as the program calls them, against the TV service stand-in registered as "tcl_tv". */
@RunWith(RobolectricTestRunner.class)
public class TvManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private TvServiceStandIn service;
	private final List<Message> messages = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Message copy = Message.obtain(msg);
			messages.add(copy);
		}
	};

	@Before
	public void registerService() {
		service = TvServiceStandIn.register();
	}

	private static VideoWindowRect rect(int x, int y, int width, int height) {
		VideoWindowRect rect = new VideoWindowRect();
		rect.x = x;
		rect.y = y;
		rect.width = width;
		rect.height = height;
		return rect;
	}

	/** GoliveViewUtils.scaleVideoWindow's call, as PlayLayer makes it for a full-screen advert. */
	@Test
	public void videoWindowReachesTheService() {
		TTvPictureManager.getInstance(context).scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect(0, 0, 1920, 1080));
		assertSame(EnTCLWindow.EN_TCL_MAIN, service.getLastVideoWindow());
		assertEquals(1920, service.getLastVideoWindowRect().width);
		assertEquals(1080, service.getLastVideoWindowRect().height);
	}

	/** The same call from another process: the proxy's parcel is what the service stub reads. */
	@Test
	public void pictureAndSoundSettingsAreReadBack() {
		TTvPictureManager.getInstance(context).setBrightness(37);
		TTvSoundManager.getInstance(context).setVolume(21);
		assertEquals(37, TTvPictureManager.getInstance(context).getBrightness());
		assertEquals(21, TTvSoundManager.getInstance(context).getVolume());
	}

	@Test
	public void inputSourceSwitchReachesTheRegisteredCallback() {
		TTvManager.getInstance(context).setHandler(handler, 2);
		TTvCommonManager.getInstance(context).setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, messages.size());
		assertEquals(EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal(), messages.get(0).what);
		assertSame(EnTCLInputSource.EN_TCL_STORAGE, TTvCommonManager.getInstance(context).getLastestSavedSource());
	}
}
