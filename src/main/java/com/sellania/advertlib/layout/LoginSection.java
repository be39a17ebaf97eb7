/*
 * Drives a three-step panel inside a layer: a scrollable xieyi text (step 0), a phone-number and
 * code login form with a QR image (step 1), and a boy/girl avatar choice (step 2), with showStep
 * choosing which is visible. onViewReady must run first, since it binds the views, wires the
 * listeners and sizes everything. onShow2 then picks the step and starts loading from the network
 * or a file cache. Work flows through asynchronous HttpRequests posts whose callback objects, and
 * the LoginSectionHandler built around uiHandler, reach the private state through the static
 * accessors at the end of the class. Static request counters are bumped before each post and
 * exposed by getters, so the newest request can be told from older ones.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.DeviceInfo2;
import unnamed.AdvertCache;
import unnamed.AppEnvironment;
import unnamed.BindPhoneResponseCallback;
import unnamed.CancelRequestListener;
import unnamed.ClearInputTask;
import unnamed.AgreementResponseCallback;
import unnamed.ConfirmResponseCallback;
import unnamed.DeviceInfo;
import unnamed.DrawableIds2;
import unnamed.DrawableRes;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.IdRes;
import unnamed.ImageConfig;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.LoginCancelListener;
import unnamed.LoginResponseCallback;
import unnamed.LoginSectionHandler;
import unnamed.LoginTextWatcher;
import unnamed.HandlerUtil;
import unnamed.MobileCheckResponseCallback;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.GoliveViewUtils;
import unnamed.ServerUrlResponseCallback;
import unnamed.StringRes;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewIds3;
import unnamed.XmlUtil;
import unnamed.DigitKeypadHelper;
import unnamed.TipsResourceStore;

/**
 * Listens for its own button clicks and for focus changes of the mobile field; onKey adds back-key
 * handling on top of the layer's own.
 */
public final class LoginSection extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener {
    public static final int SECTION_ID = 203;
    /**
     * Counters shared by every instance. Each is pre-incremented just before the matching post or
     * countdown, so the newest value marks the latest request. codeRequestSeq and loginRequestSeq
     * are also bumped with no request, which makes all earlier numbers stale.
     */
    private static int codeRequestSeq = 0;
    private static int loadRequestSeq = 0;
    private static int loginRequestSeq = 0;
    private static int qrRequestSeq = 0;
    private static int xieyiRequestSeq = 0;
    private ProgressDialog checkingDialog;
    private Handler callbackHandler;
    /**
     * Number last sent for verification; the send-code and login steps refuse any typed number
     * that differs from it, ignoring case.
     */
    private String checkedMobile;
    /**
     * Wall-clock milliseconds when a code was last requested; updateCodeButtonText counts 60
     * seconds from it.
     */
    private long codeSentTime;
    private boolean codeCountingDown;
    private View headLayout;
    private ImageView imageMobileOk;
    private View inputLayout;
    /**
     * Verify request in flight; while it is non-null, the send button starts no second check until
     * setMobileCheckRequest clears it.
     */
    private HttpTask mobileCheckRequest;
    private ProgressDialog loggingDialog;
    private View loginBtnLayout;
    private View phoneLayout;
    private EditText txtCode;
    private EditText txtMobile;
    private TextView lblCodeHint;
    private TextView lblFeedback;
    private TextView qrHint;
    private TextView lblOr;
    private View qrBackground;
    private View qrLoading;
    private ImageView qrImage;
    private View xieyiLayout;
    private View scrollBg;
    private View scrollBgTop;
    private View scrollBgBottom;
    private ScrollView scrollDesc;
    private TextView lblDesc;
    private TextView lblVersion;
    private TextView lblDate;
    private TextView lblXieyiTitle;
    private TextView lblHeadHint;
    private ImageView imgBackground;
    private ImageView imgBoy;
    private ImageView imgGirl;
    private Resources resources;
    private Button btnLogin;
    private Button scrollFocusBg;
    private Button btnXieyi;
    private Button btnBoy;
    private Button btnGirl;
    /**
     * Set by the back key and by onDetach, cleared in onShow2; while true, checkMobileInput
     * returns early.
     */
    private boolean dismissed;
    /**
     * Becomes true only through setMobileVerified; checkMobileInput resets it to false whenever it
     * sends a new number.
     */
    private boolean mobileVerified;
    /**
     * Blank until set through setXieyiUrl; it decides whether loadXieyi asks for it and whether
     * loadQrCode, refreshQrCode and the message-9 timer act.
     */
    private String xieyiUrl;
    /**
     * Built in the constructor around this section; it carries the countdown message 3 and the
     * other numbered messages posted here.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler;
    private final TextWatcher phoneTextWatcher;
    /**
     * File in the image cache directory holding the last network reply that had non-blank content;
     * it is read back before going to the network.
     */
    private final String xieyiCachePath;
    private String xieyiContent;
    private String xieyiVersion;
    private String xieyiDate;
    /**
     * When false, onKey swallows every key except back, and btnXieyi clicks are ignored.
     */
    private boolean xieyiReady;
    private final int msgStepOne;
    private final int msgStepTwo;
    private final int msgStepThree;
    private final int msgStepFour;
    private final int msgStepFive;
    private final int msgStepSix;
    private final int msgStepSeven;
    private final int msgStepEight;
    private final int msgStepNine;
    private final int msgStepTen;
    private final int msgStepEleven;


