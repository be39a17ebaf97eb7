/*
 * Shows a service-information layer. onViewReady looks up the views that Layer2 inflated into
 * rootLayout and styles them, and each onResume shows a locally stored picture and loads six data
 * fields. The response XML is read from a cache file first and fetched with an asynchronous POST
 * only when that file is blank; both paths end in parseFeedback. A successful parse hands the
 * fields to the handler under STATE_CONFIRM and rewrites the cache, and any failure shows a retry
 * dialog. loadFeedback and onPause share requestSeq and pendingRequest, so leaving the layer
 * cancels the request and moves the counter on.
 */
package com.sellania.advertlib.layout;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.AdvertCache;
import unnamed.TipsResourceStore;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ImageCacheManager;
import unnamed.KeFuClickListener;
import unnamed.KeFuHandler;
import unnamed.KeFuLoadListener;
import unnamed.KeFuRunnable;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.UpdateInfo;
import unnamed.ViewIds2;
import unnamed.XmlUtil;

public class KeFuLayer2 extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Returned by getLayerId, so Layer2 uses it in log prefixes such as "Layer(603)" and in
     * AdvertController.hasAdvertAt checks.
     */
    public static final int LAYER_ID = 603;
    private final int type = 1;


    private Resources resources8;


    private FrameLayout frameLayout;
    private Button okButton;
    private View bgRoot;
    private View bgContent2;
    private View bgContent;
    private TextView titleLabel;
    private ImageView contentImage;
    /**
     * Built once per instance from ImageCacheManager.getCacheDir(). loadFeedback reads this file,
     * and a successful parseFeedback writes the raw response back to it.
     */
    private final String feedbackPath = ImageCacheManager.getCacheDir() + "/advert_feedback.xml";
    private HttpTask pendingRequest;

    /**
     * Incremented before each load and on every pause. With an empty cache, one loadFeedback
     * starting from 0 leaves it at 2 and tags the request with 2, and a following onPause moves it
     * to 3.
     */
    private int requestSeq = 0;


    /**
     * All three helpers receive the layer itself and read its private state through the static
     * accessors below.
     */
    private View.OnClickListener clickListener = new KeFuClickListener(this);

    private Handler handler = new KeFuHandler(this);
    private Runnable retryAction = new KeFuRunnable(this);


    // accessors used by the helper classes
    public static int requestSeqOf(KeFuLayer2 layer) {
        return layer.requestSeq;
    }

    public static void parseFeedback(KeFuLayer2 layer, String feedback) {
        layer.parseFeedback(feedback);
    }

    public static Resources resourcesOf(KeFuLayer2 layer) {
        return layer.resources8;
    }

    public static View.OnClickListener clickListenerOf(KeFuLayer2 layer) {
        return layer.clickListener;
    }

    public static Runnable retryActionOf(KeFuLayer2 layer) {
        return layer.retryAction;
    }

    /**
     * Turns response XML into either a STATE_CONFIRM message or an error dialog. A blank input, a
     * success response without a /response/data node, or a failure response all fall through to
     * the dialog, and only a failure response replaces the default top_kefu_fail text with the
     * server's message. Exceptions are printed and swallowed. The finally block clears the loading
     * indicator on every path, including the early return and the cache path where loading was
     * never set.
     */
    private void parseFeedback(String feedback) {
        String helpCall = "";
        String helpCall2 = "";
        String helpQQ = "";
        String helpMail = "";
        String helpCode = "";
        String helpCodeNote = "";
        String errorMsg = null;

        try {
            errorMsg = resources8.getString(StringResIds.top_kefu_fail);

            boolean isOk = !StringUtils.isBlank(feedback);

            if (isOk) {
                Document doc = XmlUtil.parse(feedback);
                if (ResponseError.isSuccess(doc)) {
                    Node data = XmlUtil.selectNode(doc, "/response/data");
                    if (data != null) {
                        helpCall = XmlUtil.getValue(data, "cs_call");
                        helpCall2 = XmlUtil.getValue(data, "cs_call2");
                        helpQQ = XmlUtil.getValue(data, "cs_qq");
                        helpMail = XmlUtil.getValue(data, "cs_mail");
                        helpCode = XmlUtil.getValue(data, "qr_code");
                        helpCodeNote = XmlUtil.getValue(data, "qr_code_note");
                        // The array order is fixed as cs_call, cs_call2, cs_qq, cs_mail, qr_code,
                        // qr_code_note (indices 0 to 5), so the receiving handler has to read it
                        // in that order.
                        HandlerUtil.sendObj(handler, STATE_CONFIRM, new String[]{helpCall, helpCall2, helpQQ, helpMail, helpCode, helpCodeNote});
                        // The cache is written only after a successful parse with data, so a
                        // failed response never replaces it. When the input came from the cache,
                        // the same text is written back.
                        AdvertCache.write(feedbackPath, feedback);
                        return;
                    }
                } else {
                    errorMsg = ResponseError.getErrorMessage(doc);
                }
            }

            // Fills http_call_errornew with two arguments, the help_agreement string and errorMsg.
            // The dialog gets clickListener as its confirm action and retryAction as its cancel
            // action.
            String tips = resources8.getString(StringResIds.http_call_errornew, resources8.getString(StringResIds.help_agreement), errorMsg);
            showDialog(tips, clickListener, retryAction);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            setLoading(false);
        }

    }

    private void initLayout() {
        // bgRoot's rectangle starts at 205,130 and is 1510 by 900 (1248+62+200 and 576+62+200+62),
        // which matches the 1510 by 900 bounds of the gradient drawable below.
        UIHelper.zoomAndApplyRect3(bgRoot, 267 - 62, 192 - 62, 1248 + 62 + 200, 576 + 62 + 200 + 62, UIHelper.ZoomMode.KeepHV);

        ShapeDrawable sd5 = UIHelper.createStrokedGradientDrawable(//
                Color.TRANSPARENT, //
                UIHelper.scaleToMin(30), //
                UIHelper.scaleToMin(0), //
                UIHelper.scaleToMin(4), //
                UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), //
                UIHelper.scaleWidth(1510), UIHelper.scaleHeight(900), //
                new int[]{//
                        Color.parseColor("#946DC5"), //
                        Color.parseColor("#4488EF"), //
                        Color.parseColor("#33224C74"), //
                        Color.parseColor("#4488EF"), //
                        Color.parseColor("#946DC5"), //
                });//
        GoliveViewUtils.setBackgroundCompat(bgRoot, sd5);


        // bgContent2, bgContent and contentImage get the identical rectangle, so the fill, the
        // stroked border and the picture overlap exactly. The border drawable's 1204 by 482 bounds
        // match that rectangle.
        UIHelper.zoomAndApplyRect3(bgContent2, 358, 340, 1204, 482, UIHelper.ZoomMode.KeepHV);

        ShapeDrawable sd = UIHelper.createSolidRoundDrawable(//
                Color.parseColor("#262424"), //
                UIHelper.scaleToMin(30));
        GoliveViewUtils.setBackgroundCompat(bgContent2, sd);

        UIHelper.zoomAndApplyRect3(bgContent, 358, 340, 1204, 482, UIHelper.ZoomMode.KeepHV);

        ShapeDrawable sd2 = UIHelper.createStrokedGradientDrawable(//
                Color.parseColor("#00000000"), //
                UIHelper.scaleToMin(30), //
                UIHelper.scaleToMin(0), //
                UIHelper.scaleToMin(2), //
                UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), //
                UIHelper.scaleWidth(1204), UIHelper.scaleHeight(482), //
                new int[]{//
                        Color.parseColor("#b8d1e7"), //
                        Color.parseColor("#444444"), //
                        Color.parseColor("#444444"), //
                        Color.parseColor("#a6c4f1"), //
                });//
        GoliveViewUtils.setBackgroundCompat(bgContent, sd2);

        UIHelper.zoomAndApplyRect3(contentImage, 358, 340, 1204, 482, UIHelper.ZoomMode.KeepHV);

        // title
        UIHelper.zoomAndApplyRect3(titleLabel, 806, 228, 308, 65, //
                UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(titleLabel, 48, UIHelper.ZoomMode.KeepHV);


        // ok button
        UIHelper.zoomSize3(okButton, 326, 151, UIHelper.ZoomMode.KeepHV);
        // The top margin is 587+260 = 847 design units, passed through scaleHeight.
        UIHelper.setTopMargin2(okButton, UIHelper.scaleHeight(587 + 260));
        // Needs resources8, which onViewReady assigns before it calls initLayout.
        Drawable states = GoliveViewUtils.createStateDrawableById(resources8, DrawableIds.pic_setting_sure, DrawableIds.pic_setting_surefocus);
        GoliveViewUtils.setBackgroundCompat(okButton, states);


        okButton.setText(StringResIds.future_ok);
        UIHelper.zoomTextSize(okButton, 48, UIHelper.ZoomMode.KeepHV);
        okButton.setGravity(Gravity.CENTER);
        okButton.setPadding(UIHelper.scaleWidth(0), UIHelper.scaleHeight(5), UIHelper.scaleWidth(0), UIHelper.scaleWidth(0));
        okButton.setTextColor(Color.WHITE);
        okButton.setOnClickListener(this);
        okButton.setOnFocusChangeListener(this);
    }

    private void loadFeedback() {
        // Bumping the counter and cancelling any in-flight request first means pendingRequest only
        // ever tracks the newest request.
        requestSeq++;
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }

        // A non-blank cache file skips the network. setLoading(true) is skipped in that case, but
        // parseFeedback still calls setLoading(false).
        String feedback = AdvertCache.read(feedbackPath);
        if (!StringUtils.isBlank(feedback)) {
            parseFeedback(feedback);
            return;
        }
        setLoading(true);
        ApiRequest apiRequest = ApiRequest.buildCustomerServiceInfo();
        // The pre-increment gives this request the counter's new value, e.g. 2 when the counter
        // was 0 on entry.
        pendingRequest = HttpRequests.postAsync(++requestSeq, apiRequest.getAction(), apiRequest.getBody(), new KeFuLoadListener(this));
    }

    /**
     * Called from Layer2.onCreateView after the layout is inflated into rootLayout, because this
     * layer keeps the default MODE_NONE. resources8 must be set before initLayout runs.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();

        resources8 = getResourcesOf();
        bgRoot = rootLayout.findViewById(ViewIds2.v_kefu_bgroot);
        bgContent = rootLayout.findViewById(ViewIds2.v_kefu_bgcontent);
        bgContent2 = rootLayout.findViewById(ViewIds2.v_kefu_bgcontent2);
        okButton = (Button) rootLayout.findViewById(ViewIds2.btnOKkefu);

        titleLabel = (TextView) rootLayout.findViewById(ViewIds2.lblkefuTitle);
        contentImage = (ImageView) rootLayout.findViewById(ViewIds2.iv_kefu_content);

        initLayout();
    }

    @Override
    public void onShow2(int reason) {
        super.onShow2(reason);
    }



    @Override
    public int getLayerId() {
        return LAYER_ID;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_kefu;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is acted on: it posts STATE_CLOSE through HandlerUtil with a null
        // handler argument, and other views are ignored.
        if (v.equals(okButton)) {
            HandlerUtil.sendEmpty(null, STATE_CLOSE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Moving the counter on makes it differ from the sequence number of the request being
        // cancelled. The loadFeedback in onResume then starts a fresh request.
        requestSeq++;
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateInfo temp = TipsResourceStore.getAdvert("more_pic_kefu");
        if (temp != null && (!TextUtils.isEmpty(temp.getDownloadUrl()))) {
            String imageUrl = "file:///" + temp.getDownloadUrl();
            ImageLoader.getInstance().displayImage(imageUrl, contentImage, ImageCacheManager.getScaledDisplayOptions(30), null, null);
        } else {
            HandlerUtil.sendArgs(null, STATE_RETRY, StringResIds.top_kefu_fail, 80);
        }
        // Feedback loads on every resume. Both this call and okButton.requestFocus rely on
        // onViewReady having already set the views.
        loadFeedback();
        okButton.requestFocus();
    }

}
