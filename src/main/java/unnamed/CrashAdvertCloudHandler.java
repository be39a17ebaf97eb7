package unnamed;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

class CrashAdvertCloudHandler extends ResultCallback {

	@Override
	public void onResult(boolean success, int code, String url, String responseText) {
		if (success) {
			try {
				Document doc = XmlUtil.parse(responseText);
				if (ResponseError.isSuccess(doc)) {
					Node n = XmlUtil.selectNode(doc, "/response/data");
					String flag = XmlUtil.getAttributeValue(n, "flag");
					// A report is sent only when the server flag is "1".
					if ("1".equalsIgnoreCase(flag)) {
						// 上传本地日志
						File f = new File(ImageCacheManager.getRootDir() + "/crash_advert_cloud.log");
						String content = AdvertCache.read(f.getPath());
						// The log is deleted before the empty check. An empty log is removed too,
						// and a failed upload is not resent.
						StorageUtil.deleteFile(f.getPath());
						if (content == null || content.trim().length() == 0) {
							return;
						}
						int pos1 = content.indexOf('[');
						int pos2 = content.indexOf(']');
						String key = "";
						// The key is the text between the first '[' and the first ']', e.g.
						// "x[ab]y" gives "ab". A '[' at index 0 also gives a key. A ']' before
						// the '[' makes substring throw; that is caught below and nothing is sent.
						if (pos1 >= 0 && pos2 > 0) {
							key = content.substring(pos1 + 1, pos2);
						}
						ApiRequest req = ApiRequest.buildReportException(content, key);
						// No callback, so the response is ignored.
						HttpRequests.postAsync(req.getAction(), req.getBody(), null);
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
