/*
 * Runs the hit screen: four hit buttons, an ad player driven through InputModeHelper, a result
 * panel and a no-hit dialog. A hit-button click, accepted only while canHit is set and nothing is
 * busy or showing, sends a hit request with a HitRequestCallback. startHit plays an ad, enters the
 * result state and files a first report through AccountManager. setResultState toggles between
 * player and buttons, and leaving it flushes any follow-up report still holding a harvest code.
 * Counters such as hitSeq and actionCounter travel with callbacks and delayed messages, so late
 * ones can be recognised.
 */
package com.sellania.advertlib.layer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import golive.common.UIHelper;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.AdElement;
import unnamed.AdvertColorRes;
import unnamed.AdvertLoader;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.AudioController;
import unnamed.ClickLoadTask;
import unnamed.DrawableRes;
import unnamed.HarvestCallback;
import unnamed.HarvestClickTask;
import unnamed.HitClickTask;
import unnamed.HitHandler;
import unnamed.HitReportCallback;
import unnamed.HitRequestCallback;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;
import unnamed.NoHitDialogListener;
import unnamed.PlayParams;
import unnamed.RequestHandle;
import unnamed.ResultClickTask;
import unnamed.ResultFadeInListener;
import unnamed.ResultFadeOutListener;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ViewHelper;
import unnamed.ViewUtil;
import unnamed.ZdyCountCallback;

public final class HitLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener {
    public static final int LAYER_INDEX = 4;
    public static final int LAYOUT_RESOURCE = LayoutIds.layer_hit;
    private final String tag = "HitLayer";
    /**
     * How each code is handled lies in HitHandler. onDetach clears every code in this list except
     * MSG_HIDE_HIT and MSG_REQUEST_TIMEOUT, while requestHit and onPause clear code 10 separately.
     */
    private final int MSG_SHOW_HIT = 1;
    private final int MSG_HIDE_HIT = 2;
    private final int MSG_TICK = 3;
    private final int MSG_RESULT = 4;
    private final int MSG_NOHIT = 5;
    private final int MSG_TIMEOUT = 6;
    private final int MSG_ANIM_END = 7;
    private final int MSG_RETRY = 8;
    private final int MSG_CLOSE = 9;
    private final int MSG_REQUEST_TIMEOUT = 10;

    /**
     * Cached in the constructor; used for the gold colour, the result strings and the button
     * selectors.
     */
    private Resources resources;
    private Button btnHit1;
    private Button btnHit2;
    private Button btnHit3;
    private Button btnHit4;
    private Button btnNoHit;
    private AnimationDrawable hitAnim;
    private View hitLayout;
    private View resultLayout;
    private View imageGood;
    private TextView lblThanks;
    private TextView lblHarvest;
    private View imageHitting;
    private TextView lblHitHint;
    private View imageHit;
    private TextView lblHitNum;
    /**
     * Snapshot of focusedView taken in onLoad and given focus again in onStart.
     */
    private View lastFocus;
    /**
     * Updated by onFocusChange, which only the four hit buttons report to, so it always holds a
     * hit button or null.
     */
    private View focusedView;
    /**
     * Taken from focusedView when the result state is entered, and focused again when it is left,
     * unless the no-hit dialog or the player takes focus instead.
     */
    private View restoreFocus;
    /**
     * Set on every resume; the first startHit afterwards clears it and registers an empty Rect for
     * this layer with InputModeHelper.
     */
    private boolean firstShow;
    /**
     * True while the ad or result state is up; it blocks hit clicks, and the back key then leaves
     * the state instead of leaving the layer.
     */
    private boolean resultShown;

    private View nohitLayout;

    private View imagenohitBackground;
    private View imagenohitPerson;
    private TextView lblNoHit;

    /**
     * Built on the first showNoHitDialog call and reused after that; onDetach dismisses it and
     * drops it.
     */
    private Dialog noHitDialog;

    private Handler handler = new HitHandler(this);

