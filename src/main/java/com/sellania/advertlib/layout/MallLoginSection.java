/*
 * Runs a mobile login screen with two routes: a form for a number and an SMS code, and a scannable
 * code drawn from content the server returns. Clicks and focus drive the form: leaving the number
 * box verifies the number, the get-code button sends a code and runs a 60-second countdown on its
 * label, and the login button posts number and code. Replies go to separate callback classes that
 * are given this section and reach its fields through the static accessors at the end.
 * setProductDescription, for example, applies a description only when its request code equals the
 * newest product sequence number. In narrow layouts the screen also shows the product being
 * bought, fetching its description when the Goods object has none. activate resets the form and
 * starts the scan-login requests, and deactivate stops them and the product request.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.ApiRequest;
import unnamed.DeviceInfo2;
import unnamed.Goods;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.LoginCancelListener2;
import unnamed.LoginResponseHandler2;
import unnamed.MallLoginCancelListener;
import unnamed.MallLoginConfirmCallback;
import unnamed.MallLoginHandler;
import unnamed.MallLoginMobileCallback;
import unnamed.MallLoginUrlCallback;
import unnamed.ProductImageCallback;
import unnamed.ProductInfoCallback;
import unnamed.R;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.TipsResourceStore;
import unnamed.UserInfoResponseHandler;
import unnamed.UserSession;
import unnamed.ViewIds2;
import unnamed.ViewIds3;

/**
 * 手机号登录界面
 */
public final class MallLoginSection extends MallSection implements View.OnClickListener, View.OnFocusChangeListener {

    private TextView noticeHint, noticeText, codeHint, productHint, productDescLabel;
    private EditText mobileInput, codeInput;
    /**
     * tableRow2 is the code-entry row that getCodeLayout hands to callbacks; loadImage is the
     * spinner over the product image.
     */
    private View noticeLogo, tableLayout, tableRow2, cellSpace, buttonLayout, videoLayout,
    loginLayout, loadImage, imageColor2, qrBackground, qrLoading;
    private ScrollView productDescScroll;
    private ImageView productImage;
    private ImageView qrImage;
    private Button getCodeButton, loginButton, goBackButton;

    /**
     * mobileVerified is written by callbacks through setMobileVerified and decides what the
     * get-code button does; loginInProgress is checked by submitLogin and cleared on every
     * activate.
     */
    private boolean mobileVerified, loginInProgress;

    /**
     * Number most recently sent for verification; get-code and login both refuse a typed number
     * that differs from it, compared ignoring case.
     */
    private String lastMobile;
    /**
     * codeRequest holds the verification task, and onGetCodeClicked starts a new check only while
     * it is null; callbacks reach it through getTask and setTask.
     */
    private HttpTask codeRequest, loginRequest, productRequest;
    private Goods product;

    // 扫码登录的二维码内容
    private String qrUrl = "";

    /**
     * confirmAction runs from goBack, and cancelAction runs from cancelLogin, the latter only
     * while the section is active.
     */
    private Runnable cancelAction, confirmAction;
    /**
     * Each dialog is dismissed before a new one replaces it; callbacks reach them through
     * getProgressDialog and getCaptchaDialog.
     */
    private ProgressDialog checkingDialog, loginDialog;

    private Resources resources;

    public MallLoginSection(int resourceId, Context context) {
        super(LayoutRes.mall_login, resourceId, context);
        layoutViews(context);
    }

    public MallLoginSection(Context context) {
        super(context);
    }

    /**
     * Message codes for messageHandler; goBack removes every one of them from the queue except the
     * countdown tick.
     */
    private static final int msgMobileCheck = 6;
    private static final int msgCodeRequest = 2;
    private static final int msgCountdownTick = 3;
    private static final int msgLoginRequest = 4;
    private static final int msgCodeTimeout = 5;
    private static final int msgProductRequest = 6;

