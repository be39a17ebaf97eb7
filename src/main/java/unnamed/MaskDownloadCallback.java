/*
 * Receives the outcome of one key's mask image download, ignoring results once the helper's
 * session has changed. Success goes to showMask. The first failure starts a single retry on a new
 * thread, and a second failure records state 3, which fetchMask never retries.
 */
package unnamed;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;

class MaskDownloadCallback extends DownloadCallback implements Runnable {
  private UpdateInfo config;
  
  /**
   * Cleared on the first failure, so each callback object runs at most one retry.
   */
  private boolean firstAttempt = true;
  
  private String maskKey;
  
  final CloudMaskHelper owner;
  
  private int session;
  
  public MaskDownloadCallback(CloudMaskHelper owner, int session, String maskKey, UpdateInfo config) {
    super();
    this.owner = owner;
    this.session = session;
    this.maskKey = maskKey;
    this.config = config;
  }
  
  @Override
  public void onFailure(HttpException exception, String message) {
    if (this.session != this.owner.session) return;
    Log.v("CloudMaskHelper", "onFailure, pArg1 : " + message + ", msg : " + exception.getMessage());
    // retry once on a background thread before marking the download as failed
    if (this.firstAttempt) {
      this.firstAttempt = false;
      new Thread(this).start();
      return;
    }
    this.owner.loadStates.put(this.maskKey, Integer.valueOf(3));
  }
  
  @Override
  public void onSuccess(DownloadResult result) {
    if (this.session != this.owner.session) return;
    this.owner.showMask(this.maskKey);
  }
  
  @Override
  public void run() {
    // The retry uses FileDownloader instead of the first attempt's HttpDownloader, with this
    // object as the callback again.
    FileDownloader.downloadFile(this.config.getUrl(), this.config.getDownloadUrl(), false, this, ImageCacheManager.getActivity());
  }
}
