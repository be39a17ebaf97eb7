package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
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

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.AccountManager;
import unnamed.AdvertLoader;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.CheckingDialogCancelListener;
import unnamed.CodeRequestCallback;
import unnamed.GoodsItem;
import unnamed.IdRes;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LayoutIds;
import unnamed.LoginCallback;
import unnamed.LoginDialogCancelListener;
import unnamed.MallLoginHandler;
import unnamed.MobileCheckCallback;
import unnamed.ProductImageCallback;
import unnamed.ProductInfoCallback;
import unnamed.RequestHandle;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.UserTokenHolder;
import unnamed.ViewHelper;

/**
 * 手机号登录界面
 */
public final class MallLoginSection extends MallSection implements View.OnClickListener, View.OnFocusChangeListener {

    private TextView noticeHint, noticeText, codeHint, productHint, productDescLabel;
    private EditText mobileInput, codeInput;
    private View noticeLogo, tableLayout, tableRow2, cellSpace, buttonLayout, videoLayout,
    loginLayout, loadImage, imageColor2;
    private ScrollView productDescScroll;
    private ImageView productImage;
    private Button getCodeButton, loginButton, goBackButton;

    /**
     * activate clears both flags on each entry. mobileVerified gates sending a code, and
     * loginInProgress makes submitLogin do nothing while it is set.
     */
    private boolean mobileVerified, loginInProgress;

    private String lastMobile;
    private RequestHandle codeRequest, loginRequest, productRequest;
    private GoodsItem product;

    private Runnable cancelAction, confirmAction;
    private ProgressDialog checkingDialog, loginDialog;

    private Resources resources;

    public MallLoginSection(int resourceId, Context context) {
        super(LayoutIds.section_malllogin, resourceId, context);
        layoutViews(context);
    }

    public MallLoginSection(Context context) {
        super(context);
    }

    private static final int msgMobileCheck = 1;
    private static final int msgCodeRequest = 2;
    private static final int msgCountdownTick = 3;
    private static final int msgLoginRequest = 4;
    private static final int msgCodeTimeout = 5;
    private static final int msgProductRequest = 6;