    /**
     * Only sets defaults; the views stay null until onViewReady, which is why several methods
     * null-check them.
     */
    public LoginSection() {
        xieyiReady = false;
        msgStepOne = 1;
        msgStepTwo = 2;
        msgStepThree = 3;
        msgStepFour = 4;
        msgStepFive = 5;
        msgStepSix = 6;
        msgStepSeven = 7;
        msgStepEight = 8;
        msgStepNine = 9;
        msgStepTen = 10;
        msgStepEleven = 11;
        uiHandler = new LoginSectionHandler(LoginSection.this);
        xieyiCachePath = ImageCacheManager.getCacheDir() + "/usersetting_xieyi.xml";
        xieyiContent = "";
        xieyiVersion = "";
        xieyiDate = "";
        xieyiUrl = "";
        codeSentTime = 0L;
        mobileVerified = false;
        dismissed = false;
        codeCountingDown = false;
        phoneTextWatcher = new LoginTextWatcher(LoginSection.this);
    }

    public static int getQrRequestSeq() {
        return qrRequestSeq;
    }

    public static int getLoginRequestSeq() {
        return loginRequestSeq;
    }


    /**
     * Places the login form and QR area from fixed design coordinates, each passed through
     * UIHelper zooming with KeepHV, so the layout scales with the screen.
     */
    private void layoutLoginPanel() {
        ZoomMode ratio = ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect3(imgBackground, 450, 236, 1399, 792, ratio);
        UIHelper.zoomViewSize3(phoneLayout, 555, 360, ratio);
        UIHelper.zoomSize2(txtMobile, 550, 158, ratio);
        UIHelper.setTopMargin3(lblFeedback, UIHelper.zoomVertical(32, ratio));
        UIHelper.zoomWidth2(lblFeedback, 550, ratio);
        UIHelper.setZoomedPadding(lblFeedback, 20, 0, 0, 0, ratio);

        UIHelper.setTopMargin3(loginBtnLayout, UIHelper.zoomVertical(32, ratio));
        UIHelper.zoomSize2(txtCode, 260, 158, ratio);
        UIHelper.zoomSize2(btnLogin, 326, 164, ratio);
        UIHelper.setTopMargin3(lblCodeHint, UIHelper.zoomVertical(28, ratio));
        UIHelper.setZoomedPadding(lblCodeHint, 20, 0, 0, 0, ratio);
        UIHelper.zoomAndApplyRect3(imageMobileOk, 1110, 422, 54, 45, ratio);

        UIHelper.zoomTextSize(txtMobile, 50, ratio);
        UIHelper.zoomTextSize(lblFeedback, 32, ratio);
        UIHelper.zoomTextSize(txtCode, 40, ratio);
        UIHelper.zoomTextSize(btnLogin, 40, ratio);
        UIHelper.zoomTextSize(lblCodeHint, 32, ratio);
        // Both edit fields get the same zoomed 70-unit left and right padding while keeping their
        // current top and bottom padding.
        txtMobile.setPadding(UIHelper.zoomPositiveWidth(70, ratio), txtMobile.getPaddingTop(), UIHelper.zoomPositiveWidth(70, ratio), txtMobile.getPaddingBottom());
        txtCode.setPadding(UIHelper.zoomPositiveWidth(70, ratio), txtCode.getPaddingTop(), UIHelper.zoomPositiveWidth(70, ratio), txtCode.getPaddingBottom());


        UIHelper.zoomViewSize2(lblOr, 1184, 564, ratio);
        // The three QR rects share one center: the background is 370 wide at 1336, the image 330
        // at 1356 and the loading view 310 at 1366, all centered on x 1521 and y 575 before
        // zooming.
        UIHelper.zoomAndApplyRect2(qrBackground, 1336, 390, 370, 370, ratio);
        UIHelper.zoomAndApplyRect2(qrImage, 1356, 410, 330, 330, ratio);
        UIHelper.zoomAndApplyRect2(qrLoading, 1366, 420, 310, 310, ratio);

        UIHelper.zoomAndApplyRect2(qrHint, 1236, 800, 570, -2, ratio);

        GoliveViewUtils.setBackgroundCompat(qrBackground,
                UIHelper.createStrokedRoundDrawable(-5994133, UIHelper.scaleMinAsFloat(10), 0.0F, UIHelper.scaleMinAsFloat(2), -2372677));

        UIHelper.zoomTextSize(lblOr, 48, ratio);
        UIHelper.zoomTextSize(qrHint, 32, ratio);

    }


