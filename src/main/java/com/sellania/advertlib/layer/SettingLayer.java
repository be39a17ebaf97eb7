/*
 * Shows a contact-and-about page: the left column lists app version, device model, IP and MAC, and
 * the right column shows customer-service contacts and a QR code read from an XML response.
 * Feedback data is read first from a local cache file through FeedbackLoadTask; if that gives no
 * data, a reload message goes to the handler. Network requests go through AdvertLoader and
 * FeedbackCallback, and their responses are written back to the cache. Both paths end in
 * parseFeedbackResponse, which posts the parsed strings to the handler as a msgShowContact
 * message. loadState and feedbackLoaded decide whether onResume must try again.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringUtils;
import unnamed.AdvertXmlParser;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.AdvertCacheReader;
import unnamed.ConfigHelper;
import unnamed.ImageOptions;
import unnamed.AppInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.SettingHandler;
import unnamed.FeedbackLoadTask;
import unnamed.FeedbackCallback;

/** 联系我们 */
public class SettingLayer extends Layer {
	
	public static final int INDEX = 10;
	/**
	 * Shared by all instances and pre-incremented before each network request, so the first id
	 * passed to AdvertLoader.request is 1.
	 */
	private static int requestCounter = 0;

	private TextView lblSetting;
	private ImageView imageQrCode;
	private TextView lblQrCode;
	private TextView lblCopyRight;
	private TextView lblEnvironment;
	private TextView lblAppInfo;
	private TextView lblVersion1;
	private TextView lblVersion2;
	private TextView lblJixing1;
	private TextView lblJixing2;
	private TextView lblIp1;
	private TextView lblIp2;
	private TextView lblMac1;
	private TextView lblMac2;
	private TextView lblFeedback;
	private TextView lblTel1;
	private TextView lblTel2;
	private TextView lblMobile1;
	private TextView lblMobile2;
	private TextView lblQQ1;
	private TextView lblQQ2;
	private TextView lblMail1;
	private TextView lblMail2;
	/**
	 * Message codes posted to the handler; onDetach removes any of both kinds still queued.
	 */
	private final int msgReload = 1;
	private final int msgShowContact = 2;

	private Handler handler;
	/**
	 * Fixed at construction under ImageOptions.getCacheDir(); only network responses that parsed
	 * to a data node are written here.
	 */
	private final String feedbackFilePath;
	// -1: not loaded yet, 0: loading, 1: finished
	private int loadState;
	/**
	 * Set true once a response yields a /response/data node and never reset in this class, so
	 * after one success onResume stops reloading.
	 */
	private boolean feedbackLoaded;
	
	/**
	 * The in-flight network request, if any; it is cancelled before every new load and on detach,
	 * so at most one is held at a time.
	 */
	private RequestHandle feedbackRequest;
	
	public SettingLayer(Context context) {
		super(context);
		
		handler = new SettingHandler(this);
		feedbackFilePath = ImageOptions.getCacheDir() + "/" + "advert_feedback.xml";
		loadState = -1;
		feedbackLoaded = false;
		// The loading indicator stays on from construction until a parse ends with data or the
		// network path gives up.
		setLoadingVisible(true);
	}
	