    /**
     * Read by showNoHitDialog: while it is 0, leaving the result state opens the no-hit dialog
     * rather than restoring focus.
     */
    private int hitCount = 0;

    /**
     * onClick sends a request only while this is true; onResume and requestHit clear it, so
     * further clicks cannot send another request until it is set again.
     */
    private boolean canHit = false;

    /**
     * Total length in milliseconds of all frames of the hitting animation, summed once in
     * playHitAnim; it is the delay of the message sent when the animation starts.
     */
    private int animDuration = 0;
    /**
     * Bumped whenever an animation starts and on every accepted hit click; it is sent with the
     * delayed animation message, so a later click changes it.
     */
    private int animCounter = 0;
    /**
     * Scaled horizontal shift of the hitting image, computed lazily from 30 design units.
     */
    private int animOffset = 0;

    /**
     * Set when the hitting animation starts; while true, the back key is swallowed and hit clicks
     * are ignored. onResume clears it.
     */
    private boolean busy = false;

    private AdElement currentItem;
    /**
     * Code from the server that is attached to reports; emptied at each startHit, after every
     * follow-up report and in onPause, so a code is sent at most once.
     */
    public String harvestCode;
    /**
     * Report type used for follow-up reports; startHit resets it to 0, and a follow-up is only
     * sent while it is at least 0 or pendingSend is set.
     */
    private int sendType;
    private boolean hitStarted;

    /**
     * Bumped by each startHit; showResult drops calls whose seq differs, so a result from an
     * earlier play never reaches the screen.
     */
    private int hitSeq = 0;
    /**
     * Bumped by startHit, hideResult and showResult; showResult sends its current value with a
     * delayed message, so any later action leaves that message with an outdated count.
     */
    private int actionCounter = 0;
    /**
     * Extra width added around the hint text, scaled lazily from 500 design units.
     */
    private int hintMaxWidth = 0;
    /**
     * Hint text in which "$" is replaced by the harvested value.
     */
    private String hintTemplate;
    private String resultTemplate;

    private int goldColor;
    /**
     * Exactly three fragments are required for colouring; the first may contain "$", replaced like
     * the template.
     */
    private String[] highlightParts;
    private int showCounter = 0;
    private String shareText;

    private boolean pendingSend = false;
    /**
     * Ad whose follow-up report is still owed; sendRequest sets it, and dismissPending or onPause
     * consumes it.
     */
    private AdElement pendingItem;
    /**
     * Handle of the latest hit request, kept only so onDetach can cancel it.
     */
    private RequestHandle pendingCall;
    /**
     * These three click tasks are handed to the player in PlayParams by startHit.
     */
    private ClickLoadTask hitCallback = new HitClickTask(this);

    private ClickLoadTask resultCallback = new ResultClickTask(this);

    private ClickLoadTask harvestCallback = new HarvestClickTask(this);

    private final int unused = 0;

    /**
     * Bumped per report and passed to AccountManager, so each report of this layer gets its own
     * number.
     */
    private int requestSeq = 0;

    /**
     * Static, so request ids stay distinct across all HitLayer instances; onPause also bumps it,
     * so ids issued before and after a pause differ.
     */
    private static int requestCounter = 0;

    public HitLayer(Context c) {
        super(c);
        // The gold colour is resolved once here because showResult applies it on every result.
        resources = c.getResources();
        goldColor = resources.getColor(AdvertColorRes.advert_golden);
        setLoadingVisible(true);
    }