    /**
     * Incoming messages are handled by a separate handler class that holds this section. The msg
     * constants above are its message codes.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new MallLoginHandler(this);

    // 商品信息请求序列号
    private int mobileRequestSeq = 0;

    // 手机号校验、验证码及登录请求序列号
    private int requestSeq = 0;

    // 倒计时序号，每次开始或停止倒计时时递增
    private int codeSentCount = 0;

    // 最新获取验证码的时间
    private long codeSentTime = 0;

    private void layoutViews(Context context) {
        setTitle(StringIds.malllogin_title);

        resources = context.getResources();
        ZoomMode mode = ZoomMode.KeepHV;
        int imagePadding = UIHelper.scaleSize(4, mode);

        //
        // 商品信息
        //
        videoLayout = findView(IdRes.svVideoLayout);
        productHint = findTextView(IdRes.svProductHint);
        UIHelper.setTextSize(productHint, 50, mode);
        UIHelper.setScaledBounds(productHint, 192, 230, 650, -2, mode);

        productDescScroll = (ScrollView) findView(IdRes.svProductDesc);
        productDescLabel = findTextView(IdRes.svProductDescLabel);
        UIHelper.setScaledPadding(productDescScroll, 2, 2, 2, 2, mode);
        // The right padding equals the scrollbar width, so the text does not run under the
        // scrollbar.
        productDescLabel.setPadding(
                UIHelper.scaleX(10, mode), 0, ViewHelper.getScrollbarWidth(productDescScroll), 0);
        UIHelper.setScaledBounds(productDescScroll, 192, 320, 650, 260, mode);
        UIHelper.setTextSize(productDescLabel, 36, mode);

        imageColor2 = findView(IdRes.svImageColor2);
        productImage = findImageView(IdRes.svImageProduct2);
        loadImage = findView(IdRes.svLoadImage2);

        UIHelper.setScaledBounds(imageColor2, 342, 618, 296, 296, mode);
        // The product image sits inside the colour frame, inset by imagePadding on every side. For
        // example, a frame scaled to 296 px with padding 4 leaves a 288x288 image.
        Rect imageRect = UIHelper.getBounds(imageColor2);
        imageRect.inset(imagePadding, imagePadding);
        UIHelper.setBoundsRect(productImage, imageRect);

        // The 180 loading box is centred on the 296 frame: x 400+90 = 342+148 = 490, and y 676+90
        // = 618+148 = 766.
        UIHelper.setScaledBounds(loadImage, 400, 676, 180, 180, mode);

        //
        // 登录框
        //
        loginLayout = findView(IdRes.loginLayout);
        noticeLogo = findView(IdRes.noticeLogo);
        noticeHint = findTextView(IdRes.noticeHint);
        noticeText = findTextView(IdRes.noticeText);
        tableLayout = findView(IdRes.tableLayout);
        mobileInput = (EditText) findView(IdRes.txtMobile);
        getCodeButton = findButton(IdRes.btnGetCode);
        tableRow2 = findView(IdRes.tableRow2);
        codeHint = findTextView(IdRes.lblCodeHint1);
        cellSpace = findView(IdRes.cellSpace);
        codeInput = (EditText) findView(IdRes.txtInputCode);
        buttonLayout = findView(IdRes.btnLayout);
        loginButton = findButton(IdRes.btnLogin);
        goBackButton = findButton(IdRes.btnGoBack);

        // Logo
        UIHelper.setScaledSize(noticeLogo, 36, 36, ZoomMode.Minimum);
        ViewHelper.setBackground(noticeLogo, UIHelper.roundRectDrawable(0xfff37173, UIHelper.scale(18)));

        UIHelper.setLeftMargin(noticeHint, UIHelper.scaleX(30, mode));
        UIHelper.setTopMargin(noticeText, UIHelper.scaleY(30, mode));

        UIHelper.setTopMargin(tableLayout, UIHelper.scaleY(50, mode));
        UIHelper.setTopMargin(tableRow2, UIHelper.scaleY(40, mode));
        UIHelper.setScaledSize(cellSpace, 30, 10, mode);

        // 手机号
        UIHelper.setScaledSize(mobileInput, 494, 80, mode);
        // The same horizontal padding is reused for the code input. The current top and bottom
        // paddings are kept.
        int hpadding = UIHelper.scaleWidth(20, mode);
        mobileInput.setPadding(hpadding, mobileInput.getPaddingTop(), hpadding, mobileInput.getPaddingBottom());

        // 获取验证码
        UIHelper.setScaledHeight(getCodeButton, 80, mode);
        ViewHelper.setBackground(getCodeButton, ViewHelper.createStateDrawable(resources,
                new ColorDrawable(0xffaeaeae), new ColorDrawable(0xff84a3f2)));
        UIHelper.setScaledPadding(getCodeButton, 20, 0, 20, 0, mode);

        // 校验码输入框
        UIHelper.setScaledHeight(codeInput, 80, mode);
        codeInput.setPadding(hpadding, codeInput.getPaddingTop(), hpadding, codeInput.getPaddingBottom());

        UIHelper.setTopMargin(buttonLayout, UIHelper.scaleY(90, mode));
        UIHelper.setScaledSize(loginButton, 240, 100, mode);
        UIHelper.setScaledSize(goBackButton, 240, 100, mode);

        float buttonRadius = UIHelper.scaleFloat(6f);
        ViewHelper.setBackground(loginButton, ViewHelper.createStateDrawable(resources,
                UIHelper.roundRectDrawable(0xffffffff, buttonRadius),
                UIHelper.roundRectDrawable(0xff6c84c2, buttonRadius)));
        ViewHelper.setBackground(goBackButton, ViewHelper.createStateDrawable(resources,
                UIHelper.roundRectDrawable(0xffffffff, buttonRadius),
                UIHelper.roundRectDrawable(0xff6c84c2, buttonRadius)));
        // Narrow layout replaces this 240 margin with 120 in showPhoneHint.
        UIHelper.setLeftMargin(goBackButton, UIHelper.scaleX(240, mode));

        UIHelper.setTextSize(noticeHint, 50, mode);
        UIHelper.setTextSize(noticeText, 50, mode);
        UIHelper.setTextSize(mobileInput, 48, mode);
        UIHelper.setTextSize(getCodeButton, 48, mode);
        UIHelper.setTextSize(codeHint, 42, mode);
        UIHelper.setTextSize(codeInput, 48, mode);
        UIHelper.setTextSize(loginButton, 60, mode);
        UIHelper.setTextSize(goBackButton, 60, mode);

        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);

        mobileInput.setOnFocusChangeListener(this);

        showPhoneHint();
    }

    /**
     * 根据宽屏还是窄屏，显示手机号输入框
     */
    private void showPhoneHint() {
        // This runs after the defaults in layoutViews, so the narrow sizes below override them. It
        // must stay last.
        boolean wideMode = isWideLayout();
        ZoomMode mode = ZoomMode.KeepHV;
        Rect contentRect = getContentRect();

        if (!wideMode) {
            // 窄屏时调整登录框尺寸和字体
            UIHelper.setScaledWidth(mobileInput, 450, mode);
            UIHelper.setTopMargin(buttonLayout, UIHelper.scaleY(100, mode));
            UIHelper.setLeftMargin(goBackButton, UIHelper.scaleX(120, mode));

            UIHelper.setTextSize(noticeHint, 50, mode);
            UIHelper.setTextSize(noticeText, 50, mode);
            UIHelper.setTextSize(mobileInput, 40, mode);
            UIHelper.setTextSize(getCodeButton, 40, mode);
            UIHelper.setTextSize(codeHint, 36, mode);
            UIHelper.setTextSize(codeInput, 40, mode);
            UIHelper.setTextSize(loginButton, 56, mode);
            UIHelper.setTextSize(goBackButton, 56, mode);
        }

        // The video and product area is shown only in narrow layout. setProduct also returns early
        // in wide layout.
        UIHelper.setDisplayed(videoLayout, !wideMode);
        noticeText.setText(wideMode ? StringIds.malllogin_notice_text1 : StringIds.malllogin_notice_text2);

        if (wideMode) {
            int hmargin = UIHelper.scaleWidth(100, mode);
            int topmargin = UIHelper.scaleHeight(100, mode);
            // Wide layout insets the box by hmargin on both sides. For example, 1920 wide with a
            // margin of 100 gives a width of 1720.
            UIHelper.setBounds(loginLayout,
                    contentRect.left + hmargin,
                    contentRect.top + topmargin,
                    contentRect.width() - hmargin * 2,
                    contentRect.height());
            UIHelper.setGravity(tableLayout, 1);
        } else {
            int hmargin = UIHelper.scaleWidth(60, mode);

            int ileft = UIHelper.scaleX(939, mode);
            int itop = UIHelper.scaleY(230, mode);

            // Narrow layout starts the box at x 939 and ends it hmargin before the content's right
            // edge. For example, a right edge of 1920 with a margin of 60 gives 1920 - 60 - 939 =
            // 921.
            UIHelper.setBounds(loginLayout,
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
        loginInProgress = false;

        if (mobileInput != null) {
            String mobile = AccountManager.getInstance().getMobile();
            if (!StringUtils.isEmpty(mobile)) {
                // Prefills the account's number and puts the cursor after it, so typing appends.
                mobileInput.setText(mobile);
                mobileInput.setSelection(mobile.length());
            }
        }

        if (codeInput != null)
            codeInput.setText("");

        if (mobileInput != null)
            mobileInput.requestFocus();
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Bumping the sequence number and cancelling the product request here keeps a late product
        // reply tied to an old request number. The handle is cleared so it is not cancelled again.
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
        // Focus can leave the mobile input while the section is not shown. No check or dialog is
        // started then.
        if (!UIHelper.isViewShown(this))
            return;

        String mobile = mobileInput.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            if (!showError) {
                AdvertMessenger.sendMessage(null, 15, StringIds.usersetting_mobile_empty);
                // An empty number triggers the hint and msgMobileCheck only when showError is
                // false. Focus loss passes true and stays silent.
                AdvertMessenger.sendEmptyMessage(messageHandler, msgMobileCheck);
            }
            return;
        }

        // An unchanged, already verified number is not checked again. The comparison ignores case.
        if (mobile.equalsIgnoreCase(lastMobile) && mobileVerified)
            return;

        // 校验是否存在
        lastMobile = mobile;
        mobileVerified = false;

        // Any earlier checking dialog is dismissed first, so only one is shown.
        UIHelper.dismissDialog(checkingDialog);
        checkingDialog = ViewHelper.showProgressDialog(getContext(),
                resources.getString(StringIds.usersetting_mobile_checking),
                UIHelper.scaleFloat(40f),
                false,
                new CheckingDialogCancelListener(this));

        ApiRequests apiRequests = ApiRequests.checkMobile(mobile);
        // codeRequest keeps the check handle. onGetCodeClicked starts a check only while it is
        // null.
        codeRequest = AdvertLoader.request(++requestSeq,
                apiRequests.getUrl(),
                apiRequests.getParams(),
                new MobileCheckCallback(this, mobile));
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
        // On an unverified number the first press only starts a check. Another press after
        // verification sends the code.
        if (!mobileVerified) {
            if (codeRequest == null)
                checkMobile(false);
            return;
        }

        String text = getCodeButton.getText().toString();
        String originalText = resources.getString(StringIds.malllogin_getcode);
        // While a countdown runs, the label has a "(N)" suffix and differs from the plain text, so
        // presses are ignored.
        if (originalText == null || !originalText.equalsIgnoreCase(text))
            return;

        String mobile = mobileInput.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            AdvertMessenger.sendMessage(null, 15, StringIds.usersetting_mobile_empty);
            return;
        }

        // The number was edited after it was checked.
        if (!mobile.equalsIgnoreCase(lastMobile)) {
            // 手机号不同
            AdvertMessenger.sendMessage(null, 15, StringIds.usersetting_mobile_different);
            return;
        }

        codeInput.setText("");
        codeInput.requestFocus();

        // The countdown starts before the request and does not depend on its result.
        startCodeCountdown();

        ApiRequests apiRequests = ApiRequests.sendCode(mobile);
        // The send-code handle is not kept, so this request cannot be cancelled from here.
        AdvertLoader.request(++requestSeq,
                apiRequests.getUrl(),
                apiRequests.getParams(),
                new CodeRequestCallback(this));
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
            AdvertMessenger.sendMessage(null, 15, StringIds.usersetting_mobile_empty);
            return;
        }