	@Override
	protected void onViewReady() {
		// When layoutView is null no labels are looked up and layoutViews3 is skipped, so the
		// later column layouts, which use the labels without null checks, never run.
		if (layoutView != null) {
			lblSetting = findTextView(IdRes.lblSetting);
			imageQrCode = findImageView(IdRes.imageQrCode);
			lblQrCode = findTextView(IdRes.lblQrCode);
			lblAppInfo = findTextView(IdRes.lblAppInfo);
			lblVersion1 = findTextView(IdRes.lblVersion1);
			lblVersion2 = findTextView(IdRes.lblVersion2);
			lblJixing1 = findTextView(IdRes.lblJixing1);
			lblJixing2 = findTextView(IdRes.lblJixing2);
			lblIp1 = findTextView(IdRes.lblIp1);
			lblIp2 = findTextView(IdRes.lblIp2);
			lblMac1 = findTextView(IdRes.lblMac1);
			lblMac2 = findTextView(IdRes.lblMac2);
			lblCopyRight = findTextView(IdRes.lblCopyRight);
			lblEnvironment = findTextView(IdRes.lblEnvironment);
			lblFeedback = findTextView(IdRes.lblFeedback);
			lblTel1 = findTextView(IdRes.lblTel1);
			lblTel2 = findTextView(IdRes.lblTel2);
			lblMobile1 = findTextView(IdRes.lblMobile1);
			lblMobile2 = findTextView(IdRes.lblMobile2);
			lblQQ1 = findTextView(IdRes.lblQQ1);
			lblQQ2 = findTextView(IdRes.lblQQ2);
			lblMail1 = findTextView(IdRes.lblMail1);
			lblMail2 = findTextView(IdRes.lblMail2);
			layoutViews3();
		}
	}
	
	private void layoutViews3() {
		// Positions and sizes below are design coordinates handed to UIHelper with KeepHV; only
		// the QR image uses KeepXYSizeMin.
		final ZoomMode zoomMode = ZoomMode.KeepHV;
		UIHelper.setPosition(lblSetting, 82, 100, zoomMode);
		UIHelper.setFrame(imageQrCode, 852, 330, 216, 216, ZoomMode.KeepXYSizeMin);
		UIHelper.setPosition(lblQrCode, 0, 550, zoomMode);
		UIHelper.setFrame(lblAppInfo, 100, 230, 800, -2, zoomMode);
		UIHelper.setFrame(lblFeedback, 900, 230, 800, -2, zoomMode);
		UIHelper.setPosition(lblCopyRight, 0, UIHelper.getScreenHeight() - 100, zoomMode);
		UIHelper.setPosition(lblEnvironment, 0, UIHelper.getScreenHeight() - 40, zoomMode);
		
		UIHelper.setTextSize(lblSetting, 42, zoomMode);
		UIHelper.setTextSize(lblAppInfo, 44, zoomMode);
		UIHelper.setTextSize(lblFeedback, 44, zoomMode);
		UIHelper.setTextSize(lblCopyRight, 38, zoomMode);
		UIHelper.setTextSize(lblEnvironment, 20, zoomMode);
		UIHelper.setTextSize(lblQrCode, 28, zoomMode);
		
		final String environment = ConfigHelper.getEnvName(-1);
		
		// The environment name is shown only when envType is not 3, the name is non-empty and the
		// label exists; otherwise the label keeps its layout text.
		if (ConfigHelper.envType != 3 && !StringUtils.isEmpty(environment) && lblEnvironment != null) {
			lblEnvironment.setText(environment);
		}
		
		layoutLeftColumn();
		layoutRightColumn();
	}
	