    /**
     * The panel is derived from one box (left 530, top 360, 1240 by 520 design units). scrollDesc
     * sits one spacing below its top and is three spacings shorter. A top strip one spacing high
     * and a bottom strip bottomHeight + spacing high cover its edges, and the version and date
     * labels share the bottom strip.
     */
    private void layoutXieyiPanel() {
        ZoomMode mode = ZoomMode.KeepHV;
        int left = UIHelper.zoomHorizontal(530, mode);
        int top = UIHelper.zoomVertical(360, mode);
        int width = UIHelper.zoomPositiveWidth(1240, mode);
        int height = UIHelper.zoomPositiveHeight(520, mode);
        int paddingLeft = UIHelper.zoomPositiveWidth(30, mode);
        int paddingRight = UIHelper.zoomPositiveWidth(10, mode);
        int paddingExtra = UIHelper.zoomPositiveWidth(20, mode);
        int spacing = UIHelper.zoomPositiveHeight(10, mode);
        int shadowHeight = UIHelper.dpToPx(12.0F);
        int bottomHeight = UIHelper.zoomPositiveHeight(50, mode);
        // Worked example at 1:1 zoom with shadowHeight at 12 px: totalBottom is 50 + 10 = 60, so
        // the bottom strip starts at 360 + 520 - 60 = 820, and the strips are 1240 - 30 - 10 - 20
        // - 12 = 1168 wide.
        int totalBottom = bottomHeight + spacing;

        UIHelper.zoomAndApplyRect3(lblXieyiTitle, 540, 290, 1246, -2, mode);
        UIHelper.setMarginsAndSize2(scrollDesc, left, top + spacing, width - paddingRight, height - spacing - spacing - spacing);

        UIHelper.setMarginsAndSize2(scrollBg, left, top, width, height);
        UIHelper.setMarginsAndSize2(scrollBgTop, left + paddingLeft, top, width - paddingLeft - paddingRight - paddingExtra - shadowHeight, spacing);
        UIHelper.setMarginsAndSize2(scrollBgBottom, left + paddingLeft, top + height - totalBottom, width - paddingLeft - paddingRight - paddingExtra - shadowHeight, totalBottom);
        UIHelper.setMarginsAndSize2(lblVersion, left + paddingLeft, top + height - totalBottom, width - paddingLeft - paddingRight - paddingExtra - shadowHeight, totalBottom);
        UIHelper.setMarginsAndSize2(lblDate, left + paddingLeft, top + height - totalBottom, width - paddingLeft - paddingRight - paddingExtra - shadowHeight, totalBottom);

        UIHelper.zoomAndApplyRect3(btnXieyi, 1040, 890, 210, 110, mode);

        UIHelper.zoomTextSize(lblXieyiTitle, 42, mode);
        UIHelper.zoomTextSize(lblDesc, 34, mode);
        UIHelper.zoomTextSize(lblVersion, 26, mode);
        UIHelper.zoomTextSize(lblDate, 26, mode);
        UIHelper.zoomTextSize(btnXieyi, 36, mode);

        // Growing the box by focusRadius on every side (negative inset) lets the focus button's
        // rounded background show as a ring around scrollBg.
        Rect scrollRect = UIHelper.getLayoutRect(scrollBg);
        int focusRadius = UIHelper.scaleToMin(8);
        Rect focusRect = new Rect(scrollRect);
        focusRect.inset(-focusRadius, -focusRadius);
        UIHelper.applyRect2(scrollFocusBg, focusRect);

        int padding = UIHelper.zoomPositiveHeight(40, ZoomMode.KeepHV);
        // The right padding equals the width cut from the strips, so the text column lines up with
        // them.
        lblDesc.setPadding(paddingLeft, padding, shadowHeight + paddingRight + paddingExtra, padding);

        // Adds spacing to the current bottom padding instead of setting it, so each call lifts the
        // text again; onViewReady calls this method once.
        lblVersion.setPadding(lblVersion.getPaddingLeft(), lblVersion.getPaddingTop(), lblVersion.getPaddingRight(), lblVersion.getPaddingBottom() + spacing);
        lblDate.setPadding(lblDate.getPaddingLeft(), lblDate.getPaddingTop(), lblDate.getPaddingRight(), lblDate.getPaddingBottom() + spacing);

        Drawable focusDrawable = UIHelper.createSolidRoundDrawable(-2543, UIHelper.scaleMinAsFloat(12));
        GoliveViewUtils.setBackgroundCompat(scrollFocusBg, GoliveViewUtils.createStateDrawable(resources, null, focusDrawable));

        Drawable bgDrawable = UIHelper.createSolidRoundDrawable(-5927826, UIHelper.scaleMinAsFloat(10));
        GoliveViewUtils.setBackgroundCompat(scrollBg, bgDrawable);
        scrollBgTop.setBackgroundColor(-5927826);
        scrollBgBottom.setBackgroundColor(-5927826);
    }


