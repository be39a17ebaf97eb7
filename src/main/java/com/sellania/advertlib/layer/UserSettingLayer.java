/*
 * Drives a login screen. Unless DisplayHelper says the agreement step is skipped, a floating panel
 * first shows agreement text, loaded from a cache file or from ApiRequests.agreement(), and the
 * form inputs stay disabled until its OK button is pressed. After that, leaving the mobile field
 * or pressing send runs a server check of the number. Once the number is verified, send starts a
 * 60-second countdown on the send label and asks the server to send a code, while login posts the
 * number, password, user id and MAC. Responses arrive through callback objects and a Handler
 * subclass built with this layer, which can reach its private members through the public static
 * accessors. The static requestSeq counter advances for each request and again on pause and
 * teardown, and requestState tells teardown whether to post message 4 or cancel pendingRequest.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;
import static golive.common.UIHelper.ZoomMode.KeepHV;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringUtils;
import unnamed.ViewUtil;
import unnamed.AdvertXmlParser;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.AdvertCacheReader;
import unnamed.InputModeHelper;
import unnamed.DisplayHelper;
import unnamed.ImageOptions;
import unnamed.SessionInfo;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.UserSettingHandler;
import unnamed.BackgroundLoadCallback;
import unnamed.XieyiLoadCallback;
import unnamed.MobileCheckCallback;
import unnamed.SendCodeCallback;
import unnamed.LoginCallback;

public final class UserSettingLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener
{
    /**
     * 0 at start and after a login is submitted, 1 once a mobile check is sent; onDestroyView
     * picks its cleanup by this value.
     */
    private int requestState = 0;
    private EditText mobileInput;
    private EditText passwordInput;
    private ImageView floatBackground;
    private ScrollView descScroll;
    private TextView mobileLabel;
    private TextView passwordLabel;
    private TextView sendLabel;
    private TextView feedbackLabel;
    private TextView descLabel;
    private Button sendButton;
    private Button loginButton;
    private Button confirmOkButton;
    private Button confirmCancelButton;
    private View lineView;
    private View floatLayout;
    private ImageView mobileOkIcon;
    private TextView confirmHintLabel;
    
    /**
     * Number most recently sent for checking; send and login refuse a field value that differs
     * from it, compared ignoring case.
     */
    private String lastMobile;
    /**
     * Reset to false whenever a new check starts; only when true does the send button request a
     * code instead of running a check.
     */
    private boolean mobileVerified = false;
    /**
     * Handle of the in-flight mobile check; while it is non-null, pressing send starts no second
     * check, and pause or teardown cancel it.
     */
    private RequestHandle pendingRequest;
    /**
     * Set by pause and by the back key, cleared on resume; checkMobile does nothing while it is
     * true.
     */
    private boolean hidden = false;
    
    /**
     * Gates onBackKey: until it is true, every key other than back is consumed.
     */
    private boolean xieyiReady = false;
    /**
     * Shared across instances and advanced for each agreement load, cached or fetched; the new
     * value travels with the response as advertId.
     */
    private static int xieyiSeq = 0;

    /**
     * Shared across instances; pre-incremented to give each sendRequest its id, and bumped on
     * pause and teardown so the value from getRequestSeq moves past ids already issued.
     */
    private static int requestSeq = 0;
    /**
     * Shared count, raised both when a countdown starts and when one ends; its value at the start
     * is the argument of the first tick message.
     */
    private static int sendTimes = 0;
    /**
     * What codes for messages posted to handler: msgRetry follows a failed cached load,
     * msgXieyiReady a good load, msgCountdownTick each countdown step, and msgCheckMobile an empty
     * number on send.
     */
    private final int msgRetry = 1;
    private final int msgXieyiReady = 2;
    private final int msgCountdownTick = 3;
    private final int msgDismiss = 4;
    private final int msgTimeout = 5;
    private final int msgCheckMobile = 6;
    
    @SuppressLint("HandlerLeak")
    private Handler handler = new UserSettingHandler(this);
    
    /**
     * Cache file under the ImageOptions data directory holding the raw XML of the last network
     * response that yielded content.
     */
    private final String xieyiPath = ImageOptions.getDataDir() + "/usersetting_xieyi.xml";
    /**
     * Content of the last good response; onResume reuses it instead of loading again when it is
     * non-empty.
     */
    private String xieyiText = "";
    /**
     * While true, loadBackground starts no new image load; it changes only through
     * setBackgroundPending.
     */
    private boolean backgroundPending = false;
    private final int loadMode = 2;
    private Resources resources;

    /**
     * Wall-clock start of the current countdown in milliseconds; refreshSendLabel measures the 60
     * seconds from it.
     */
    private long lastSendTime = 0L;
    
    public UserSettingLayer(Context context) 
    {
        super(context);
        resources = context.getResources();
        startSync(context);
        // The loading indicator stays on until the agreement text resolves, or until onShow finds
        // the step skipped.
        setLoadingVisible(true);
    }
    
    /**
     * Looks up all child views, then wires listeners and places them; the layout calls must come
     * after the lookups because they touch every view.
     */
    @Override
    protected void onViewReady()
    {
        mobileLabel = findTextView(IdRes.lblMobile);
        mobileInput = (EditText)findView(IdRes.txtMobile);
        mobileOkIcon = findImageView(IdRes.imageMobileOK);
        
        passwordLabel = findTextView(IdRes.lblPassword);
        passwordInput = (EditText)findView(IdRes.txtPassword);
        sendLabel = findTextView(IdRes.lblSend);
        sendButton = findButton(IdRes.btnSend);
        
        lineView = findView(IdRes.imageLine);
        feedbackLabel = findTextView(IdRes.lblFeedback);
        loginButton = findButton(IdRes.btnLogin);
        
        floatLayout = findView(IdRes.floatLayout);
        floatBackground = findImageView(IdRes.floatBackground);
        confirmHintLabel = findTextView(IdRes.lblConfirmHint);

        descScroll = (ScrollView)findView(IdRes.scrollDesc);
        descLabel = findTextView(IdRes.lblDesc);
        
        confirmOkButton = findButton(IdRes.btnConfirmOK);
        confirmCancelButton = findButton(IdRes.btnConfirmCancel);
        
        sendButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        confirmOkButton.setOnClickListener(this);
        confirmCancelButton.setOnClickListener(this);
        
        // Only the mobile field listens for focus; leaving it triggers a number check that stays
        // silent on an empty field.
        mobileInput.setOnFocusChangeListener(this);
        
        layoutAllViews();
        layoutFloatViews();
    }
    
    /**
     * Send label and button get zero width here; layoutInputRow at the end sizes and places them
     * from the measured label text.
     */
    private void layoutAllViews()
    {
        UIHelper.setFrame(mobileLabel, 0, 345, 450, 82, KeepHV);
        UIHelper.setFrame(mobileInput, 450, 345, 720, 82, KeepHV);
        UIHelper.setFrame(mobileOkIcon, 1180, 360, 54, 45, KeepHV);
        
        UIHelper.setFrame(passwordLabel, 0, 445, 450, 82, KeepHV);
        UIHelper.setFrame(passwordInput, 450, 445, 720, 82, KeepHV);
        
        // The same zoomed inset goes on both sides of both inputs, and their top and bottom
        // padding are kept.
        int inputLeftPadding = UIHelper.zoomX(20, KeepHV);
        mobileInput.setPadding(inputLeftPadding, mobileInput.getPaddingTop(), inputLeftPadding, mobileInput.getPaddingBottom());
        passwordInput.setPadding(inputLeftPadding, passwordInput.getPaddingTop(), inputLeftPadding, passwordInput.getPaddingBottom());
        
        UIHelper.setFrame(sendLabel, 0, 454, 0, 64, KeepHV);
        UIHelper.setFrame(sendButton, 0, 452, 0, 68, KeepHV);
        
        UIHelper.setFrame(loginButton, 1240, 305, 399, 375, KeepHV);
        // A large zoomed top padding pushes the login text toward the bottom of its 375-high
        // frame.
        loginButton.setPadding(loginButton.getPaddingLeft(), UIHelper.zoomY(200, KeepHV), loginButton.getPaddingRight(), loginButton.getPaddingBottom());
        UIHelper.setFrame(lineView, 360, 524, 843, 40, KeepHV);

        int feedbackLeftPadding = UIHelper.zoomX(30, KeepHV);
        int feedbackTopPadding = UIHelper.zoomY(10, KeepHV);
        UIHelper.setFrame(feedbackLabel, 350, 560, 812, -2, KeepHV);
        feedbackLabel.setPadding(feedbackLeftPadding,  feedbackTopPadding, feedbackLeftPadding, feedbackTopPadding);

        UIHelper.setTextSize(mobileLabel, 36, KeepHV);
        UIHelper.setTextSize(mobileInput, 30, KeepHV);
        UIHelper.setTextSize(passwordLabel, 36, KeepHV);
        UIHelper.setTextSize(passwordInput, 30, KeepHV);        
        UIHelper.setTextSize(sendLabel, 26, KeepHV);
        UIHelper.setTextSize(feedbackLabel, 30, KeepHV);
        UIHelper.setTextSize(loginButton, 42, KeepHV);
        // Must follow setTextSize, because the send label width is measured from its current text
        // and size.
        layoutInputRow();
    } 
    
    /**
     * Frames for the agreement panel: background, heading, scrolling text, and the OK and cancel
     * buttons side by side.
     */
    private void layoutFloatViews()
    {
        UIHelper.setFrame(floatBackground, 300, 124, 1212, 902, KeepHV);
        UIHelper.setFrame(confirmHintLabel, 600, 220, 728, -2, KeepHV);
        UIHelper.setFrame(descScroll, 600, 300, 720, 460, KeepHV);
        UIHelper.setFrame(confirmOkButton, 640, 790, 244, 80, KeepHV);
        UIHelper.setFrame(confirmCancelButton, 1034, 790, 244, 80, KeepHV);
        
        UIHelper.setTextSize(confirmHintLabel, 48, KeepHV);
        UIHelper.setTextSize(confirmOkButton, 40, KeepHV);
        UIHelper.setTextSize(confirmCancelButton, 40, KeepHV);
    }
    
    /**
     * Fits the send button into the right end of the mobile row and narrows the password field to
     * make room. Example, if zoom left values unchanged: the mobile frame spans 450 to 1170, and a
     * label measuring 100 gives buttonWidth 130. Both send views then start at 1170 - 130 - 10 =
     * 1030, and the password width becomes 720 - 130 - 20 = 570.
     */
    private void layoutInputRow()
    {
        int paddingRight = UIHelper.zoomX(20, KeepHV);
        int sendLabelRightMargin = UIHelper.zoomX(10, KeepHV);
        int sendLabelWidth = ViewUtil.measureTextWidth(sendLabel);
        int buttonWidth = sendLabelWidth + UIHelper.zoomX(30, KeepHV);
        Rect bounds = UIHelper.getFrame(mobileInput);
        
        UIHelper.setWidth(passwordInput, bounds.width() - buttonWidth - paddingRight);
        UIHelper.setLeft(sendLabel, bounds.right - buttonWidth - sendLabelRightMargin);
        UIHelper.setLeft(sendButton, bounds.right - buttonWidth - sendLabelRightMargin);
        
        UIHelper.setWidth(sendLabel, buttonWidth);
        UIHelper.setWidth(sendButton, buttonWidth);
    }
    
    /**
     * Loads the panel background from a drawable resource; skipped before onViewReady sets
     * floatBackground or while a load is marked pending.
     */
    private void loadBackground()
    {
        if (!backgroundPending && floatBackground != null)
        {
            String url = "drawable://" + DrawableRes.product_pay_bg3;
            ViewHelper.loadImage(url, floatBackground, 2, new BackgroundLoadCallback(this));
        }
    }
    
    /**
     * Copies xieyiText into the description through ViewHelper.formatText; skipped while descLabel
     * is still null.
     */
    private void showXieyi()
    {
        if (descLabel != null)
        {
            descLabel.setText(ViewHelper.formatText(xieyiText));
        }
    }
    
    /**
     * Two-stage send button: before the number is verified it only starts a check, unless one is
     * in flight; after verification it requests a code.
     */
    private void onSendCodeClicked()
    {
        String checkMobile;
        if (!mobileVerified)
        {
            if (pendingRequest == null)
            {
                checkMobile(false);
            }
        }
        else
        {
            String label = sendLabel.getText().toString();
            String sendText = resources.getString(StringIds.usersetting_send);
            // Send is ignored while the label shows anything but the plain send text, so no new
            // code can be requested during the countdown.
            if (sendText == null || !sendText.equalsIgnoreCase(label)) return;
            
            checkMobile = mobileInput.getText().toString();
            if (StringUtils.isEmpty(checkMobile))
            {
                // Each refusal posts message 15 with a string id. The field must still equal
                // lastMobile, the number that went through the check.
                AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_mobile_empty);
            }
            else if (!checkMobile.equalsIgnoreCase(lastMobile))
            {
                AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_mobile_different);
            }
            else
            {
                // The password field is cleared and focused before the request goes out, and the
                // countdown starts at once rather than on the response.
                passwordInput.setText("");
                passwordInput.requestFocus();
                startSendCountdown();
                
                ApiRequests request = ApiRequests.sendCode(checkMobile);
                AdvertLoader.sendRequest(++requestSeq, request.getUrl(), request.getBody(), new SendCodeCallback(this));
            }
        }
    }

    /**
     * Records the start time and posts the first tick with the new sendTimes as its argument;
     * refreshSendLabel reposts later ticks with that same argument.
     */
    private void startSendCountdown()
    {
        sendTimes += 1;
        lastSendTime = System.currentTimeMillis();
        AdvertMessenger.sendMessageWithArg(handler, msgCountdownTick, sendTimes);
    }
    
    /**
     * Ends the countdown: advances sendTimes and drops any tick still queued, so the label stays
     * on the send text.
     */
    private void scheduleCountdownTick()
    {
        sendTimes += 1;
        ViewHelper.removeMessages(handler, msgCountdownTick);
    }
    
    /**
     * Checks, in order, for an empty number, a number changed since the check, and an empty
     * password; only the first failure is reported.
     */
    private void submitLogin()
    {
        String mobile = mobileInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (StringUtils.isEmpty(mobile))
        {
            AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_mobile_empty);
        }
        else if (!mobile.equalsIgnoreCase(lastMobile))
        {
            AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_mobile_different);
        }
        else if (StringUtils.isEmpty(password))
        {
            AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_password_empty);
        }
        else
        {
            // Marks a login as the latest request; this path calls setWaitCancel(false), while a
            // mobile check calls setWaitCancel(true).
            requestState = 0;
            setWaitCancel(false);
            showMessageOverlay(StringIds.usersetting_logining);
            
            String uid = SessionInfo.getInstance().getUserId();
            String mac = AccountManager.getInstance().getMac();
            // The index of the layer this screen came from is captured now and handed to
            // LoginCallback together with the number.
            int fromLayer = getFromLayerIndex();
            
            ApiRequests request = ApiRequests.login(uid, mobile, password, mac);
            AdvertLoader.sendRequest(++requestSeq, request.getUrl(), request.getBody(), new LoginCallback(this, fromLayer, mobile));
        }
    }
    
    /**
     * With useCache, a non-empty cache file is parsed at once and no request is made. Without
     * useCache, or when the file is empty, loading is shown and the text is fetched from the
     * server. Each path takes a fresh xieyiSeq.
     */
    private void fetchXieyi(boolean useCache)
    {
        String xieyiCache;
        if (useCache)
        {
            xieyiReady = false;
            xieyiCache = AdvertCacheReader.read(xieyiPath);
            if (!StringUtils.isEmpty(xieyiCache))
            {
                handleXieyiResponse(true, xieyiCache, ++xieyiSeq);
                return;
            }
        }
        
        xieyiReady = false;
        setLoadingVisible(true);
        
        int advertId = ++xieyiSeq;
        ApiRequests request = ApiRequests.agreement();
        AdvertLoader.fetch(request.getUrl(), request.getBody(), new XieyiLoadCallback(this, advertId));
    }
    
    /**
     * Takes /response/data/content only when ApiRequests.getError finds no error. The finally
     * block judges the result by content alone, so a parse exception, an error response and a
     * missing node all count as failure. A cached failure posts msgRetry; a network failure hides
     * loading, posts message 15 with the failure string, and posts message 4 after 3000 ms.
     */
    private void handleXieyiResponse(boolean useCache, String xmlData, int advertId)
    {
        String content = "";
        try
        {
            if (!StringUtils.isEmpty(xmlData))
            {
                Document doc = AdvertXmlParser.parse(xmlData);
                if (ApiRequests.getError(doc) == null)
                {
                    Node dataNode = AdvertXmlParser.selectNode(doc, "/response/data");
                    if (dataNode != null)
                    {
                        content = AdvertXmlParser.getChildText(dataNode, "content");
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (StringUtils.isEmpty(content))
            {
                if (useCache)
                {
                    AdvertMessenger.sendMessage(handler, msgRetry);
                }
                else
                {
                    setLoadingVisibleAsync(false);
                    AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_fail_xieyi);
                    AdvertMessenger.sendMessageDelayed(null, 4, 3000L);
                }
            }
            else
            {   
                // Only network data is written back, since cached data already came from this
                // file.
                if (!useCache)
                {
                    AdvertCacheReader.write(xieyiPath, xmlData);
                }

                xieyiReady = true;
                xieyiText = content;
                setLoadingVisibleAsync(false);
                // advertId rides on the ready message so it can be matched to the load that
                // produced it.
                AdvertMessenger.sendMessageWithArg(handler, msgXieyiReady, advertId);
            }
        }
    }

    /**
     * Returns early, after hiding the OK icon, when paused, hidden or while the agreement panel is
     * visible. noIp is true for focus loss, which leaves an empty field silent, and false for the
     * send button, which reports the empty field and posts msgCheckMobile. An unchanged number
     * that is already verified just shows the icon; any other number is sent for a new check.
     */
    private void checkMobile(boolean noIp)
    {
        UIHelper.setVisible(mobileOkIcon, false);
        if (!paused && !hidden)
        {
            if (UIHelper.isVisible(floatLayout)) return;
            
            String mobile = mobileInput.getText().toString();
            if (StringUtils.isEmpty(mobile))
            {
                if (!noIp) 
                {
                	AdvertMessenger.sendMessageWithArg(null, 15, StringIds.usersetting_mobile_empty);
                	AdvertMessenger.sendMessage(handler, msgCheckMobile);
                }
            }
            else if (!mobile.equalsIgnoreCase(lastMobile) || !mobileVerified)
            {
                lastMobile = mobile;
                mobileVerified = false;
                requestState = 1;
                setWaitCancel(true);
                
                showMessageOverlay(StringIds.usersetting_mobile_checking);
                ApiRequests request = ApiRequests.checkMobile(mobile);
                pendingRequest = AdvertLoader.sendRequest(++ requestSeq, request.getUrl(), request.getBody(), new MobileCheckCallback(this, mobile));
            }
            else
            {
                UIHelper.setVisible(mobileOkIcon, true);
            }
        }
    }
    
    /**
     * Null checks allow calls before onViewReady; mobile, password, send and login are turned on
     * or off together.
     */
    private void setInputsEnabled(boolean enable)
    {
        if (mobileInput != null) mobileInput.setEnabled(enable);
        if (passwordInput != null) passwordInput.setEnabled(enable);
        if (sendButton != null) sendButton.setEnabled(enable);
        if (loginButton != null) loginButton.setEnabled(enable);
    }

    /**
     * These static bridges take the layer as an argument, so code outside the class can run its
     * private methods and read or set its private fields.
     */
    public static void refreshXieyiText(UserSettingLayer layer)
    {
        layer.showXieyi();
    }
    
    public static void setPendingRequest(UserSettingLayer layer, RequestHandle pendingRequest)
    {
        layer.pendingRequest = pendingRequest;
    }
    
    public static void loadXieyi(UserSettingLayer layer, boolean useCache)
    {
        layer.fetchXieyi(useCache);
    }
    
    public static void parseXieyi(UserSettingLayer layer, boolean useCache, String xmlData, int advertId)
    {
        layer.handleXieyiResponse(useCache, xmlData, advertId);
    }

    public static void updateSendLabel(UserSettingLayer layer, int advertId)
    {
        layer.refreshSendLabel(advertId);
    }

    public static void setBackgroundPending(UserSettingLayer layer, boolean backgroundPending)
    {
        layer.backgroundPending = backgroundPending;
    }
    
    public static int getXieyiSeq()
    {
        return xieyiSeq;
    }
    
    public static ImageView getFloatBackground(UserSettingLayer layer)
    {
        return layer.floatBackground;
    }

    public static EditText getMobileInput(UserSettingLayer layer)
    {
        return layer.mobileInput;
    }
    
    public static ImageView getMobileOkIcon(UserSettingLayer layer)
    {
        return layer.mobileOkIcon;
    }

    public static Handler getLayerHandler(UserSettingLayer layer)
    {
        return layer.handler;
    }

    public static int getRequestSeq()
    {
        return requestSeq;
    }

    public static boolean isMobileVerified(UserSettingLayer layer)
    {
        return layer.mobileVerified;
    }

    public static void setMobileVerified(UserSettingLayer layer, boolean verified)
    {
        layer.mobileVerified = verified;
    }

    public static boolean isBackgroundPending(UserSettingLayer userSettingLayer)
    {
        return userSettingLayer.backgroundPending;
    }

    public static Resources getLayerResources(UserSettingLayer layer)
    {
        return layer.resources;
    }

    public static int getSendTimes()
    {
        return sendTimes;
    }

    /**
     * Focus, enabled state and loading follow DisplayHelper.isAgreementSkipped. When the step is
     * skipped, the form is live at once and the panel is hidden. Otherwise focus starts on OK, the
     * inputs stay disabled, and the text loads from the cache first. Here the mobile field is
     * filled from AccountManager even when the account is empty.
     */
    @Override
    public void onShow()
    {
        super.onShow();
        ViewHelper.setBackgroundWithBlueButton(confirmOkButton);
        ViewHelper.setBackgroundWithBlueButton(confirmCancelButton);
        
        View requestFocusView; 
        if (DisplayHelper.isAgreementSkipped())
        {
            requestFocusView = mobileInput;
        }
        else
        {
            requestFocusView = confirmOkButton;
        }
        if (requestFocusView != null)
        {
            requestFocusView.requestFocus();
        }

        if (mobileInput != null)
        {
            mobileInput.setText(AccountManager.getInstance().getAccount());
        }

        if (feedbackLabel != null)
        {
            String commentText = AccountManager.getInstance().getFeedbackText();
            feedbackLabel.setText(ViewHelper.formatText(commentText));
            // The feedback label is hidden when AccountManager has no feedback text.
            UIHelper.setVisible(feedbackLabel, !StringUtils.isEmpty(commentText));
        }

        if (descScroll != null)
        {
            int scrollPaddingHorizontal = UIHelper.zoomX(2, KeepHV);
            int scrollPaddingVertical = UIHelper.zoomY(2, KeepHV);
            descScroll.setPadding(0, scrollPaddingVertical, scrollPaddingHorizontal, scrollPaddingVertical);

            int labelPaddingHorizontal = UIHelper.zoomX(10, KeepHV);
            int labelPaddingVertical = UIHelper.zoomY(10, KeepHV);
            if (descLabel != null)
            {
                // Right padding adds the scroll bar width so text does not run under the bar.
                descLabel.setPadding(labelPaddingHorizontal, labelPaddingVertical,
                        labelPaddingHorizontal + ViewHelper.getScrollBarWidth(descScroll), labelPaddingVertical);
            }
        }
        
        setInputsEnabled(DisplayHelper.isAgreementSkipped());
        
        if (!DisplayHelper.isAgreementSkipped())
        {
            loadBackground();
            fetchXieyi(true);
        }
        else
        {
            UIHelper.setVisible(floatLayout, false);
            setLoadingVisible(false);
            xieyiReady = true;
        }
    }

    /**
     * Runs only once Layer's ready flag is set. Unlike onShow, it keeps the typed number when the
     * stored account is empty, always clears the password, shows the panel again, and reuses
     * xieyiText when it is already loaded.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        InputModeHelper.setMode(false, false);

        hidden = false;
        if (ready)
        {
            if (!DisplayHelper.isAgreementSkipped())
            {
                UIHelper.setVisible(floatLayout, true);
                loadBackground();
            }

            refreshOnUi();

            if (!DisplayHelper.isAgreementSkipped() && descScroll != null)
            {
                descScroll.smoothScrollTo(0, 0);
            }

            // Focus moves only outside touch mode, falling back to the layer itself when the
            // target view is null.
            if (!InputModeHelper.isTouchMode())
            {
                View inputView;
                inputView = confirmOkButton;
                if (DisplayHelper.isAgreementSkipped()) inputView = mobileInput;
                
                if (inputView != null)
                {
                    inputView.requestFocus();
                }
                else
                {
                    requestFocus();
                }
            }
            
            if (mobileInput != null)
            {
                String account = AccountManager.getInstance().getAccount();
                if (!StringUtils.isEmpty(account))
                {
                    mobileInput.setText(account);
                }
            }
            if (passwordInput != null)
            {
                passwordInput.setText("");
            }
            if (!DisplayHelper.isAgreementSkipped())
            {
                if (!StringUtils.isEmpty(xieyiText))
                {
                    xieyiReady = true;
                    showXieyi();
                }
                else
                {
                    xieyiReady = false;
                    fetchXieyi(true);
                }
            }
        }
    }

    /**
     * Cancels any pending mobile check and advances requestSeq; setting hidden also stops
     * focus-loss checks while paused.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        UIHelper.setVisible(mobileOkIcon, false);        
        hidden = true;
        requestSeq++;
        
        if (pendingRequest != null)
        {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    /**
     * Clears backgrounds and releases the panel image held by the views.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        
        ViewHelper.zeroBackground(mobileInput);
        ViewHelper.zeroBackground(passwordInput);
        ViewHelper.zeroBackground(sendButton);
        ViewHelper.zeroBackground(lineView);
        ViewHelper.zeroBackground(loginButton);
        UIHelper.releaseImage(floatBackground);
        ViewHelper.zeroBackground(descScroll);
        ViewHelper.zeroBackground(confirmOkButton);
        ViewHelper.zeroBackground(confirmCancelButton);
    }

    @Override
    public int getLayerIndex()
    {
        return UserSettingLayer.layerIndex;
    }

    @Override
    public int getLayoutResource()
    {
        return LayoutIds.layer_usersetting;
    }

    /**
     * While the text is not ready or an overlay is showing, every key except back is consumed;
     * back marks the layer hidden before Layer handles it.
     */
    @Override
    public boolean onBackKey(int keyCode)
    {
        // Other keys are swallowed while the agreement is not ready or an overlay is shown
        if ((!xieyiReady || isOverlayVisible()) && keyCode != KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            hidden = true;
        }
        return super.onBackKey(keyCode);
    }
    
    /**
     * Cancel on the panel posts message 4; OK hides the panel, enables the form and moves focus to
     * the mobile field.
     */
    @Override
    public void onClick(View view)
    {
        if (view == confirmCancelButton)
        {
            AdvertMessenger.sendMessage(null, 4);
        }
        else if (view == confirmOkButton)
        {
            UIHelper.setVisible(floatLayout, false);
            setInputsEnabled(true);
            if (mobileInput != null)
            {
                mobileInput.requestFocus();
            }
        }
        else if (view == sendButton)
        {
            onSendCodeClicked();
        }
        else if (view == loginButton)
        {
            submitLogin();
        }
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (view == mobileInput && !hasFocus)
        {
            checkMobile(true);
        }
    }
    
    /**
     * With requestState 0 it posts message 4; with 1 it cancels the pending check. Both branches
     * advance requestSeq.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (requestState == 0)
        {
            requestSeq++;
            AdvertMessenger.sendMessage(null, 4);
        }
        else if (requestState == 1)
        {
            requestSeq++;

            if (pendingRequest != null)
            {
                pendingRequest.cancel();
                pendingRequest = null;
            }
        }
    }
    
    /**
     * Counts whole seconds from lastSendTime. Example: after 25.4 s, elapsed is 25 and remain is
     * 35, so the label shows the wait text with 35 and the tick is posted again with the same
     * advertId. At 60 s or more, remain is 0 or less, the label returns to the send text and
     * scheduleCountdownTick stops the ticks. Integer division means 59.9 s still shows 1.
     */
    private void refreshSendLabel(int advertId)
    {
        long nowTime = System.currentTimeMillis();
        long elapsed = (nowTime - this.lastSendTime) / 1000;
        long remain = 60 - elapsed;
        String text;
        if (remain > 0)
        {
            text = this.resources.getString(StringIds.usersetting_send_wait, remain);
            AdvertMessenger.sendMessageWithArg(this.handler, msgCountdownTick, advertId);
        }
        else
        {
            text = this.resources.getString(StringIds.usersetting_send);
            scheduleCountdownTick();
        }

        if (this.sendLabel != null)
        {
            this.sendLabel.setText(text);
            // The label width changes with the number shown, so the row is laid out again on each
            // update.
            layoutInputRow();
        }
    }
    
    /**
     * Value returned by getLayerIndex.
     */
    public static final int layerIndex = 18;
}