	private void layoutLeftColumn() {
		final ZoomMode zoomMode = ZoomMode.KeepHV;
		// Labels alternate caption and value (index 0 caption, 1 value, and so on); only the
		// odd-indexed value labels get text below.
		final TextView[] labels = new TextView[] {
			lblVersion1,
			lblVersion2,
			lblJixing1,
			lblJixing2,
			lblIp1,
			lblIp2,
			lblMac1,
			lblMac2
		};
		
		final int labelSize = UIHelper.scaleTextSize(38, zoomMode);
		
		final AppInfo appInfo = AppInfo.getInstance();
		// These values are filled during layout, not in onShow or onResume.
		lblVersion2.setText("2.2.5.11_advert_release");
		lblJixing2.setText(appInfo.getModel());
		lblIp2.setText(AccountManager.getInstance().getIp());
		lblMac2.setText(appInfo.getMac());
		
		final int x = UIHelper.scaleX(270, zoomMode);
		
		final int y1 = UIHelper.scaleY(330, zoomMode);
		final int y2 = UIHelper.scaleY(0, zoomMode);
		final int y3 = UIHelper.scaleY(30, zoomMode);
		// The heading is moved to the same x as the first label's left margin so heading and rows
		// line up.
		UIHelper.setLeft(lblAppInfo, x);
		lblAppInfo.setGravity(Gravity.NO_GRAVITY);
		
		for (int i = 0, len = labels.length; i < len; ++i) {
			final TextView label = labels[i];
			UIHelper.setTextSizePx(label, labelSize);
			// Worked spacing: i = 0 gets top margin scaleY(330), i = 1 gets scaleY(0), i = 2 gets
			// scaleY(0) + scaleY(30), i = 3 scaleY(0) again, so each caption sits 30 design units
			// below the previous value.
			if (i == 0) {
				UIHelper.setTopMargin(label, y1);
				UIHelper.setLeftMargin(label, x);
			}
			else {
				// an extra gap before each new label/value pair
				UIHelper.setTopMargin(label, y2 + (i % 2 == 0 ? y3 : 0));
			}
			UIHelper.setWidth(label, -2);
			label.setGravity(Gravity.NO_GRAVITY);
		}
	}
	
	private void layoutRightColumn() {
		final ZoomMode zoomMode = ZoomMode.KeepHV;
		final TextView[] labels = new TextView[] {lblTel1, lblTel2, lblMobile1, lblMobile2, lblQQ1, lblQQ2, lblMail1, lblMail2};
		
		final int labelSize = UIHelper.scaleTextSize(38, zoomMode);
		
		final int x = UIHelper.scaleX(1320, zoomMode);
		
		final int y1 = UIHelper.scaleY(330, zoomMode);
		final int y2 = UIHelper.scaleY(0, zoomMode);
		final int y3 = UIHelper.scaleY(30, zoomMode);
		// Same scheme as the left column at x = 1320; no text is set on the contact labels here.
		UIHelper.setLeft(lblFeedback, x);
		lblFeedback.setGravity(Gravity.NO_GRAVITY);
		
		for (int i = 0, len = labels.length; i < len; ++i) {
			final TextView label = labels[i];
			UIHelper.setTextSizePx(label, labelSize);
			if (i == 0) {
				UIHelper.setTopMargin(label, y1);
				UIHelper.setLeftMargin(label, x);
			}
			else {
				UIHelper.setTopMargin(label, y2 + (i % 2 == 0 ? y3 : 0));
			}
			UIHelper.setWidth(label, -2);
			label.setGravity(Gravity.NO_GRAVITY);
		}
	}
	
