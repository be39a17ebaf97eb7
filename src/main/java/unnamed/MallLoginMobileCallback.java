/*
 * Handles the mobile-number check response. Responses with another request code are dropped. A
 * failed request or an error response posts message 3 with a fixed failure string. Otherwise the
 * state and message under /response/data decide what is shown. Every response with the current
 * request code ends by sending messages 5 and 7 to the section handler.
 */
package unnamed;

import android.view.Gravity;

import com.sellania.advertlib.layout.MallLoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 手机号校验回调
 */
public class MallLoginMobileCallback extends ResultCallback

{ final MallLoginSection section;

public MallLoginMobileCallback(MallLoginSection section, Object param) {
		super(param);
		this.section = section;
	}
		
		/**
		 * 校验结果回调
		 */
		@Override
		public void onResult(boolean result, int requestCode, String url,
				String contents) {
			if (requestCode == MallLoginSection.getMobileRequestCode()) {
				if (!result) {
					HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_checking_fail, Gravity.BOTTOM);
							HandlerUtil.sendEmpty(MallLoginSection.getHandler(section), 5);
							HandlerUtil.sendEmpty(MallLoginSection.getHandler(section), 7);
				} else {
					try {
						Document doc = XmlUtil.parse(contents);
						String errorMessage = ResponseError
								.getErrorMessage(doc);
						if (errorMessage != null) {
							HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_checking_fail, Gravity.BOTTOM);
						} else {
							Node xmlResponse = XmlUtil
									.selectNode(doc, "/response/data");
							if (xmlResponse != null) {
								String state = //
								XmlUtil.getValue(xmlResponse, "state");
								String errorMsg = XmlUtil.getValue(xmlResponse,
										"errormsg");
								// State "1" marks the mobile number as verified. A blank server
								// message is replaced by the usersetting_mobile_ok resource,
								// formatted with the payload passed at construction, cast to
								// String.
								if ("1".equalsIgnoreCase(state)) {

									MallLoginSection.setMobileVerified(section, true);

									if (StringUtils.isBlank(errorMsg)) {

										if (MallLoginSection.getResources(section) != null) {
											try {
												errorMsg = MallLoginSection.getResources(section)
														.getString(
																StringResIds.usersetting_mobile_ok,
																(String) getPayload());
											} catch (Exception ex) {
												ex.printStackTrace();
											}
										}
									} else {
										// A server message with "%s" goes through String.format,
										// while one with "$s" has that marker replaced literally.
										// In both cases the payload string is inserted.
										if (errorMsg.indexOf("%s") >= 0) {
											errorMsg = String.format(errorMsg,
													(String) getPayload());
										} else if (errorMsg.indexOf("$s") >= 0) {
											errorMsg = errorMsg.replace("$s",
													(String) getPayload());
										}
									}
								}
								// When the state is not "1", the server message is shown as it is,
								// with no payload inserted.
								if (!StringUtils.isBlank(errorMsg)) {
									HandlerUtil.sendArgsObj(null, 3,
											0, Gravity.BOTTOM, errorMsg);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
								// Because these sends sit in finally, they also run when parsing
								// or formatting throws.
								HandlerUtil.sendEmpty(MallLoginSection.getHandler(section), 5);
								HandlerUtil.sendEmpty(MallLoginSection.getHandler(section), 7);
					}
				}
			}
		}
	}
