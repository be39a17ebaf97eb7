/*
 * Finishes one guide image download for a group started by GuideMaterialLoader. shownGuides holds
 * a count of the group's pending downloads for each cache key; each success or final failure
 * decrements it. The callback that takes the count to zero drops items whose file is missing,
 * posts a GuideShowTask to the UI thread and sets the key's materialCache flag back to false.
 * Results whose requestId differs from owner.sessionId are ignored.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载单个引导素材的回调
 */
class GuideDownloadCallback extends DownloadCallback implements Runnable
{
    final GuideManager owner;
    private int requestId;
    private ArrayList items;
    private String cacheKey = "";
    private String url = "";
    private String fileName = "";
    private String localPath = "";
    /**
     * Allows one retry: the first failure restarts the download on a new thread, and a second
     * failure counts as done.
     */
    private boolean retry = true;

    
    public GuideDownloadCallback(GuideManager owner, int requestId, ArrayList items, String cacheKey, String url, String fileName)
    {
        super();
        this.owner = owner;
        this.items = items;
        this.requestId = requestId;
        this.cacheKey = cacheKey;
        this.url = url;
        this.fileName = fileName;
        // The file name passed in is the material's md5, so this is the path GuideDialog loads.
        this.localPath = this.owner.maskPath(fileName);
    }
    
    @Override
    public void onSuccess(DownloadResult result)
    {
        int tempCount0 = 0;
        if (this.requestId != this.owner.sessionId)
        {
            return;
        }
        // items is shared by every callback of the group; only the one that reaches zero filters
        // it.
        if (this.owner.shownGuides.containsKey(this.cacheKey))
        {
            int count = (((Integer) this.owner.shownGuides.get(this.cacheKey)).intValue() - 1);
            this.owner.shownGuides.put(this.cacheKey, Integer.valueOf(count));
            if (count <= 0)
            { 
            	tempCount0 = 0;
            	// Removal steps the index back so the shifted item is not skipped: with [a, b, c]
            	// and b missing, index 1 removes b, drops to 0, rises to 1 and checks c.
            	while (tempCount0 < this.items.size())
                {
                  if (!new File(this.owner.maskPath(((GuideMaterial) this.items.get(tempCount0)).md5)).exists())
                  {
                      this.items.remove(tempCount0);
                      tempCount0--;
                  }
                  tempCount0++;
                }
                
                ImageCacheManager.getActivity().runOnUiThread(new GuideShowTask(this.owner, this.items));
                this.owner.materialCache.put(this.cacheKey, Boolean.valueOf(false));
            }
        }
    }
    
    @Override
    public void onFailure(HttpException error, String message)
    {
        int tempCount = 0;
        if (this.requestId == this.owner.sessionId)
        {
            if (this.retry)
            {
                this.retry = false;
                new Thread(this).start();
            }
            else if (this.owner.shownGuides.containsKey(this.cacheKey))
            {
            	
                int count = (((Integer) this.owner.shownGuides.get(this.cacheKey)).intValue() - 1);
                this.owner.shownGuides.put(this.cacheKey, Integer.valueOf(count));
                if (count <= 0)
                {
                    tempCount = 0;
                	while (tempCount < this.items.size())
                    {
                      if (!new File(this.owner.maskPath(((GuideMaterial) this.items.get(tempCount)).md5)).exists())
                      {
                              this.items.remove(tempCount);
                              tempCount = (tempCount - 1);
                      }
                      tempCount = (tempCount + 1);
                    }
                    
                    ImageCacheManager.getActivity().runOnUiThread(new GuideShowTask(this.owner, this.items));
                    this.owner.materialCache.put(this.cacheKey, Boolean.valueOf(false));
                }
            }
        }
    }
    
    /**
     * Downloads url to localPath with this object as the callback, on whatever thread runs it.
     */
    public void run()
    {
        FileDownloader.downloadFile(this.url, this.localPath, false, this, ImageCacheManager.getActivity());
    }
}