	@Override
	public int getLayerIndex() {
		return INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_setting;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads only once the view is ready, and only if nothing was loaded yet or the last
		// attempt finished without data; while loadState is 0 a load is running and is left alone.
		if (ready && (loadState == -1 ||
				(loadState == 1 && !feedbackLoaded))) {
			loadFeedback(true);
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Every show starts again from the local cache, whatever loadState holds.
		loadFeedback(true);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cancels the pending request, removes queued reload and show-contact messages from the
		// handler and releases the QR image.
		if (feedbackRequest != null) {
			feedbackRequest.cancel();
			feedbackRequest = null;
		}
		ViewHelper.removeMessages(handler, msgReload, msgShowContact);
		UIHelper.releaseImage(imageQrCode);
	}
	
	private void loadFeedback(boolean isFromLocal) {
		// Marked as in progress first, so onResume does not start a second load meanwhile.
		loadState = 0;
		
		if (feedbackRequest != null) {
			feedbackRequest.cancel();
			feedbackRequest = null;
		}
		
		if (isFromLocal) {
			new FeedbackLoadTask(this).start();
		}
		else {
			this.setLoadingVisible(true);
			final ApiRequests api = ApiRequests.getInstance();
			feedbackRequest = AdvertLoader.request(
					++requestCounter, api.getUrl(), api.getParams(), new FeedbackCallback(this));
		}
	}
	
	private void parseFeedbackResponse(boolean isFromLocal, String response) {
		try {
			// An empty response skips parsing and reaches the finally block as a failure.
			if (!StringUtils.isEmpty(response)) {
				final Document doc = AdvertXmlParser.parse(response);
				final int errorId = StringIds.http_call_error;
				// Parsing continues only when the inherited checkDocumentWithDelay, given the
				// error string id and delay 0, returns true.
				if (checkDocumentWithDelay(doc, errorId, 0)) {
					Node data = AdvertXmlParser.selectNode(doc, "/response/data");
					if (data != null) {
						feedbackLoaded = true;
						String tel1 = AdvertXmlParser.getNodeText(data, "cs_call");
						String tel2 = AdvertXmlParser.getNodeText(data, "cs_call2");
						String qq = AdvertXmlParser.getNodeText(data, "cs_qq");
						String mail = AdvertXmlParser.getNodeText(data, "cs_mail");
						String qrCodeUrl = AdvertXmlParser.getNodeText(data, "qr_code");
						String qrCodeText = AdvertXmlParser.getNodeText(data, "qr_code_note");
						// The array order is fixed as tel1, tel2, qq, mail, QR URL, QR note, and
						// whatever reads msgShowContact depends on it.
						AdvertMessenger.sendObjectMessage(handler, msgShowContact, (Object) new String[] {
								tel1, tel2, qq, mail, qrCodeUrl, qrCodeText
						});
						// Only network data is cached; data read from the cache file is not
						// written back.
						if (!isFromLocal) {
							AdvertCacheReader.writeText(feedbackFilePath, response);
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// A cache read without data sends msgReload and leaves loadState at 0; a network load
			// without data, or any success, hides loading and sets loadState to 1. A failed
			// network load thus leaves feedbackLoaded false, so the next onResume retries.
			// Exceptions caught above still end here.
			if (!feedbackLoaded) {
				if (isFromLocal) {
					AdvertMessenger.sendEmptyMessage(handler, msgReload);
				}
				else {
					setLoadingVisibleAsync(false);
					loadState = 1;
				}
			}
			else {
				setLoadingVisibleAsync(false);
				loadState = 1;
			}
		}
	}
	
	/**
	 * These static accessors take the layer instance and let code outside the class read private
	 * views and fields; refreshFeedback and handleFeedbackResponse run the private loadFeedback
	 * and parseFeedbackResponse.
	 */
	public static TextView getTel2Label(SettingLayer layer) {
		return layer.lblTel2;
	}
	
	public static TextView getMobile2Label(SettingLayer layer) {
		return layer.lblMobile2;
	}
	
	public static TextView getQq2Label(SettingLayer layer) {
		return layer.lblQQ2;
	}
	
	public static TextView getMail2Label(SettingLayer layer) {
		return layer.lblMail2;
	}
	
	public static ImageView getQrCodeImage(SettingLayer layer) {
		return layer.imageQrCode;
	}
	
	public static TextView getQrCodeLabel(SettingLayer layer) {
		return layer.lblQrCode;
	}
	
	public static String getFeedbackFilePath(SettingLayer layer) {
		return layer.feedbackFilePath;
	}
	
	/**
	 * Writes the raw load state, which follows the -1, 0, 1 scheme on loadState.
	 */
	public static void setLoadState(SettingLayer layer, int value) {
		layer.loadState = value;
	}
	
	public static void refreshFeedback(SettingLayer layer, boolean isFromLocal) {
		layer.loadFeedback(isFromLocal);
	}
	
	public static void handleFeedbackResponse(
			SettingLayer layer, boolean isFromLocal, String response) {
		layer.parseFeedbackResponse(isFromLocal, response);
	}
	
	public static int getRequestCounter() {
		return requestCounter;
	}
}
