package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One request to the backend: getAction() is the URL to post to, getBody() the XML body. The URLs
 * come from the table that the main-config response fills (AdvertConfigHandler calls
 * putCachedValue with every mainconfig attribute and item), looked up by action name.
 */
public final class ApiRequest {
	/** 主配置中旧版登录接口的名字 (mainconfig@login). */
	private static final String OLD_LOGIN = "login";
	/** 主配置给出这个接口时启用新版登录. */
	private static final String NEW_LOGIN = "NewLogin";

	private final String action;
	private final String body;

	private ApiRequest(String action, String body) {
		this.action = action;
		this.body = body;
	}

	public String getAction() {
		return action;
	}

	public String getBody() {
		return body;
	}

	/**
	 * URL of the named action from the main-config table, or "" when the table has none. The
	 * table is kept in the preferences per environment, so a restart reuses the last URLs until
	 * the main config answers again.
	 */
	public static String getCachedValue(String name) {
		return PrefsHelper.getStringPref("api_" + name + "_" + AppEnvironment.keySuffix);
	}

	/**
	 * Stores a table entry. Returns true when the stored value changed.
	 */
	public static boolean putCachedValue(String name, String value) {
		if (StringUtils.isBlank(name)) {
			return false;
		}
		String newValue = value == null ? "" : value;
		if (newValue.equals(getCachedValue(name))) {
			return false;
		}
		PrefsHelper.putStringPref("api_" + name + "_" + AppEnvironment.keySuffix, newValue);
		return true;
	}

	/**
	 * The new login (data/userdata) is used when the main config lists its URL; otherwise the old
	 * login at mainconfig@login answers with data/status.
	 */
	public static boolean isNewLoginEnabled() {
		return !StringUtils.isBlank(getCachedValue(NEW_LOGIN));
	}

	/**
	 * Request body: <request><parameter> with language, region, <device> and <user> (the fields
	 * DeviceInfo2.parseRequest reads), then one child element per name/value pair of params (values
	 * escaped), then extraXml as it is.
	 */
	static String buildBody(String extraXml, String... params) {
		DeviceInfo2 info = DeviceInfo2.getInstance();
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><parameter>");
		appendElement(sb, "language", info.getLanguage());
		appendElement(sb, "region", info.getRegion());
		sb.append("<device>");
		appendElement(sb, "dnum", info.getDeviceNumber());
		appendElement(sb, "didtoken", info.getDidToken());
		appendElement(sb, "devmodel", info.getDeviceModel());
		appendElement(sb, "dver", info.getDeviceVersion());
		appendElement(sb, "devtype", info.getDeviceType());
		appendElement(sb, "clienttype", info.getClientType());
		appendElement(sb, "mac", info.getMac());
		appendElement(sb, "deviceid", info.getDeviceId());
		sb.append("</device><user>");
		appendElement(sb, "userid", info.getUserId());
		appendElement(sb, "token", info.getToken());
		sb.append("</user>");
		for (int i = 0; i + 1 < params.length; i += 2) {
			appendElement(sb, params[i], params[i + 1]);
		}
		if (extraXml != null) {
			sb.append(extraXml);
		}
		sb.append("</parameter></request>");
		return sb.toString();
	}

	private static void appendElement(StringBuilder sb, String name, String value) {
		sb.append('<').append(name).append('>');
		if (value != null) {
			sb.append(TextUtils.htmlEncode(value));
		}
		sb.append("</").append(name).append('>');
	}

	private static ApiRequest create(String name, String... params) {
		return new ApiRequest(getCachedValue(name), buildBody(null, params));
	}

	public static ApiRequest buildLogin() {
		return create(isNewLoginEnabled() ? NEW_LOGIN : OLD_LOGIN);
	}

	public static ApiRequest buildReferUserMsg(String type) {
		return create("ReferUserMsg", "type", type);
	}

	public static ApiRequest buildEventsMaterialInfo(String key) {
		return create("EventsMaterialInfo", "key", key);
	}

	public static ApiRequest buildUserGuide() {
		return create("UserGuide");
	}

	/**
	 * The start-up picture and text list (AdvertActivity): /response/data/tipsresource, read by
	 * TipsResourceStore.loadAdverts.
	 */
	public static ApiRequest buildTipsResource() {
		return create("TipsResource");
	}

