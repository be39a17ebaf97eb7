/*
 * Runs a two-panel lottery page on top of Layer2. The first panel shows the rules, a countdown
 * that turns into an exchange button, the last draw's numbered balls and a QR image. The second
 * panel shows lottery-type text over decorative balls. onViewReady finds and sizes the views, and
 * onResume resets the shared flags and posts a lottery-info request. parseLotteryData packs the
 * response into a LotteryInfo and sends it to the handler as MSG_LOTTERY_DATA; handleLotteryData
 * takes such a message, merges it into the kept lotteryInfo and redraws. Public static accessors
 * at the end expose private state and methods to the helper objects built with this layer.
 */
package com.sellania.advertlib.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.widget.ColorBallView;
import com.sellania.advertlib.widget.LotteryCashView;
import com.sellania.advertlib.widget.LotteryColorChipView;
import com.sellania.advertlib.widget.LotteryExplainBGView;
import com.sellania.advertlib.widget.LotteryExplainBannerView;
import com.sellania.advertlib.widget.LotteryFrameView;
import com.sellania.advertlib.widget.ShadowStrokeView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.DrawableIds;
import unnamed.Goods;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.LotteryClickListener;
import unnamed.LotteryCloseTask;
import unnamed.LotteryImageLoadingListener;
import unnamed.LotteryInfo;
import unnamed.LotteryInfoResponseCallback;
import unnamed.LotteryLayerHandler;
import unnamed.LotteryRecordResponseCallback;
import unnamed.LotteryRefreshTask;
import unnamed.LotteryStopTask;
import unnamed.LotteryTickTask;
import unnamed.ProgressTextListener;
import unnamed.StringResIds;
import unnamed.ViewIds3;
import unnamed.ViewIds;
import unnamed.XmlUtil;

/**
 * 幸运抽奖页面
 */
