package unnamed;

import android.text.TextUtils;

public final class ImageConfig {
    /**
     * Parallel arrays, so moduleCodes[i] maps to moduleIds[i], for example "3_module_zy" to 200.
     * Both must keep the same order and length.
     */
    public static final String[] moduleCodes;
    public static final int[] moduleIds;
    private static ImageConfig instance;
    /**
     * Starts false. setAdvertEnabled turns it on for blank input or for "yes".
     */
    private boolean advertEnabled;
    private String headUrl;
    private String uid;
    private String userName;

    static {
        moduleIds = new int[]{100, 200, 300, 400, 500, 600};
        moduleCodes = new String[]{"3_module_zq", "3_module_zy", "3_module_yx", "3_module_sl", "3_module_sc", "3_module_gd"};
    }

    private ImageConfig() {
        this.uid = "";
        this.userName = "";
        this.advertEnabled = false;
    }

    public static synchronized ImageConfig getInstance() {
        ImageConfig imageConfig;
        synchronized (ImageConfig.class) {
            if (instance == null) {
                instance = new ImageConfig();
            }
            imageConfig = instance;
        }
        return imageConfig;
    }

    /**
     * Only the two head type strings, in any letter case, are saved. Any other value, null
     * included, is ignored without notice.
     */
    public void persistHeadType(String headImgUrl) {
        if (!"user_heads_man".equalsIgnoreCase(headImgUrl) && !"user_heads_women".equalsIgnoreCase(headImgUrl)) {
            return;
        }
        UserSession.getInstance().setHeadImg(headImgUrl);
    }