    /**
     * Each avatar image is placed inside its button, inset by 16 units scaled to the smaller axis,
     * so the button's background stays visible around the picture.
     */
    private void layoutHeadPanel() {
        ZoomMode mode = ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect3(btnBoy, 674, 396, 402, 402, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.zoomAndApplyRect3(btnGirl, 1196, 396, 402, 402, UIHelper.ZoomMode.KeepXYSizeMin);

        UIHelper.zoomAndApplyRect3(lblHeadHint, 674, 840, 910, -2, mode);

        UIHelper.zoomTextSize(lblHeadHint, 42, mode);


        int padding = UIHelper.scaleToMin(16);
        Rect boyRect = UIHelper.getLayoutRect(btnBoy);
        Rect boyInner = new Rect(boyRect);
        boyInner.inset(padding, padding);
        UIHelper.applyRect2(imgBoy, boyInner);

        Rect girlRect = UIHelper.getLayoutRect(btnGirl);
        Rect girlInner = new Rect(girlRect);
        girlInner.inset(padding, padding);
        UIHelper.applyRect2(imgGirl, girlInner);
    }


    /**
     * Each label is null-checked, so this can run before onViewReady. A blank version or date
     * falls back to the version2 or date2 string, and each value is prefixed with the version1 or
     * date1 string.
     */
    private void fillXieyiText() {
        if (lblDesc != null) {
            lblDesc.setText(GoliveViewUtils.restoreLineBreaks(xieyiContent));
        }

        if (lblVersion != null) {
            String version = resources.getString(StringResourceIds.user_login_xieyi_version2);
            if (!StringUtils.isBlank(xieyiVersion)) {
                version = xieyiVersion;
            }
            lblVersion.setText(resources.getString(StringResourceIds.user_login_xieyi_version1) + version);
        }
        if (lblDate != null) {
            String date = resources.getString(StringResourceIds.user_login_xieyi_date2);
            if (!StringUtils.isBlank(xieyiDate)) {
                date = xieyiDate;
            }
            lblDate.setText(resources.getString(StringResourceIds.user_login_xieyi_date1) + date);
        }

    }


    /**
     * Asks for xieyiUrl only while it is blank, so calls after it arrives post nothing; the reply
     * goes to ServerUrlResponseCallback under a fresh loadRequestSeq.
     */
    private void loadXieyi() {
        if (StringUtils.isBlank(xieyiUrl)) {
            ApiRequest task = ApiRequest.buildAddMsg("1");
            HttpRequests.postAsync(++loadRequestSeq, task.getAction(), task.getBody(), new ServerUrlResponseCallback(this));
        }
    }

    /**
     * Draws xieyiUrl as a QR bitmap exactly as large as qrImage's laid-out rect; with no rect or a
     * blank URL, the previous image stays.
     */
    private void refreshQrCode() {
        UIHelper.setVisible(qrLoading, false);
        Rect bounds = UIHelper.getLayoutRect(qrImage);
        if (bounds != null && !StringUtils.isBlank(xieyiUrl)) {
            Bitmap qr = GoliveViewUtils.createQRCode(xieyiUrl, UIHelper.scaleToMin(10), bounds.width(), bounds.height());
            qrImage.setImageBitmap(qr);
        }
    }

    @Override
    public void onClick(View view) {

        // Ignored until xieyiReady, so the form cannot open before the text step is ready.
        if (view == btnXieyi) {
            if (xieyiReady) {
                setInputsEnabled(true);
                showStep(1);
                loadXieyi();
            }

        } else if (view == scrollFocusBg) {
            // Hands focus from the focus button to the scroll view so keys scroll the text; onKey
            // reverses this on back.
            scrollDesc.setFocusable(true);
            scrollDesc.setFocusableInTouchMode(true);
            scrollDesc.setEnabled(true);
            scrollDesc.setVerticalScrollBarEnabled(true);
            scrollDesc.requestFocus();
            scrollFocusBg.setFocusable(false);
            scrollFocusBg.setFocusableInTouchMode(false);
            scrollFocusBg.setEnabled(false);
        } else if (view == btnLogin) {
            // The button label is its state: send or send-again requests a code, the login label
            // submits, and any other label, such as a running countdown, does nothing.
            String buttonText = btnLogin.getText().toString();
            String sendText = this.resources.getString(StringResourceIds.user_login_send);
            String resendText = this.resources.getString(StringResourceIds.user_login_send_again);
            String loginText = this.resources.getString(StringResourceIds.user_login_login);
            if (buttonText.equalsIgnoreCase(sendText) || buttonText.equalsIgnoreCase(resendText)) {
                onSendCodeClicked();
            } else if (buttonText.equalsIgnoreCase(loginText)) {
                doLogin();
            }
        } else if (view == btnBoy) {
            // Both avatar buttons store and report the choice, then send empty message 1 to the
            // handler given through setCallbackHandler.
            ImageConfig.getInstance().setHeadByGender(true);
            ImageConfig.getInstance().reportHeadGender(true);
            HandlerUtil.sendEmpty(this.callbackHandler, 1);
        } else if (view == btnGirl) {
            ImageConfig.getInstance().setHeadByGender(false);
            ImageConfig.getInstance().reportHeadGender(false);
            HandlerUtil.sendEmpty(this.callbackHandler, 1);
        }
    }

    @Override
    public void onFocusChange(View child, boolean hasFocus) {

        // Losing focus runs a silent check (flag true), so an empty field shows no message.
        if (child == txtMobile && !hasFocus) {
            checkMobileInput(true);
        }
    }


    @Override
    protected String getLayerName() {
        return "SectionUserLogin";
    }

    /**
     * With an unverified number, starts a check unless one is in flight; with a verified number,
     * sends a code only when the label carries no countdown brackets.
     */
    private void onSendCodeClicked() {
        if (!mobileVerified) {
            if (mobileCheckRequest == null) {
                checkMobileInput(false);
            }
        } else {
            String buttonText = btnLogin.getText().toString();
            // A "(...)" in the button text means the countdown is still running
            if (buttonText == null || buttonText.indexOf('(') <= 0 || buttonText.indexOf(')') <= 0) {
                String mobile = txtMobile.getText().toString();
                if (StringUtils.isBlank(mobile)) {
                    HandlerUtil.sendArgs(null, 3, StringResourceIds.usersetting_mobile_empty, 80);
                } else if (!mobile.equalsIgnoreCase(checkedMobile)) {
                    HandlerUtil.sendArg1(null, 3, StringResourceIds.usersetting_mobile_different);
                } else {
                    // The code field is cleared and focused, and the countdown starts before the
                    // post, independent of the reply.
                    txtCode.setText("");
                    txtCode.requestFocus();
                    startCodeCountdown();
                    ApiRequest task = ApiRequest.buildSendCode(mobile);
                    HttpRequests.postAsync(++loginRequestSeq, task.getAction(), task.getBody(), new ConfirmResponseCallback(this));
                }
            }
        }
    }

    /**
     * Bumps codeRequestSeq and posts message 3 with it; updateCodeButtonText reposts that same seq
     * every second.
     */
    private void startCodeCountdown() {
        codeRequestSeq++;
        codeCountingDown = true;
        codeSentTime = System.currentTimeMillis();
        HandlerUtil.sendArg1(uiHandler, 3, codeRequestSeq);
    }

    /**
     * Checks, in order, for an empty number, a number differing from checkedMobile and an empty
     * code. Only then does it replace any open login dialog and post the login with the device
     * user id, number, code and session login id.
     */
    private void doLogin() {
        String input = txtMobile.getText().toString();
        String code = txtCode.getText().toString();
        if (StringUtils.isBlank(input)) {
            HandlerUtil.sendArgs(null, 3, StringResourceIds.usersetting_mobile_empty, 80);
        } else if (!input.equalsIgnoreCase(checkedMobile)) {
            HandlerUtil.sendArgs(null, 3, StringResourceIds.usersetting_mobile_different, 80);
        } else if (StringUtils.isBlank(code)) {
            HandlerUtil.sendArgs(null, 3, StringResourceIds.user_login_input_code, 80);
        } else {
            UIHelper.dismissDialog(loggingDialog);
            loggingDialog = GoliveViewUtils.showProgressDialog(getAppContext(), resources.getString(StringResourceIds.usersetting_logining), UIHelper.scaleMinFloat(40.0F), false, new CancelRequestListener(this));
            ApiRequest task = ApiRequest.buildUserCenterLogin(DeviceInfo2.getInstance().getUserId(), input, code, UserSession.getInstance().getLoginId());
            // LoginResponseCallback also receives this layer's index and the submitted number.
            HttpRequests.postAsync(++loginRequestSeq, task.getAction(), task.getBody(), new LoginResponseCallback(this, this.getIndex(), input));

        }
    }

    /**
     * Acts only with a non-blank xieyiUrl; the reply goes to BindPhoneResponseCallback under a
     * fresh qrRequestSeq.
     */
    private void loadQrCode() {
        if (!StringUtils.isBlank(xieyiUrl)) {
            ApiRequest task = ApiRequest.buildBindPhone();
            HttpRequests.postAsync(++qrRequestSeq, task.getAction(), task.getBody(), new BindPhoneResponseCallback(this));
        }
    }

    /**
     * loadImageSync blocks the calling thread until each avatar is fetched or read from cache, so
     * the caller waits for both images.
     */
    private void refreshAvatars() {
        ImageLoader loader = ImageLoader.getInstance();
        ImageConfig avatarConfig = ImageConfig.getInstance();
        if (imgBoy != null) {
            String avatarUrl = avatarConfig.getManHeadUrl();
            Bitmap bitmap = loader.loadImageSync(avatarUrl, ImageCacheManager.getDisplayOptions());
            imgBoy.setImageBitmap(bitmap);
        }
        if (imgGirl != null) {
            String avatarUrl = avatarConfig.getWomanHeadUrl();
            Bitmap bitmap = loader.loadImageSync(avatarUrl, ImageCacheManager.getDisplayOptions());
            imgGirl.setImageBitmap(bitmap);
        }
    }


    /**
     * Receives message 1 after an avatar is chosen.
     */
    public void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;

    }

