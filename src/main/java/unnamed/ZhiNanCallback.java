/*
 * Handles the reply that lists guide images for a ZhiNanLayer. On success it collects the
 * non-blank url values under /response/data/guide and posts them as what 1 to the layer's handler,
 * where ZhiNanHandler shows them. A network failure, a server error, an empty list or an exception
 * shows a dialog built from the help_zhinan label, with the layer's click listener and scroll
 * runnable. Loading is turned off whenever the matching reply arrives.
 */
package unnamed;

import com.sellania.advertlib.layout.ZhiNanLayer;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ZhiNanCallback extends ResultCallback {
	final ZhiNanLayer layer;

	public ZhiNanCallback(ZhiNanLayer parent) {
		layer = parent;
	}

	@Override
	public void onResult(boolean success, int rc, String txt, String view) {
		// Only the reply whose rc argument equals ZhiNanLayer.addLoadingSpinner() is handled;
		// unlike WalletListCallback, this checks the argument, not getCode().
		if (rc == ZhiNanLayer.addLoadingSpinner()) {
			if (!success) {
				// This path returns before the try block, so loading is cleared here instead of in
				// finally.
				layer.setLoading(false);
				final String tag = ZhiNanLayer.getResources(layer).getString(StringResIds.help_zhinan);
				final String msg = ZhiNanLayer.getResources(layer).getString(StringResIds.http_call_failnew, tag);
				layer.showDialog(msg, ZhiNanLayer.getItemClickListener(layer), ZhiNanLayer.getScrollRunnable(layer));
				return;
			}
			final ArrayList<String> images = new ArrayList();
			try {
				// A blank body shows no dialog and posts no images; only the finally block runs.
				if (!StringUtils.isBlank(view)) {
					final Document doc = XmlUtil.parse(view);
					if (ResponseError.isSuccess(doc)) {
						final NodeList list = XmlUtil.selectNodes(doc, "/response/data/guide");
						if (list != null) {
							for (int i = 0, n = list.getLength(); i < n; i++) {
								final String url = XmlUtil.getValue(list.item(i), "url");
								if (!StringUtils.isBlank(url)) {
									images.add(url);
								}
							}
							if (!images.isEmpty()) {
								// The return still runs finally, so loading is cleared after the
								// list is posted.
								HandlerUtil.sendObj(ZhiNanLayer.getHandler(layer), 1, images);
								return;
							}
						}
					}
					// Reached when the reply is not a success, has no guide nodes, or has only
					// blank urls; getErrorMessage(doc) supplies the second format argument.
					final String tag = ZhiNanLayer.getResources(layer).getString(StringResIds.help_zhinan);
					final String msg = ZhiNanLayer.getResources(layer).getString(StringResIds.http_call_errornew, tag, ResponseError.getErrorMessage(doc));
					layer.showDialog(msg, ZhiNanLayer.getItemClickListener(layer), ZhiNanLayer.getScrollRunnable(layer));
				}
			} catch (Exception e) {
				e.printStackTrace();
				final String tag = ZhiNanLayer.getResources(layer).getString(StringResIds.help_zhinan);
				final String msg = ZhiNanLayer.getResources(layer).getString(StringResIds.http_call_failnew, tag);
				layer.showDialog(msg, ZhiNanLayer.getItemClickListener(layer), ZhiNanLayer.getScrollRunnable(layer));
			} finally {
				// Loading is cleared on every path, including after exceptions, which are printed
				// and reported with a failure dialog.
				layer.setLoading(false);
			}
		}
	}

}
