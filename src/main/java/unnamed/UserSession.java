/*
 * Process-wide singleton that holds the signed-in user's state: client ids, ad feature flags,
 * login fields read from an XML node, and the gold balance. parseLoginInfo fills the fields, and
 * updateGold moves the balance. getGoldDelta and isThresholdReached measure growth from baseGold
 * against threshold. The ad request methods post a report built by ApiRequest through
 * HttpRequests, reusing one ad session id, and may send a second monitoring request. The last
 * login user ids are stored per app id through PrefsHelper.
 */
package unnamed;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Node;

public final class UserSession {
    /**
     * Static, so every instance shares it. parseLoginInfo replaces it only with a non-blank
     * currency_char, whereas currencyUnit is overwritten even when blank on a new login.
     */
    public static String currencySymbol = "\uffe5";
    public static String currencyUnit = "";
    public static Date lastSyncDate = null;
    private static UserSession instance;

    /**
     * Starting point for getGoldDelta; set on a new login, when it is blank, or by resetBaseGold.
     */
    private String baseGold;
    private boolean bannerEnabled;
    private String channelId;
    private String clientId;
    private String clientIp;
    private String deviceId;
    private String gold;
    /**
     * Set by updateGold and cleared by consumeGoldChanged.
     */
    private boolean goldChanged;
    private boolean goldLimitNotified;
    private String headImg;
    private boolean interstitialEnabled;
    private String loginId;
    private boolean monitorEnabled;
    private boolean nativeEnabled;
    private boolean offerwallEnabled;
    private String phone;
    private String platformId;
    private String previousGold;
    private boolean rewardEnabled;
    private String signKey;
    private boolean signEnabled;
    private boolean splashEnabled;
    private String token;
    /**
     * Minimum gold delta for isThresholdReached; it defaults to 0.5.
     */
    private float threshold;
    private String userName;
    private boolean ucLoginRequired;
    /**
     * Preference key templates; %d is filled with AppEnvironment.appId, giving one stored user id
     * per app id.
     */
    private final String userCenterLoginKeyFormat = "CacheLastUserCenterLoginUserId_%d";
    private final String homeLoginKeyFormat = "CacheLastHomeLoginUserId_%d";
    private final String defaultSignKey = "YOUR_DEFAULT_SIGN_KEY";
    boolean adLoading = false;
    /**
     * Created by the first ad request and then reused by every later one on this instance.
     */
    private String adSessionId;

    private boolean videoEnabled;
    private boolean vip=false;