    @Override
    public void onViewReady() {
        // Views are looked up before any listener or layout call, because those methods read these
        // fields.
        resources = this.getResourcesOf();
        imgBackground = this.findImageView(ViewIds3.imgBackground);
        inputLayout = this.findView(ViewIds3.inputLayout);
        phoneLayout = this.findView(ViewIds3.phoneLayout);
        txtMobile = (EditText) this.findView(ViewIds3.txtMobile);
        lblFeedback = this.findTextView(ViewIds3.lblFeedback);
        loginBtnLayout = this.findView(ViewIds3.loginbtnLayout);
        txtCode = (EditText) this.findView(ViewIds3.txtCode);
        btnLogin = this.findButton(ViewIds3.btnLogin);
        lblCodeHint = this.findTextView(ViewIds3.lblCodeHint);

        imageMobileOk = this.findImageView(ViewIds3.imageMobileOK);


        lblOr = this.findTextView(ViewIds3.lblOr);
        qrBackground = this.findView(ViewIds3.qrBackground);
        qrImage = this.findImageView(ViewIds3.qrImage);
        qrLoading = this.findView(ViewIds3.qrLoading);
        qrHint = this.findTextView(ViewIds3.qrHint);
        xieyiLayout = this.findView(ViewIds3.xieyiLayout);
        scrollFocusBg = this.findButton(ViewIds3.scrollFocusBg);
        lblXieyiTitle = this.findTextView(ViewIds3.lblXieyiTitle);
        scrollBg = this.findView(ViewIds3.scrollBg);
        scrollBgTop = this.findView(ViewIds3.scrollBgTop);
        scrollBgBottom = this.findView(ViewIds3.scrollBgBottom);
        scrollDesc = (ScrollView) this.findView(ViewIds3.scrollDesc);
        lblDesc = this.findTextView(ViewIds3.lblDesc);
        lblVersion = this.findTextView(ViewIds3.lblVersion);
        lblDate = this.findTextView(ViewIds3.lblDate);
        btnXieyi = this.findButton(ViewIds3.btnXieyi);
        headLayout = this.findView(ViewIds3.headLayout);
        btnBoy = this.findButton(ViewIds3.btnBoy);
        imgBoy = this.findImageView(ViewIds3.imgBoy);
        btnGirl = this.findButton(ViewIds3.btnGirl);
        imgGirl = this.findImageView(ViewIds3.imgGirl);
        lblHeadHint = this.findTextView(ViewIds3.lblHeadHint);
        btnXieyi.setOnClickListener(this);
        scrollFocusBg.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnBoy.setOnClickListener(this);
        btnGirl.setOnClickListener(this);
        txtMobile.setOnFocusChangeListener(this);
        // The text watcher goes on the code field, not the mobile field.
        txtCode.addTextChangedListener(phoneTextWatcher);
        DigitKeypadHelper.attachKeyListener(txtMobile);
        DigitKeypadHelper.attachKeyListener(txtCode);
        // Layout runs once, here.
        layoutLoginPanel();
        layoutXieyiPanel();
        layoutHeadPanel();
        GoliveViewUtils.setBackgroundCompatResource((View) imgBackground, this.getResources(), DrawableIds2.t_user_right_bg_small);
    }