	public static ApiRequest buildReportException(String content, String key) {
		return create("ReportException", "content", content, "key", key);
	}

	public static ApiRequest buildReportStayTime(int total, int tab1, int tab2, int tab3, int tab4,
			int tab5, int tab6, int tab7) {
		return create("ReportStayTime", "total", String.valueOf(total), "tab1", String.valueOf(tab1),
				"tab2", String.valueOf(tab2), "tab3", String.valueOf(tab3), "tab4", String.valueOf(tab4),
				"tab5", String.valueOf(tab5), "tab6", String.valueOf(tab6), "tab7", String.valueOf(tab7));
	}

	/**
	 * type "1" with startMode: the advert app started (or came back from the cinema, "6"); type "2"
	 * with openType "2" a movie or "1" the cinema app was opened.
	 */
	public static ApiRequest buildReportCinimaLog(String type, String openType, String startMode) {
		return create("ReportCinimaLog", "type", type, "openType", openType, "startMode", startMode);
	}

	public static ApiRequest buildAdMakeMoneyList() {
		return create("AdMakeMoneyList");
	}

	public static ApiRequest buildAdQuestionList(String adId) {
		return create("AdQuestionList", "adId", adId);
	}

	public static ApiRequest buildJudgeAdQuestionAnswer(String adId, String questionId, String explain) {
		return create("JudgeAdQuestionAnswer", "adId", adId, "questionId", questionId, "explain", explain);
	}

	/**
	 * answers holds the ad's Question objects; each goes out as <answer><questionId/><explain/>
	 * </answer> inside <answers>, with the chosen letters comma separated ("A,C").
	 */
	public static ApiRequest buildRenderAdReward(AdItem ad, String questionId, String timestamp,
			String duration, String sessionId, ArrayList answers) {
		StringBuilder sb = new StringBuilder("<answers>");
		if (answers != null) {
			for (int i = 0; i < answers.size(); i++) {
				Question question = (Question) answers.get(i);
				sb.append("<answer>");
				appendElement(sb, "questionId", question.id);
				appendElement(sb, "explain", Question.joinWithComma(question.explain));
				sb.append("</answer>");
			}
		}
		sb.append("</answers>");
		return new ApiRequest(getCachedValue("RenderAdReward"), buildBody(sb.toString(),
				"adId", ad.adId, "putonId", ad.putonId, "questionId", questionId, "timestamp", timestamp,
				"duration", duration, "sessionId", sessionId));
	}

	/**
	 * Posted to the ad's own pv_log_url, not to a main-config URL.
	 */
	public static ApiRequest buildReportPvLog(String pvLogUrl, String data, String sessionId, String adId,
			String putonId, String questionId, String timestamp, String model, String sdkVersion,
			String duration) {
		return new ApiRequest(pvLogUrl, buildBody(null, "data", data, "sessionId", sessionId, "adId", adId,
				"putonId", putonId, "questionId", questionId, "timestamp", timestamp, "model", model,
				"sdkVersion", sdkVersion, "duration", duration));
	}

	public static ApiRequest buildRecomendResources() {
		return create("RecomendResources");
	}

	public static ApiRequest buildGiftPackagePoster() {
		return create("GiftPackagePoster");
	}

	public static ApiRequest buildGiftPackage(String id) {
		return create("GiftPackage", "id", id);
	}

	public static ApiRequest buildUserSign() {
		return create("UserSign");
	}

	public static ApiRequest buildCalendarData() {
		return create("CalendarData");
	}

	public static ApiRequest buildLuckyConfig() {
		return create("LuckyConfig");
	}

	public static ApiRequest buildLuckyDraw(String swId) {
		return create("LuckyDraw", "swId", swId);
	}

	public static ApiRequest buildLuckerRecord() {
		return create("LuckerRecord");
	}

	public static ApiRequest buildLotteryEntranceInfo(String type) {
		return create("LotteryEntranceInfo", "type", type);
	}

	public static ApiRequest buildLotteryType() {
		return create("LotteryType");
	}

	public static ApiRequest buildAchievementRecord() {
		return create("AchievementRecord");
	}