public class LotteryLayer2 extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener,
        View.OnTouchListener {

    /**
     * 背景
     */
    private View  v_lotterydotbg, v_lotterytopshadow;
    //两部分的根布局
    private FrameLayout fl_rootone, fl_roottwo;

    //第一部分布局
    private LotteryExplainBGView lebgv_explainbg;
    private ScrollView  sv_explain;
    private TextView tv_explain;
    /**
     * v_yellowrect is shown only while sv_explain has focus. v_yellowrectb is placed on the same
     * rectangle as v_exlainbred.
     */
    private View v_yellowrect, v_yellowrectb;
    private MarqueeLabel tv_checktype;
    /**
     * Stroke frame around tv_checktype. It is visible only while that label is focused or pressed.
     */
    private ShadowStrokeView ssv_checktype;

    private LotteryFrameView lfv_countdownbg;
    private FrameLayout fl_cdtimeroot, fl_cdexchangeroot;
    private ImageView iv_countdownbg;
    private TextView tv_cdday, tv_cdhour, tv_cdminute, tv_cdsecond, tv_cdunitday, tv_cdunithour, tv_cdunitminute,
            tv_cdunitsecond;
    /**
     * Stroke frame around tv_cdexchange, shown on focus or press and forced hidden when exchange
     * is closed.
     */
    private ShadowStrokeView ssv_cdexchangebg;
    private MarqueeLabel tv_cdexchange;

    private FrameLayout fl_lotteryresultroot;
    /**
     * Holds the result balls that layoutBallViews rebuilds; cvViews keeps the same views in order.
     */
    private FrameLayout fl_cbcontainer;
    private LotteryFrameView lfv_lotteryresultsbg;
    private TextView tv_lotterydate;

    private FrameLayout fl_qrcode;
    private TextView tv_qrcodeprogress;
    private ImageView iv_qrcode;
    private TextView tv_qrcodeexplain;

    //第二部分布局
    private LotteryExplainBannerView lebbgv_explainbbg;
    private View v_exlainbred;
    private FrameLayout fl_balls;
    private ScrollView sv_explainb;
    private TextView tv_explainb;


    /**
     * Request tokens passed to postAsync. onPause also bumps sRequestToken, so a request already
     * in flight holds a value that no longer equals getRequestToken().
     */
    private static int sRequestToken = 0, sResultRequestToken = 1;
    //抽奖信息请求与抽奖类型请求
    private HttpTask firstRequest, resultRequest;
    //开奖时间倒计时（秒），天、时、分、秒
    private int[] cdTimes = new int[4];

    //第一次进入，用于恢复焦点
    private boolean firstLoad = true;
    //是否显示错误信息
    private boolean showErrorToast = true;
    /**
     * Set when the result balls must be rebuilt: at start, on resume, and when a new result has a
     * different count of numbers. handleLotteryData clears it after rebuilding.
     */
    private boolean createBall = true;

    //开奖结果彩球
    private ArrayList<ColorBallView> cvViews = new ArrayList<ColorBallView>();

    /**
     * Ball diameter in the same units as the other rectangles given to zoomAndApplyRect2.
     * computeBallSize resets it each rebuild, and 140 is the largest value.
     */
    private int cballDiameter = 140;

    /**
     * Kept across refreshes. applyLotteryData copies new values into this object rather than
     * replacing it, and onResume resets it.
     */
    private LotteryInfo lotteryInfo;
    private Resources resources;
    private Context context;

    //点击兑换时获得焦点的控件，刷新后恢复焦点
    private View focusedView;

    /**
     * True between onShow2 or onResume and onPause; read from outside through isLayerShowing.
     */
    private boolean layerShowing = false;

    /**
     * MSG_LOTTERY_DATA carries the parsed LotteryInfo, or null on failure. MSG_TYPE_ERROR and
     * MSG_TYPE_OK report the outcome of the lottery-type request.
     */
    private static final int MSG_LOTTERY_DATA = 11, MSG_TYPE_ERROR = 20, MSG_TYPE_OK = 21;

    /**
     * One handler carries every timer and message of this layer, so
     * removeCallbacksAndMessages(null) stops all of them at once.
     */
    private Handler handler = new LotteryLayerHandler(this);
    private View.OnClickListener clickListener = new LotteryClickListener(this);

    //计时器相关
    public static final int DELAY_SHOWVIEW = 5000;
    //5秒钟自动刷新
    public static final int AUTO_REFRESH = 5000;

    public static final int LAYER_ID = 401;
    //装饰彩球的位置、大小、颜色
    public static final int[][] POINTS_BC = {{-10, 880, 140, Color.parseColor("#C1D053")}, {100, 740, 100,
            Color.parseColor("#E6BE28")}, {160, 900, 100, Color.parseColor("#88CBD4")}, {210, 920, 140,
            Color.parseColor("#F06659")}, {380, 900, 130, Color.parseColor("#E6BE28")}, {480, 980, 150,
            Color.parseColor("#F29B3E")}, {600, 920, 140, Color.parseColor("#FA988D")}, {750, 950, 120,
            Color.parseColor("#FF5D48")}, {830, 950, 120, Color.parseColor("#F57F99")}, {980, 930, 140,
            Color.parseColor("#FA988D")}, {1180, 940, 150, Color.parseColor("#F29B3E")}, {1380, 940, 120,
            Color.parseColor("#F06659")}, {1450, 910, 140, Color.parseColor("#C1D053")}, {1600, 950, 150,
            Color.parseColor("#88CBD4")}, {1780, 910, 150, Color.parseColor("#F29B3E")}, {1800, 750, 150,
            Color.parseColor("#E6BE28")}};

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_lottery;
    }

    @Override
    public int getLayerId() {
        return LAYER_ID;
    }

    /**
     * Must run before any layout or data method, since every view field stays null until it is
     * looked up here. layoutViews ends by hiding both panels until data arrives.
     */
    @Override
    public void onViewReady() {
        context = getAppContext();
        resources = getResourcesOf();

        v_lotterydotbg = rootLayout.findViewById(ViewIds3.v_lotterydotbg);
        v_lotterytopshadow = rootLayout.findViewById(ViewIds3.v_lotterytopshadow);
        fl_rootone = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_rootone);
        fl_roottwo = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_roottwo);

        lebgv_explainbg = (LotteryExplainBGView)rootLayout.findViewById(ViewIds3.lebgv_explainbg);
        sv_explain = (ScrollView)rootLayout.findViewById(ViewIds3.sv_explain);
        tv_explain = (TextView)rootLayout.findViewById(ViewIds3.tv_explain);
        v_yellowrect = rootLayout.findViewById(ViewIds3.v_yellowrect);
        v_yellowrectb = rootLayout.findViewById(ViewIds3.v_yellowrectb);
        tv_checktype = (MarqueeLabel)rootLayout.findViewById(ViewIds3.tv_checktype);
        ssv_checktype = (ShadowStrokeView)rootLayout.findViewById(ViewIds3.ssv_checktype);

        lfv_countdownbg = (LotteryFrameView)rootLayout.findViewById(ViewIds3.lfv_countdownbg);
        fl_cdtimeroot = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_cdtimeroot);
        iv_countdownbg = (ImageView)rootLayout.findViewById(ViewIds3.iv_countdownbg);
        tv_cdday = (TextView)rootLayout.findViewById(ViewIds3.tv_cdday);
        tv_cdunitday = (TextView)rootLayout.findViewById(ViewIds3.tv_cdunitday);
        tv_cdhour = (TextView)rootLayout.findViewById(ViewIds3.tv_cdhour);
        tv_cdunithour = (TextView)rootLayout.findViewById(ViewIds3.tv_cdunithour);
        tv_cdminute = (TextView)rootLayout.findViewById(ViewIds3.tv_cdminute);
        tv_cdunitminute = (TextView)rootLayout.findViewById(ViewIds3.tv_cdunitminute);
        tv_cdsecond = (TextView)rootLayout.findViewById(ViewIds3.tv_cdsecond);
        tv_cdunitsecond = (TextView)rootLayout.findViewById(ViewIds3.tv_cdunitsecond);
        fl_cdexchangeroot = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_cdexchangeroot);
        ssv_cdexchangebg = (ShadowStrokeView)rootLayout.findViewById(ViewIds3.ssv_cdexchangebg);
        tv_cdexchange = (MarqueeLabel)rootLayout.findViewById(ViewIds3.tv_cdexchange);

        fl_lotteryresultroot = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_lotteryresultroot);
        fl_cbcontainer = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_cbcontainer);
        lfv_lotteryresultsbg = (LotteryFrameView)rootLayout.findViewById(ViewIds3.lfv_lotteryresultsbg);
        tv_lotterydate = (TextView)rootLayout.findViewById(ViewIds3.tv_lotterydate);

        fl_qrcode = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_qrcode);
        tv_qrcodeprogress = (TextView)rootLayout.findViewById(ViewIds3.tv_qrcodeprogress);
        iv_qrcode = (ImageView)rootLayout.findViewById(ViewIds3.iv_qrcode);
        tv_qrcodeexplain = (TextView)rootLayout.findViewById(ViewIds3.tv_qrcodeexplain);

        lebbgv_explainbbg = (LotteryExplainBannerView)rootLayout.findViewById(ViewIds3.lebbgv_explainbbg);
        v_exlainbred = rootLayout.findViewById(ViewIds3.v_exlainbred);
        fl_balls = (FrameLayout)rootLayout.findViewById(ViewIds3.fl_balls);
        sv_explainb = (ScrollView)rootLayout.findViewById(ViewIds3.sv_explainb);
        tv_explainb = (TextView)rootLayout.findViewById(ViewIds3.tv_explainb);

        layoutViews();
    }

    @Override
    public void onShow2(int state) {
        super.onShow2(state);
        layerShowing = true;
    }

    protected void onLayerShown(boolean transparent) {
    }

    @Override
    public boolean onKey(int keyCode) {
        // Back while the type panel is visible returns to the main panel and consumes the key.
        // Every other key, or Back on the main panel, goes to the base layer.
        if (keyCode == KeyEvent.KEYCODE_BACK && UIHelper.isVisible(fl_roottwo)) {
            showMainPanel();
            return true;
        }
        return super.onKey(keyCode);
    }

    private void layoutViews() {
        layoutExplain();
        layoutCheckType();
        layoutCountdown();
        layoutResult();
        layoutBallArea();
        layoutBackground();
        // Both panels stay hidden while loading. handleLotteryData shows the first panel once a
        // data message, even a null one, is handled.
        setViewVisibility(fl_rootone, View.INVISIBLE);
        setViewVisibility(fl_roottwo, View.INVISIBLE);
    }

    /**
     * Builds the dotted backdrop once: it draws a small tile, then repeats it across a
     * screen-sized bitmap used as the background of v_lotterydotbg.
     */
    private void layoutBackground() {

        // The 20-unit shadow and the dot background both start 120 units down, so the shadow lies
        // along the top edge of the dots.
        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, UIHelper.scaleToMin(20));
        llp.topMargin = UIHelper.scaleToMin(120);
        v_lotterytopshadow.setLayoutParams(llp);

        LayoutParams llp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        llp2.topMargin = UIHelper.scaleToMin(120);
        v_lotterydotbg.setLayoutParams(llp2);

        // RGB_565 has no alpha channel, so the whole bitmap is opaque.
        Bitmap bitmap = Bitmap.createBitmap(UIHelper.getScreenWidth(), UIHelper.getScreenHeight(),
                Bitmap.Config.RGB_565);

        int dotSize = UIHelper.zoomMin(15, ZoomMode.KeepHV);
        Bitmap dot = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dot);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#3e3333"));
        canvas.drawRect(0, 0, dotSize, dotSize, paint);
        // With zoomMin(15) giving 15, r = 1.875 and radius2 = 13.125. One dot sits at (7, 5.625),
        // and two sit on the left and right edges at y = 13.125.
        float radius = dotSize / 8.0f;
        float radius2 = dotSize - radius;
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(dotSize / 2, radius * 3, radius, paint);
        // Only half of each edge circle fits in the tile; when the tile repeats, the halves of
        // neighbouring tiles join into whole dots.
        canvas.drawCircle(0, radius2, radius, paint);
        canvas.drawCircle(dotSize, radius2, radius, paint);

        Canvas canvas2 = new Canvas(bitmap);
        paint.setColor(Color.LTGRAY);
        // REPEAT in both directions lets the single drawRect below fill the whole bitmap with the
        // tile pattern.
        paint.setShader(new BitmapShader(dot, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas2.drawRect(new Rect(0, 0, UIHelper.getScreenWidth(), UIHelper.getScreenHeight()), paint);

        v_lotterydotbg.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }


    /**
     * Lays out the second panel: the banner, the red panel, decorative balls, chips and cash
     * views, and the inset scrolling text.
     */
    private void layoutBallArea() {
        UIHelper.zoomAndApplyRect2(lebbgv_explainbbg, 210, 150, 1500, 173, ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(v_exlainbred, 210, 236, 1500, 694, ZoomMode.KeepHV);
        GoliveViewUtils.setBackgroundCompat(v_exlainbred,
                UIHelper.createSolidRoundDrawable(Color.parseColor("#711E26"), (float) UIHelper.scaleToMin(15)));

        // Each POINTS_BC row is {left, top, diameter, colour}. Width and height both use the
        // diameter, so every ball is round.
        for (int i = 0, len = POINTS_BC.length; i < len; i++) {
            int[] datas = POINTS_BC[i];
            ColorBallView bcv = new ColorBallView(context);
            fl_balls.addView(bcv);
            UIHelper.zoomAndApplyRect2(bcv, datas[0], datas[1], datas[2], datas[2], ZoomMode.KeepHV);
            // (int)(Math.random()*10) gives a digit from 0 to 9, so each visit shows different
            // labels.
            bcv.setAttrs(""+ (int)(Math.random()*10), datas[3], 45, true, false, 0);
        }
        LotteryColorChipView chip1 = new LotteryColorChipView(context);
        fl_balls.addView(chip1);
        UIHelper.zoomAndApplyRect2(chip1, 20, 450, 50, 60, ZoomMode.KeepHV);
        LotteryColorChipView chip2 = new LotteryColorChipView(context);
        fl_balls.addView(chip2);
        UIHelper.zoomAndApplyRect2(chip2, 180, 580, 50, 70, ZoomMode.KeepHV);
        LotteryColorChipView chip3 = new LotteryColorChipView(context);
        fl_balls.addView(chip3);
        UIHelper.zoomAndApplyRect2(chip3, 1880, 480, 50, 60, ZoomMode.KeepHV);
        LotteryColorChipView chip4 = new LotteryColorChipView(context);
        fl_balls.addView(chip4);
        UIHelper.zoomAndApplyRect2(chip4, 1720, 600, 50, 60, ZoomMode.KeepHV);

        LotteryCashView cashView1 = new LotteryCashView(context);
        fl_balls.addView(cashView1);
        UIHelper.zoomAndApplyRect2(cashView1, 20, 550, 180, 180, ZoomMode.KeepHV);
        cashView1.setAttrs(0);
        LotteryCashView cashView2 = new LotteryCashView(context);
        fl_balls.addView(cashView2);
        UIHelper.zoomAndApplyRect2(cashView2, 20, 750, 90, 90, ZoomMode.KeepHV);
        cashView2.setAttrs(45);
        LotteryCashView cashView3 = new LotteryCashView(context);
        fl_balls.addView(cashView3);
        UIHelper.zoomAndApplyRect2(cashView3, 1700, 450, 150, 150, ZoomMode.KeepHV);
        cashView3.setAttrs(90);
        LotteryCashView cashView4 = new LotteryCashView(context);
        fl_balls.addView(cashView4);
        UIHelper.zoomAndApplyRect2(cashView4, 1750, 700, 150, 150, ZoomMode.KeepHV);
        cashView4.setAttrs(0);

        // Inset inside the red panel at 210,236 (1500x694): 45 units each side horizontally (1500
        // - 1410 = 90) and 30 units top and bottom.
        UIHelper.zoomAndApplyRect2(sv_explainb, 255, 266, 1410, 634, ZoomMode.KeepHV);
        // Sets the scrollbar size and text padding of the explanation only on JELLY_BEAN and
        // later.
        getHostView();

        sv_explainb.setPadding(UIHelper.scaleToMin(20), UIHelper.scaleToMin(60), UIHelper.scaleToMin(10),
                UIHelper.scaleToMin(10));
        GoliveViewUtils.setBackgroundCompat(sv_explainb,
                UIHelper.createSolidRoundDrawable(Color.parseColor("#420F14"), (float) UIHelper.scaleToMin(15)));
        tv_explainb.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(40));
        tv_explainb.setTextColor(Color.parseColor("#ffffff"));

        UIHelper.zoomAndApplyRect2(v_yellowrectb, 210, 236, 1500, 694, ZoomMode.KeepHV);
    }

    /**
     * Sizes the last-result frame (700x480), its date line and the QR block with its caption.
     */
    private void layoutResult() {

        UIHelper.zoomAndApplyRect2(fl_lotteryresultroot, 1054, 507, 700, 480, ZoomMode.KeepHV);

        lfv_lotteryresultsbg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutParams tvDateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvDateParams.topMargin = UIHelper.zoomMin(220, ZoomMode.KeepHV);
        tvDateParams.gravity = Gravity.CENTER_HORIZONTAL;
        tv_lotterydate.setLayoutParams(tvDateParams);
        tv_lotterydate.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.zoomMin(28, ZoomMode.KeepHV));
        tv_lotterydate.setTextColor(Color.parseColor("#ef5254"));
        tv_lotterydate.setGravity(Gravity.CENTER);

        // A 3-unit padding over a white background leaves a white border around the QR image.
        UIHelper.zoomAndApplyRect2(fl_qrcode, 275, 281, 150, 150, ZoomMode.KeepHV);
        fl_qrcode.setPadding(UIHelper.scaleToMin(3), UIHelper.scaleToMin(3), UIHelper.scaleToMin(3),
                UIHelper.scaleToMin(3));
        fl_qrcode.setBackgroundColor(Color.WHITE);
        tv_qrcodeprogress.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(20));

        LayoutParams qrParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        qrParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        qrParams.bottomMargin = UIHelper.scaleToMin(10);
        tv_qrcodeexplain.setLayoutParams(qrParams);
        tv_qrcodeexplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.zoomMin(24, ZoomMode.KeepHV));
        tv_qrcodeexplain.setTextColor(Color.WHITE);
        tv_qrcodeexplain.setGravity(Gravity.CENTER);
        tv_qrcodeexplain.setText(resources.getString(StringResIds.lottery_qrcode));
    }

    /**
     * Places the countdown frame and two overlapping children: the day/hour/minute/second row, and
     * the exchange button that replaces it. Only one of them is visible at a time.
     */
    private void layoutCountdown() {

        UIHelper.zoomAndApplyRect2(lfv_countdownbg, 1054, 160, 700, 275, ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(fl_cdtimeroot, 1114, 264, 580, 96, ZoomMode.KeepHV);

        iv_countdownbg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iv_countdownbg.setImageResource(DrawableIds.lottery_daojishi01);
        iv_countdownbg.setScaleType(ImageView.ScaleType.FIT_XY);

        // Label positions are relative to fl_cdtimeroot (580x96). Each value cell is followed by
        // its unit cell, for example the day value at x 30 and its unit at 90.
        layoutLabel(tv_cdday, 30, 15, 60, 50, "00", Gravity.CENTER);
        layoutLabel(tv_cdunitday, 90, 15, 60, 50, resources.getString(StringResIds.lottery_cdday),
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layoutLabel(tv_cdhour, 159, 15, 60, 50, "00", Gravity.CENTER);
        layoutLabel(tv_cdunithour, 220, 15, 80, 50, resources.getString(StringResIds.lottery_cdhour),
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layoutLabel(tv_cdminute, 324, 15, 60, 50, "00", Gravity.CENTER);
        layoutLabel(tv_cdunitminute, 384, 15, 60, 50, resources.getString(StringResIds.lottery_cdminute),
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layoutLabel(tv_cdsecond, 453, 15, 60, 50, "00", Gravity.CENTER);
        layoutLabel(tv_cdunitsecond, 513, 15, 60, 50, resources.getString(StringResIds.lottery_cdsecond),
                Gravity.CENTER_VERTICAL | Gravity.LEFT);

        UIHelper.zoomAndApplyRect2(fl_cdexchangeroot, 1223, 257, 360, 135, ZoomMode.KeepHV);
        ssv_cdexchangebg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ssv_cdexchangebg.setAttrs(UIHelper.scaleToMin(7),
                Color.parseColor("#ffe833"), UIHelper.zoomMin(20, ZoomMode.KeepHV));
        setViewVisibility(ssv_cdexchangebg, View.INVISIBLE);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The label is inset by the stroke width (7) plus defaultRadius on every side, so the
        // stroke frame shows around it.
        int margin = UIHelper.scaleToMin(7 + ShadowStrokeView.defaultRadius);
        labelParams.setMargins(margin, margin, margin, margin);
        tv_cdexchange.setLayoutParams(labelParams);
        tv_cdexchange.setTextColor(Color.WHITE);
        tv_cdexchange.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.zoomMin(55, ZoomMode.KeepHV));
        tv_cdexchange.setGravity(Gravity.CENTER);
        tv_cdexchange.setFocused(true);
        tv_cdexchange.setFocusableInTouchMode(true);
        // Starts closed and non-interactive; updateCountdown opens it only while the window is
        // running.
        setExchangeState(false);
    }

    private void layoutCheckType() {
        UIHelper.zoomAndApplyRect2(ssv_checktype, 388, 880, 300, 110, ZoomMode.KeepHV);
        ssv_checktype.setAttrs(UIHelper.zoomMin(7, ZoomMode.KeepHV),
                Color.parseColor("#ffe833"), UIHelper.zoomMin(20, ZoomMode.KeepHV));
        setViewVisibility(ssv_checktype, View.INVISIBLE);

        // The frame is at 388,880 (300x110). The label starts 7 units further in (395, 887) and is
        // 14 narrower (286, 96) to match stroke width 7, and is then shrunk by defaultRadius on
        // each side.
        UIHelper.zoomAndApplyRect2(tv_checktype, 395 + ShadowStrokeView.defaultRadius, 887 + ShadowStrokeView.defaultRadius,
                286 - ShadowStrokeView.defaultRadius * 2, 96 - ShadowStrokeView.defaultRadius * 2, ZoomMode.KeepHV);

        GoliveViewUtils.setBackgroundCompat(tv_checktype,
                UIHelper.createSolidRoundDrawable(Color.parseColor("#F64552"),
                        (float) UIHelper.zoomMin(20, ZoomMode.KeepHV)));

        tv_checktype.setTextColor(Color.WHITE);
        tv_checktype.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.zoomMin(45, ZoomMode.KeepHV));
        tv_checktype.setText(resources.getString(StringResIds.lottery_checktype));
        tv_checktype.setGravity(Gravity.CENTER);

        // The check-type label is always clickable and focusable, unlike the exchange label.
        setInteractive(tv_checktype, true);

        tv_checktype.setFocused(true);
        tv_checktype.setFocusableInTouchMode(true);
    }

    private void layoutExplain() {
        UIHelper.zoomAndApplyRect2(lebgv_explainbg, 88, 168, 850, 700, ZoomMode.KeepHV);

        UIHelper.zoomAndApplyRect2(sv_explain, 116, 292, 794, 528, ZoomMode.KeepHV);
        sv_explain.setOnFocusChangeListener(this);
        GoliveViewUtils.setBackgroundCompat(sv_explain,
                UIHelper.createSolidRoundDrawable(Color.WHITE, (float) UIHelper.scaleToMin(12)));
        tv_explain.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(30));
        tv_explain.setTextColor(Color.parseColor("#3b3b3b"));

        // The focus highlight extends 28 units beyond sv_explain on every side: 116 - 88 = 28, and
        // 850 - 794 = 56.
        UIHelper.zoomAndApplyRect2(v_yellowrect, 88, 264, 850, 584, ZoomMode.KeepHV);
    }

    /**
     * 提交兑换商品请求
     */
    private void submitGoodsExchange() {
        // Needs loaded data with a goods id. The exchange is handed off as a message with a Goods
        // object; otherwise a dialog names which part is missing.
        if (lotteryInfo != null && !TextUtils.isEmpty(lotteryInfo.goodsId)) {
            HandlerUtil.sendArg1Obj(null, 11, 501,
                    Goods.create(lotteryInfo.goodsId, "", ""));
        } else if (lotteryInfo == null) {
            showDialog(resources.getString(StringResIds.lottery_fail_info), clickListener, retryRunnable);
        } else if (TextUtils.isEmpty(lotteryInfo.goodsId)) {
            showDialog(resources.getString(StringResIds.lottery_fail_goodid), clickListener, retryRunnable);
        }
    }

    /**
     * The second panel opens at once. When no type text is loaded yet, the loading indicator is
     * shown and the text arrives later through parseLotteryType.
     */
    private void showTypeDetail() {

        //没有抽奖类型时先请求，再显示第二个布局
        if (TextUtils.isEmpty(lotteryInfo.title)) {
            setLoadingVisible(true);
            requestLotteryType();
        }
        setViewVisibility(fl_roottwo, View.VISIBLE);
        setViewVisibility(fl_rootone, View.INVISIBLE);
        sv_explainb.requestFocus();
    }

    private void requestLotteryType() {
        ApiRequest request = ApiRequest.buildLotteryType();
        // Each call takes a new token and keeps the task in resultRequest so onPause can cancel
        // it.
        resultRequest = HttpRequests.postAsync(++sResultRequestToken, request.getAction(),
                request.getBody(), new LotteryRecordResponseCallback(this));
    }

    private void showMainPanel() {
        setViewVisibility(fl_roottwo, View.INVISIBLE);
        setViewVisibility(fl_rootone, View.VISIBLE);
        tv_checktype.requestFocus();
    }

    /**
     * The sign follows getRemainingSeconds. Positive counts down to the start, negative means
     * exchange is open, and zero means the window is over or unknown.
     */
    private void updateCountdown(long seconds) {
        if (seconds == 0) {
            setExchangeState(false);
            lfv_countdownbg.setAttrs(resources.getString(StringResIds.lottery_exchangetitle), 1,
                    UIHelper.zoomMin(50, ZoomMode.KeepHV));
            // After the window ends, ticking stops and refreshRunnable is posted once,
            // AUTO_REFRESH ms later.
            handler.postDelayed(refreshRunnable, AUTO_REFRESH);
        } else if (seconds < 0) {
            // Called every second while open; setExchangeState compares the text, so repeated
            // calls do not rebuild the background.
            setExchangeState(true);
            lfv_countdownbg.setAttrs(resources.getString(StringResIds.lottery_exchangetitle), 1,
                    UIHelper.zoomMin(50, ZoomMode.KeepHV));
            handler.postDelayed(countdownRunnable, 1000);
        } else {
            setViewVisibility(fl_cdtimeroot, View.VISIBLE);
            setViewVisibility(fl_cdexchangeroot, View.INVISIBLE);
            lfv_countdownbg.setAttrs(resources.getString(StringResIds.lottery_countdown),
                    0, UIHelper.zoomMin(50, ZoomMode.KeepHV));
            // For example, 90061 seconds splits into 1 day, 01 hour, 01 minute and 01 second.
            splitCountdown(cdTimes, seconds);
            tv_cdday.setText(formatTwoDigits(cdTimes[0]));
            tv_cdhour.setText(formatTwoDigits(cdTimes[1]));
            tv_cdminute.setText(formatTwoDigits(cdTimes[2]));
            tv_cdsecond.setText(formatTwoDigits(cdTimes[3]));
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    /**
     * Handles a MSG_LOTTERY_DATA message. It merges the data, fills every view of the first panel,
     * restarts the timer chain, and on the first delivery after resume sets or restores focus.
     */
    private void handleLotteryData(Message msg) {
        applyLotteryData(msg);

        //第二部分未显示时显示第一部分
        if (fl_roottwo == null || !UIHelper.isVisible(fl_roottwo)) {
            setViewVisibility(fl_rootone, View.VISIBLE);
            setViewVisibility(fl_roottwo, View.INVISIBLE);
        }

        tv_explain.setText(Html.fromHtml(lotteryInfo.explain));

        if (createBall) {
            createBall = false;
            computeBallSize();
            layoutBallViews();
        }
        // Relies on cvViews holding one view per winner. Rebuilding whenever createBall is set,
        // together with onPause clearing the list, keeps the two lengths equal.
        for (int i = 0, len = lotteryInfo.winners.length; i < len; i++) {
            cvViews.get(i).setAttrs(lotteryInfo.winners[i], Color.parseColor("#F15145"), 130, false, true,
                    UIHelper.scaleHeight(cballDiameter / 14));
        }
        tv_lotterydate.setText(resources.getString(StringResIds.lottery_opendate, lotteryInfo.lastOpenTime));
        lfv_lotteryresultsbg.setAttrs(
                resources.getString(StringResIds.lottery_resultstitle, lotteryInfo.lastLotteryPeriod), 2,
                UIHelper.zoomMin(28, ZoomMode.KeepHV));
        //显示下方二维码
        ImageLoader.getInstance().displayImage(lotteryInfo.remark, iv_qrcode,
                ImageCacheManager.getScaledDisplayOptions(0),
                new LotteryImageLoadingListener(this, iv_qrcode), new ProgressTextListener(iv_qrcode));

        // Clears every pending runnable and message first; otherwise a refresh would start a
        // second countdown chain beside the old one.
        handler.removeCallbacksAndMessages(null);
        //获取剩余时间，并启动倒计时器
        updateCountdown(getRemainingSeconds());
        // Reads the remaining time again. tickRunnable is posted after DELAY_SHOWVIEW only while a
        // countdown or exchange window is active.
        if (getRemainingSeconds() != 0) {
            handler.postDelayed(tickRunnable, DELAY_SHOWVIEW);
        }

        // Only the first delivery after onResume moves focus, so periodic refreshes leave the
        // user's focus alone.
        if (firstLoad) {
            firstLoad = false;
            if (focusedView == null) {
                sv_explain.requestFocus();
                sv_explain.smoothScrollTo(0, 0);
                focusedView = sv_explain;
            } else {
                // The exchange button may have closed since it was clicked, and an unfocusable
                // view cannot take focus, so focus falls back to the explanation.
                if (focusedView.equals(tv_cdexchange) && !tv_cdexchange.isFocusable()) {
                    sv_explain.requestFocus();
                } else {
                    focusedView.requestFocus();
                }
                focusedView = null;
            }
        }
    }

    /**
     * Always swaps the countdown row for the exchange button. The argument chooses an open,
     * clickable green button or a closed, grey one.
     */
    private void setExchangeState(boolean showExchange) {

        setViewVisibility(fl_cdtimeroot, View.INVISIBLE);
        setViewVisibility(fl_cdexchangeroot, View.VISIBLE);
        if (showExchange) {
            // The text comparison skips rebuilding the background and text when the state is
            // unchanged.
            if (!resources.getString(StringResIds.lottery_cdexchange).equals(tv_cdexchange.getText())) {
                GoliveViewUtils
                        .setBackgroundCompat(tv_cdexchange,
                                UIHelper.createSolidRoundDrawable(Color.parseColor("#60AA48"),
                                        (float) UIHelper.zoomMin(20, ZoomMode.KeepHV)));
                tv_cdexchange.setText(resources.getString(StringResIds.lottery_cdexchange));
            }
            setInteractive(tv_cdexchange, true);
        } else {
            if (!resources.getString(StringResIds.lottery_exchangeclosed).equals(tv_cdexchange.getText())) {
                GoliveViewUtils.setBackgroundCompat(tv_cdexchange,
                        UIHelper.createSolidRoundDrawable(Color.GRAY, (float) UIHelper.zoomMin(20, ZoomMode.KeepHV)));
                tv_cdexchange.setText(resources.getString(StringResIds.lottery_exchangeclosed));
            }
            setInteractive(tv_cdexchange, false);
            // The closed button cannot hold focus, so its focus frame is hidden here as well.
            setViewVisibility(ssv_cdexchangebg, View.INVISIBLE);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        // Calls setVisibility only when the value actually changes.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Common style for the countdown cells: bold, grey, size 40, placed inside fl_cdtimeroot.
     */
    private void layoutLabel(TextView view, int left, int top, int width, int height, String text, int gravity) {
        UIHelper.zoomAndApplyRect2(view, left, top, width, height, ZoomMode.KeepHV);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.zoomMin(40, ZoomMode.KeepHV));
        view.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        view.setTextColor(Color.parseColor("#555555"));
        view.setText(text);
        view.setGravity(gravity);
    }

    private void setInteractive(TextView view, boolean clickable) {
        // With false, all three listeners are removed and the view stops being focusable.
        // handleLotteryData checks isFocusable to detect this.
        view.setOnClickListener(clickable ? this : null);
        view.setOnFocusChangeListener(clickable ? this : null);
        view.setOnTouchListener(clickable ? this : null);
        view.setFocusable(clickable);
    }

    /**
     * Rebuilds one ball per winning number in a row centred on x 350, the middle of the 700-wide
     * result frame.
     */
    private void layoutBallViews() {
        cvViews.clear();
        fl_cbcontainer.removeAllViews();

        int num = lotteryInfo.winners.length;
        // Total width = n*d plus gaps of d/6. With n = 3 and d = 140, the gap is 23 and the total
        // is 466, so firstLeft = 117 and the balls land at 117, 280 and 443.
        int firstLeft = 350 - (cballDiameter * num + cballDiameter / 6 * (num - 1)) / 2;
        for (int i = 0; i < num; i++) {
            ColorBallView cbv = new ColorBallView(context);
            fl_cbcontainer.addView(cbv);
            // Top is 130 - d/2, which centres each ball on y 130. The height adds d/14 (10 when d
            // is 140) beyond the diameter.
            UIHelper.zoomAndApplyRect2(cbv, (cballDiameter + cballDiameter / 6) * i + firstLeft,
                    130 - cballDiameter / 2, cballDiameter, cballDiameter + cballDiameter / 14, ZoomMode.KeepHV);
            cvViews.add(cbv);
        }
    }

    /**
     * Shares 620 units among the balls. The integer average per ball becomes a diameter of 6/7 of
     * it, capped at 140.
     */
    private void computeBallSize() {
        cballDiameter = 140;
        int aver = 620 / lotteryInfo.winners.length;
        // 163.33 * 6/7 = 140, so the cap starts exactly where the formula would exceed 140. With 5
        // balls, aver = 124 and the diameter is 106; with 3 balls, aver = 206 and the diameter is
        // 140.
        if (aver > 163.33333f) {
            cballDiameter = 140;
        } else {
            cballDiameter = (int)((aver / 7.0f) * 6);
        }
    }

    /**
     * Returns positive seconds until the start, negative seconds until the end while the window
     * runs, or 0 after the end or when any time is missing or out of order.
     */
    private long getRemainingSeconds() {
        long res = 0;
        if (!TextUtils.isEmpty(lotteryInfo.countDownEnd) &&
                !TextUtils.isEmpty(lotteryInfo.countDownStart) &&
                lotteryInfo.startTimeMillis > 0 &&
                lotteryInfo.endTimeMillis > 0 &&
                lotteryInfo.startTimeMillis < lotteryInfo.endTimeMillis) {
            // lastRequestTime holds the local-minus-server clock offset, so this is the current
            // server time in seconds.
            long currentDiff = (new Date().getTime() - lotteryInfo.lastRequestTime) / 1000;
            if (currentDiff < lotteryInfo.startTimeMillis) {
                res = lotteryInfo.startTimeMillis - currentDiff;
            } else if (currentDiff >= lotteryInfo.startTimeMillis &&
                    currentDiff < lotteryInfo.endTimeMillis) {
                // For example, start 1000, end 1600 and current 1200 give -400: exchange is open
                // with 400 s left.
                res = currentDiff - lotteryInfo.endTimeMillis;
            } else {
                res = 0;
            }
        }
        return res;
    }

    /**
     * Turns a raw XML response into a new LotteryInfo and always posts it to the handler as
     * MSG_LOTTERY_DATA. A null object stands for an empty, failed or unparseable response.
     */
    private void parseLotteryData(String response) {
        LotteryInfo info = null;
        try {
            if (TextUtils.isEmpty(response)) {
                return;
            }
            Document doc = XmlUtil.parse(response);

            if (ResponseError.isSuccess(doc)) {
                info = new LotteryInfo(this, null);
            } else {
                if (showErrorToast) {
                    String errorMsg = ResponseError.getErrorMessage(doc);
                    showDialog(resources.getString(StringResIds.http_call_errornew,
                            resources.getString(StringResIds.home_lottery), errorMsg),
                            clickListener, retryRunnable);
                }
                return;
            }

            // The server time is read from the error node, which ResponseError also uses to judge
            // success.
            Node node = XmlUtil.selectNode(doc, "/response/error");
            info.serverTimeInfos = XmlUtil.getValue(node, "servertime");
            Calendar now = Calendar.getInstance();
            // Times are parsed in the device's default time zone, the same way for the server time
            // and for the window times.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now.setTime(format.parse(info.serverTimeInfos));
            //本地时间与服务器时间的差值
            info.lastRequestTime = (new Date().getTime() - now.getTimeInMillis());
            node = XmlUtil.selectNode(doc, "/response/data");
            if (node != null) {
                // Once real data has arrived, error dialogs stay off until onResume turns them
                // back on.
                showErrorToast = false;
                info.lastOpenTime = XmlUtil.getValue(node, "lt_time");
                info.lastLotteryResult = XmlUtil.getValue(node, "lt_win_number");
                info.lastLotteryPeriod = XmlUtil.getValue(node, "lt_no");
                info.countDownStart = XmlUtil.getValue(node, "nt_start_time");
                info.countDownEnd = XmlUtil.getValue(node, "nt_end_time");

                info.remark = XmlUtil.getValue(node, "qrcode");
                info.explain = XmlUtil.getValue(node, "instruction");
                info.goodsId = XmlUtil.getValue(node, "goodsid");

                // The window times are set only when both ends are present; otherwise they keep
                // their initial values and getRemainingSeconds returns 0.
                if (!TextUtils.isEmpty(info.countDownEnd) && !TextUtils.isEmpty(info.countDownStart)) {
                    //计算开始和结束时间（秒）
                    now.setTime(format.parse(info.countDownStart));
                    // Stored in seconds (divided by 1000) so they compare directly with
                    // currentDiff in getRemainingSeconds.
                    info.startTimeMillis = now.getTimeInMillis() / 1000;
                    now.setTime(format.parse(info.countDownEnd));
                    info.endTimeMillis = now.getTimeInMillis() / 1000;
                }
            } else {
                if (showErrorToast) {
                    String errorMsg = ResponseError.getErrorMessage(doc);
                    showDialog(resources.getString(StringResIds.http_call_emptynew,
                            resources.getString(StringResIds.home_lottery), errorMsg),
                            clickListener, retryRunnable);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        } finally {
            // Runs even after the early returns and after a parse exception. On a server error or
            // empty data, info is null, so applyLotteryData keeps the current values and the page
            // is redrawn from them. After an exception, info is also null and nothing is replaced.
            HandlerUtil.sendObj(handler, MSG_LOTTERY_DATA, info);
        }
    }

    /**
     * Fills lotteryInfo.title from the type response. In every case, including an empty response
     * and exceptions, it posts MSG_TYPE_OK or MSG_TYPE_ERROR according to whether a title is now
     * set.
     */
    private void parseLotteryType(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                return;
            }
            Document doc = XmlUtil.parse(response);
            if (ResponseError.isSuccess(doc)) {
                Node node = XmlUtil.selectNode(doc, "/response/data");
                if (node != null) {
                    lotteryInfo.title = XmlUtil.getValue(node, "lottery_type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // An empty response returns early without a title, so MSG_TYPE_ERROR is still sent
            // with lottery_fail_typeinfos as arg1.
            if (TextUtils.isEmpty(lotteryInfo.title)) {
                HandlerUtil.sendArg1(handler, MSG_TYPE_ERROR,
                        StringResIds.lottery_fail_typeinfos);
            } else {
                HandlerUtil.sendEmpty(handler, MSG_TYPE_OK);
            }
        }
    }

    /**
     * Writes days, hours, minutes and seconds into the reused cdTimes array; each part after days
     * is taken modulo the larger unit.
     */
    private void splitCountdown(int[] times, long seconds) {
        times[0] = (int)(seconds / (3600 * 24));
        times[1] = (int)((seconds % (3600 * 24)) / 3600);
        times[2] = (int)((seconds % 3600) / 60);
        times[3] = (int)(seconds % 60);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getHostView() {
        // Skipped below JELLY_BEAN, which keeps the default scrollbar size and no extra text
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sv_explainb.setScrollBarSize(UIHelper.scaleToMin(15));
            tv_explainb.setPadding(UIHelper.scaleToMin(20), UIHelper.scaleToMin(10), UIHelper.scaleToMin(25),
                    UIHelper.scaleToMin(20));
        }
    }

    /**
     * Shows the HTML type text, or the no-data string when no type was found, then focuses the
     * scroll view.
     */
    private void showExplainText(boolean hasType) {
        if (hasType) {
            Spanned spanned = Html.fromHtml(lotteryInfo.title);
            tv_explainb.setText(spanned);
        } else {
            tv_explainb.setText(resources.getString(StringResIds.lottery_nodata));
        }
        sv_explainb.requestFocus();
    }

    //用新请求到的数据更新当前抽奖信息
    private void applyLotteryData(Message msg) {
        // A null object means parsing failed, so the current values stay as they are.
        LotteryInfo info = (LotteryInfo)msg.obj;
        if (info != null) {
            //通过对比开奖球数，判断是否需要新建
            int count = lotteryInfo.winners.length;
            lotteryInfo.serverTimeInfos = info.serverTimeInfos;
            lotteryInfo.lastRequestTime = info.lastRequestTime;

            lotteryInfo.goodsId = info.goodsId;
            lotteryInfo.explain = info.explain;
            lotteryInfo.countDownStart = info.countDownStart;
            lotteryInfo.countDownEnd = info.countDownEnd;
            lotteryInfo.startTimeMillis = info.startTimeMillis;
            lotteryInfo.endTimeMillis = info.endTimeMillis;

            lotteryInfo.lastLotteryPeriod = info.lastLotteryPeriod;
            lotteryInfo.lastLotteryResult = info.lastLotteryResult;
            lotteryInfo.lastOpenTime = info.lastOpenTime;
            //二维码地址为空时保留原值
            if (!TextUtils.isEmpty(info.remark)) {
                lotteryInfo.remark = info.remark;
            }

            // Falls back to the no-data text so Html.fromHtml in handleLotteryData always gets a
            // string.
            if (TextUtils.isEmpty(lotteryInfo.explain)) {
                lotteryInfo.explain = resources.getString(StringResIds.lottery_nodata);
            }

            // Without a period, a placeholder result "0,0,0", period and open time are used, which
            // gives three balls labelled 0.
            if (TextUtils.isEmpty(lotteryInfo.lastLotteryPeriod)) {
                lotteryInfo.lastLotteryResult = "0,0,0";
                lotteryInfo.lastLotteryPeriod = "0000000";
                lotteryInfo.lastOpenTime = "2015-01-01 00:00:00";
            }
            // split always returns at least one element, so computeBallSize never divides by zero
            // here.
            lotteryInfo.winners = lotteryInfo.lastLotteryResult.split(",");
            if (lotteryInfo.winners.length != count) {
                createBall = true;
            }
        }
        // Drops the reference from the message once it has been used.
        msg.obj = null;
    }

    private String formatTwoDigits(int time) {
        // Pads single digits: 7 becomes "07", 12 stays "12".
        return time < 10 ? ("0" + time) : (time + "");
    }
    
    public void addLoadingSpinner() {
    }
    
    @Override
    public void onClick(View v) {
        if (v.equals(tv_checktype)) {
            v.requestFocus();
            showTypeDetail();
        } else if (v.equals(tv_cdexchange)) {
            v.requestFocus();
            submitGoodsExchange();
            // Remembered so handleLotteryData can restore focus here on its first delivery after
            // the next onResume.
            focusedView = v;
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus shows the stroke frame of the two buttons and the yellow highlight of the
        // explanation box.
        if (v.equals(tv_checktype)) {
            setViewVisibility(ssv_checktype, hasFocus ? View.VISIBLE : View.INVISIBLE);
        } else if (v.equals(tv_cdexchange)) {
            setViewVisibility(ssv_cdexchangebg, hasFocus ? View.VISIBLE : View.INVISIBLE);
        } else if (v.equals(sv_explain)) {
            UIHelper.setVisible(v_yellowrect, hasFocus);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        layerShowing = false;
        // Bumping the token makes it differ from the token of any request still in flight.
        sRequestToken++;
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(tickRunnable);
        // Clearing the list matches createBall being set again in onResume, so the balls are
        // rebuilt on the next data.
        cvViews.clear();
        if (firstRequest != null) {
            firstRequest.cancel();
        }
        if (resultRequest != null) {
            resultRequest.cancel();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        layerShowing = true;
        // Resets the per-visit flags, so the next delivery restores focus, may show error dialogs
        // and rebuilds the balls.
        firstLoad = true;
        showErrorToast = true;
        createBall = true;
        setLoadingVisible(true);
        setViewVisibility(fl_rootone, View.INVISIBLE);
        setViewVisibility(fl_roottwo, View.INVISIBLE);
        // tv_cdexchange is assigned only in onViewReady; the check skips the state change until
        // then.
        if (tv_cdexchange != null) {
            setExchangeState(false);
        }
        if (lotteryInfo == null) {
            lotteryInfo = new LotteryInfo(this, null);
        }
        // Clears the old values before the new request, whether lotteryInfo was just created or
        // kept from before.
        lotteryInfo.reset();
        requestLotteryData();
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP: the frame shows while a touch is held
        // on a button.
        switch (event.getAction()) {
            case 0:
                if (v.equals(tv_checktype)) {
                    setViewVisibility(ssv_checktype, View.VISIBLE);
                } else if (v.equals(tv_cdexchange)) {
                    setViewVisibility(ssv_cdexchangebg, View.VISIBLE);
                }
                break;
            case 1:
                if (v.equals(tv_checktype)) {
                    setViewVisibility(ssv_checktype, View.INVISIBLE);
                } else if (v.equals(tv_cdexchange)) {
                    setViewVisibility(ssv_cdexchangebg, View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so normal click and focus handling still
        // run.
        return false;
    }
    
    /**
     * Each runnable is created once per layer, so handler.removeCallbacks can match the exact
     * instance that was posted.
     */
    private Runnable retryRunnable = new LotteryCloseTask(this);
    
    private Runnable refreshRunnable = new LotteryStopTask(this);
    
    private Runnable tickRunnable = new LotteryTickTask(this);
    
    private Runnable countdownRunnable = new LotteryRefreshTask(this);
    
    private void requestLotteryData() {
        ApiRequest request = ApiRequest.buildLotteryEntranceInfo("3");
        // The new token from ++sRequestToken goes with the request, and the task is kept so
        // onPause can cancel it.
        firstRequest = HttpRequests.postAsync(++sRequestToken, request.getAction(),
                request.getBody(), new LotteryInfoResponseCallback(this));
    }
    
    /**
     * The static accessors below take the layer as a parameter and give other classes access to
     * private fields and methods.
     */
    public static boolean isLayerShowing(LotteryLayer2 owner) {
        return owner.layerShowing;
    }
    
    public static FrameLayout getRootTwo(LotteryLayer2 owner) {
        return owner.fl_roottwo;
    }
    
    public static Resources getLayerResources(LotteryLayer2 owner) {
        return owner.resources;
    }
    
    public static View.OnClickListener getClickListener(LotteryLayer2 owner) {
        return owner.clickListener;
    }
    
    public static Runnable getRetryRunnable(LotteryLayer2 owner) {
        return owner.retryRunnable;
    }
    
    public static Runnable getRefreshRunnable(LotteryLayer2 owner) {
        return owner.refreshRunnable;
    }
    
    public static void setShowErrorToast(LotteryLayer2 owner, boolean value) {
        owner.showErrorToast = value;
    }
    
    public static Handler getHandler(LotteryLayer2 owner) {
        return owner.handler;
    }
    
    public static Runnable getTickRunnable(LotteryLayer2 owner) {
        return owner.tickRunnable;
    }
    
    public static void callRequestLotteryData(LotteryLayer2 owner) {
        owner.requestLotteryData();
    }
    
    public static void callParseLotteryData(LotteryLayer2 owner, String response) {
        owner.parseLotteryData(response);
    }
    
    public static void callParseTypeData(LotteryLayer2 owner, String response) {
        owner.parseLotteryType(response);
    }
    
    public static void callHandleLotteryData(LotteryLayer2 owner, Message msg) {
        owner.handleLotteryData(msg);
    }
    
    public static long callGetRemainingSeconds(LotteryLayer2 owner) {
        return owner.getRemainingSeconds();
    }
    
    public static void callUpdateCountdown(LotteryLayer2 owner, long secondsLeft) {
        owner.updateCountdown(secondsLeft);
    }
    
    public static void callShowExplain(LotteryLayer2 owner, boolean hasText) {
        owner.showExplainText(hasText);
    }
    
    /**
     * Returns the latest info token, which changes on every request and on every onPause.
     */
    public static int getRequestToken() {
        return sRequestToken;
    }
    
    public static int getResultToken() {
        return sResultRequestToken;
    }
    
    public static boolean getShowErrorToast(LotteryLayer2 owner) {
        return owner.showErrorToast;
    }
    
}