    @Override
    public void onShow2(int index) {
        super.onShow2(index);

        // When UserSession reports needsLogin, only the avatar step shows, the text counts as
        // ready, and nothing is loaded.
        if (UserSession.getInstance().needsLogin()) {
            this.xieyiReady = true;
            this.showStep(2);

            refreshAvatars();
        } else {
            ImageConfig.getInstance().persistHeadType("");
            if (!StringUtils.isBlank(xieyiUrl)) {
                // Removing any pending message 9 before scheduling a new one 10 s out keeps only
                // one queued.
                GoliveViewUtils.removeMessage(uiHandler, 9);
                HandlerUtil.sendEmptyDelayed(uiHandler, 9, 10000L);
            }
            dismissed = false;
            //启用登录则展示 1
            showStep(AppEnvironment.isLoginEnabled() ? 1 : 0);
            // Restarts the text at the top with the scrollbar hidden each time the panel shows.
            if (UIHelper.isVisible(xieyiLayout) && scrollDesc != null) {
                scrollDesc.smoothScrollTo(0, 0);
                scrollDesc.setVerticalScrollBarEnabled(false);
            }
            // With login disabled, reuses text already in memory or else loads it with the cache
            // first. With login enabled, the form needs no text, so only xieyiUrl is fetched if
            // missing.
            if (!AppEnvironment.isLoginEnabled()) {
                if (!StringUtils.isBlank(xieyiContent)) {
                    xieyiReady = true;
                    fillXieyiText();
                } else {
                    xieyiReady = false;
                    loadXieyiIfNeeded(true);
                }
            } else {
                xieyiReady = true;
                loadXieyi();
            }
            if (txtMobile != null) {
                String sessionPhone = UserSession.getInstance().getPhoneNumber();
                if (!StringUtils.isBlank(sessionPhone)) {
                    txtMobile.setText(sessionPhone);
                }
            }
            GoliveViewUtils.setHtmlText(lblFeedback, TipsResourceStore.getAdvertText("register_user_tips"));
            if (txtCode != null) {
                txtCode.setText("");
            }
            // Inputs stay disabled on the text step until btnXieyi enables them.
            setInputsEnabled(AppEnvironment.isLoginEnabled());
        }

    }

    private void setInputsEnabled(boolean enabled) {
        if (txtMobile != null) {
            txtMobile.setEnabled(enabled);
        }
        if (txtCode != null) {
            txtCode.setEnabled(enabled);
        }
        if (btnLogin != null) {
            btnLogin.setEnabled(enabled);
        }
    }


    /**
     * Steps 0, 1 and 2 show the text, the form and the avatars; any other value hides all three
     * and moves no focus.
     */
    private void showStep(int step) {
        UIHelper.setVisible(xieyiLayout, step == 0);
        UIHelper.setVisible(inputLayout, step == 1);
        UIHelper.setVisible(headLayout, step == 2);
        if (step == 0) {
            scrollFocusBg.setFocusable(true);
            scrollFocusBg.setFocusableInTouchMode(true);
            scrollFocusBg.setEnabled(true);
            scrollFocusBg.requestFocus();
            return;
        }
        if (step == 1) {
            txtMobile.requestFocus();
            // ClearInputTask is queued rather than run, so it executes after the current call
            // returns.
            uiHandler.post(new ClearInputTask(this));
            return;
        } else if (step == 2) {
            btnBoy.requestFocus();
            return;
        } else {
            return;
        }
    }


