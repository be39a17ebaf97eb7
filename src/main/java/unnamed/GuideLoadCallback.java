/*
 * Receives the guide-material reply for GuideManager. It drops replies for an old session and
 * retries on failure or on empty or unsuccessful XML. A good reply is saved, loaded and then
 * releases the pending category.
 */
package unnamed;

import java.io.File;

import org.w3c.dom.Document;

class GuideLoadCallback extends ResultCallback {
    final GuideManager manager;

    GuideLoadCallback(GuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success, int requestId, String message, String response) {
        if (requestId == this.manager.sessionId) {
            // Moving off 0 here is what lets requestGuide send again when retryLoad calls it.
            GuideManager.loadState = 1;
            if (!success) {
                this.manager.retryLoad();
            } else {
                boolean valid = !StringUtils.isBlank(response) ? true : false;
                if (valid) {
                    Document xmlDoc = XmlUtil.parse(response);
                    valid = ResponseError.isSuccess(xmlDoc);
                    if (!valid) {
                        this.manager.retryLoad();
                    } else {
                        File file = new File(GuideManager.currentManualPath);
                        AdvertCache.write(file.getPath(), response);
                        this.manager.loadMaterials(response);
                        // This is set before flushPending so that requestCategory starts the
                        // loader instead of re-queuing.
                        GuideManager.loadState = 2;
                        this.manager.flushPending();
                    }
                } else {
                    this.manager.retryLoad();
                }
            }
        }

    }
}