        if (!mobile.equalsIgnoreCase(lastMobile)) {
            // 需要重新验证手机号
            AdvertMessenger.sendMessage(null, 15, StringIds.usersetting_mobile_different);
            return;
        }

        if (StringUtils.isEmpty(code)) {
            AdvertMessenger.sendMessage(null, 15, StringIds.malllogin_code_hint3);
            return;
        }

        UIHelper.dismissDialog(loginDialog);
        loginDialog = ViewHelper.showProgressDialog(getContext(),
                resources.getString(StringIds.usersetting_logining),
                UIHelper.scaleFloat(40f),
                false,
                new LoginDialogCancelListener(this));

        ApiRequests apiRequests = ApiRequests.login(
                UserTokenHolder.getInstance().getToken(),
                mobile,
                code,
                AccountManager.getInstance().getLoginParam());
        // The request uses the current user token, the typed number and code, and the account's
        // login parameter.
        loginRequest = AdvertLoader.request(++requestSeq,
                apiRequests.getUrl(),
                apiRequests.getParams(),
                new LoginCallback(this, mobile));
    }

    private void goBack() {
        // 退出本窗体，不做登录
        ViewHelper.removeMessages(messageHandler, msgMobileCheck);
        ViewHelper.removeMessages(messageHandler, msgCodeRequest);
        ViewHelper.removeMessages(messageHandler, msgLoginRequest);
        ViewHelper.removeMessages(messageHandler, msgCodeTimeout);
        ViewHelper.removeMessages(messageHandler, msgProductRequest);

        // confirmAction is the task given to setAction for the back button.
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
        ViewHelper.clearMessages(messageHandler, new int[0]);
        // cancelAction runs only while the section is active.
        if (isActive() && cancelAction != null)
            cancelAction.run();
    }

    private void startCodeCountdown() {
        // The new id makes ticks still queued from an earlier countdown stale.
        codeSentCount++;
        codeSentTime = System.currentTimeMillis();
        AdvertMessenger.sendMessage(messageHandler, msgCountdownTick, codeSentCount);
    }

    private void stopCodeCountdown() {
        // Stopping also bumps the id, so a tick already being handled is stale too.
        codeSentCount++;
        ViewHelper.removeMessages(messageHandler, msgCountdownTick);
    }

    private void updateCodeCountdown(int countdownId) {
        long duration = System.currentTimeMillis() - codeSentTime;
        // Remaining seconds are 60 minus whole elapsed seconds. For example, 12.5 s elapsed gives
        // 48. At 60 s it reaches 0 and the plain label returns.
        long seconds = 60 - (duration / 1000);

        String text = resources.getString(StringIds.malllogin_getcode);
        if (seconds > 0) {
            SpannableString originalText = new SpannableString(
                    text + "(" + seconds + ")");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            // Only the "(N)" suffix is drawn at 70 % size. For a label of length L and "(48)", the
            // span covers L to L+4.
            originalText.setSpan(sizeSpan,
                    text.length(),
                    text.length() + ("(" + seconds + ")").length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getCodeButton.setText(originalText);

            // Each tick queues the next one with the same countdown id.
            AdvertMessenger.sendMessage(messageHandler, msgCountdownTick, countdownId);
        } else {
            getCodeButton.setText(text);
            stopCodeCountdown();
        }
    }

    /**
     * 设置将购买的商品，以便在窗体中显示
     *
     * @param product 商品
     */
    public void setProduct(GoodsItem product) {
        // The product is stored even in wide layout, where none of it is shown.
        this.product = product;

        if (isWideLayout()) {
            // 宽屏模式不显示商品信息
            return;
        }

        // A null product leaves the previous description text in place. Only the image is cleared
        // below.
        if (this.product != null) {
            // 有描述则直接显示，否则向服务器请求
            if (!StringUtils.isEmpty(this.product.description)) {
                ViewHelper.setFormattedText(productDescLabel, this.product.description);
            } else {
                productDescLabel.setText("");
                requestProductInfo();
            }
        }

        productDescScroll.smoothScrollTo(0, 0);

        // The old image is cleared first so a previous product's picture is not left showing. The
        // loading view is shown only when there is a URL to load.
        productImage.setImageBitmap(null);
        String urlImage;
        if (this.product != null) {
            urlImage = this.product.imageUrl;
        } else {
            urlImage = null;
        }

        if (!StringUtils.isEmpty(urlImage)) {
            UIHelper.setVisible(loadImage, true);

            ImageLoader.getInstance().displayImage(
                    urlImage,
                    productImage,
                    ImageOptions.defaultOptions(),
                    new ProductImageCallback(this));
        }
    }

    private void requestProductInfo() {
        if (product == null || isWideLayout())
            return;

        // The value goes up twice per request: once here and once in the pre-increment below. For
        // example, 4 becomes 5, and the request is sent with 6.
        mobileRequestSeq++;

        // Any earlier product request is cancelled, so at most one is outstanding.
        if (productRequest != null) {
            productRequest.cancel();
            productRequest = null;
        }

        ApiRequests apiRequests = ApiRequests.productInfo(product.id);
        productRequest = AdvertLoader.request(++mobileRequestSeq,
                apiRequests.getUrl(),
                apiRequests.getParams(),
                new ProductInfoCallback(this));
    }

}