    /**
     * Counts whole seconds since codeSentTime down from 60. For a code sent 12.4 s ago, elapsed is
     * 12, so 48 remains and the same seq is reposted in 1000 ms. At 60 s or more, the label
     * becomes send-again and the countdown stops.
     */
    private void updateCodeButtonText(int seq) {
        long elapsed = (System.currentTimeMillis() - codeSentTime) / 1000L;
        long remaining = 60L - elapsed;
        String label;
        if (remaining > 0L) {
            label = resources.getString(StringResourceIds.user_login_sent, remaining);
            HandlerUtil.sendArg1Delayed(uiHandler, 3, seq, 1000L);
        } else {
            label = resources.getString(StringResourceIds.user_login_send_again);
            stopCodeCountdown();
        }
        // The label is replaced only while the code field is blank, so once a code is typed the
        // button keeps its current label.
        if (btnLogin != null) {
            String currentCode = txtCode.getText().toString();
            if (StringUtils.isBlank(currentCode)) {
                GoliveViewUtils.setHtmlText(btnLogin, label);
            }
        }

    }

    /**
     * Bumping codeRequestSeq makes earlier seqs differ from getCodeRequestSeq(), and removing
     * message 3 drops the queued tick.
     */
    private void stopCodeCountdown() {
        codeRequestSeq++;
        codeCountingDown = false;
        GoliveViewUtils.removeMessage(uiHandler, 3);
    }


    /**
     * Only hides the tick when login is needed, the section is detached or dismissed, or the text
     * or avatar step is visible. With flag true, empty input is silent; with flag false, it
     * reports the empty field and sends message 6 to uiHandler.
     */
    private void checkMobileInput(boolean flag) {
        UIHelper.setVisible(imageMobileOk, false);
        if (UserSession.getInstance().needsLogin()) {
            return;
        }
        if (isDetached() || dismissed) {
            return;
        }
        if (UIHelper.isVisible(xieyiLayout) || UIHelper.isVisible(headLayout)) {
            return;
        }
        String mobile = txtMobile.getText().toString();

        if (StringUtils.isBlank(mobile)) {
            if (!flag) {
                HandlerUtil.sendArgs(null, 3, StringResourceIds.usersetting_mobile_empty, 80);
                HandlerUtil.sendEmpty(uiHandler, 6);
            }
        } else if (mobile.equalsIgnoreCase(checkedMobile) && mobileVerified) {
            UIHelper.setVisible(imageMobileOk, true);
        } else {
            // A new number is stored as unverified before the reply arrives. Any checking dialog
            // is replaced with a cancelable one, and the task is kept so the send button starts no
            // second check.
            checkedMobile = mobile;
            mobileVerified = false;
            UIHelper.dismissDialog(checkingDialog);
            checkingDialog = GoliveViewUtils.showProgressDialog(getAppContext(), resources.getString(StringResourceIds.usersetting_mobile_checking), UIHelper.scaleMinAsFloat(40), true, new LoginCancelListener(this));
            ApiRequest task = ApiRequest.buildVerifyPhone(mobile);
            mobileCheckRequest = HttpRequests.postAsync(++loginRequestSeq, task.getAction(), task.getBody(), new MobileCheckResponseCallback(this, mobile));
        }
    }

    /**
     * With useCache, a non-blank cached reply is parsed with fromCache true and nothing is posted.
     * Otherwise a spinner is centered on scrollBg, or shown plainly before layout, and
     * buildUserAgreement is posted under a fresh xieyiRequestSeq.
     */
    private void loadXieyiIfNeeded(boolean useCache) {
        Rect bounds;
        if (useCache) {
            xieyiReady = false;
            String cachedData = AdvertCache.read(xieyiCachePath);
            if (!StringUtils.isBlank(cachedData)) {
                parseXieyiResponse(true, cachedData, ++xieyiRequestSeq);
                return;
            }
        }

        bounds = UIHelper.getLayoutRect(scrollBg);
        if (bounds != null) {
            updateLoading(true, bounds.centerX(), bounds.centerY());
        } else {
            setLoadingVisible(true);
        }
        xieyiReady = false;
        ApiRequest task = ApiRequest.buildUserAgreement();
        HttpRequests.postAsync(task.getAction(), task.getBody(), new AgreementResponseCallback(this, ++xieyiRequestSeq));
    }