    /**
     * The count label gets a scaled height of 93 and a width of its text plus 50 scaled units; the
     * hit image then sits just left of it. With a text 120 px wide at scale 1, the label is 170 px
     * wide and the image gets a right margin of 170, on the same bottom margin.
     */
    private void layoutButtons() {
        if (imageHit != null) {
            if (lblHitNum != null) {
                UIHelper.setSize(lblHitNum, 0, 93, UIHelper.ZoomMode.KeepXYSizeMin);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lblHitNum
                        .getLayoutParams();
                params.width = ViewUtil.getTextWidth(lblHitNum)
                        + UIHelper.scaleX(50, UIHelper.ZoomMode.KeepXYSizeMin);
                params.bottomMargin = UIHelper.scaleY(50, UIHelper.ZoomMode.KeepXYSizeMin);
                UIHelper.setSize(imageHit, 78, 93, UIHelper.ZoomMode.KeepXYSizeMin);
                FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageHit.getLayoutParams();
                imageParams.rightMargin = params.width;
                imageParams.bottomMargin = params.bottomMargin;
            }
        }
    }

    /**
     * Sends the owed follow-up report only if a harvest code exists and either pendingSend is set
     * or sendType is at least 0. pendingItem is dropped either way, so the same item is never
     * flushed twice.
     */
    private void dismissPending() {
        if (pendingItem != null) {
            if (!StringUtils.isEmpty(harvestCode) && (pendingSend || sendType >= 0)) {
                sendRequest(false, pendingItem);
            }
            pendingItem = null;
        }
    }

    /**
     * The harvest request goes out only with a non-empty harvest code and an item with a non-empty
     * id; HarvestCallback receives seq so its answer can be tied to this play.
     */
    private void sendHit(int seq, AdElement item) {
        if (!StringUtils.isEmpty(harvestCode) && item != null && !StringUtils.isEmpty(item.id)) {
            InputModeHelper.reset();
            ApiRequests request = ApiRequests.harvest(item.source, item.id, item.type, harvestCode);
            AdvertLoader.request(InputModeHelper.nextRequestId(), request.getUrl(), request.getParams(),
                    new HarvestCallback(this, seq));
        }
    }

    private void showResult(int seq, boolean result, String value) {
        // A result for an older play (seq below hitSeq) is ignored.
        if (seq != hitSeq) {
            return;
        }
        if (result) {
            InputModeHelper.setTip(null);
        }

        if (lblHitHint != null && !StringUtils.isEmpty(hintTemplate)) {
            if (result) {
                String hint = hintTemplate.replace("$", value.valueOf(value));
                lblHitHint.setText(hint);
                UIHelper.setVisible(lblHitHint, true);
                if (highlightParts != null && highlightParts.length == 3) {
                    String part1 = highlightParts[0];
                    String part2 = highlightParts[1];
                    String part3 = highlightParts[2];
                    ArrayList al = new ArrayList(30);
                    String highlights[] = new String[3];
                    highlights[0] = part1.replace("$", value.valueOf(value));
                    highlights[1] = part2;
                    highlights[2] = part3;
                    // collect the character positions of each highlighted part, searching in order
                    int pos = 0;
                    for (int part = 0; part < 3; part++) {
                        if (StringUtils.isBlank(highlights[part])) {
                            continue;
                        }
                        int len = highlights[part].length();
                        int start = hint.indexOf(highlights[part], pos);
                        for (int i = 0; i < len; i++) {
                            al.add(Integer.valueOf(start + i));
                        }

                        pos = start + len;
                    }

                    if (al.size() > 0) {
                        int goldenIndex[] = new int[al.size()];
                        for (int j = 0; j < al.size(); j++) {
                            goldenIndex[j] = ((Integer) al.get(j)).intValue();
                        }

                        ViewUtil.setCharsColor(lblHitHint, goldColor, goldenIndex);
                        layoutHint();
                    }
                } else {
                    layoutHint();
                }
            } else {
                // When the result is false, the hint and the harvest label both show the
                // gold-limit message instead of a value.
                lblHitHint.setText(StringIds.gold_max_limit_harvest);
                layoutHint();
            }
        }
        if (result) {
            // Only the value is coloured gold, not the coin unit appended after it.
            lblHarvest
                    .setText(resources.getString(StringIds.hit_harvest, (new StringBuilder())
                            .append(value)
                            .append(AccountManager.coinUnit)
                            .toString()));
            ViewUtil.setWordsColor(lblHarvest, goldColor, new String[] {
                value
            });
        } else {
            lblHarvest.setText(StringIds.gold_max_limit_harvest);
        }
        // The 800 ms fade-in reports to ResultFadeInListener; then a message with the new
        // actionCounter and seq is queued for 3 seconds later.
        AlphaAnimation animantion = new AlphaAnimation(0.0F, 1.0F);
        animantion.setFillEnabled(false);
        animantion.setDuration(800L);
        animantion.setAnimationListener(new ResultFadeInListener(this));
        resultLayout.startAnimation(animantion);
        actionCounter++;
       AdvertMessenger.sendMessageDelayed(handler, 8, actionCounter, seq, 3000L);
    }

