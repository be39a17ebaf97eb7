/*
 * Checks the XML request builders, the XmlUtil parsing they are read back with, and
 * ResponseError's success test. The builder test swaps known URLs into ApiRequest's cached action
 * table, builds three requests, parses their bodies and reads each value back by path under
 * /request/parameter, restoring the old URLs afterwards. The response test feeds ResponseError
 * small documents covering success, an error with and without a code, no error element, and null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** The request builders, the XML reading and the response check that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

	/** Action URL from the main-config table by name; each argument under its name, escaped, beside the device and user. */
	@Test
	public void builtRequestCarriesTheCallersValues() {
		ImageCacheManager.init(Robolectric.buildActivity(Activity.class).setup().get());
		DeviceInfo2 device = DeviceInfo2.getInstance();
		device.init();
		device.setUserId("10000042");
		// Each action's URL comes from the cached table by this name; known values let getAction
		// be compared exactly.
		String[] names = {"AddAddress", "JudgeAdQuestionAnswer", "RenderAdReward"};
		String[] old = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			old[i] = ApiRequest.getCachedValue(names[i]);
			ApiRequest.putCachedValue(names[i], "http://host/api?a=" + names[i] + "&b=1");
		}
		try {
			// Values with &, <, > and both quote kinds must come back unchanged after parsing,
			// which proves the body escapes them.
			ApiRequest add = ApiRequest.buildAddAddress("Li & <Wang>", "13800000000", "11", "Beijing", "1101", "Beijing \"City\"", "Road 5's");
			assertEquals("http://host/api?a=AddAddress&b=1", add.getAction());
			Document body = XmlUtil.parse(add.getBody());
			assertEquals("Li & <Wang>", text(body, "receiver"));
			assertEquals("Beijing \"City\"", text(body, "city"));
			assertEquals("Road 5's", text(body, "details"));
			assertEquals("1101", text(body, "cityCode"));
			assertEquals("10000042", text(body, "user/userid"));
			assertEquals(device.getMac(), text(body, "device/mac"));
			assertEquals(device.getDeviceId(), text(body, "device/deviceid"));

			ApiRequest judge = ApiRequest.buildJudgeAdQuestionAnswer("101", "9101", "B");
			assertEquals("http://host/api?a=JudgeAdQuestionAnswer&b=1", judge.getAction());
			body = XmlUtil.parse(judge.getBody());
			// The three values are joined with "|" so one assertion checks them together.
			assertEquals("101|9101|B", text(body, "adId") + "|" + text(body, "questionId") + "|" + text(body, "explain"));

			AdItem ad = new AdItem();
			ad.adId = "102";
			ad.putonId = "1102";
			Question question = new Question();
			question.id = "9201";
			question.explain = "AC";
			ArrayList answers = new ArrayList();
			answers.add(question);
			ApiRequest reward = ApiRequest.buildRenderAdReward(ad, "Y", "1700000000", "15", "s1", answers);
			assertEquals("http://host/api?a=RenderAdReward&b=1", reward.getAction());
			body = XmlUtil.parse(reward.getBody());
			assertEquals("102|1102|Y|15", text(body, "adId") + "|" + text(body, "putonId") + "|" + text(body, "questionId") + "|" + text(body, "duration"));
			// The answer "AC" is sent split into letters, "A,C".
			assertEquals("9201|A,C", text(body, "answers/answer/questionId") + "|" + text(body, "answers/answer/explain"));
		} finally {
			for (int i = 0; i < names.length; i++) {
				ApiRequest.putCachedValue(names[i], old[i]);
			}
		}
	}

	private static String text(Document body, String path) {
		// A missing node fails with the path as the message instead of throwing a
		// NullPointerException.
		Node node = XmlUtil.selectNode(body, "/request/parameter/" + path);
		assertTrue(path, node != null);
		return node.getTextContent();
	}

	/** type="false" is success; any other type is an error whose message carries the note and code. */
	@Test
	public void errorCheckTellsSuccessFromAnError() {
		Document ok = XmlUtil.parse("<response><error type=\"false\" code=\"0\" note=\"\"/><data/></response>");
		assertTrue(ResponseError.isSuccess(ok));
		assertNull(ResponseError.getErrorMessage(ok));
		Document failed = XmlUtil.parse("<response><error type=\"true\" code=\"7001\" note=\"Receiver is required\"/><data/></response>");
		assertFalse(ResponseError.isSuccess(failed));
		assertEquals("Receiver is required[7001]", ResponseError.getErrorMessage(failed));
		// An error with no code gives the note alone, without a bracketed code.
		Document noteOnly = XmlUtil.parse("<response><error type=\"true\" note=\"Busy\"/></response>");
		assertEquals("Busy", ResponseError.getErrorMessage(noteOnly));
		// A response with no error element counts as failure, and so does a null document.
		assertFalse(ResponseError.isSuccess(XmlUtil.parse("<response><data/></response>")));
		assertFalse(ResponseError.isSuccess(null));
	}
}
