/*
 * Runs the WeChat payment screen. Once the activity exists it binds the progress bar, QR image and
 * three step images, shows the step drawables through ImageLoader, and sends the payment-URL
 * request, whose response goes to WechatQrCallback. The static methods let helper classes built
 * with this fragment reach its private views, qrCode, image loading, polling and status queries.
 * Each poll call posts statusPollRunnable once after three seconds, and queryPayStatus sends a
 * status query keyed by qrCode's product id; Back and onDestroyView cancel requestTask and drop
 * pending polls.
 */
package com.sellania.pay.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.pay.pojo.WechatQrCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import unnamed.BitmapCache;
import unnamed.DialogHelper;
import unnamed.DimenRes2;
import unnamed.DrawableRes2;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.PayConstants;
import unnamed.StringRes;
import unnamed.WechatOrderCallback;
import unnamed.WechatQrCallback;
import unnamed.WechatQrImageListener;
import unnamed.WechatTradeTask;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class WechatPayFragment extends BaseFragment {
	private ProgressBar progressBar = null;
	private ImageView qrCodeImage = null;
	private ImageView stepOneImage;
	private ImageView stepTwoImage;
	private ImageView stepThreeImage;
	
	/**
	 * Starts empty, so getProductid returns an empty string until something fills it; it is shared
	 * by reference through getQrCode and read by queryPayStatus.
	 */
	private WechatQrCode qrCode = new WechatQrCode();
	Handler handler = new Handler();
	/**
	 * One instance for the fragment's lifetime, so removeCallbacks with this same reference clears
	 * every pending post of it.
	 */
	Runnable statusPollRunnable = new WechatTradeTask(this);
	public static final int RETRY_COUNT = 3;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		progressBar = (ProgressBar) getView().findViewById(IdRes.progressBar1);
		qrCodeImage = (ImageView) getView().findViewById(IdRes.qrCodeImg);
		stepOneImage = (ImageView) getView().findViewById(IdRes.step1Image);
		stepTwoImage = (ImageView) getView().findViewById(IdRes.step2Image);
		stepThreeImage = (ImageView) getView().findViewById(IdRes.step3Image);
		ImageLoader.getInstance().displayImage("drawable://" + DrawableRes2.wechat_step1,stepOneImage, PayConstants.PRELOAD_IMAGE_OPTIONS);
		ImageLoader.getInstance().displayImage("drawable://" + DrawableRes2.wechat_step2,stepTwoImage, PayConstants.PRELOAD_IMAGE_OPTIONS);
		ImageLoader.getInstance().displayImage("drawable://" + DrawableRes2.wechat_step3,stepThreeImage, PayConstants.PRELOAD_IMAGE_OPTIONS);
		requestWechatPayUrl(payManager.getParams().getUserName());
	}

	@Override
	public void onDestroyView() {
		if (requestTask != null) {
			requestTask.cancel();
		}
		handler.removeCallbacks(statusPollRunnable);
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes2.pay_fragment_wechatpay, container,
				false);
	}

	private void requestWechatPayUrl(String orderNo) {
		try {
			LiveRequestXml liveXml = new LiveRequestXml(activity);
			String requestUrl = (String) payManager.getExtras().get(
					"URL_QUERYWEIXINPAYURL");
			// The XML is built from the orderNo argument plus the user id, device model, token and
			// user name held in the payManager params.
			String xml = liveXml.buildSubjectPayXml(orderNo, payManager.getParams()
					.getUserId(), payManager.getParams().getDeviceModel(),
					payManager.getParams().getToken(), payManager.getParams().getUserName());
			Log.d("pay", requestUrl);
			Log.d("pay", xml);
			HttpHelper.newRequestWithFlag(activity, requestUrl,
					xml, false, new WechatQrCallback(this)); 
		} catch (Exception ex) {
			ex.printStackTrace();
			progressBar.setVisibility(View.GONE);
			DialogHelper.showFragmentDialog(this, activity.getResources().getString(StringRes.callapi_fail), true);
		}
	}

	

	// 轮询三秒查询一次订单状态
	private void scheduleStatusPoll() {
		// Each call adds one delayed post and nothing here repeats it; removeCallbacks in
		// onDestroyView or on Back drops all pending posts.
		handler.postDelayed(statusPollRunnable, 3000L);
	}

	/**
	 * Encodes url as a UTF-8 QR bitmap of the given size, then trims the white margin down to the
	 * pay_qrcode_padding dimension; returns null for a null or empty url or when encoding throws
	 * WriterException.
	 */
	public Bitmap createQrCodeBitmap(String url, int QR_WIDTH, int QR_HEIGHT) {
		float radio;
		radio = activity.getResources().getDimension(
				DimenRes2.pay_qrcode_padding);
		try {
			boolean isFirst = true;

			int startX = 0;
			int startY = 0;
			Log.d("pay", "width:" + QR_WIDTH + "  height:" + QR_HEIGHT
					+ "  url:" + url);
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			// 把输入的文本转为二维码
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT, hst);

			// Row-major ARGB buffer: module (x, y) lives at index y * QR_WIDTH + x, opaque black
			// for set modules and opaque white otherwise.
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] = 0xff000000;

						// Records the first dark pixel in scan order, which is the top-left corner
						// of the top-left finder pattern and so marks where the quiet zone ends.
						if (isFirst) {
							isFirst = false;
							startX = x;
							startY = y;
							Log.d("createQRCode", "x y = " + x + " " + y);
						}
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			// Crops a symmetric margin: for a 300x300 bitmap with the first dark pixel at (30, 30)
			// and border 10, x = y = 20 and the result is the 260x260 area starting at (20, 20).
			// If startX is not above border, the full bitmap is returned.
			int border = (int) radio;
			if (startX > border) {
				int x = startX - border;
				int y = startY - border;
				if (x >= 0 && y >= 0) {
					bitmap = Bitmap.createBitmap(bitmap, x, y,
							QR_WIDTH - x * 2, QR_HEIGHT - y * 2);
				}
			}

			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ProgressBar getProgressBar(WechatPayFragment fragment) {
		return fragment.progressBar;
	}

	public static void showQrCodeImage(WechatPayFragment fragment, String url) {
		fragment.loadQrCodeImage(url);
	}

	private void loadQrCodeImage(String url) {
		ImageLoader.getInstance().displayImage(url, qrCodeImage, PayConstants.QR_IMAGE_OPTIONS,
				new WechatQrImageListener(this));
	}

	public static ImageView getQrCodeImage(WechatPayFragment fragment) {
		return fragment.qrCodeImage;
	}

	public static void startStatusPoll(WechatPayFragment fragment) {
		fragment.scheduleStatusPoll();
	}

	public static void requestPayStatus(WechatPayFragment fragment, String orderNo) {
		fragment.queryPayStatus(orderNo);
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// On Back the stored query is cancelled, pending polls are removed and the QR image is
		// handed to BitmapCache for recycling before the base class sees the key; the method
		// returns false whatever the base class did.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (requestTask != null) {
				requestTask.cancel();
			}
			handler.removeCallbacks(statusPollRunnable);
			BitmapCache.getInstance().recycleImage(
					qrCodeImage);
		}
		super.handleKeyEvent(keyCode, event);
		return false;
	}

	public static WechatQrCode getQrCode(WechatPayFragment fragment) {
		return fragment.qrCode;
	}

	/**
	 * requestTask is stored so that Back can cancel it. When the query cannot be sent, an error
	 * dialog is shown.
	 */
	private void queryPayStatus(String orderNo) {
		try {
			LiveRequestXml liveXml = new LiveRequestXml(activity);
			String requestUrl = (String) payManager.getExtras().get(
					"URL_QUERYWEIXINPAYSTATUS");
			// The product id comes from qrCode, so it is empty unless qrCode was filled before
			// polling starts.
			String xml = liveXml.buildProductQueryXml(orderNo,
					qrCode.getProductid());
			Log.d("pay", requestUrl);
			Log.d("pay", xml);
			requestTask = HttpHelper.newRequestWithFlag(activity, requestUrl,
					xml, false, new WechatOrderCallback(this));
		} catch (Exception e) {
			// Unlike the URL request, this failure passes false to the dialog and leaves the
			// progress bar as it is.
			DialogHelper.showFragmentDialog(this, activity.getResources().getString(StringRes.callapi_fail), false);
		}
	}
}
