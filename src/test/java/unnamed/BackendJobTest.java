package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellania.advertlib.AdvertActivity;
import com.sellania.advertlib.TvHost;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import standin.backend.BackendStandIn;

/** The program's own request code against the stand-in backend: login, and an advert reward that the next login reports. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobTest {
	private volatile String answer;

	@Test
	public void advertRewardRaisesTheGoldTheNextLoginReports() {
		// The start posts the main config (AdvertConfigHandler), the start-up pictures and the first login.
		AdvertActivity activity = TvHost.launch();
		BackendStandIn backend = TvHost.prepare();
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentLayer(activity) != null, 20000));
		DeviceInfo2 device = DeviceInfo2.getInstance();
		String startUser = device.getUserId();
		// A user of this test's own, whose adverts no other test has rewarded today.
		String user = String.valueOf(System.nanoTime());
		device.setUserId(user);
		try {
			UserSession session = UserSession.getInstance();
			login(session);
			assertEquals(user, device.getUserId());
			assertEquals("L" + user, session.getLoginId());
			int before = Integer.parseInt(session.getGold());
			assertEquals(backend.gold(user), before);

			ResultCallback keep = new ResultCallback() {
				@Override
				public void onResult(boolean success, int requestCode, String message, String data) {
					answer = success ? data : "failed: " + message;
				}
			};
			ApiRequest list = ApiRequest.buildAdMakeMoneyList();
			HttpRequests.postSync(list.getAction(), list.getBody(), keep);
			AdItem ad = AdItem.parseAdWithDefs(XmlUtil.selectNode(XmlUtil.parse(answer), "/response/data/classify/ad"));
			answer = null;
			session.requestRewardAd(1, ad, "Y", 0, null, keep);
			assertTrue(TvHost.waitFor(() -> answer != null, 10000));
			Document reward = XmlUtil.parse(answer);
			assertTrue(answer, ResponseError.isSuccess(reward));
			Node data = XmlUtil.selectNode(reward, "/response/data");
			int got = Integer.parseInt(XmlUtil.getValue(data, "get_golds"));
			assertTrue(got > 0);
			assertEquals(String.valueOf(before + got), XmlUtil.getValue(data, "total_golds"));

			login(session);
			assertEquals(String.valueOf(before + got), session.getGold());
			assertEquals(backend.gold(user), before + got);
		} finally {
			device.setUserId(startUser);
		}
	}

	/** A device whose locale writes a decimal comma: a gain of 1 gold still reaches the threshold (0.5) of the egg's thanks. */
	@Test
	public void goldGainReachesTheThresholdUnderADecimalCommaLocale() {
		Locale old = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			UserSession session = UserSession.getInstance();
			session.updateGold("100");
			session.resetBaseGold();
			session.updateGold("101");
			assertEquals("1.00", session.getGoldDelta());
			assertTrue(session.isThresholdReached());
		} finally {
			Locale.setDefault(old);
		}
	}

	/** What the program does at the start and after a change of user: UserSession's login, answered by LoginResponseHandler. */
	private static void login(UserSession session) {
		assertTrue(ApiRequest.isNewLoginEnabled());
		session.refreshUserInfo();
		assertTrue(TvHost.waitFor(() -> !session.adLoading, 10000));
	}
}