    /**
     * The request is posted with no callback, so neither the server's answer nor a failure is seen
     * here. The local head type is left unchanged.
     */
    public void reportHeadGender(boolean man) {
        String type = man ? "user_heads_man" : "user_heads_women";
        ApiRequest request = ApiRequest.buildReferUserMsg(type);
        HttpRequests.postAsync(request.getAction(), request.getBody(), null);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * advertEnabled is not touched, so clearing the profile keeps the advert switch.
     */
    public void clearAll() {
        this.uid = "";
        this.userName = "";
        this.headUrl = "";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * The key carries AppEnvironment.keySuffix, so each environment keeps its own layer.
     * getSavedStartLayer reads the same key.
     */
    public void saveAdvertLayer(int advertLayer) {
        PrefsHelper.putIntPref("advert_start_layer_" + AppEnvironment.keySuffix, advertLayer);
    }

    /**
     * Does a linear lookup in the parallel arrays. Empty or unknown codes fall back to 200, and
     * "3_module_sc" gives 500.
     */
    public int getModuleId(String moduleCode) {
        if (TextUtils.isEmpty(moduleCode)) return 200;
        int i = 0;
        while (i < moduleCodes.length) {
            if (moduleCodes[i].equals(moduleCode)) return moduleIds[i];
            i++;
        }
        return 200;
    }

    /**
     * Blank input counts as enabled; otherwise only "yes" in any letter case enables. Example:
     * "YES" gives true, while "no" or "1" gives false.
     */
    public void setAdvertEnabled(String enabled) {
        if (StringUtils.isBlank(enabled)) {
            this.advertEnabled = true;
        } else if ("yes".compareToIgnoreCase(enabled) == 0) {
            this.advertEnabled = true;
        } else {
            this.advertEnabled = false;
        }
    }

    public boolean hasUid() {
        return !StringUtils.isBlank(this.uid);
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * The two channel builds always use their bundled logo. The default build switches to the
     * downloaded advert_logo file once that entry reports a download URL.
     */
    public String getLogoUrl() {
        int localLogoRes;
        UpdateInfo logoInfo;
        String result;

        if (AppEnvironment.isCibn()) {
            localLogoRes = DrawableIds2.logo_cibn;
            result = "drawable://" + localLogoRes;
        } else if (AppEnvironment.isIcn()) {
            localLogoRes = DrawableIds2.logo_icn;
            result = "drawable://" + localLogoRes;
        } else {
            localLogoRes = DrawableIds2.logo;
            result = "drawable://" + localLogoRes;
            logoInfo = TipsResourceStore.getAdvert("advert_logo");
            if (logoInfo != null && logoInfo.hasDownloadUrl()) {
                result = "file:///" + logoInfo.getDownloadUrl();
            }
        }
        return result;
    }

    /**
     * The cached splash path must be non-blank and must still exist according to
     * AdvertCache.exists. Otherwise the bundled splash_ad is used.
     */
    public String getSplashUrl() {
        int localSplashRes;
        String result;
        String cachedSplashPath;

        if (AppEnvironment.isCibn()) {
            localSplashRes = DrawableIds2.splash_cibn;
            result = "drawable://" + localSplashRes;
        } else if (AppEnvironment.isIcn()) {
            localSplashRes = DrawableIds2.splash_icn;
            result = "drawable://" + localSplashRes;
        } else {
            localSplashRes = DrawableIds2.splash_ad;
            result = "drawable://" + localSplashRes;
            cachedSplashPath = PrefsHelper.getStringPref("webres_splash_cloud" + AppEnvironment.keySuffix);
            if (!StringUtils.isBlank(cachedSplashPath) && AdvertCache.exists(cachedSplashPath)) {
                result = "file:///" + cachedSplashPath;
            }
        }
        return result;
    }

    /**
     * -1 means no layer has been saved, and resolveStartModule treats any value not above 0 as
     * unset.
     */
    public int getSavedStartLayer() {
        return PrefsHelper.getIntPref("advert_start_layer_" + AppEnvironment.keySuffix, -1);
    }

    /**
     * A saved layer above 0 takes precedence but is checked against moduleIds, and an unknown
     * value falls back to 200. Example: a saved 400 gives 400 and a saved 250 gives 200. With
     * nothing saved, the remote default module set goes through getModuleId, which also falls back
     * to 200.
     */
    public int resolveStartModule() {
        int savedLayer = getSavedStartLayer();
        if (savedLayer > 0) {
            DebugLog.infoWithTag("more", "\u672c\u5730\u6709\u5236\u5b9a\u5165\u53e3");
            int savedModuleId = savedLayer;
            boolean found = false;
            int i = 0;
            while (i < moduleIds.length) {
                if (savedModuleId == moduleIds[i]) {
                    found = true;
                    break;
                }
                i++;
            }
            if (!found) {
                savedModuleId = 200;
            }
            return savedModuleId;
        }
        return getModuleId(getDefaultModuleSet());
    }

    public boolean hasHeadSelection() {
        return !StringUtils.isBlank(getHeadType());
    }

    /**
     * Returns the lowercased head type only when UserSession holds one of the two known values.
     * Anything else, null included, gives an empty string, which hasHeadSelection reports as no
     * selection.
     */
    public String getHeadType() {
        String headImg = UserSession.getInstance().getHeadImg();
        return !("user_heads_man".equalsIgnoreCase(headImg) || "user_heads_women".equalsIgnoreCase(headImg))
                ? "" : headImg.toLowerCase();
    }

    public String getUserName() {
        return this.userName;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    /**
     * Anything other than a stored man type, no selection included, resolves to the woman head.
     */
    public String getHeadImageUrl() {
        return isHeadMan() ? getManHeadUrl() : getWomanHeadUrl();
    }

    /**
     * Falls back to the bundled boy head when there is no entry or its download URL is blank.
     * getWomanHeadUrl follows the same rule with the girl head.
     */
    public String getManHeadUrl() {
        UpdateInfo headInfo = TipsResourceStore.getAdvert("user_heads_man");
        return (headInfo == null || StringUtils.isBlank(headInfo.getDownloadUrl()))
                ? "drawable://" + DrawableIds2.t_user_head_boy
                : "file:///" + headInfo.getDownloadUrl();
    }

    public String getWomanHeadUrl() {
        UpdateInfo headInfo = TipsResourceStore.getAdvert("user_heads_women");
        return (headInfo == null || StringUtils.isBlank(headInfo.getDownloadUrl()))
                ? "drawable://" + DrawableIds2.t_user_head_girl
                : "file:///" + headInfo.getDownloadUrl();
    }

    public boolean isAdvertEnabled() {
        return this.advertEnabled;
    }

    public boolean isHeadMan() {
        return "user_heads_man".equalsIgnoreCase(getHeadType());
    }

    public void setHeadByGender(boolean man) {
        String headType = man ? "user_heads_man" : "user_heads_women";
        persistHeadType(headType);
    }

    public void clearLayer(int layerId) {
    }


    /**
     * Schemes 1 to 6 each select three remote ids and the matching bundled drawables. Any other
     * scheme leaves every remote id null and every local id 0.
     */
    public String[] getNavIcons(int colorScheme) {
        String[] urls = new String[3];
        String[] remoteIds = new String[3];
        int[] localIds = new int[3];

        switch (colorScheme) {
            case 1:
                remoteIds[0] = "nav_logo_money_1";
                remoteIds[1] = "nav_logo_money_2";
                remoteIds[2] = "nav_logo_money_3";
                localIds[0] = DrawableIds2.g_nav_money_1;
                localIds[1] = DrawableIds2.g_nav_money_2;
                localIds[2] = DrawableIds2.g_nav_money_3;
                break;
            case 2:
                remoteIds[0] = "nav_logo_home_1";
                remoteIds[1] = "nav_logo_home_2";
                remoteIds[2] = "nav_logo_home_3";
                localIds[0] = DrawableIds2.g_nav_home_1;
                localIds[1] = DrawableIds2.g_nav_home_2;
                localIds[2] = DrawableIds2.g_nav_home_3;
                break;
            case 3:
                remoteIds[0] = "nav_logo_cinema_1";
                remoteIds[1] = "nav_logo_cinema_2";
                remoteIds[2] = "nav_logo_cinema_3";
                localIds[0] = DrawableIds2.g_nav_cinema_1;
                localIds[1] = DrawableIds2.g_nav_cinema_2;
                localIds[2] = DrawableIds2.g_nav_cinema_3;
                break;
            case 4:
                remoteIds[0] = "nav_logo_gift_1";
                remoteIds[1] = "nav_logo_gift_2";
                remoteIds[2] = "nav_logo_gift_3";
                localIds[0] = DrawableIds2.g_nav_gift_1;
                localIds[1] = DrawableIds2.g_nav_gift_2;
                localIds[2] = DrawableIds2.g_nav_gift_3;
                break;
            case 5:
                remoteIds[0] = "nav_logo_mall_1";
                remoteIds[1] = "nav_logo_mall_2";
                remoteIds[2] = "nav_logo_mall_3";
                localIds[0] = DrawableIds2.g_nav_mall_1;
                localIds[1] = DrawableIds2.g_nav_mall_2;
                localIds[2] = DrawableIds2.g_nav_mall_3;
                break;
            case 6:
                remoteIds[0] = "nav_logo_more_1";
                remoteIds[1] = "nav_logo_more_2";
                remoteIds[2] = "nav_logo_more_3";
                localIds[0] = DrawableIds2.g_nav_more_1;
                localIds[1] = DrawableIds2.g_nav_more_2;
                localIds[2] = DrawableIds2.g_nav_more_3;
                break;
        }

        // Each of the three slots independently prefers its downloaded file over the bundled
        // drawable.
        for (int i = 0; i < 3; ++i) {
            UpdateInfo info = TipsResourceStore.getAdvert(remoteIds[i]);
            String url = (info != null && info.hasDownloadUrl())
                    ? ("file:///" + info.getDownloadUrl())
                    : ("drawable://" + localIds[i]);
            urls[i] = url;
        }
        return urls;
    }

    public String getModuleSetList() {
        return TipsResourceStore.getAdvertText("3_module_set_list");
    }

    public String getDefaultModuleSet() {
        return TipsResourceStore.getAdvertText("3_default_module_set");
    }
}