    /**
     * Shared with the callbacks through getHandler; the scan-login poll uses the literal code 9 in
     * activate and deactivate.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new MallLoginHandler(this);

    // 商品信息请求序列号
    private int mobileRequestSeq = 0;

    // 手机号校验、验证码及登录请求序列号
    private static int requestSeq = 0;

    // 倒计时序号，每次开始或停止倒计时时递增
    private static int codeSentCount = 0;

    // 二维码内容及扫码登录状态的请求序列号
    private static int urlRequestSeq = 0;
    /**
     * Static, so the value keeps rising across instances; loadQrState pre-increments it, and
     * getFetchRequestId returns the current value.
     */
    private static int qrRequestSeq = 0;

    // 最新获取验证码的时间
    private long codeSentTime = 0;

    /**
     * Sets default sizes and positions in KeepHV-scaled coordinates; showPhoneHint, called at the
     * end, then applies the layout-dependent changes over them.
     */
    private void layoutViews(Context context) {
        setTitle(StringResIds.user_login_login);

        resources = context.getResources();
        ZoomMode mode = ZoomMode.KeepHV;
        int imagePadding = UIHelper.zoomMin(4, mode);

        //
        // 商品信息
        //
        videoLayout = findView(R.id.svVideoLayout);
        productHint = findTextView(R.id.svProductHint);
        UIHelper.zoomTextSize(productHint, 50, mode);
        UIHelper.zoomAndApplyRect2(productHint, 192, 230, 650, -2, mode);

        productDescScroll = (ScrollView) findView(R.id.svProductDesc);
        productDescLabel = findTextView(R.id.svProductDescLabel);
        UIHelper.setZoomedPadding(productDescScroll, 2, 2, 2, 2, mode);
        // The right padding equals the scroll view's vertical scrollbar width, so the text does
        // not run under the scrollbar.
        productDescLabel.setPadding(
                UIHelper.zoomHorizontal(10, mode), 0, productDescScroll.getVerticalScrollbarWidth(), 0);
        UIHelper.zoomAndApplyRect2(productDescScroll, 192, 320, 650, 260, mode);
        UIHelper.zoomTextSize(productDescLabel, 36, mode);

        imageColor2 = findView(R.id.svImageColor2);
        productImage = findImageView(R.id.svImageProduct2);
        loadImage = findView(R.id.svLoadImage2);

        UIHelper.zoomAndApplyRect2(imageColor2, 342, 618, 296, 296, mode);
        // The product image is the frame's rect shrunk by imagePadding on every side, so it is two
        // paddings narrower and shorter than the 296x296 frame.
        Rect imageRect = UIHelper.getLayoutRect(imageColor2);
        imageRect.inset(imagePadding, imagePadding);
        UIHelper.applyRect2(productImage, imageRect);

        // The 180x180 spinner is centred on the frame: 342 + (296 - 180) / 2 = 400 and 618 + 58 =
        // 676.
        UIHelper.zoomAndApplyRect2(loadImage, 400, 676, 180, 180, mode);

        //
        // 登录框
        //
        loginLayout = findView(ViewIds2.inputLayout);
        noticeLogo = findView(ViewIds2.noticeLogo);
        noticeHint = findTextView(R.id.noticeHint);
        noticeText = findTextView(R.id.noticeText);
        tableLayout = findView(R.id.tableLayout);
        mobileInput = (EditText) findView(ViewIds2.txtMobile);
        getCodeButton = findButton(R.id.btnGetCode);
        tableRow2 = findView(ViewIds2.loginbtnLayout);
        codeHint = findTextView(ViewIds2.lblCodeHint);
        cellSpace = findView(R.id.cellSpace);
        codeInput = (EditText) findView(ViewIds2.txtCode);
        buttonLayout = findView(ViewIds3.buttonLayout);
        loginButton = findButton(ViewIds2.btnLogin);
        goBackButton = findButton(R.id.btnGoBack);

        // Logo
        UIHelper.zoomSize3(noticeLogo, 36, 36, ZoomMode.Minimum);
        // Radius 18 is half of the 36x36 size, so the notice logo is drawn as a filled circle.
        GoliveViewUtils.setBackgroundCompat(noticeLogo, UIHelper.createSolidRoundDrawable(0xfff37173, UIHelper.scaleToMin(18)));

        UIHelper.setLeftMargin(noticeHint, UIHelper.zoomHorizontal(30, mode));
        UIHelper.setTopMargin(noticeText, UIHelper.zoomVertical(30, mode));

        UIHelper.setTopMargin(tableLayout, UIHelper.zoomVertical(50, mode));
        UIHelper.setTopMargin(tableRow2, UIHelper.zoomVertical(40, mode));
        UIHelper.zoomSize3(cellSpace, 30, 10, mode);

        // 手机号
        UIHelper.zoomSize3(mobileInput, 494, 80, mode);
        // The same scaled 20 of horizontal padding is given to both input boxes, while their
        // vertical padding is kept.
        int hpadding = UIHelper.zoomHorizontal(20, mode);
        mobileInput.setPadding(hpadding, mobileInput.getPaddingTop(), hpadding, mobileInput.getPaddingBottom());

        // 获取验证码
        UIHelper.zoomHeight2(getCodeButton, 80, mode);
        // The get-code button uses a grey and a blue flat colour for its states, whereas the two
        // larger buttons below use rounded white and blue shapes.
        GoliveViewUtils.setBackgroundCompat(getCodeButton, GoliveViewUtils.createStateDrawable(resources,
                new ColorDrawable(0xffaeaeae), new ColorDrawable(0xff84a3f2)));
        UIHelper.setZoomedPadding(getCodeButton, 20, 0, 20, 0, mode);

        // 校验码输入框
        UIHelper.zoomHeight2(codeInput, 80, mode);
        codeInput.setPadding(hpadding, codeInput.getPaddingTop(), hpadding, codeInput.getPaddingBottom());

        UIHelper.setTopMargin(buttonLayout, UIHelper.zoomVertical(90, mode));
        UIHelper.zoomSize3(loginButton, 240, 100, mode);
        UIHelper.zoomSize3(goBackButton, 240, 100, mode);

        float buttonRadius = UIHelper.scaleMinFloat(6f);
        GoliveViewUtils.setBackgroundCompat(loginButton, GoliveViewUtils.createStateDrawable(resources,
                UIHelper.createSolidRoundDrawable(0xffffffff, buttonRadius),
                UIHelper.createSolidRoundDrawable(0xff6c84c2, buttonRadius)));
        GoliveViewUtils.setBackgroundCompat(goBackButton, GoliveViewUtils.createStateDrawable(resources,
                UIHelper.createSolidRoundDrawable(0xffffffff, buttonRadius),
                UIHelper.createSolidRoundDrawable(0xff6c84c2, buttonRadius)));
        UIHelper.setLeftMargin(goBackButton, UIHelper.zoomHorizontal(240, mode));

        UIHelper.zoomTextSize(noticeHint, 50, mode);
        UIHelper.zoomTextSize(noticeText, 50, mode);
        UIHelper.zoomTextSize(mobileInput, 48, mode);
        UIHelper.zoomTextSize(getCodeButton, 48, mode);
        UIHelper.zoomTextSize(codeHint, 42, mode);
        UIHelper.zoomTextSize(codeInput, 48, mode);
        UIHelper.zoomTextSize(loginButton, 60, mode);
        UIHelper.zoomTextSize(goBackButton, 60, mode);

        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);

