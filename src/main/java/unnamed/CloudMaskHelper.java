/*
 * Singleton that fetches, downloads and shows full-screen image masks keyed by the string codes
 * "10" to "14". fetchMask posts a config request; MaskConfigCallback stores an UpdateInfo in
 * pendingConfigs and messages sourceId. downloadMask then reuses or downloads the image, and
 * either the checksum match or MaskDownloadCallback leads to showMask, which opens a dialog and
 * messages channelId. loadStates records each key's step so repeated fetches do not restart work.
 * start bumps session so callbacks from an earlier run are dropped, and fetching, downloading and
 * showing all return while active is false.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;

import java.io.File;
import java.util.HashMap;

public final class CloudMaskHelper implements DialogInterface.OnDismissListener {
  private static CloudMaskHelper instance;
  
  /**
   * Set by start and cleared by stop; while false, nothing is fetched, downloaded or displayed.
   */
  private boolean active;
  
  /**
   * Handler target for the shown message (argument 1), the click-close message (argument 0) and
   * the delayed dismiss message (argument -1).
   */
  int channelId;
  
  // mask key -> state: 0 config requested, 1 downloading, 2 downloaded, 3 download failed, 4 shown
  HashMap loadStates = new HashMap();
  
  /**
   * One listener is shared by every mask button; it reads the key from the button's tag to choose
   * the type it reports.
   */
  private View.OnClickListener clickListener = new MaskClickListener(this);
  
  /**
   * Config per key, filled by MaskConfigCallback; downloadMask and showMask do nothing for a key
   * that is missing here.
   */
  HashMap pendingConfigs = new HashMap();
  
  /**
   * Bumped by both start and stop. Requests and downloads carry the value that was current when
   * they began, and their callbacks drop results once it has moved on.
   */
  int session = 0;
  
  /**
   * Handler target that is told the key once its config is stored.
   */
  int sourceId;
  
  private CloudMaskHelper() {}
  
  private void fetchMask(String key) {
    if (!active) return;
    // A key with any recorded state is not requested again. State 2 goes straight to showMask,
    // while 0, 1, 3 and 4 return, so a failed download (3) is not retried until start or stop
    // clears the map.
    if (this.loadStates.containsKey(key)) {
      switch (((Integer) this.loadStates.get(key)).intValue()) {
        case 2:
          showMask(key);
          return;
        default:
          return;
      }
    }
    // The key is marked before posting so that a second call during the round trip returns early;
    // MaskConfigCallback removes the mark on failure.
    this.loadStates.put(key, Integer.valueOf(0));
    ApiRequest request = ApiRequest.buildEventsMaterialInfo(key);
    HttpRequests.postAsync(this.session, request.getAction(), request.getBody(), new MaskConfigCallback(this, key));
  }
  
  public static synchronized CloudMaskHelper getInstance() {
    if (instance == null) instance = new CloudMaskHelper();
    return instance;
  }
  
  /**
   * Each displayable key needs an advert at its position in AdvertController. "14" and unknown
   * keys fall through to false, so key 14 can be fetched and downloaded but is never displayed.
   */
  private boolean canShowMask(String key) {
    boolean flag;
    if (!active || !ImageCacheManager.advertEnabled) {
      flag = false;
    } else if ("10".equalsIgnoreCase(key)) {
      flag = AdvertController.hasAdvertAt(200);
    } else if ("11".equalsIgnoreCase(key)) {
      flag = AdvertController.hasAdvertAt(100);
    } else if ("13".equalsIgnoreCase(key)) {
      flag = AdvertController.hasAdvertAt(400);
    } else if ("12".equalsIgnoreCase(key)) {
      flag = AdvertController.hasAdvertAt(500);
    } else {
      flag = false;
    }
    return flag;
  }
  
  public void downloadMask(String key) {
    if (!active || !this.pendingConfigs.containsKey(key)) return;
    // State 1 also stops fetchMask from re-requesting the key while the download runs.
    this.loadStates.put(key, Integer.valueOf(1));
    UpdateInfo info = (UpdateInfo) this.pendingConfigs.get(key);
    String md5 = info.getUrlMd5();
    File file = new File(info.getDownloadUrl());
    if (file.exists()) {
      // reuse an already downloaded image if its checksum still matches
      String fileMd5 = Md5Util2.fileMd5(file);
      if ((md5 != null) && md5.equalsIgnoreCase(fileMd5)) {
        showMask(key);
        return;
      }
      // A file whose expected md5 is null or does not match is removed before downloading again.
      StorageUtil.deleteFile(file.getPath());
    }
    // Delete the file this key last downloaded, such as an image from an older URL with a
    // different name, then record the new path before the download starts.
    String oldPath = PrefsHelper.getStringPref("cloudmaskfile_" + key);
    if (!StringUtils.isBlank(oldPath)) StorageUtil.deleteFile(oldPath);
    PrefsHelper.putStringPref("cloudmaskfile_" + key, info.getDownloadUrl());
    // info.getCode() equals key, because MaskConfigCallback sets the code to the request key.
    new HttpDownloader(15000).download(info.getUrl(), info.getDownloadUrl(), false, new MaskDownloadCallback(this, this.session, info.getCode(), info));
  }
  
  public void fetchTypeEleven() {
    fetchMask("11");
  }
  
  public void fetchTypeFourteen() {
    fetchMask("14");
  }
  
  public void fetchTypeTen() {
    fetchMask("10");
  }
  
  public void fetchTypeThirteen() {
    fetchMask("13");
  }
  
  public void fetchTypeTwelve() {
    fetchMask("12");
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // Resumes the adverts that showMask paused, whenever the mask dialog is dismissed.
    AdvertController.setAdvertPaused(false);
  }
  
  final void showMask(String key) {
    // State 2 is kept even when display is refused, so a later fetchMask for the key calls
    // showMask again without downloading.
    this.loadStates.put(key, Integer.valueOf(2));
    if (!canShowMask(key)) return;
    // From here on, fetchMask calls for this key do nothing until the maps are cleared.
    this.loadStates.put(key, Integer.valueOf(4));
    if (!this.pendingConfigs.containsKey(key)) return;
    // Uses the same key-to-type table as canShowMask and MaskClickListener; for example "13" gives
    // 400. All three must stay in step.
    int i = 0;
    if ("11".equalsIgnoreCase(key)) i = 100;
    if ("10".equalsIgnoreCase(key)) i = 200;
    if ("13".equalsIgnoreCase(key)) i = 400;
    if ("12".equalsIgnoreCase(key)) i = 500;
    int j = i;
    // Adverts are paused and the mask is reported as shown before the dialog is built.
    AdvertController.setAdvertPaused(true);
    HandlerUtil.sendArgs(null, this.channelId, j, 1);
    MaskDismissTask dismissTask = new MaskDismissTask(this, this.channelId, j);
    UpdateInfo info = (UpdateInfo) this.pendingConfigs.get(key);
    Activity activity = ImageCacheManager.getActivity();
    FrameLayout frameLayout = new FrameLayout(activity);
    UIHelper.setSize2(frameLayout, -1, -1);
    ImageView imageView = new ImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    UIHelper.setMarginsAndSize2(imageView, 0, 0, -1, -1);
    // invisible full-screen button that closes the mask on click
    Button button = new Button(activity);
    button.setAlpha(0.0F);
    button.setTag(ViewIds2.tag_1, key);
    button.setOnClickListener(this.clickListener);
    UIHelper.setMarginsAndSize2(button, 0, 0, -1, -1);
    frameLayout.addView(imageView);
    frameLayout.addView(button);
    Dialog dialog = UIHelper.createDialogForView(frameLayout, 16777216, dismissTask);
    // Keeps the dialog reachable from the button, alongside the key stored under ViewIds2.tag_1.
    button.setTag(dialog);
    // The button takes focus so that a confirm key press clicks it and closes the mask.
    button.requestFocus();
    dialog.setOnDismissListener(this);
    // Loads the image asynchronously from the local file into the dialog that already exists.
    ImageLoader.getInstance().displayImage("file:///" + info.getDownloadUrl(), imageView, ImageCacheManager.getDisplayOptions());
    return;
  }
  
  /**
   * Begins a new run: callbacks from the previous session are ignored, and every key starts with
   * no state and no config.
   */
  public void start(int sourceId, int channelId) {
    this.active = true;
    this.sourceId = sourceId;
    this.channelId = channelId;
    this.session = (1 + this.session);
    this.pendingConfigs.clear();
    this.loadStates.clear();
  }
  
  /**
   * Ends the run the same way, so downloads or replies still in flight no longer change the state.
   */
  public void stop() {
    this.active = false;
    this.session = (1 + this.session);
    this.pendingConfigs.clear();
    this.loadStates.clear();
  }
}