    /**
     * The finally block decides the outcome, so a parse exception or an error reply behaves like
     * empty content.
     */
    private void parseXieyiResponse(boolean fromCache, String body, int seq) {
        Document doc;
        Node dataNode;
        String content = "";
        String version = "";
        String date = "";
        try {
            if (!StringUtils.isBlank(body)) {
                doc = XmlUtil.parse(body);
                String err = ResponseError.getErrorMessage(doc);
                if (err == null) {
                    dataNode = XmlUtil.selectNode(doc, "/response/data");
                    if (dataNode != null) {
                        content = XmlUtil.getValue(dataNode, "content");
                        version = XmlUtil.getValue(dataNode, "version");
                        date = XmlUtil.getValue(dataNode, "date");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // With non-blank content, network bodies are cached, the fields and xieyiReady are
            // set, loading stops and message 2 with seq goes to uiHandler. An empty cached reply
            // sends message 1 to uiHandler. An empty network reply stops loading, sends the
            // failure string as message 3 and sends message 4 after 3000 ms.
            if (!StringUtils.isBlank(content)) {
                if (!fromCache) {
                    AdvertCache.write(xieyiCachePath, body);
                }
                this.xieyiReady = true;
                this.xieyiContent = content;
                this.xieyiVersion = version;
                this.xieyiDate = date;
                setLoading(false);
                HandlerUtil.sendArg1(uiHandler, 2, seq);
            } else if (fromCache) {
                HandlerUtil.sendEmpty(uiHandler, 1);
            } else {
                setLoading(false);
                HandlerUtil.sendArg1(null, 3, StringResourceIds.usersetting_fail_xieyi);
                HandlerUtil.sendEmptyDelayed(null, 4, 3000L);
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return LayoutRes.section_user_login;
    }

    @Override
    public int getLayerId() {
        return SECTION_ID;
    }


    /**
     * Key code 4 is Android's back key.
     */
    @Override
    public boolean onKey(int keycode) {
        boolean flag;
        // While the text is not ready, every other key is consumed (returns true), so the layer
        // does not react to it.
        if (this.xieyiReady || keycode == 4) {

            if (keycode == 4) {
                // Back inside the scrolled text returns focus to the focus button and is consumed,
                // leaving the section open.
                if (UIHelper.isVisible(xieyiLayout) && scrollDesc != null && scrollDesc.isFocused()) {
                    scrollFocusBg.setFocusable(true);
                    scrollFocusBg.setFocusableInTouchMode(true);
                    scrollFocusBg.setEnabled(true);
                    scrollFocusBg.requestFocus();
                    scrollDesc.setFocusable(false);
                    scrollDesc.setFocusableInTouchMode(false);
                    scrollDesc.setEnabled(false);
                    scrollDesc.setVerticalScrollBarEnabled(false);
                    flag = true;
                    return flag;
                }
                // Any other back press marks the section dismissed before the layer handles it.
                dismissed = true;
            }

            flag = super.onKey(keycode);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Bumping loginRequestSeq here leaves every login, send-code and verify request started before
     * detach with an outdated number.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        GoliveViewUtils.removeMessage(uiHandler, 9);
        UIHelper.setVisible(imageMobileOk, false);
        dismissed = true;
        loginRequestSeq++;
    }

    /**
     * Static bridges that let other classes reach private fields and methods of a given instance
     * without widening their visibility.
     */
    public static void fillXieyiTextOf(LoginSection loginSection) {
        loginSection.fillXieyiText();
    }

    public static void startCountdownOf(LoginSection loginSection, int seq) {
        loginSection.updateCodeButtonText(seq);
    }

    public static void setMobileCheckRequest(LoginSection loginSection, HttpTask httpTask) {
        loginSection.mobileCheckRequest = httpTask;
    }

    public static int getCodeRequestSeq() {
        return codeRequestSeq;
    }

    public static void setXieyiUrl(LoginSection loginSection, String url) {
        loginSection.xieyiUrl = url;
    }

    public static void parseXieyiOf(LoginSection loginSection, boolean useCache) {
        loginSection.loadXieyiIfNeeded(useCache);
    }

    public static void parseXieyiResponseOf(LoginSection loginSection, boolean fromCache, String body, int seq) {
        loginSection.parseXieyiResponse(fromCache, body, seq);
    }

    public static boolean isMobileVerified(LoginSection loginSection) {
        return loginSection.mobileVerified;
    }

    public static void setMobileVerified(LoginSection loginSection, boolean mobileVerified) {

        loginSection.mobileVerified = mobileVerified;
    }

    public static void showStepOf(LoginSection loginSection, int step) {
        loginSection.showStep(step);
    }

    public static EditText getTxtMobile(LoginSection loginSection) {
        return loginSection.txtMobile;
    }

    public static ImageView getImageMobileOk(LoginSection loginSection) {
        return loginSection.imageMobileOk;
    }

    public static ProgressDialog getCheckingDialog(LoginSection loginSection) {
        return loginSection.checkingDialog;
    }

    public static ProgressDialog getLoggingDialog(LoginSection loginSection) {
        return loginSection.loggingDialog;
    }

    public static void loadQrCodeOf(LoginSection loginSection) {
        loginSection.loadQrCode();
    }

    public static void refreshQrCodeOf(LoginSection loginSection) {
        loginSection.refreshQrCode();
    }

    public static int getLoadRequestSeq() {
        return loadRequestSeq;
    }

    public static Button getBtnLogin(LoginSection loginSection) {
        return loginSection.btnLogin;
    }

    public static EditText getTxtCode(LoginSection loginSection) {
        return loginSection.txtCode;
    }

    public static HttpTask getMobileCheckRequest(LoginSection loginSection) {
        return loginSection.mobileCheckRequest;
    }

    public static Handler getCallbackHandler(LoginSection loginSection) {
        return loginSection.callbackHandler;
    }

    public static Handler getUiHandler(LoginSection loginSection) {
        return loginSection.uiHandler;
    }

    public static Resources getResourcesOf(LoginSection loginSection) {
        return loginSection.resources;
    }

    public static String getXieyiUrl(LoginSection loginSection) {
        return loginSection.xieyiUrl;
    }

    public static void refreshAvatarsOf(LoginSection loginSection) {
        loginSection.refreshAvatars();
    }

    public static boolean isCodeCountingDown(LoginSection loginSection) {
        return loginSection.codeCountingDown;
    }

    /**
     * Overwrites the shared login counter directly, rather than incrementing it.
     */
    public static void setLoginRequestSeq(int loginRequestSeqValue) {
        loginRequestSeq = loginRequestSeqValue;
    }

    /**
     * Returns the current xieyiRequestSeq without changing it.
     */
    public static int addLoadingSpinner() {
        return xieyiRequestSeq;
    }

}
