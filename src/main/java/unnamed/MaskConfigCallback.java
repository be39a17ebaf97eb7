/*
 * Turns the XML reply to a mask config request into a stored UpdateInfo. Replies from a previous
 * session are dropped, and a failed request or an error response removes the key's state so that
 * fetchMask can ask again. A data node with a non-blank image URL yields the config, and the key
 * is then sent to the sourceId handler.
 */
package unnamed;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

class MaskConfigCallback extends ResultCallback {
  final CloudMaskHelper owner;
  
  MaskConfigCallback(CloudMaskHelper owner, Object payload) {
    super(payload);
    this.owner = owner;
  }
  
  @Override
  public void onResult(boolean success, int session, String message, String response) {
    if (session != this.owner.session) return;
    String key = (String) getPayload();
    if (!success) {
      this.owner.loadStates.remove(key);
      return;
    }
    try {
      Document document = XmlUtil.parse(response);
      if (!ResponseError.isSuccess(document)) {
        this.owner.loadStates.remove(key);
        return;
      }
      Node node = XmlUtil.selectNode(document, "/response/data");
      // A missing data node or a blank URL leaves the state at 0, so fetchMask returns for that
      // key without a new request until start or stop.
      if (node != null) {
        String cacheDir = ImageCacheManager.getCacheDir();
        UpdateInfo info = new UpdateInfo();
        info.setCode(key);
        info.setUrl(XmlUtil.getValue(node, "open_win_bg"));
        info.setUrlMd5(XmlUtil.getValue(node, "open_win_bg_md5"));
        if (!StringUtils.isBlank(info.getCode()) && !StringUtils.isBlank(info.getUrl())) {
          // For a cache dir "/c" this gives "/c/cloudmask_" followed by the name GoliveViewUtils derives
          // from the URL.
          info.setDownloadUrl(new StringBuilder(String.valueOf(cacheDir)).append(File.separator).append("cloudmask_")
              .append(GoliveViewUtils.fileNameFromUrl(info.getUrl())).toString());
          this.owner.pendingConfigs.put(info.getCode(), info);
          HandlerUtil.sendObj(null, this.owner.sourceId, key);
        }
      }
    } catch (Exception exception) {
      // Parse errors are only printed, which likewise leaves the state at 0.
      exception.printStackTrace();
    }
  }
}
