/*
 * Shows a QR code for an Alipay authorization step and polls the server for the result. Once the
 * activity exists, it loads three step images and requests the QR code for the user name, with
 * AliAuthQrCodeCallback taking the reply. The static invoke and accessor methods let that
 * callback, the image listener, the query callback and the poll runnable load the image, query the
 * user, reschedule polling and track retries. Polling posts pollRunnable on the fragment's own
 * handler with a 3-second delay. The back key removes pending polls and recycles the QR bitmap.
 */
package com.sellania.pay.fragment;

import android.annotation.TargetApi;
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

import unnamed.AliAuthImageLoaderListener;
import unnamed.AliAuthPollRunnable;
import unnamed.AliAuthQrCodeCallback;
import unnamed.AliAuthQueryCallback;
import unnamed.BitmapCache;
import unnamed.DrawableRes2;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.PayConstants;

/**
 * Alipay Authenticate fragment
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AliAuthFragment extends BaseFragment {

    public static final int MAX_AUTH_ATTEMPTS = 3;

    // View Id
    private ProgressBar progressBar = null;
    private ImageView qrCodeImage = null;
    private ImageView step1Image, step2Image, step3Image;

    // Local Data
    private int retryCount = 0;

    /**********************************************************
     **********************  Polling  *************************
     ***********************************************************/
    Handler handler = new Handler();

    /**
     * Built with this fragment. The same instance is posted by schedulePoll and removed on back,
     * so removeCallbacks can match it.
     */
    Runnable pollRunnable = new AliAuthPollRunnable(this);

    /**********************************************************
     **********************  Private methods ********************
     ***********************************************************/
    private void fetchQrCode(String outTradeNo) {
        try {
            // Builds the request from the trade number and posts it to the QR URL from extras.
            // Failures are only printed.
            LiveRequestXml xmlHelper = new LiveRequestXml(activity);
            String url = (String) payManager.getExtras().get("URL_GETQRCODE");
            String body = xmlHelper.buildTargetXml(outTradeNo);

            Log.d(LOG_TAG, url);
            Log.d(LOG_TAG, body);

            // The returned task is not stored in requestTask, so BaseFragment.onDestroyView does
            // not cancel it.
            HttpHelper.newRequestWithFlag(activity, url, body, false, new AliAuthQrCodeCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server about the authorization through AliAuthQueryCallback. If building or sending
     * the request throws, a poll is scheduled instead, so a failing query is retried after 3
     * seconds rather than ending the loop.
     */
    private void queryAuthUser(String outTradeNo) {
        String url = null;
        try {
            LiveRequestXml xmlHelper = new LiveRequestXml(activity);
            url = (String) payManager.getExtras().get("URL_QUERYAUTHUSER");
            String body = xmlHelper.buildQueryAliAuthXml(outTradeNo);
            HttpHelper.newRequestWithFlag(activity, url, body, false, new AliAuthQueryCallback(this));
        } catch (Exception ex) {
            schedulePoll();
        }
    }

    private void loadQrImage(String url) {
        Log.d("tag", url);
        // Displays the image at the URL in the QR view with the shared QR options. The listener is
        // also given the URL.
        ImageLoader loader = ImageLoader.getInstance();
        AliAuthImageLoaderListener aliAuthImageLoaderListener = new AliAuthImageLoaderListener(this, url);
        loader.displayImage(url, qrCodeImage, PayConstants.QR_IMAGE_OPTIONS, aliAuthImageLoaderListener);
    }

    private void schedulePoll() {
        // Each call queues a separate run 3000 ms later, so two calls before the first fires queue
        // two runs.
        handler.postDelayed(pollRunnable, 3000L);
    }

    /**********************************************************
     **********************  Public methods **************************
     ***********************************************************/
    public static ProgressBar getProgressBar(AliAuthFragment fragment) {
        // Static accessors give the callbacks, listener and runnable, which hold only the
        // fragment, access to its private state.
        return fragment.progressBar;
    }

    public static ImageView getQrCodeImage(AliAuthFragment fragment) {
        return fragment.qrCodeImage;
    }

    public static int getRetryCount(AliAuthFragment fragment) {
        return fragment.retryCount;
    }

    public static void invokeLoadQrImage(AliAuthFragment fragment, String url) {
        fragment.loadQrImage(url);
    }

    public static void invokeQueryAuthUser(AliAuthFragment fragment, String outTradeNo) {
        fragment.queryAuthUser(outTradeNo);
    }

    public static void invokeSchedulePoll(AliAuthFragment fragment) {
        fragment.schedulePoll();
    }

    public static void setRetryCount(AliAuthFragment fragment, int count) {
        fragment.retryCount = count;
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 4 is back: it stops pending polls and recycles the QR bitmap, then falls
            // through. Every key returns false, so PayActivity still runs its default back
            // handling.
            case 0x4:
                handler.removeCallbacks(pollRunnable);
                BitmapCache cache = BitmapCache.getInstance();
                cache.recycleImage(qrCodeImage);
            default:
                super.handleKeyEvent(keyCode, event);
                return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run first: the base call sets activity and payManager, which fetchQrCode uses.
        super.onActivityCreated(savedInstanceState);

        //progressbar
        progressBar = (ProgressBar) this.getView().findViewById(IdRes.progressBar1);

        //qr code image
        qrCodeImage = (ImageView) getView().findViewById(IdRes.qrCodeImg);

        //auth step images
        step1Image = (ImageView) getView().findViewById(IdRes.step1Image);
        step2Image = (ImageView) getView().findViewById(IdRes.step2Image);
        step3Image = (ImageView) getView().findViewById(IdRes.step3Image);

        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage("drawable://" + DrawableRes2.aliauth_step1, step1Image, PayConstants.PRELOAD_IMAGE_OPTIONS);
        loader.displayImage("drawable://" + DrawableRes2.aliauth_step2, step2Image, PayConstants.PRELOAD_IMAGE_OPTIONS);
        loader.displayImage("drawable://" + DrawableRes2.aliauth_step3, step3Image, PayConstants.PRELOAD_IMAGE_OPTIONS);

        //do fetch qrcode
        fetchQrCode(payManager.getParams().getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutRes2.pay_fragment_aliauth, container, false);
    }

    @Override
    public void onDestroyView() {
        //bitmap的释放由handleKeyEvent完成
        super.onDestroyView();
    }

}