        // Only the number box listens for focus; losing focus runs checkMobile(true).
        mobileInput.setOnFocusChangeListener(this);

        //
        // 扫码登录
        //
        qrBackground = findView(ViewIds2.qrBackground);
        qrImage = findImageView(ViewIds2.qrImage);
        qrLoading = findView(ViewIds2.qrLoading);
        // The loading view and the code sit inside the white frame, inset by 20 on every side.
        UIHelper.zoomAndApplyRect2(qrBackground, 1440, 480, 330, 330, mode);
        UIHelper.zoomAndApplyRect2(qrImage, 1460, 500, 290, 290, mode);
        UIHelper.zoomAndApplyRect2(qrLoading, 1480, 520, 250, 250, mode);

        // Must run after all the defaults above, because it overrides some of them in narrow
        // layouts.
        showPhoneHint();
    }

    /**
     * 根据宽屏还是窄屏，显示手机号输入框
     */
    private void showPhoneHint() {
        // Narrow layouts shrink the number box and the text sizes set in layoutViews; wide layouts
        // keep the defaults, hide videoLayout and centre the login box.
        boolean wideMode = isWideLayout();
        ZoomMode mode = ZoomMode.KeepHV;
        Rect contentRect = getContentRect();

        if (!wideMode) {
            // 窄屏时调整登录框尺寸和字体
            UIHelper.zoomWidth2(mobileInput, 450, mode);
            UIHelper.setTopMargin(buttonLayout, UIHelper.zoomVertical(100, mode));
            UIHelper.setLeftMargin(goBackButton, UIHelper.zoomHorizontal(120, mode));

            UIHelper.zoomTextSize(noticeHint, 50, mode);
            UIHelper.zoomTextSize(noticeText, 50, mode);
            UIHelper.zoomTextSize(mobileInput, 40, mode);
            UIHelper.zoomTextSize(getCodeButton, 40, mode);
            UIHelper.zoomTextSize(codeHint, 36, mode);
            UIHelper.zoomTextSize(codeInput, 40, mode);
            UIHelper.zoomTextSize(loginButton, 56, mode);
            UIHelper.zoomTextSize(goBackButton, 56, mode);
        }

        UIHelper.setVisible(videoLayout, !wideMode);
        // The notice text is HTML taken from the advert tips under the "register_user_tips" key.
        GoliveViewUtils.setHtmlText(noticeText, TipsResourceStore.getAdvertText("register_user_tips"));

        if (wideMode) {
            // Wide layout: a scaled margin of 100 on each side of the content rect, so content
            // from 0 to 1920 gives left 100 and width 1720, with the box 100 below the content
            // top.
            int hmargin = UIHelper.zoomHorizontal(100, mode);
            int topmargin = UIHelper.zoomVertical(100, mode);
            UIHelper.setMarginsAndSize2(loginLayout,
                    contentRect.left + hmargin,
                    contentRect.top + topmargin,
                    contentRect.width() - hmargin * 2,
                    contentRect.height());
            UIHelper.setGravity(tableLayout, 1);
        } else {
            int hmargin = UIHelper.zoomHorizontal(60, mode);

            // Narrow layout: the box starts at a fixed x of 939 and ends 60 short of the content's
            // right edge, so with right at 1920 and unscaled values its width is 1920 - 60 - 939 =
            // 921.
            int ileft = UIHelper.zoomHorizontal(939, mode);
            int itop = UIHelper.zoomVertical(230, mode);

            UIHelper.setMarginsAndSize2(loginLayout,
                    ileft,
                    itop,
                    contentRect.right - hmargin - ileft,
                    contentRect.height());
            UIHelper.setGravity(tableLayout, 0);
        }
    }

    @Override
    public void activate() {
        super.activate();

        // 每次进入都需要重新校验手机号
        mobileVerified = false;
        // Cleared so a login that was in progress when the section was last left cannot block the
        // login button.
        loginInProgress = false;

        if (mobileInput != null) {
            // Prefills the session's phone number with the cursor at its end; an empty session
            // number leaves the box's old text.
            String mobile = UserSession.getInstance().getPhoneNumber();
            if (!StringUtils.isEmpty(mobile)) {
                mobileInput.setText(mobile);
                mobileInput.setSelection(mobile.length());
            }
        }

        // The code box is cleared on every entry, so a code typed earlier is not reused.
        if (codeInput != null)
            codeInput.setText("");

        if (mobileInput != null)
            mobileInput.requestFocus();

        // 扫码登录：还没有二维码内容时先请求，否则直接开始每10秒一次的登录状态查询
        if (StringUtils.isBlank(qrUrl)) {
            // The pre-incremented urlRequestSeq goes with the request, and getUrlRequestCode
            // exposes the current value for comparison.
            ApiRequest apiRequest = ApiRequest.buildAddMsg("1");
            HttpRequests.postAsync(++urlRequestSeq, apiRequest.getAction(), apiRequest.getBody(), new MallLoginUrlCallback(this));
        } else {
            // Removing any queued 9 first keeps a single pending poll when activate runs
            // repeatedly; the first query comes 10000 ms later.
            GoliveViewUtils.removeMessage(messageHandler, 9);
            HandlerUtil.sendEmptyDelayed(messageHandler, 9, 10000L);
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // 停止扫码登录状态的查询. A QR content reply still on its way would send message 10, which
        // queues 9 again, and 9 queues itself every 10 s: the new number makes that reply stale.
        GoliveViewUtils.removeMessage(messageHandler, 9);
        urlRequestSeq++;
        // After this bump a product reply already in flight no longer equals mobileRequestSeq, so
        // setProductDescription ignores it.
        mobileRequestSeq++;
        if (productRequest != null) {
            productRequest.cancel();
            productRequest = null;
        }
    }

    /**
     * 校验手机号的合法性，如有更改取消已校验的标志
     *
     * @param showError 为true时空号码不做提示；
     *                  为false时空号码显示提示信息。
     *                  只要号码跟上次校验的不同，就重新校验。
     */
    private void checkMobile(final boolean showError) {
        // Does nothing while the section is not shown.
        if (!this.isShown())
            return;

        String mobile = mobileInput.getText().toString();
        // Empty number: with showError false, which is the get-code path, it shows the
        // empty-number hint and posts msgMobileCheck; with true, on focus loss, it returns
        // silently.
        if (StringUtils.isEmpty(mobile)) {
            if (!showError) {
                HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_empty, 80);
                HandlerUtil.sendEmpty(messageHandler, msgMobileCheck);
            }
            return;
        }

        // A number that is already verified needs no new check; a changed number falls through and
        // clears mobileVerified until a reply sets it again.
        if (mobile.equalsIgnoreCase(lastMobile) && mobileVerified)
            return;

        // 校验是否存在
        lastMobile = mobile;
        mobileVerified = false;

        // The cancel listener handed to the new dialog is bound to this section.
        UIHelper.dismissDialog(checkingDialog);
        checkingDialog = GoliveViewUtils.showProgressDialog(getContext(),
                resources.getString(StringResIds.usersetting_mobile_checking),
                UIHelper.scaleMinFloat(40f),
                false,
                new MallLoginCancelListener(this));

        ApiRequest apiRequests = ApiRequest.buildVerifyPhone(mobile);
        // Kept in codeRequest so onGetCodeClicked cannot start a second check while this one is
        // pending; the callback gets the number that was checked, which the box may no longer hold
        // when the reply comes.
        codeRequest = HttpRequests.postAsync(++requestSeq,
                apiRequests.getAction(),
                apiRequests.getBody(),
                new MallLoginMobileCallback(this, mobile));
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeButton) {
            onGetCodeClicked();
        } else if (v == loginButton) {
            submitLogin();
        } else if (v == goBackButton) {
            goBack();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == mobileInput) {
            if (hasFocus) {
                placeCursorAtEnd();
            } else {
                checkMobile(true);
            }
        }
    }

    /**
     * 按"获取验证码"按钮
     */
    private void onGetCodeClicked() {
        // Until the number is verified, a press only starts a check, and only when none is
        // pending; the code itself is sent on a later press.
        if (!mobileVerified) {
            if (codeRequest == null)
                checkMobile(false);
            return;
        }

        String text = getCodeButton.getText().toString();
        String originalText = resources.getString(StringResIds.user_login_send);
        // The label doubles as countdown state: while it shows seconds it differs from the plain
        // send text, so presses are ignored until the countdown ends.
        if (originalText == null || !originalText.equalsIgnoreCase(text))
            return;

        String mobile = mobileInput.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_empty, 80);
            return;
        }

        // The box was edited after verification, so the code would go to a number that was not
        // checked.
        if (!mobile.equalsIgnoreCase(lastMobile)) {
            // 手机号不同
            HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_different, 80);
            return;
        }

        codeInput.setText("");
        codeInput.requestFocus();

        // The countdown starts before the request is posted, so the button stays locked however
        // long the reply takes.
        startCodeCountdown();

        ApiRequest apiRequests = ApiRequest.buildSendCode(mobile);
        // Shares requestSeq with the verification and login requests, so any of the three raises
        // the same counter.
        HttpRequests.postAsync(++requestSeq,
                apiRequests.getAction(),
                apiRequests.getBody(),
                new MallLoginConfirmCallback(this));
    }

    /**
     * 将光标移到输入框结尾
     */
    private void placeCursorAtEnd() {
        String text = mobileInput.getText().toString();
        if (!StringUtils.isEmpty(text))
            mobileInput.setSelection(text.length());
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        if (loginInProgress)
            return;

        String mobile = mobileInput.getText().toString();
        String code = codeInput.getText().toString();

        if (StringUtils.isEmpty(mobile)) {
            HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_empty, 80);
            return;
        }

        // Login requires the number last sent for verification, though it does not look at
        // mobileVerified itself.
        if (!mobile.equalsIgnoreCase(lastMobile)) {
            // 需要重新验证手机号
            HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_mobile_different, 80);
            return;
        }

        if (StringUtils.isEmpty(code)) {
            HandlerUtil.sendArgs(null, 3, StringResIds.user_login_input_code, 80);
            return;
        }

        // The cancel listener of the new dialog is bound to this section.
        UIHelper.dismissDialog(loginDialog);
        loginDialog = GoliveViewUtils.showProgressDialog(getContext(),
                resources.getString(StringResIds.usersetting_logining),
                UIHelper.scaleMinFloat(40f),
                false,
                new LoginCancelListener2(this));

        ApiRequest apiRequests = ApiRequest.buildUserCenterLogin(
                DeviceInfo2.getInstance().getUserId(),
                mobile,
                code,
                UserSession.getInstance().getLoginId());
        // The request uses the current user id, the typed number and code, and the session's
        // login id.
        loginRequest = HttpRequests.postAsync(++requestSeq,
                apiRequests.getAction(),
                apiRequests.getBody(),
                new LoginResponseHandler2(this, 0, mobile));
    }

    private void goBack() {
        // 退出本窗体，不做登录
        GoliveViewUtils.removeMessage(messageHandler, msgMobileCheck);
        GoliveViewUtils.removeMessage(messageHandler, msgCodeRequest);
        GoliveViewUtils.removeMessage(messageHandler, msgLoginRequest);
        GoliveViewUtils.removeMessage(messageHandler, msgCodeTimeout);
        GoliveViewUtils.removeMessage(messageHandler, msgProductRequest);

        // Without a confirmAction the queued messages are still removed but nothing else happens;
        // onBackPressed reports that case as not handled.
        if (confirmAction != null)
            confirmAction.run();
    }

    /**
     * 设置登录框消失后执行的跳转任务
     *
     * @param confirmAction 按返回按钮后执行的任务
     * @param cancelAction 窗体处于活动状态时由cancelLogin执行的任务
     */
    public void setAction(Runnable confirmAction, Runnable cancelAction) {
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
    }

    /**
     * 取消登录
     */
    private void cancelLogin() {
        // 清除所有待处理的消息
        GoliveViewUtils.removeMessages(messageHandler, new int[0]);
        // After deactivation a cancel only clears the queue, because cancelAction needs the
        // section to be active.
        if (isActive() && cancelAction != null)
            cancelAction.run();
    }

    /**
     * Each start bumps codeSentCount and tags the first tick with it; every later tick carries the
     * same number, and getSendRequestCode exposes the current one.
     */
    private void startCodeCountdown() {
        codeSentCount++;
        codeSentTime = System.currentTimeMillis();
        HandlerUtil.sendArg1(messageHandler, msgCountdownTick, codeSentCount);
    }

    /**
     * The count is bumped as well as the queued ticks removed, so ticks tagged before the stop
     * carry an older number.
     */
    private void stopCodeCountdown() {
        codeSentCount++;
        GoliveViewUtils.removeMessage(messageHandler, msgCountdownTick);
    }

    /**
     * Seconds left come from elapsed wall time, not from the number of ticks: 12500 ms after
     * sending gives 60 - 12 = 48, and the label reads the send text plus "(48)", with the bracket
     * part at 70% size.
     */
    private void updateCodeCountdown(int countdownId) {
        long duration = System.currentTimeMillis() - codeSentTime;
        long seconds = 60 - (duration / 1000);

        String text = resources.getString(StringResIds.user_login_send);
        if (seconds > 0) {
            SpannableString originalText = new SpannableString(
                    text + "(" + seconds + ")");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            originalText.setSpan(sizeSpan,
                    text.length(),
                    text.length() + ("(" + seconds + ")").length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getCodeButton.setText(originalText);

            // The next tick is queued with the same id, one second later.
            HandlerUtil.sendArg1Delayed(messageHandler, msgCountdownTick, countdownId, 1000L);
        } else {
            // From 60000 ms on, seconds is 0 or less, so the plain label returns, which lets
            // onGetCodeClicked send again.
            getCodeButton.setText(text);
            stopCodeCountdown();
        }
    }

    /**
     * 设置将购买的商品，以便在窗体中显示
     *
     * @param product 商品
     */
    public void setProduct(Goods product) {
        // Stored even in wide layouts, where nothing of it is displayed.
        this.product = product;

        if (isWideLayout()) {
            // 宽屏模式不显示商品信息
            return;
        }

        if (this.product != null) {
            // 有描述则直接显示，否则向服务器请求
            if (!StringUtils.isEmpty(this.product.description)) {
                GoliveViewUtils.setHtmlText(productDescLabel, this.product.description);
            } else {
                productDescLabel.setText("");
                requestProductInfo();
            }
        }

        // Scrolls back to the top so a new description starts at its first line.
        productDescScroll.smoothScrollTo(0, 0);

        // The old image is cleared first; the spinner is shown only when there is a cover to load,
        // and getLoadImage gives the callback access to it.
        productImage.setImageBitmap(null);
        String urlImage;
        if (this.product != null) {
            urlImage = this.product.cover;
        } else {
            urlImage = null;
        }

        if (!StringUtils.isEmpty(urlImage)) {
            UIHelper.setVisible(loadImage, true);

            ImageLoader.getInstance().displayImage(
                    urlImage,
                    productImage,
                    ImageCacheManager.getDisplayOptions(),
                    new ProductImageCallback(this));
        }
    }

    private void requestProductInfo() {
        if (product == null || isWideLayout())
            return;

        mobileRequestSeq++;

        // Only one product request is kept; an earlier one is cancelled before the new one starts.
        if (productRequest != null) {
            productRequest.cancel();
            productRequest = null;
        }

        ApiRequest apiRequests = ApiRequest.buildGoodsDetailNew(product.id);
        productRequest = HttpRequests.postAsync(++mobileRequestSeq,
                apiRequests.getAction(),
                apiRequests.getBody(),
                new ProductInfoCallback(this));
    }

    /**
     * 返回键：与返回按钮相同，不做登录退出本窗体。没有设置返回任务时不处理按键
     */
    public boolean onBackPressed() {
        // goBack always runs; the return value says whether a confirmAction existed to handle the
        // key.
        goBack();
        return confirmAction != null;
    }

    /**
     * 查询扫码登录的状态，只有取得二维码内容后才查询
     */
    private void loadQrState() {
        // Queries only after qrUrl has content; a blank value means the content request has not
        // yet been answered.
        if (!StringUtils.isBlank(qrUrl)) {
            ApiRequest apiRequest = ApiRequest.buildBindPhone();
            HttpRequests.postAsync(++qrRequestSeq, apiRequest.getAction(), apiRequest.getBody(), new UserInfoResponseHandler(this));
        }
    }

    /**
     * 按二维码内容画出二维码；没有内容时只隐藏加载图
     */
    private void refreshQrCode() {
        // The loading view is hidden even when nothing is drawn.
        UIHelper.setVisible(qrLoading, false);
        Rect bounds = UIHelper.getLayoutRect(qrImage);
        if (bounds != null && !StringUtils.isBlank(qrUrl)) {
            // The bitmap is made at the laid-out size of qrImage, so it fills the 290x290 area
            // inside the white frame.
            Bitmap bitmap = GoliveViewUtils.createQRCode(qrUrl, UIHelper.scaleToMin(10), bounds.width(), bounds.height());
            qrImage.setImageBitmap(bitmap);
        }
    }

    // 供回调类访问

    public static Handler getHandler(MallLoginSection section) {
        return section.messageHandler;
    }

    public static Resources getResources(MallLoginSection section) {
        return section.resources;
    }

    public static int getSendRequestCode() {
        return codeSentCount;
    }

    public static void setSendState(MallLoginSection section, int countdownId) {
        section.updateCodeCountdown(countdownId);
    }

    /**
     * True for 60000 ms after the last send; a codeSentTime of 0 means nothing was sent yet. Sent
     * at t, it is true at t + 59999 and false at t + 60000.
     */
    public static boolean isCountingDown(MallLoginSection section) {
        return section.codeSentTime > 0 && System.currentTimeMillis() - section.codeSentTime < 60000L;
    }

    public static Button getActionButton(MallLoginSection section) {
        return section.getCodeButton;
    }

    public static EditText getInputView(MallLoginSection section) {
        return section.mobileInput;
    }

    public static View getCodeLayout(MallLoginSection section) {
        return section.tableRow2;
    }

    /**
     * Returns mobileVerified, so the code row's visibility follows the verification state.
     */
    public static boolean isCodeVisible(MallLoginSection section) {
        return section.mobileVerified;
    }

    public static void setMobileVerified(MallLoginSection section, boolean verified) {
        section.mobileVerified = verified;
    }

    public static HttpTask getTask(MallLoginSection section) {
        return section.codeRequest;
    }

    public static void setTask(MallLoginSection section, HttpTask task) {
        section.codeRequest = task;
    }

    public static ProgressDialog getProgressDialog(MallLoginSection section) {
        return section.checkingDialog;
    }

    public static ProgressDialog getCaptchaDialog(MallLoginSection section) {
        return section.loginDialog;
    }

    /**
     * getMobileRequestCode and getLoginRequestId both read the single requestSeq counter, and both
     * setters write it.
     */
    public static int getMobileRequestCode() {
        return requestSeq;
    }

    public static void setMobileRequestCode(int code) {
        requestSeq = code;
    }

    public static int getLoginRequestId() {
        return requestSeq;
    }

    public static void setLoginRequestId(int id) {
        requestSeq = id;
    }

    /**
     * Runs cancelLogin, which clears the queue and runs cancelAction while the section is active.
     */
    public static void resetForm(MallLoginSection section) {
        section.cancelLogin();
    }

    public static int getUrlRequestCode() {
        return urlRequestSeq;
    }

    /**
     * Once set, activate polls instead of requesting the content again, and loadQrState and
     * refreshQrCode use it.
     */
    public static void setUrl(MallLoginSection section, String url) {
        section.qrUrl = url;
    }

    /**
     * Returns the scan-login content stored by setUrl.
     */
    public static String getSmsText(MallLoginSection section) {
        return section.qrUrl;
    }

    /**
     * Redraws the code from qrUrl and hides the loading view.
     */
    public static void tickCountdown(MallLoginSection section) {
        section.refreshQrCode();
    }

    public static int getFetchRequestId() {
        return qrRequestSeq;
    }

    /**
     * Posts one scan-login state query when qrUrl has content.
     */
    public static void startCountdown(MallLoginSection section) {
        section.loadQrState();
    }

    public static View getLoadImage(MallLoginSection section) {
        return section.loadImage;
    }

    public static int getProductRequestCode(MallLoginSection section) {
        return section.mobileRequestSeq;
    }

    /**
     * Shows the description that ProductInfoCallback read, if it answers the newest request.
     */
    public static void setProductDescription(MallLoginSection section, int requestCode, String description) {
        // Also stores the description on the Goods object, so a later setProduct with the same
        // object shows it without a new request.
        if (requestCode == section.mobileRequestSeq && section.product != null) {
            section.product.description = description;
            GoliveViewUtils.setHtmlText(section.productDescLabel, description);
        }
    }
}