    private void startHit(View view, AdElement adElement) {
        // The previous play's report is flushed first, while its harvest code still exists;
        // clearing harvestCode first would lose it.
        dismissPending();
        harvestCode = "";
        sendType = 0;
        pendingSend = false;
        // Cleared here, but sendRequest below sets it to the new ad, so the follow-up for this
        // play is owed from the start.
        pendingItem = null;
        hitStarted = true;
        currentItem = adElement;
        // Invalidates results still arriving for any earlier play (see showResult).
        hitSeq++;
        actionCounter++;
        InputModeHelper.reset();
        InputModeHelper.setAdPlaying(true);
        hideResult(false);
        if (firstShow) {
            firstShow = false;
            Rect rect = new Rect();
            InputModeHelper.setLayerRect(getLayerIndex(), rect);
        }
        PlayParams param = new PlayParams();
        param.url = adElement.url;
        param.element = adElement;
        param.hitTask = hitCallback;
        param.resultTask = resultCallback;
        param.harvestTask = harvestCallback;
        // Entering the result state before play hides the buttons, disables keys and shows the
        // player, and it stores the focused button for later.
        setResultState(true);
        InputModeHelper.preparePlayer(adElement.position,
                ViewHelper.convertSize(adElement.size),
                adElement.mode);
        InputModeHelper.play(getLayerIndex(), param);
        // First report for this ad: type 0, with the callback flagged 1.
        sendRequest(true, adElement);
        AdvertMessenger.sendEmptyMessageDelayed(handler, 9, 1000L);
    }

    private void setResultState(boolean state) {
        // The result panel is hidden on every switch; showResult fades it in again later.
        UIHelper.setVisible(resultLayout, false);
        if (state) {
            restoreFocus = focusedView;
        }
        resultShown = state;
        showCounter++;
        // Leaving the state stops and hides the player and forgets the current ad before keys come
        // back.
        if (!state) {
            InputModeHelper.stopPlayer();
            InputModeHelper.hidePlayer();
            InputModeHelper.reset();
            InputModeHelper.setAdPlaying(false);
            currentItem = null;
        }
        // Keys and the hit layout are always the inverse of the state, and the player's visibility
        // equals it.
        InputModeHelper.setKeysEnabled(!state);
        InputModeHelper.setPlayerVisible(state, false);
        UIHelper.setVisible(hitLayout, !state);
        if (!state) {
            hideResult(false);
            // Focus goes back to the saved button only if no no-hit dialog opened and the player
            // does not hold focus.
            if (!showNoHitDialog()) {
                if (!InputModeHelper.isPlayerFocused() && restoreFocus != null)
                    restoreFocus.requestFocus();
            }
            // Flushed last, after the player has stopped, so a follow-up report is sent when the
            // user leaves the ad.
            dismissPending();
        }
    }

    private void sendRequest(boolean isFirst, AdElement item) {
        // A first report sends (0, type 0, callback flag 1); a follow-up sends (1, sendType,
        // callback flag 0). Both record item as pendingItem.
        requestSeq++;
        pendingItem = item;
        AccountManager.getInstance()
                .reportHit(isFirst ? 0 : 1, true, harvestCode, isFirst ? 0 : sendType, requestSeq, item,
                        new HitReportCallback(this, isFirst ? 1 : 0, item));
        if (!isFirst) {
            // A follow-up consumes the harvest code, so it cannot be reported again.
            harvestCode = "";
        }
    }