	public static ApiRequest buildAchievementReward(String achievementId) {
		return create("AchievementReward", "achievementId", achievementId);
	}

	public static ApiRequest buildCinemaFilmList() {
		return create("CinemaFilmList");
	}

	public static ApiRequest buildBalance() {
		return create("Balance");
	}

	public static ApiRequest buildMallClassifyList() {
		return create("MallClassifyList");
	}

	public static ApiRequest buildMallClassifyProductListNew(String code) {
		return create("MallClassifyProductListNew", "code", code);
	}

	public static ApiRequest buildGoodsDetailNew(String id) {
		return create("GoodsDetailNew", "id", id);
	}

	public static ApiRequest buildPayState(String orderId) {
		return create("PayState", "orderId", orderId);
	}

	/**
	 * The mall order (MallBuySection): goods, quantity, colour and size ids, the gold to use, and
	 * the delivery address id (real goods) or the phone (virtual goods); the answer is
	 * /response/data with is_finished, orderid, order_serial, wallet and pay[@type] url/param_string.
	 */
	public static ApiRequest buildExchange(String goodsId, int quantity, String colorId, String sizeId,
			int gold, String addressId, String phone) {
		return create("Exchange", "goodsId", goodsId, "quantity", String.valueOf(quantity), "colorId", colorId,
				"sizeId", sizeId, "gold", String.valueOf(gold), "addressId", addressId, "phone", phone);
	}

	public static ApiRequest buildAddress() {
		return create("Address");
	}

	/**
	 * type "1": QR code for binding the phone, "2": QR code for entering an address.
	 */
	public static ApiRequest buildAddMsg(String type) {
		return create("AddMsg", "type", type);
	}

	public static ApiRequest buildAddAddress(String receiver, String phone, String provinceCode,
			String province, String cityCode, String city, String details) {
		return create("AddAddress", "receiver", receiver, "phone", phone, "provinceCode", provinceCode,
				"province", province, "cityCode", cityCode, "city", city, "details", details);
	}

	public static ApiRequest buildProvinces() {
		return create("Provinces");
	}

	public static ApiRequest buildCitys(String regionCode) {
		return create("Citys", "regionCode", regionCode);
	}

	public static ApiRequest buildDelAddress(String id) {
		return create("DelAddress", "id", id);
	}

	public static ApiRequest buildSetDefaultAddress(String id) {
		return create("SetDefaultAddress", "id", id);
	}

	public static ApiRequest buildWalletRecord(int count) {
		return create("WalletRecord", "count", String.valueOf(count));
	}

	/**
	 * type 1: mall orders (/response/data/order), 2: gold records (/record), 3: welfare codes
	 * (/welfare); at most count rows.
	 */
	public static ApiRequest buildTradeList(int type, int count) {
		return create("TradeList", "type", String.valueOf(type), "count", String.valueOf(count));
	}

	/**
	 * Usage note or logistics text (/response/data/message) of an order (type 1) or a gold record
	 * (type 2).
	 */
	public static ApiRequest buildLogistics(String id, int type) {
		return create("Logistics", "id", id, "type", String.valueOf(type));
	}

	public static ApiRequest buildVerifyPhone(String mobile) {
		return create("VerifyPhone", "mobile", mobile);
	}

	public static ApiRequest buildSendCode(String mobile) {
		return create("SendCode", "mobile", mobile);
	}

	public static ApiRequest buildUserCenterLogin(String userId, String mobile, String code, String loginId) {
		return create("UserCenterLogin", "userId", userId, "mobile", mobile, "code", code, "loginId", loginId);
	}

	public static ApiRequest buildBindPhone() {
		return create("BindPhone");
	}

	public static ApiRequest buildUserAgreement() {
		return create("UserAgreement");
	}

	public static ApiRequest buildCustomerServiceInfo() {
		return create("CustomerServiceInfo");
	}

	/**
	 * The upgrade check (UpgradeManager): the installed version code and the upgrade type; the
	 * answer is /response/data with apk_uri, upgrade_mode, version_code, version_name, channel.
	 */
	public static ApiRequest buildCheckVersion(String versionCode, String upgradeType) {
		return create("CheckVersion", "versionCode", versionCode, "upgradeType", upgradeType);
	}
}
