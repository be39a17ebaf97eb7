/*
 * A full-size panel that adds itself to a parent, asks the server for a WeChat pay QR code and
 * then checks the order status on a 3-second timer. getQrCode sends the request to
 * WeChatCodeResultHandler. loadQrImageFor shows the image with ImageLoader and
 * WeChatImageListener, and the static accessors let those handlers reach the views and qrCodeData.
 * Polling runs through pollRunnable on handler and queryStatus. removeAllViews stops it, and
 * setVisibility restarts it only while pollingEnabled is true. A failure in either request hides
 * the progress bar and shows a failure text.
 */
package com.sellania.pay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.pay.pojo.WechatQrCode;

import java.util.Hashtable;

import unnamed.BitmapCache;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.PayConstants;
import unnamed.PayFacade;
import unnamed.PayHttpTask;
import unnamed.PayManager;
import unnamed.StringRes;
import unnamed.WeChatCodeLoader;
import unnamed.WeChatCodeResultHandler;
import unnamed.WeChatImageListener;
import unnamed.WeChatPayResultHandler;

/**
 * Adds itself to the given parent and shows a WeChat pay QR code for the current order, then polls
 * the order status every 3 seconds. The twin of AliQrcodePay.
 */
public class WeChatCodePay extends RelativeLayout {
	/**
	 * The attribute constructor leaves this null; then both requests throw inside their try and
	 * show the failure text.
	 */
	private PayManager payParams;
	private ImageView imageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	/**
	 * Created empty; queryStatus reads its product id for every status query.
	 */
	private WechatQrCode qrCodeData = new WechatQrCode();

	/**
	 * Only the status query is kept here so that removeAllViews and setVisibility can cancel it;
	 * the QR code request is not stored.
	 */
	private PayHttpTask pollTask = null;// 轮询订单状态任务
	/**
	 * Read only by setVisibility, where it decides whether showing the view again restarts
	 * polling.
	 */
	private boolean pollingEnabled = false;

	public Handler handler = new Handler();
	public Runnable pollRunnable = new WeChatCodeLoader(this);

	public WeChatCodePay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Attaches itself to parentView, using PayFacade.activity as the context.
	 */
	public WeChatCodePay(PayManager payParams, ViewGroup parentView) {
		this(PayFacade.activity, null);
		this.payParams = payParams;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The panel is added to parentView with full-size parameters before its own content is
		// inflated.
		parentView.addView(this);
		this.setGravity(Gravity.CENTER);

		// view 用来显示支付二维码
		View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.pay_interface_tips, null);
		addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		imageView = (ImageView) view.findViewById(IdRes.pay_interface_tips_imageView);
		progressBar = (ProgressBar) view.findViewById(IdRes.pay_interface_tips_progressBar);
		tipsTextView = (TextView) view.findViewById(IdRes.pay_interface_tips_textView);
		// The tips text stays hidden until one of the requests fails.
		tipsTextView.setVisibility(View.INVISIBLE);
	}

	public static PayManager getPayParams(WeChatCodePay pay) {
		return pay.payParams;
	}

	public static ProgressBar getProgressBar(WeChatCodePay pay) {
		return pay.progressBar;
	}

	public static TextView getTipsTextView(WeChatCodePay pay) {
		return pay.tipsTextView;
	}

	public static ImageView getImageView(WeChatCodePay pay) {
		return pay.imageView;
	}

	public static WechatQrCode getQrCodeData(WeChatCodePay pay) {
		return pay.qrCodeData;
	}

	public static void setPollingEnabled(WeChatCodePay pay, boolean pollingEnabled) {
		pay.pollingEnabled = pollingEnabled;
	}

	public static void loadQrImageFor(WeChatCodePay pay, String url) {
		ImageLoader.getInstance().displayImage(url, pay.imageView, PayConstants.QR_IMAGE_OPTIONS,
				new WeChatImageListener(pay));
	}

	/**
	 * 3秒后查询一次订单状态
	 */
	public static void startPolling(WeChatCodePay pay) {
		// Posts one delayed run of pollRunnable; an earlier pending run is not removed, so
		// repeated calls queue several.
		pay.handler.postDelayed(pay.pollRunnable, 3000L);
	}

	public static void queryStatusFor(WeChatCodePay pay, String orderNo) {
		pay.queryStatus(orderNo);
	}

	// 查询订单状态
	private void queryStatus(String orderNo) {
		try {
			LiveRequestXml liveXml = new LiveRequestXml(PayFacade.activity);
			String requestUrl = (String) payParams.getExtras().get("URL_QUERYWEIXINPAYSTATUS");
			// The status query pairs the given order number with the product id from qrCodeData.
			String xml = liveXml.buildProductQueryXml(orderNo, qrCodeData.getProductid());
			pollTask = HttpHelper.newRequestWithFlag(PayFacade.activity, requestUrl, xml, false,
					new WeChatPayResultHandler(this));
		} catch (Exception e) {
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			tipsTextView.setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
		}
	}

	/**
	 * 向服务器申请微信支付二维码
	 */
	public void getQrCode() {
		try {
			// Any earlier failure text is hidden again before the new request.
			tipsTextView.setVisibility(View.INVISIBLE);
			LiveRequestXml liveXml = new LiveRequestXml(PayFacade.activity);
			String requestUrl = (String) payParams.getExtras().get("URL_QUERYWEIXINPAYURL");
			String xml = liveXml.buildSubjectPayXml(payParams.getParams().getUserName(),
					payParams.getParams().getUserId(), payParams.getParams().getDeviceModel(),
					payParams.getParams().getToken(), payParams.getParams().getUserName());
			HttpHelper.newRequestWithFlag(PayFacade.activity, requestUrl, xml, false,
					new WeChatCodeResultHandler(this));
		} catch (Exception e) {
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			tipsTextView.setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
		}
	}

	/**
	 * Returns null for an empty text or when encoding fails.
	 */
	public Bitmap createQrBitmap(String text, int width, int height) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			// Pixels are filled row-major at index y * width + x: in a 200 by 200 code, point (3,
			// 2) lands at 2 * 200 + 3 = 403. Set modules become opaque black, all others opaque
			// white.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		// Removing the content also stops polling: the status request is cancelled, the pending
		// runnable removed, and the QR image handed to BitmapCache for recycling.
		if (pollTask != null) {
			pollTask.cancel();
		}
		handler.removeCallbacks(pollRunnable);
		if (imageView != null) {
			BitmapCache.getInstance().recycleImage(imageView);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Hiding the view stops polling; showing it again restarts polling once the code is shown.
		super.setVisibility(visibility);
		// Every call cancels and removes first, so afterwards at most one delayed poll is pending.
		// Hiding the view, or showing it while pollingEnabled is false, leaves none.
		if (pollTask != null) {
			pollTask.cancel();
		}
		handler.removeCallbacks(pollRunnable);
		if (visibility == View.VISIBLE && pollingEnabled) {
			handler.postDelayed(pollRunnable, 3000L);
		}
	}
}
