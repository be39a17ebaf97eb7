/*
 * Parses tips resources from an XML response into UpdateInfo entries and keeps a static cache that
 * the getters search by code. loadAdverts returns a list but does not fill the cache; setAdverts
 * does that. loadAdverts also records the splash entry's download path in preferences through
 * cacheSplash.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 提示资源（广告）的解析与缓存
 */
public final class TipsResourceStore
{
    /**
     * Null until setAdverts gets a non-empty list; the clear methods empty it in place but keep
     * the list object.
     */
    private static ArrayList cache;

    /**
     * A blank string gives an empty list, a response that is not a success gives null, and any
     * exception gives null; otherwise there is one entry per tipsresource node, possibly none.
     */
    public static ArrayList loadAdverts(String xml)
    {
    	ArrayList advins = new ArrayList();
        if (!StringUtils.isBlank(xml))
        {
            try
            {
            	String resourceDir;
                Document doc = XmlUtil.parse(xml);
                resourceDir = ImageCacheManager.getWebpicDir();
                if (!ResponseError.isSuccess(doc))
                {
                	advins = null;
                }
                else
                {
                    advins = new ArrayList();
                    NodeList children = XmlUtil.selectNodes(doc, "/response/data/tipsresource");
                    if (children != null && children.getLength() > 0)
                    {
                    	int head;
                    	head = children.getLength();
                        for (int i = 0; i < head; i++)
                        {
                            UpdateInfo advin = UpdateInfo.parseUpdate(children.item(i));
                            // Points the download URL at a file in the directory
                            // ImageCacheManager.getWebpicDir() returns, named after the resource
                            // URL's file name.
                            advin.setDownloadUrl(new StringBuilder(String.valueOf(resourceDir)).append(File.separator).append(GoliveViewUtils.fileNameFromUrl(advin.getUrl())).toString());
                            advins.add(advin);
                        }
                    }
                    // Runs for every successful response, even with no entries, and then stores an
                    // empty value.
                    cacheSplash(advins);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                advins = null;
            }
        }
        return advins;
    }

    /**
     * Empties the cached list in place, like clearCache; afterwards getAdvert returns null and
     * getAdvertText returns "".
     */
    public static void clearAdverts()
    {
        if (TipsResourceStore.cache != null)
        {
        	ArrayList temp = TipsResourceStore.cache;
            temp.clear();
            TipsResourceStore.cache = temp;
        }
    }

    /**
     * Stores the download URL of the last entry whose code equals advert_splash, ignoring case; a
     * null list or no such entry stores an empty string.
     */
    public static void cacheSplash(ArrayList adverts)
    {
        UpdateInfo advin = null;
        if (adverts != null)
        {
            advin = null;
            for (UpdateInfo e : (ArrayList<UpdateInfo>) adverts)
            {
                if ("advert_splash".equalsIgnoreCase(e.getCode()))
                {
                    advin = e;
                }
            }
        }
        // The preference key carries AppEnvironment.keySuffix, as ImageConfig reads it.
        String tempUrl="";
        tempUrl=advin == null ? "" : advin.getDownloadUrl();
        PrefsHelper.putStringPref("webres_splash_cloud" + AppEnvironment.keySuffix, tempUrl);
    }

    /**
     * 设置广告
     * @param adverts
     */
    public static void setAdverts(List adverts)
    {
        // Copies the given list; a null or empty argument leaves the previous cache untouched.
        if (adverts != null && !adverts.isEmpty())
        {
            TipsResourceStore.cache = new ArrayList(adverts);
        }
    }

    public static void clearCache()
    {
        if (TipsResourceStore.cache != null)
        {
            TipsResourceStore.cache.clear();
        }
    }

    public static boolean isBgAdvert(String code)
    {
        // Case-insensitive; a null code gives false.
        boolean result = code != null && code.equalsIgnoreCase("advert_bg");
        return result;
    }

    public static UpdateInfo getBgAdvert()
    {
        return getAdvert("advert_bg");
    }

    /**
     * Returns the first cached entry whose code matches ignoring case, or null when the cache or
     * code is null or nothing matches.
     */
    public static UpdateInfo getAdvert(String code)
    {
        if (TipsResourceStore.cache != null && code != null)
        {
            Iterator iterator = TipsResourceStore.cache.iterator();
            UpdateInfo updateInfo;
            do
            {
                if (!iterator.hasNext())
                {
                    return null;
                }
                updateInfo = (UpdateInfo) iterator.next();
            }
            while (!code.equalsIgnoreCase(updateInfo.getCode()));
            
            return updateInfo;
        }
        
        return null;
    }

    /**
     * The entry's message, or an empty string when no entry has this code.
     */
    public static String getAdvertText(String code)
    {
        UpdateInfo advert = getAdvert(code);
        String text = advert == null ? "" : advert.getMessage();
        return text;
    }

    public static UpdateInfo getExitBgAdvert()
    {
        return getAdvert("advert_exit_bg");
    }

    public static UpdateInfo getExitContentAdvert()
    {
        return getAdvert("advert_exit_content");
    }

    public static String getShowClassifyHint()
    {
        return getAdvertText("advert_showclassify_hint");
    }

    public static String getGoldEggHint()
    {
        return getAdvertText("goldegg_show_inhome");
    }
}