    private void playHitAnim(View view, AdElement adElement) {
        if (view == null || imageHitting == null) {
            return;
        }
        // The animation and its total duration are read from the hitting image's background once,
        // then reused. Six frames of 100 ms give 600.
        if (hitAnim == null) {
            Drawable bg = imageHitting.getBackground();
            hitAnim = (AnimationDrawable) bg;
            if (bg != null) {
                animDuration = 0;
                int count = hitAnim.getNumberOfFrames();
                for (int i = 0; i < count; i++) {
                    animDuration += hitAnim.getDuration(i);
                }
            }
        }
        if (hitAnim != null) {
            busy = true;
            if (hitAnim.isRunning()) {
                hitAnim.stop();
            }
            if (animOffset == 0) {
                animOffset = UIHelper.scaleX(30, UIHelper.ZoomMode.KeepXYSizeMin);
            }
            Rect boxRect = UIHelper.getRect(view);
            Rect hittingRect = UIHelper.getRect(imageHitting);
            // Centres the hitting image over the clicked box and shifts it right: box centre 500
            // and image width 280 give 360, plus an offset of 30 gives 390.
            int left = boxRect.centerX() - hittingRect.width() / 2;
            UIHelper.setLeftMargin(imageHitting, left + animOffset);
            UIHelper.setVisible(imageHitting, true);
            hitAnim.start();
            animCounter++;
            // After the full animation, message 5 carries animCounter and the clicked view and ad.
            AdvertMessenger.sendMessageDelayed(handler,  5, animCounter, new Object[] {
                view, adElement
            }, animDuration);
        }
    }

    private void hideResult(boolean animated) {
        // Bumping the counter here makes any queued result message from showResult outdated.
        actionCounter++;
        if (!animated) {
            ViewHelper.clearAnimation(resultLayout);
            UIHelper.setVisible(resultLayout, false);
        } else {
            ViewHelper.clearAnimation(resultLayout);
            // The fade-out runs only when the panel is visible; a hidden panel is left as is.
            if (resultLayout.getVisibility() == View.VISIBLE) {
                AlphaAnimation animantion = new AlphaAnimation(1.0F, 0.0F);
                animantion.setFillEnabled(false);
                animantion.setDuration(800L);
                animantion.setAnimationListener(new ResultFadeOutListener(this));
                resultLayout.startAnimation(animantion);
            }
        }
    }

    private void requestHit(int index) {
        // Replaces any pending 30 s request timeout (code 10) with a fresh one, so only the latest
        // request is timed.
        ViewHelper.removeMessage(handler, 10);
        AdvertMessenger.sendEmptyMessageDelayed(handler, 10, 30000L);
        canHit = false;
        setLoadingVisibleAsync(true);
        ApiRequests request = ApiRequests.hit();
        // The clicked button index (0 to 3) goes to the callback; the handle is kept for
        // cancelling in onDetach.
        pendingCall = AdvertLoader.request(++requestCounter, request.getUrl(), request.getParams(),
                new HitRequestCallback(this, index));
    }

    /**
     * Fetches a count with the loading indicator shown; onResume (once ready) and onShow both call
     * it.
     */
    private void getZdyCount() {
        setLoadingVisibleAsync(true);
        ApiRequests request = ApiRequests.zdyCount();
        AdvertLoader.request(++requestCounter, request.getUrl(), request.getParams(), new ZdyCountCallback(this));
    }

