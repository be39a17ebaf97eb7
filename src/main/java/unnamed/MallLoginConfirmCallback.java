/*
 * Reports a confirmation response as message 4 on the section handler. The message carries the
 * request code and 1 when the body is "yes" in any case, otherwise 0. Responses with any request
 * code other than the current mobile one are dropped.
 */
package unnamed;

import com.sellania.advertlib.layout.MallLoginSection;

/**
 * 确认结果回调
 */
public class MallLoginConfirmCallback extends ResultCallback

{ final MallLoginSection section;
public MallLoginConfirmCallback(MallLoginSection section) {
		super();
		this.section = section;
	}
		/**
		 * 请求结果回调，内容为 "yes" 时视为确认
		 */
		@Override
		public void onResult(boolean result, int requestCode, String url,
				String contents) {
			if (requestCode == MallLoginSection.getMobileRequestCode()) {
				boolean granted = "yes".equalsIgnoreCase(contents);
				HandlerUtil.sendArgs(MallLoginSection.getHandler(section),
						4, requestCode,
						granted ? 1 : 0);
			}
		}
	}
