/*
 * Drives a guide-dialog flow. start resets the session and posts one request for guide materials,
 * GuideLoadCallback hands the reply to loadMaterials, and a category requested before loading ends
 * waits in one pending slot until flushPending replays it. Static loadState records progress and
 * gates requestCategory. Two comma-separated preference strings hold per-group state: code_day
 * entries limit each group to one showing per day, and an unshown-group list is pruned by
 * loadMaterials when a group's materials change. showGuideDialog mutes adverts and replaces any
 * open dialog.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class GuideManager {

    /**
     * These are the group codes carried in GuideMaterial.type. canShowType, categoryCode and
     * typeIdFromCode map them to module ids 100 to 600, for example "3" to 200 and "4" to 100.
     */
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    private static GuideManager instance;
    public static boolean enabled = false;
    /**
     * Load progress shared with GuideLoadCallback: -1 before the first request, 0 while a request
     * is in flight, 1 once a reply for the current session arrives, 2 after a good reply is
     * loaded, and -2 after retries run out.
     */
    public static int loadState = -1;
    /**
     * Retries left after a failed load. start sets it to 1, so a session sends at most two
     * requests, and stop sets it to 0.
     */
    private static int retryCount = 1;
    /**
     * Single-slot queue used by requestCategory while loading. A newer request overwrites an older
     * one, and -1 means empty.
     */
    public static int pendingCategory = -1;
    /**
     * start joins these names to the cache and data directories. The current copy is written on
     * every good reply; the last copy is written only when loadMaterials finds a change.
     */
    public static String currentManualFile = "UserManual_now.xml";
    public static String lastManualFile = "UserManual_last.xml";
    public static String currentManualPath = "";
    public static String lastManualPath = "";
    Hashtable shownGuides;
    int guideType;
    private int startType;
    /**
     * Bumped by both start and stop and sent as the request id, so GuideLoadCallback ignores
     * replies to any earlier session.
     */
    int sessionId;
    /**
     * The unshown list holds comma-separated group codes. The show-time list holds comma-separated
     * entries of the form code_yyyy-MM-dd.
     */
    String unShowKey;
    private String showTimeKey;
    /**
     * Lists of materials keyed by type code. Each loadMaterials call rebuilds them, from the reply
     * and from the saved last copy.
     */
    private HashMap localMaterials;
    private HashMap remoteMaterials;
    Hashtable materialCache;
    /**
     * Module id of the group whose dialog opened last. showGuideDialog will not reopen that group
     * until start or stop resets this to -1.
     */
    int pendingGroup;
    private boolean active;
    private HttpTask requestTask;
    GuideDialog dialog;
    /**
     * tryShowPending shows this list once and then sets it to null.
     */
    ArrayList pendingList;

    private GuideManager() {
        shownGuides = new Hashtable();
        guideType = 0;
        startType = 0;
        sessionId = 0;
        unShowKey = "UserManual_unShowIndexes";
        showTimeKey = "UserManual_hasShowTime";
        localMaterials = new HashMap();
        remoteMaterials = new HashMap();
        materialCache = new Hashtable();
        pendingGroup = -1;
    }

    public static synchronized GuideManager getInstance() {
        GuideManager guideManager;
        synchronized (GuideManager.class) {
            if (instance == null) {
                instance = new GuideManager();
            }
            guideManager = instance;
        }
        return guideManager;
    }

    /**
     * Resets every per-session field before requestGuide runs. The paths must be set here because
     * the callback and loadMaterials read them as soon as the reply arrives.
     */
    public void start(int startType, int guideType) {
        pendingCategory = -1;
        retryCount = 1;
        active = true;
        this.guideType = guideType;
        this.startType = startType;
        ++sessionId;
        shownGuides.clear();
        materialCache.clear();
        currentManualPath = ImageCacheManager.getCacheDir() + File.separator + currentManualFile;
        lastManualPath = ImageCacheManager.getDataDir() + File.separator + lastManualFile;
        pendingGroup = -1;
        requestGuide();
    }

    /**
     * Requires the manager to be active and adverts to be enabled. It then maps the group code to
     * its module id and defers to AdvertController.hasAdvertAt, for example "7" gives 500. An
     * unknown code maps to 0 and is refused.
     */
    final boolean canShowType(String guideGroup) {
        if (!active || !ImageCacheManager.advertEnabled) {
            return false;
        }
        int moduleId = 0;
        if (GuideManager.CODE_3.equalsIgnoreCase(guideGroup)) {
            moduleId = 200;
        } else if (GuideManager.CODE_4.equalsIgnoreCase(guideGroup)) {
            moduleId = 100;
        } else if (GuideManager.CODE_5.equalsIgnoreCase(guideGroup)) {
            moduleId = 300;
        } else if (GuideManager.CODE_7.equalsIgnoreCase(guideGroup)) {
            moduleId = 500;
        } else if (GuideManager.CODE_6.equalsIgnoreCase(guideGroup)) {
            moduleId = 400;
        } else if (GuideManager.CODE_8.equalsIgnoreCase(guideGroup)) {
            moduleId = 600;
        }
        if (moduleId == 0) {
            return false;
        }
        return AdvertController.hasAdvertAt(moduleId);
    }


    /**
     * Groups the response into remoteMaterials by type, then reads the saved copy into
     * localMaterials. Each call starts from empty maps, so a second start in the same process
     * compares the same lists.
     */
    void loadMaterials(String result) {
        boolean changed = false;
        remoteMaterials = new HashMap();
        localMaterials = new HashMap();
        try {
        Document xmlDoc=XmlUtil.parse(result);
            if (ResponseError.isSuccess(xmlDoc)) {
                if (remoteMaterials ==null) {
                    remoteMaterials =new HashMap();
                }

                // Each guide_material node is parsed and appended to the list for its type, and
                // nodes that parse to null are skipped. If the reply fails to parse or is
                // unsuccessful, remoteMaterials stays empty and nothing below changes.
                NodeList nodeList = XmlUtil.selectNodes(xmlDoc, "/response/data/guide_material");
                if ((nodeList != null) && (nodeList.getLength() > 0)) {
                    int length = nodeList.getLength();
                    for (int i = 0; i < length; i++) {
                        GuideMaterial material = GuideMaterial.parse(nodeList.item(i));
                        if (material != null) {
                            ArrayList localMaterial = ( ArrayList) remoteMaterials.get(material.type);
                            if (localMaterial == null) {
                                localMaterial = new ArrayList();
                                remoteMaterials.put(material.type, localMaterial);
                            }
                            localMaterial.add(material);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The second pass reads the last saved reply. A missing file, empty text or a parse
        // failure leaves localMaterials empty, which makes every non-empty remote group count as
        // changed below.
        File localFile=   new  File(lastManualPath);
        if (localFile.exists())
        {
            String str = AdvertCache.read(localFile.getPath());
            if (!TextUtils.isEmpty(str))
            {
                try
                {
                    Document xmlDoc = XmlUtil.parse(str);
                    if (ResponseError.isSuccess(xmlDoc))
                    {
                        if (localMaterials == null) {
                            localMaterials = new HashMap();
                        }

                        NodeList nodeList = XmlUtil.selectNodes(xmlDoc, "/response/data/guide_material");
                        if ((nodeList != null) && (nodeList.getLength() > 0))
                        {
                            int i = nodeList.getLength();
                            for (int j = 0; j < i; j++)
                            {
                                GuideMaterial localGuideMaterial = GuideMaterial.parse(nodeList.item(j));
                                if (localGuideMaterial != null)
                                {
                                    ArrayList localArrayList = (ArrayList)localMaterials.get(localGuideMaterial.type);
                                    if (localArrayList == null)
                                    {
                                        localArrayList = new ArrayList();
                                        localMaterials.put(localGuideMaterial.type, localArrayList);
                                    }
                                    localArrayList.add(localGuideMaterial);
                                }
                            }

                        }
                    }
                }
                catch (Exception localException1)
                {
                }
            }
        }
        // Groups whose materials differ from the saved copy lose their unshown record
        if ((remoteMaterials != null) && (remoteMaterials.size() >= 1))
        {
            changed = false;
            for (Map.Entry entry : (Set<Map.Entry>) remoteMaterials.entrySet())
            {
                String key = (String) entry.getKey();
                ArrayList value = (ArrayList) entry.getValue();
                if ((value != null) && (value.size() > 0))
                {
                    if ((localMaterials != null) && (localMaterials.size() > 0))
                    {
                        ArrayList localList = (ArrayList) localMaterials.get(key);
                        if ((localList != null) && (localList.size() > 0))
                        {
                            // A saved material whose non-empty md5 is absent from the reply clears
                            // the group's unshown record and deletes that md5's mask file.
                            // Example: saved md5s [a, b] against reply [a, c] finds b missing, so
                            // the group is reset and b's mask is deleted.
                            ArrayList remoteMd5s = new ArrayList();
                            for (int j = 0; j < value.size(); j++)
                            {
                                remoteMd5s.add(((GuideMaterial) value.get(j)).md5);
                            }
                            for (int j = 0; j < localList.size(); j++)
                            {
                                if ((!TextUtils.isEmpty(((GuideMaterial) localList.get(j)).md5))
                                        && (!remoteMd5s.contains(((GuideMaterial) localList.get(j)).md5)))
                                {
                                    removeUnshown(key);
                                    StorageUtil.deleteFile(maskPath(((GuideMaterial) localList.get(j)).md5));
                                    changed = true;
                                }
                                else if (!TextUtils.isEmpty(((GuideMaterial) localList.get(j)).md5))
                                {
                                    remoteMd5s.contains(((GuideMaterial) localList.get(j)).md5);
                                }
                            }
                            // A change in count also resets the group, which catches additions the
                            // md5 pass cannot see. Example: saved [a] against reply [a, c]
                            // compares 1 with 2.
                            if (value.size() != localList.size())
                            {
                                removeUnshown(key);
                                changed = true;
                            }
                            continue;
                        }
                        // A group that the saved copy does not contain counts as changed.
                        removeUnshown(key);
                        changed = true;
                        continue;
                    }
                    // When the saved copy has no groups at all, every non-empty remote group
                    // counts as changed.
                    removeUnshown(key);
                    changed = true;
                }
            }
        }
        // The reply replaces the last copy only when something changed, and later calls compare
        // against whatever is stored there.
        if (changed)
        {
            AdvertCache.write(lastManualPath, result);
        }
      }




    /**
     * The indexOf test is only a substring pre-check; the split loop removes entries exactly equal
     * to groupType, so "13" is kept when removing "3". Example: "3,5,4" without "5" becomes "3,4".
     * The rebuilt string is written back even if no entry matched exactly.
     */
    private void removeUnshown(String groupType)
    {
        String str = PrefsHelper.getStringPref(this.unShowKey);
        if ((!TextUtils.isEmpty(str)) && (!TextUtils.isEmpty(groupType)) && (str.indexOf(groupType) >= 0))
        {
            String[] arrayOfString = str.split(",");
            String remaining = "";

            for (int j = 0; j < arrayOfString.length; j++)
                if ((!TextUtils.isEmpty(arrayOfString[j])) && (!groupType.equals(arrayOfString[j])))
                {
                    if (j == arrayOfString.length - 1)
                        remaining = remaining + arrayOfString[j];
                    else
                        remaining = remaining + arrayOfString[j] + ",";
                }

            PrefsHelper.putStringPref(this.unShowKey, remaining);
            DebugLog.info("刷新sp记录：refreshSpRecord.result=" + remaining);
        }
    }



    /**
     * Builds code_day for the category through categoryCode and dateKey, then looks for an exact
     * entry in the show-time list. An empty list means not shown. Example: category 200 looks for
     * "3_" followed by the formatted day.
     */
    private boolean isShownToday(int param) {
        boolean isShown = false;
        String str = PrefsHelper.getStringPref(showTimeKey);
        if (!TextUtils.isEmpty(str)) {
            String strCode = categoryCode(param);
            String suffixString = dateKey(strCode);
            String[] spiltDate = str.split(",");
            for (int i = 0; i < spiltDate.length; ++i) {
                if (suffixString.equals(spiltDate[i])) {
                    isShown = true;
                    break;
                }
            }
            return isShown;
        }
        return isShown;
    }

    /**
     * Callers set loadState to 2 or -2 first, so requestCategory starts the loader instead of
     * re-queuing. The slot is cleared afterwards in either case.
     */
    final void flushPending() {
        if (pendingCategory != -1) {
            requestCategory(pendingCategory);
            pendingCategory = -1;
        }
    }

    /**
     * The guard keeps a single request in flight, so nothing is sent while loadState is 0. The
     * task is kept so that stop can cancel it.
     */
    private void requestGuide() {
        if (loadState != 0) {
            loadState = 0;
            ApiRequest req = ApiRequest.buildUserGuide();
            requestTask = HttpRequests.postAsync(sessionId, req.getAction(), req.getBody(), new GuideLoadCallback(this));
        }
    }

    /**
     * Acts only when param is -1 and an advert is available. It hands pendingList to
     * showGuideDialog, clears it and returns true, even if showGuideDialog's own checks then open
     * nothing.
     */
    public boolean tryShowPending(int param) {
        boolean shown = false;
        if ((param == -1) && (AdvertController.isAdvertAvailable())) {
            if ((pendingList != null) && (pendingList.size() > 0)) {
                showGuideDialog(pendingList);
                pendingList = null;
                shown = true;
                return shown;
            }
        }

        return shown;
    }

    /**
     * This is the inverse of typeIdFromCode: 100 gives "4", 200 gives "3", 300 gives "5", 400
     * gives "6", 500 gives "7" and 600 gives "8". Any other id yields an empty string, which
     * requestCategory treats as no category.
     */
    public static String categoryCode(int param)
    {
        String str;
        switch (param)
        {
            case 100:
                str = "4";
                break;
            case 200:
                str = "3";
                break;
            case 300:
                str = "5";
                break;
            case 400:
                str = "6";
                break;
            case 500:
                str = "7";
                break;
            case 600:
                str = "8";
                break;
            default:
                str = "";
                break;
        }

        return str ;
    }

    /**
     * Bumping sessionId turns any in-flight reply into a no-op in GuideLoadCallback, and
     * canShowType refuses while inactive. loadState is not reset here.
     */
    public void stop()
    {
        this.pendingGroup = -1;
        retryCount = 0;
        this.active = false;
        this.sessionId = (1 + this.sessionId);
        this.shownGuides.clear();
        this.materialCache.clear();
        if (this.requestTask != null)
        {
            this.requestTask.cancel();
        }
        pendingCategory = -1;
    }

    /**
     * Skips categories already shown today and ids with no code. Until loading ends (loadState 2
     * or -2) the id is parked in pendingCategory. After that a GuideMaterialLoader runs on a new
     * thread, including after a failed load.
     */
    public void requestCategory(int param) {
        if (!isShownToday(param)) {
            String strCode = GuideManager.categoryCode(param);
            if (!TextUtils.isEmpty(strCode)) {
                if ((loadState != 2) && (loadState != -2)) {
                    pendingCategory = param;
                } else {
                    new Thread(new GuideMaterialLoader(this, param)).start();
                }

            }
        }
    }

    /**
     * Mask files are named by material md5 under the webpic directory, and loadMaterials deletes
     * the file for each stale md5.
     */
    final String maskPath(String path) {
        return ImageCacheManager.getWebpicDir() +File.separator + "usermanualmask_" + path;
    }

    /**
     * Uses the same code-to-id mapping as canShowType, but returns -1 for unknown codes.
     */
    final int typeIdFromCode(String code)
    {
        return "4".equals(code) ? 100
                : "3".equals(code) ? 200
                : "5".equals(code) ? 300
                : "6".equals(code) ? 400
                : "7".equals(code) ? 500
                : "8".equals(code) ? 600 : -1;
    }



    /**
     * Because start sets retryCount to 1, the first failure sends one more request. The next
     * failure sets -2 and flushes, so a queued category still reaches the loader.
     */
    final void retryLoad()
    {
        if (retryCount > 0)
        {
            retryCount -= 1;
            requestGuide();
        }
        else
        {
            loadState = -2;
            flushPending();
        }
    }

    /**
     * The key has the form prefix_yyyy-MM-dd. The day comes from UserSession.lastSyncDate when it
     * is set and from the device clock otherwise, formatted in the default time zone.
     */
    private String dateKey(String prefix) {
        String suffixValue;
        String nowDate;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (UserSession.lastSyncDate != null) {
            nowDate = simpleDateFormat.format(UserSession.lastSyncDate);
        } else {
            nowDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        }
        suffixValue = prefix + "_" +nowDate;
        return suffixValue;
    }


    /**
     * Everything depends on the first material's type. It must pass canShowType and differ from
     * pendingGroup, so the same group never opens twice in a row. The show time is recorded first,
     * adverts are muted, and the handler receives the guide type and module id. Any open dialog is
     * then dismissed before the new one replaces it.
     */
    void showGuideDialog(ArrayList guideList) {
        if ((guideList != null) && (guideList.size() > 0)
                && (canShowType(((GuideMaterial) guideList.get(0)).type))) {
            if (typeIdFromCode(((GuideMaterial) guideList.get(0)).type) != pendingGroup) {
                pendingGroup = typeIdFromCode(((GuideMaterial) guideList.get(0)).type);
                recordShowTime(((GuideMaterial) guideList.get(0)).type);
                AdvertController.setAdvertMute(true);
                HandlerUtil.sendArgs(null, guideType,
                        typeIdFromCode(((GuideMaterial) guideList.get(0)).type), 1);
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new GuideDialog(this, ImageCacheManager.getActivity(), guideList);
                dialog.show();
            }
        }
    }

    /**
     * Drops the first entry whose part before "_" equals strType, rebuilds the rest with trailing
     * commas, and appends the current key, which keeps one entry per type. Example: "3_D1,4_D1",
     * recording "3" on day D2, becomes "4_D1,3_D2".
     */
    private void recordShowTime(String strType) {
        String str = PrefsHelper.getStringPref(showTimeKey);
        int i;
        if (!TextUtils.isEmpty(str)) {
            String[] arrayOfString = str.split(",");
            for (i = 0; i < arrayOfString.length; ++i) {
                String[] arrayOfString2 = arrayOfString[i].split("_");
                if ((arrayOfString2.length > 0) && (strType.equals(arrayOfString2[0]))) {
                    arrayOfString[i] = "";
                    break;
                }
            }
            str = "";
            for (i = 0; i < arrayOfString.length; ++i) {
                if (!TextUtils.isEmpty(arrayOfString[i])) {
                    str = new StringBuilder(String.valueOf(str)).append(arrayOfString[i])
                            .append(",")
                            .toString();
                }
            }
            str = new StringBuilder(String.valueOf(str)).append(dateKey(strType)).toString();
            PrefsHelper.putStringPref(showTimeKey, str);
        } else {
            PrefsHelper.putStringPref(showTimeKey, dateKey(strType));
        }
    }


    /**
     * Performs the same removal as recordShowTime without appending anything, then trims the
     * trailing comma. If no entries remain, an empty string is stored.
     */
    private void removeShowTime(String groupType) {
        String str = PrefsHelper.getStringPref(showTimeKey);
        if (!TextUtils.isEmpty(str)) {
            String[] arrayOfString = str.split(",");
            for (int i = 0; i < arrayOfString.length; ++i) {
                String[] arrayOfString2 = arrayOfString[i].split("_");
                if ((arrayOfString2.length > 0) && (groupType.equals(arrayOfString2[0]))) {
                    arrayOfString[i] = "";
                    break;
                }
            }
            str = "";
            for (int i = 0; i < arrayOfString.length; ++i) {
                if (!TextUtils.isEmpty(arrayOfString[i])) {
                    str = new StringBuilder(String.valueOf(str)).append(arrayOfString[i])
                            .append(",")
                            .toString();
                }
            }
            if (str.endsWith(","))
            {
                str = str.substring(0, str.length() - 1);
            }
            PrefsHelper.putStringPref(showTimeKey, str);
        }
    }

}