    private UserSession() {
        signKey = "";
        threshold = 0.5F;
        baseGold = "";
        loginId = "";
        token = "";
        headImg = "";
        gold = "";
        previousGold = "";
        phone = "";
        userName = "";
        clientIp = "";
        ucLoginRequired = false;
        goldChanged = false;
        // Monitoring starts enabled until a login response says otherwise.
        monitorEnabled = true;
        signEnabled = false;
        goldLimitNotified = false;
        vip=false;
        rewardEnabled = false;
        videoEnabled = false;
        bannerEnabled = false;
        interstitialEnabled = false;
        splashEnabled = false;
        nativeEnabled = false;
        offerwallEnabled = false;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized UserSession getInstance() {
        if(instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    final void setClientInfo(String channelId, String clientId, String deviceId, String platformId) {
        this.channelId = channelId;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.platformId = platformId;
    }

    /**
     * This method does not set videoEnabled.
     */
    void setAdFlags(boolean rewardEnabled, boolean bannerEnabled, boolean interstitialEnabled, boolean splashEnabled, boolean nativeEnabled, boolean offerwallEnabled) {
        this.rewardEnabled = rewardEnabled;
        this.bannerEnabled = bannerEnabled;
        this.interstitialEnabled = interstitialEnabled;
        this.splashEnabled = splashEnabled;
        this.nativeEnabled = nativeEnabled;
        this.offerwallEnabled = offerwallEnabled;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    /**
     * rewardEnabled is not part of this check, while videoEnabled is.
     */
    public boolean hasAnyAdEnabled() {
        return videoEnabled || bannerEnabled || interstitialEnabled || splashEnabled || nativeEnabled || offerwallEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public boolean isInterstitialEnabled() {
        return interstitialEnabled;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }

    public boolean isOfferwallEnabled() {
        return offerwallEnabled;
    }

    /**
     * Returns null when adInfo is null, otherwise the task for the reward report, whose response
     * goes to GoldsRefreshChainHandler. The monitoring request, when sent, has no handler.
     */
    public HttpTask requestRewardAd(final int requestCode, final AdItem adInfo, final String questionId, final int elapsedSeconds, final ArrayList answers, final ResultCallback callback) {
        if(adInfo != null) {
            // The ad's own duration caps the reported one when it is positive: 45 s watched on a
            // 30 s ad reports 30, and an ad duration of 0 means no cap.
            int adDuration = elapsedSeconds;
            if(adInfo.duration > 0 && elapsedSeconds > adInfo.duration) {
                adDuration = adInfo.duration;
            }
            String durationStr = String.valueOf(adDuration);
            // The session id falls back first to the client IP, then to a generated id if that is
            // blank too.
            if(StringUtils.isBlank(adSessionId)) {
                adSessionId = getInstance().getClientIp();
            }
            if(StringUtils.isBlank(adSessionId)) {
                adSessionId = IdGenerator.generate();
            }
            Calendar calendarInstance = Calendar.getInstance();
            calendarInstance.setTime(GoliveViewUtils.getServerDate());
            // Server time in whole seconds: 1700000123456 ms gives "1700000123".
            String timestamp = String.valueOf(calendarInstance.getTimeInMillis() / 1000L);
            ApiRequest renderApiRequest = ApiRequest.buildRenderAdReward(adInfo, questionId, timestamp, durationStr, adSessionId, answers);
            DebugLog.debug("renderAdReward.request=" + renderApiRequest.getBody());
            HttpTask httpTask = HttpRequests.postAsync(requestCode, renderApiRequest.getAction(), renderApiRequest.getBody(), new GoldsRefreshChainHandler(this, callback));
            if(monitorEnabled && adInfo != null && !StringUtils.isBlank(adInfo.otPvLogUrl)) {
                String url = adInfo.otPvLogUrl;
                DeviceInfo2 deviceInfoInstance = DeviceInfo2.getInstance();
                // Adds '?' when the URL has no query, or '&' when it has one not already ending in
                // '&'. So "a/log" becomes "a/log?i=..." and "a/log?x=1" becomes "a/log?x=1&i=...".
                if(url.indexOf('?') < 0) {
                    url = url + "?";
                } else if(url.charAt(url.length() - 1) != '&') {
                    url = url + "&";
                }
                try {
                    // Each value is URL-encoded as UTF-8, and tp carries the capped duration.
                    HttpRequests.postAsync(url + String.format("i=%s&ip=%s&tp=%d&ct=%s&dm=%s", URLEncoder.encode(deviceInfoInstance.getMac(), "UTF-8"), URLEncoder.encode(clientIp, "UTF-8"), adDuration, URLEncoder.encode(deviceInfoInstance.getClientType(), "UTF-8"), URLEncoder.encode(deviceInfoInstance.getDeviceModel(), "UTF-8")), "", null);
                } catch(UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                    return httpTask;
                }
                return httpTask;
            }
            return httpTask;
        }
        return null;
    }

    /**
     * requestCode 0 skips the duration cap, the questionId check and the monitoring request, and
     * sends an empty questionId. Any other code needs a non-blank questionId or returns null. Here
     * the first postAsync argument is timeout rather than requestCode.
     */
    public HttpTask requestAd(final int requestCode, final boolean isReward, final String questionId, final int dwellTime, final int timeout, final AdItem adInfo, final ResultCallback callback) {
        if(adInfo == null) {
            return null;
        }
        int duration = dwellTime;
        if(requestCode != 0 && adInfo.duration > 0 && dwellTime > adInfo.duration) {
            duration = adInfo.duration;
        }
        // There is no client-IP fallback here. The id is created before the questionId check, so
        // it is kept even when the method then returns null.
        if(StringUtils.isBlank(adSessionId)) {
            adSessionId = IdGenerator.generate();
        }
        if(requestCode != 0 && StringUtils.isBlank(questionId)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(GoliveViewUtils.getServerDate());
        String timestamp = String.valueOf(calendar.getTimeInMillis() / 1000L);
        // Report type: "2" for a reward, "1" otherwise.
        String data = isReward ? "2" : "1";
        String adId = adInfo.adId;
        String putOnId = adInfo.putonId;
        String model = Build.MODEL;
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String dur = String.valueOf(duration);
        ApiRequest apiRequest = ApiRequest.buildReportPvLog(adInfo.pvLogUrl, data, adSessionId, adId, putOnId, requestCode == 0 ? "" : questionId, timestamp, model, sdkVersion, dur);
        HttpTask httpTask = HttpRequests.postAsync(timeout, apiRequest.getAction(), apiRequest.getBody(), new GoldsRefreshHandler(this, requestCode, callback));
        if(monitorEnabled && requestCode != 0 && adInfo != null && !StringUtils.isBlank(adInfo.otPvLogUrl)) {
            String url = adInfo.otPvLogUrl;
            DeviceInfo2 deviceInfo = DeviceInfo2.getInstance();
            if(url.indexOf('?') < 0) {
                url = url + "?";
            } else if(url.charAt(url.length() - 1) != '&') {
                url = url + "&";
            }
            try {
                HttpRequests.postAsync(url + String.format("i=%s&ip=%s&tp=%d&ct=%s&dm=%s", URLEncoder.encode(deviceInfo.getMac(), "UTF-8"), URLEncoder.encode(clientIp, "UTF-8"), duration, URLEncoder.encode(deviceInfo.getClientType(), "UTF-8"), URLEncoder.encode(deviceInfo.getDeviceModel(), "UTF-8")), "", null);
            } catch(UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace();
                return httpTask;
            }
            return httpTask;
        }
        return httpTask;
    }

    public void saveUserCenterLoginUserId(String userId) {
        PrefsHelper.putStringPref(String.format(this.userCenterLoginKeyFormat, AppEnvironment.appId), userId);
    }

    public void onAdLoaded(String platformCode, AdItem adInfo) {

    }

    public void onAdFailed(String platformCode, Question adQuestion) {
        
    }

    /**
     * A new login replaces every field, even with blank values, and sets baseGold to the new gold
     * so the delta restarts at zero. Otherwise only non-blank attributes overwrite, and baseGold
     * is filled only when empty. signEnabled and the currency fields change only on a new login.
     */
    public void parseLoginInfo(Node xmlNode, boolean isNewLogin) {
        String loginId       = XmlUtil.getAttributeValue(xmlNode, "loginid");
        String token         = XmlUtil.getAttributeValue(xmlNode, "token");
        String headImg       = XmlUtil.getAttributeValue(xmlNode, "headimg");
        String gold          = XmlUtil.getAttributeValue(xmlNode, "golds");
        String phone         = XmlUtil.getAttributeValue(xmlNode, "phone");
        String userName      = XmlUtil.getAttributeValue(xmlNode, "username");
        String signFlag      = XmlUtil.getAttributeValue(xmlNode, "sign_flag");
        String cs            = XmlUtil.getAttributeValue(xmlNode, "cs");
        String clientIp      = XmlUtil.getAttributeValue(xmlNode, "clientip");
        String monitorFlag   = XmlUtil.getAttributeValue(xmlNode, "monitor_flag");
        String currencyUnit  = XmlUtil.getAttributeValue(xmlNode, "currency_unit");
        String currencyChar  = XmlUtil.getAttributeValue(xmlNode, "currency_char");
        String ucLoginFlag   = XmlUtil.getAttributeValue(xmlNode, "uc_login_flag");

        if (isNewLogin) {
            this.loginId       = loginId;
            this.headImg       = headImg;
            this.token         = token;
            this.gold          = gold;
            this.baseGold      = gold;
            this.phone         = phone;
            this.userName      = userName;
            this.signKey       = cs;
            this.clientIp      = StringUtils.isBlank(clientIp) ? "" : clientIp;
            // A uc_login_flag of "1" means no user-center login is needed; any other value,
            // including a missing one, requires it.
            this.ucLoginRequired = !"1".equalsIgnoreCase(ucLoginFlag);
            this.monitorEnabled  = "1".equalsIgnoreCase(monitorFlag);
            this.signEnabled     = "1".equalsIgnoreCase(signFlag);
            UserSession.currencyUnit = currencyUnit;
            if (!StringUtils.isBlank(currencyChar)) {
                UserSession.currencySymbol = currencyChar;
            }
        }
        else {
            if (!StringUtils.isBlank(loginId)) {
                this.loginId = loginId;
            }
            if (!StringUtils.isBlank(headImg)) {
                this.headImg = headImg;
            }
            if (!StringUtils.isBlank(token)) {
                this.token = token;
            }
            if (!StringUtils.isBlank(gold)) {
                this.gold = gold;
                if (StringUtils.isBlank(this.baseGold)) {
                    this.baseGold = gold;
                }
            }
            if (!StringUtils.isBlank(phone)) {
                this.phone = phone;
            }
            if (!StringUtils.isBlank(userName)) {
                this.userName = userName;
            }
            if (!StringUtils.isBlank(cs)) {
                this.signKey = cs;
            }
            if (!StringUtils.isBlank(clientIp)) {
                this.clientIp = clientIp;
            }
            // Here blank flags default to login required and monitoring on. On a new login, a
            // blank monitor_flag turns monitoring off instead.
            this.ucLoginRequired = StringUtils.isBlank(ucLoginFlag) ? true : !"1".equalsIgnoreCase(ucLoginFlag);
            this.monitorEnabled  = StringUtils.isBlank(monitorFlag) ? true : "1".equalsIgnoreCase(monitorFlag);
        }
    }

    public void setUcLoginRequired(final boolean ucLoginRequired) {
        this.ucLoginRequired = ucLoginRequired;
    }
    
    public String getUserCenterLoginUserId() {
        return PrefsHelper.getStringPref(String.format(this.userCenterLoginKeyFormat, AppEnvironment.appId));
    }

    public void saveHomeLoginUserId(String userId) {
        PrefsHelper.putStringPref(String.format(this.homeLoginKeyFormat, AppEnvironment.appId), userId);
    }

    

    public void onAdClosed(String platformCode, AdItem adInfo) {

    }

	public String getHomeLoginUserId() {
		return PrefsHelper.getStringPref(String.format(this.homeLoginKeyFormat, AppEnvironment.appId));
	}

	/**
	 * One-way: "1" in any case sets vip, and nothing in this method clears it.
	 */
	public void markVip(String s) {
		if(!vip) {
			final boolean v = "1".equalsIgnoreCase(s);
			if(v) {
				vip = true;
			}
		}
	}
	
	/**
	 * Logs in when the device has no user id or the new login flow is on; otherwise sends message
	 * 1 with arg 1 through HandlerUtil.
	 */
	public void refreshUserInfo() {

		if (StringUtils.isBlank(DeviceInfo2.getInstance().getUserId())
				|| ApiRequest.isNewLoginEnabled()) {
			// While adLoading is true, no further login request is sent; this method never resets
			// it.
			if(!adLoading) {
				adLoading = true;
				final ApiRequest loginApiRequest = ApiRequest.buildLogin();
				HttpRequests.postAsync(loginApiRequest.getAction(),
						loginApiRequest.getBody(), new LoginResponseHandler(this));
			}
		} else {
			HandlerUtil.sendArg1(null, 1, 1);
		}
	}

	public void setHeadImg(String headimg) {
		this.headImg = headimg;
	}

	/**
	 * Ignores blank values and values equal to the current gold, ignoring case. Otherwise it marks
	 * the change, fills an empty baseGold and keeps the old value: "10" then "12" leaves
	 * previousGold "10".
	 */
	public synchronized void updateGold(String newGold) {
		if(!StringUtils.isBlank(newGold) && !newGold.equalsIgnoreCase(gold)) {
			if(!goldChanged && !newGold.equalsIgnoreCase(gold)) {
				goldChanged = true;
			}
			if(StringUtils.isBlank(baseGold)) {
				baseGold = newGold;
			}
			previousGold = gold;
			gold = newGold;
		}
	}

	/**
	 * Judged only by a non-blank device user id, not by the phone field.
	 */
	public boolean hasBoundPhone() {
		final String userId = DeviceInfo2.getInstance().getUserId();

		return !StringUtils.isBlank(userId);
	}

	/**
	 * Blank input keeps the current threshold; otherwise the value comes from AppUtils.parseFloat
	 * with 0 as its fallback argument.
	 */
	public void setThreshold(final String s) {
		if(!StringUtils.isBlank(s)) {
			threshold = AppUtils.parseFloat(s, 0F);
		}
	}

	public boolean isVip() {
		return vip;
	}
	
	/**
	 * Sends the gold_max_limit message (what 5) at most once per instance, and only for VIP users.
	 * A call made before markVip leaves the flag unset, so it can still fire later.
	 */
	public synchronized void notifyGoldLimit() {
		if (goldLimitNotified) {
			return;
		}
		
		if (!isVip()) {
			return;
		}
		
		goldLimitNotified = true;
		
		HandlerUtil.sendArg1(null, 5, StringResourceIds.gold_max_limit);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getGold() {
		return gold;
	}
	
	public float getGoldAmount() {
		return AppUtils.parseFloat(gold, 0F);
	}

	/**
	 * Read-and-clear, so each gold change from updateGold is reported once.
	 */
	public boolean consumeGoldChanged() {
		boolean changed = goldChanged;
		goldChanged = false;
		return changed;
	}

	public String getPreviousGold() {
		return previousGold;
	}

	/**
	 * The two-decimal delta string is parsed back to a float. Gold 10.4 over base 10 gives "0.40",
	 * which is below the default 0.5.
	 */
	public boolean isThresholdReached() {
		float val = AppUtils.parseFloat(getGoldDelta(), 0F);
		return (val >= threshold);
	}

	public String getGoldDelta() {
		float curr = AppUtils.parseFloat(gold, 0F);
		float base = AppUtils.parseFloat(baseGold, 0F);
		float val  = (curr - base);
		// Locale.US keeps '.' as the decimal separator so the string parses back. Gold "12.5" over
		// base "10" gives "2.50", and a drop gives a negative value such as "-1.00".
		DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		return format.format(val);
	}

	public String getBaseGold() {
		return baseGold;
	}

	public void resetBaseGold() {
		// The delta is zero until gold changes again.
		baseGold = gold;
	}

	public boolean isSignEnabled() {
		return signEnabled;
	}

	public void markSigned() {
		this.signEnabled = true;
	}

	public String getSignKey() {
		// A blank key falls back to the constant default.
		return StringUtils.isBlank(signKey) ? this.defaultSignKey : signKey;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getPhoneNumber() {
		String phone = GoliveViewUtils.getPhoneNumber();

		// Prefers the number from GoliveViewUtils and falls back to the one from login.
		return StringUtils.isBlank(phone) ? this.phone : phone;
	}

	public String getUserName() {
		return userName;
	}

	public String getLoginId() {
		return loginId;
	}

	/**
	 * Always true when GoliveViewUtils reports a phone number. Otherwise it returns
	 * ucLoginRequired only if the saved user-center id equals the device user id, ignoring case.
	 * It returns false in every other case, including when nothing is saved.
	 */
	public boolean needsLogin() {
		if (GoliveViewUtils.hasPhoneNumber()) {
			return true;
		}
		
		final String savedUserId = getUserCenterLoginUserId();
		final boolean b = !StringUtils.isBlank(savedUserId) && savedUserId.equalsIgnoreCase(DeviceInfo2.getInstance().getUserId());
		
		return b ? ucLoginRequired : false;
	}
	
	public String getToken() {
		return token;
	}

	public boolean isMonitorEnabled() {
		return monitorEnabled;
	}
}
