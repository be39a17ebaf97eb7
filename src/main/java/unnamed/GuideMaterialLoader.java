/*
 * Loads the guide images for one category on a background thread. A true materialCache flag for
 * the category code means a load is running, so a second run returns at once; otherwise the flag
 * is set, and it is cleared again on every path that starts no download. Categories listed in the
 * unShowKey preference are skipped. Otherwise the cached manual XML is read, its entries of this
 * type are collected, and missing or stale files are fetched by GuideDownloadCallback threads,
 * which clear the flag and show the guide; when every file is current the GuideShowTask is posted
 * here instead.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 下载引导素材的线程
 */
class GuideMaterialLoader implements Runnable
{
    final GuideManager owner;
    private int position;

    
    public GuideMaterialLoader(GuideManager owner, int position)
    {
        this.owner = owner;
        this.position = -1;
        this.position = position;
    }
    
    public void run()
    {
        int index;
        int positionIndex;
        boolean isNeedShow = true;
        String categoryCode = GuideManager.categoryCode(this.position);
        // Only a true flag blocks; false or no entry lets the load start.
        if (this.owner.materialCache.containsKey(categoryCode) && 
                ((Boolean) this.owner.materialCache.get(categoryCode)).booleanValue())
        {
            return;
        }
        
        this.owner.materialCache.put(categoryCode, Boolean.valueOf(true));
        String unShowKey = PrefsHelper.getStringPref(this.owner.unShowKey);
        if (!TextUtils.isEmpty(unShowKey))
        {
        	
            // The preference is the comma-separated list written by GuideDialog.onClick; an exact
            // match skips the category.
            String[] unShowCodes = unShowKey.split(",");
            index = 0;
            while (index < unShowCodes.length)
            {
                if (categoryCode.equals(unShowCodes[index]))
                {
                    isNeedShow = false;
                    break;
                }
                
                index = index+1;
            }
        }
        
        if (isNeedShow)
        {
            ArrayList<GuideMaterial> material = null;
            // Works from the manual XML cached at GuideManager.lastManualPath, not from a new
            // request.
            String manualXml = AdvertCache.read(GuideManager.lastManualPath);
            if (!TextUtils.isEmpty(manualXml))
            {
                // Any parse or XML error is swallowed: material stays null, or keeps the entries
                // added before the error.
                try
                {
                    Document manualDoc = XmlUtil.parse(manualXml);
                    if (ResponseError.isSuccess(manualDoc))
                    {
                    	
                        // Keeps only guide_material nodes that parse and whose type equals the
                        // category code.
                        NodeList manualsNode = XmlUtil.selectNodes(manualDoc, 
                                "/response/data/guide_material");
                        if (manualsNode != null && manualsNode.getLength() > 0)
                        {
                        	
                            material = new ArrayList<>();
                            positionIndex = manualsNode.getLength();
                            index = 0;
                            while (index < positionIndex)
                            {
                                GuideMaterial gmg = GuideMaterial.parse(manualsNode.item(index));
                                if (gmg != null && categoryCode.equals(gmg.type))
                                {
                                    material.add(gmg);
                                }
                                
                                index = index+1;
                            }
                        }
                    }
                }
                
                catch (Exception e)
                {
                    
                }
            }
            
            if (material != null && !material.isEmpty())
            {
                boolean noNeedDownload = true;
                positionIndex = 0;
                index = 0;
                
                while (index < material.size())
                {
                    File cacheFile = new File(this.owner.maskPath(material.get(index).md5));
                    // 本地文件存在且与给定的 md5 一致时无需重新下载
                    boolean upToDate = false;
                    if (cacheFile.exists())
                    {
                        String fileMd5 = Md5Util2.fileMd5(cacheFile);
                        // An empty md5 never counts as up to date, so such an entry is downloaded
                        // on every run.
                        upToDate = !TextUtils.isEmpty(material.get(index).md5) && 
                                fileMd5.equals(material.get(index).md5);
                    }
                    
                    if (!upToDate)
                    {
                    	
                        Hashtable shownGuides = this.owner.shownGuides;
                        // The counter holds the number of downloads started so far, and each
                        // callback's decrement moves it towards zero: with two stale files it is
                        // set to 1, then 2.
                        positionIndex = positionIndex+1;
                        shownGuides.put(categoryCode, Integer.valueOf(positionIndex));
                        // The callback's run() downloads url to maskPath(md5); a failure retries once.
                        new Thread(new GuideDownloadCallback(this.owner, this.owner.sessionId, material, categoryCode, 
                                material.get(index).url, material.get(index).md5)).start();
                        noNeedDownload = false;
                    }
                    
                    index = index+1;
                }
                
                // No download started: show at once on the UI thread and clear the flag.
                if (noNeedDownload)
                {
                    ImageCacheManager.getActivity().runOnUiThread(new GuideShowTask(this.owner, material));
                    this.owner.materialCache.put(categoryCode, Boolean.valueOf(false));
                }
            }
            else
            {
                // No entries of this type: clear the flag so a later run can load again.
                this.owner.materialCache.put(categoryCode, Boolean.valueOf(false));
            }
        }
        else
        {
            this.owner.materialCache.put(categoryCode, Boolean.valueOf(false));
        }
    }
}