    private void layoutHitButtons() {
        // Sizes are in design units scaled by UIHelper; the buttons form a row, each placed 400
        // units after the previous one.
        UIHelper.setBounds(btnHit1, 180, 300, 383, 403, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.placeAfter(btnHit2, btnHit1, 400, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.placeAfter(btnHit3, btnHit2, 400, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.placeAfter(btnHit4, btnHit3, 400, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.setBounds(imageHitting, 0, 200, 280, 252, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.setSize(imageHit, 78, 93, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.setSize(lblHitNum, 0, 93, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.setTextSize(lblHitNum, 30, UIHelper.ZoomMode.Minimum);
        // Called after the image and label are sized, since it overrides the label width and the
        // image margins.
        layoutButtons();
        UIHelper.setBounds(lblHitHint, 200, 800, 1520, 200, UIHelper.ZoomMode.KeepHV);
        UIHelper.setTextSizeAndPadding(lblHitHint,
                30,
                UIHelper.ZoomMode.Minimum,
                30,
                30,
                30,
                30,
                UIHelper.ZoomMode.KeepHV);
        UIHelper.setBounds(imageGood, 560, 850, 225, 164, UIHelper.ZoomMode.KeepHV);
        UIHelper.setBounds(lblThanks, 831, 882, 1000, 80, UIHelper.ZoomMode.KeepHV);
        UIHelper.setBounds(lblHarvest, 831, 952, 1000, 40, UIHelper.ZoomMode.KeepHV);
        UIHelper.setBold(lblThanks, true);
        UIHelper.setTextSize(lblThanks,
                48,
                UIHelper.ZoomMode.Minimum);
        UIHelper.setTextSize(lblHarvest,
                32,
                UIHelper.ZoomMode.Minimum);
        UIHelper.setBounds(imagenohitBackground, 417, 275, 1087, 529, UIHelper.ZoomMode.KeepHV);
        UIHelper.setBounds(imagenohitPerson, 196, 0, 525, 748, UIHelper.ZoomMode.KeepHV);
        UIHelper.setBounds(lblNoHit, 630, 320, 840, 260, UIHelper.ZoomMode.KeepHV);
        UIHelper.setTextSize(lblNoHit,
                40,
                UIHelper.ZoomMode.Minimum);
        UIHelper.setBounds(btnNoHit, 806, 620, 308, 152, UIHelper.ZoomMode.KeepHV);
        UIHelper.setTextSize(btnNoHit,
                60,
                UIHelper.ZoomMode.Minimum);
    }

    /**
     * Returns false when at least one hit exists, so the caller restores focus itself. Otherwise
     * the dialog is built from nohitLayout the first time and re-shown on later calls, focus moves
     * to its button, and true is returned.
     */
    private boolean showNoHitDialog() {
        boolean result = true;
        if (hitCount > 0) {
            result = false;
        } else {
            if (noHitDialog == null) {
                UIHelper.setVisible(nohitLayout, true);
                noHitDialog = UIHelper.createDialog(nohitLayout, 1, new NoHitDialogListener(this));

            } else {
                UIHelper.showDialog(noHitDialog);
            }
            if (btnNoHit != null) {
                btnNoHit.requestFocus();
            }
        }
        return result;
    }

    /**
     * Width is the text width plus the scaled padding, capped at screen width and centred. On a
     * 1920 px screen, 600 px of text plus 500 gives 1100 and a left margin of 410. With zero text
     * width nothing changes.
     */
    private void layoutHint() {
        if (lblHitHint != null) {
            int textWidth = ViewUtil.getTextWidth(lblHitHint);
            if (textWidth > 0) {
                if (hintMaxWidth == 0) {
                    hintMaxWidth = UIHelper.scaleSize(500, UIHelper.ZoomMode.KeepHV);
                }
                textWidth += hintMaxWidth;
                if (textWidth > UIHelper.getScreenWidth()) {
                    textWidth = UIHelper.getScreenWidth();
                }
                int left = (UIHelper.getScreenWidth() - textWidth) / 2;
                UIHelper.setLeftMargin(lblHitHint, left);
                UIHelper.setWidth(lblHitHint, textWidth);
            }
        }
    }

    @Override
    protected void onViewReady() {
        hitLayout = findView(IdRes.hitLayout);
        btnHit1 = findButton(IdRes.btnHit1);
        btnHit2 = findButton(IdRes.btnHit2);
        btnHit3 = findButton(IdRes.btnHit3);
        btnHit4 = findButton(IdRes.btnHit4);
        ViewHelper.setBackground(btnHit1,
                ViewHelper.createSelector(resources, DrawableRes.hit_box_1, DrawableRes.hit_box_2));
        ViewHelper.setBackground(btnHit2,
                ViewHelper.createSelector(resources,
                        DrawableRes.hit_box_1,
                        DrawableRes.hit_box_2));
        ViewHelper.setBackground(btnHit3,
                ViewHelper.createSelector(resources,
                        DrawableRes.hit_box_1,
                        DrawableRes.hit_box_2));
        ViewHelper.setBackground(btnHit4,
                ViewHelper.createSelector(resources,
                        DrawableRes.hit_box_1,
                        DrawableRes.hit_box_2));

        imageHitting = findView(IdRes.imageHitting);

        lblHitHint = this.findTextView(IdRes.lblHitHint);
        imageHit = findView(IdRes.imageHit);
        lblHitNum = this.findTextView(IdRes.lblHitNum);

        resultLayout = findView(IdRes.resultLayout);
        imageGood = findView(IdRes.imageGood);
        lblThanks = this.findTextView(IdRes.lblThanks);
        lblHarvest = this.findTextView(IdRes.lblHarvest);

        nohitLayout = findView(IdRes.nohitLayout);
        imagenohitBackground = findView(IdRes.imagenohitBackground);
        imagenohitPerson = findView(IdRes.imagenohitPerson);
        lblNoHit = this.findTextView(IdRes.lblNoHit);
        btnNoHit = this.findButton(IdRes.btnNoHit);

        btnHit1.setOnClickListener(this);
        btnHit2.setOnClickListener(this);
        btnHit3.setOnClickListener(this);
        btnHit4.setOnClickListener(this);
        btnNoHit.setOnClickListener(this);
        // Only the hit buttons report focus, so focusedView never points at the no-hit button.
        btnHit1.setOnFocusChangeListener(this);
        btnHit2.setOnFocusChangeListener(this);
        btnHit3.setOnFocusChangeListener(this);
        btnHit4.setOnFocusChangeListener(this);

        layoutHitButtons();
    }

    @Override
    public boolean onBackKey(int keyCode) {
        // While the hitting animation runs, back is swallowed; in the result state it returns to
        // the buttons; otherwise super decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (busy) {
                return true;
            }
            if (resultShown) {
                setResultState(false);
                return true;
            }
        }
        return super.onBackKey(keyCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with leave(3) in onPause.
        AudioController.getInstance().enter(3);
        InputModeHelper.setKeysEnabled(true);
        InputModeHelper.setPlayerVisible(false, false);
        // All interaction flags are reset, so nothing from before the pause blocks clicks.
        firstShow = true;
        resultShown = false;
        busy = false;
        canHit = false;
        if (ready) {
            UIHelper.setVisible(hitLayout, true);
            UIHelper.setVisible(imageHit, false);
            UIHelper.setVisible(lblHitNum, false);
            UIHelper.setVisible(lblHitHint, false);
            if (lblHitHint != null) {
                lblHitHint.setText("");
            }
            // Focus is only moved while the player does not hold it; the last focused button is
            // preferred.
            if (!InputModeHelper.isPlayerFocused()) {
                if (focusedView != null) {
                    focusedView.requestFocus();
                } else {
                    this.requestFocus();
                }
            }
            getZdyCount();
        }
    }

    @Override
    public void onLoad() {
        lastFocus = focusedView;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Before the dialog exists, nohitLayout is removed from its parent, because Android cannot
        // add a view that already has a parent.
        if (noHitDialog == null && this.nohitLayout.getParent() != null) {
            ((ViewGroup) this.nohitLayout.getParent()).removeView(nohitLayout);
        }
        ViewHelper.setBackground(imagenohitBackground,
                UIHelper.createRoundRect(0xffdedede, UIHelper.scaleFloat(24F)));
        if (isCurrent()) {
            // If the player holds focus, btnHit1 is only recorded, so it receives focus when focus
            // is restored later.
            if (InputModeHelper.isPlayerFocused())
                focusedView = btnHit1;
            else
                btnHit1.requestFocus();
        }
        getZdyCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioController.getInstance().leave(3);
        InputModeHelper.stretchPlayer(null);
        ViewHelper.removeMessage(handler, 10);
        // Bumped so that request ids issued after the pause differ from those issued before it.
        requestCounter++;
        // A follow-up report still owed is sent here with first argument -1, sequence 0 and no
        // callback, and the code and item are cleared.
        if (!StringUtils.isEmpty(harvestCode) && pendingItem != null && (pendingSend || sendType >= 0)) {
            AccountManager.getInstance().reportHit(-1, true, harvestCode, sendType, 0, pendingItem, null);
            harvestCode = "";
            pendingItem = null;
        }
    }

    @Override
    public void onDetach() {
        // Dismissed and dropped so a dialog is not left open after the layer is detached.
        if (noHitDialog != null) {
            noHitDialog.dismiss();
            noHitDialog = null;
        }
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        ViewHelper.removeMessages(handler,
            new int[] {
                MSG_SHOW_HIT,
                MSG_TICK, MSG_RESULT, MSG_NOHIT, MSG_TIMEOUT, MSG_ANIM_END, MSG_RETRY, MSG_CLOSE
            });
        ViewHelper.zeroBackground(btnHit1);
        ViewHelper.zeroBackground(btnHit2);
        ViewHelper.zeroBackground(btnHit3);
        ViewHelper.zeroBackground(btnHit4);
        ViewHelper.zeroBackground(imageHitting);
        ViewHelper.zeroBackground(lblHitHint);
        ViewHelper.zeroBackground(imageHit);
        ViewHelper.zeroBackground(nohitLayout);
        ViewHelper.zeroBackground(imagenohitBackground);
        ViewHelper.zeroBackground(imagenohitPerson);
        ViewHelper.zeroBackground(btnNoHit);
        ViewHelper.zeroBackground(resultLayout);
        ViewHelper.zeroBackground(imageGood);
    }

    @Override
    public void onStart() {
        // Returns focus to the view saved in onLoad, or to the layer itself when there is none.
        if (lastFocus != null) {
            lastFocus.requestFocus();
        } else {
            this.requestFocus();
        }
    }

    @Override
    public int getLayerIndex() {

        return LAYER_INDEX;
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT_RESOURCE;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Pending code-3 messages are removed only while the result state is showing.
        if (resultShown) {
            ViewHelper.removeMessage(handler, 3);
        }
    }

    @Override
    public void onClick(View view) {
        int index = -1;
        int id = view.getId();
        if (id == btnHit1.getId()) {
            index = 0;
        } else if (id == btnHit2.getId()) {
            index = 1;
        } else if (id == btnHit3.getId()) {
            index = 2;
        } else if (id == btnHit4.getId()) {
            index = 3;
        } else if (id == btnNoHit.getId()) {
            // The no-hit button closes the dialog and sends message 4 through AdvertMessenger with
            // no handler; index stays -1, so no hit follows.
            UIHelper.dismissDialog(noHitDialog);
            AdvertMessenger.sendMessage(null, 4);
        }
        // animCounter is bumped on every accepted click, but a request goes out only when no
        // animation runs and canHit is set.
        if (!busy && !resultShown && index >= 0) {
            animCounter++;
            if (hitAnim == null || !hitAnim.isRunning()) {
                if (canHit) {
                    requestHit(index);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus gains are recorded, so focusedView keeps the last focused button after focus
        // moves elsewhere.
        if (hasFocus) {
            focusedView = view;
        }
    }

}
