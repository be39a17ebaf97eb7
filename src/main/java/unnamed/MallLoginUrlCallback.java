/*
 * For the current url request code, stores the url from a successful response. It then sends
 * message 10 to the section handler whether the request failed, parsing threw, or the url was
 * stored. Responses with any other code are ignored.
 */
package unnamed;

import com.sellania.advertlib.layout.MallLoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 获取 url 的请求回调
 */
public class MallLoginUrlCallback extends ResultCallback

{ final MallLoginSection section;
public MallLoginUrlCallback(MallLoginSection section) {
		super();
		this.section = section;
	} 
		/**
		 * 请求结果回调
		 */
		@Override
		public void onResult(boolean result, int requestCode, String url,
				String contents) {
			if (requestCode == MallLoginSection.getUrlRequestCode()) {
				if (!result) {
					HandlerUtil.sendEmpty(MallLoginSection.getHandler(section), 10);
				} else {
					try {
						Document doc = XmlUtil.parse(contents);
						boolean valid = ResponseError.isSuccess(doc);
					
						if (valid) {
							// 获取到内部数据
							Node xmlResponse = XmlUtil
									.selectNode(doc, "/response/data");
							// The url is read from the data node under /response.
							MallLoginSection.setUrl(section, XmlUtil.getValue(xmlResponse, "url"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						HandlerUtil.sendEmpty(MallLoginSection.getHandler(section), 10);
					}
				}
			}
		}
	}
