/*
 * Plays a full-screen reward overlay: a dimmed backdrop, a content layer with decorative coins,
 * the GTile banner, a message line and an amount row, plus ten coins that fly along fixed
 * ThrowPath routes, with a coin sound from a one-stream SoundPool. startCounting resets everything
 * through hide(true), parses the start and end amounts, works out the counting step, starts the
 * sound and the coin flights, and posts timed messages to a ThrowViewHandler. tickCounter raises
 * the shown amount by one step for each msgCount message it reposts, until it reaches the end
 * value. Private steps are also exposed as public static calls that take the view.
 */
package com.sellania.advertlib.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;

import unnamed.AppUtils;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.MiscRes;
import unnamed.NonTouchScrollView;
import unnamed.SoundLoadListener;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.TextViewUtils;
import unnamed.ThrowAnimListener;
import unnamed.ThrowPath;
import unnamed.ThrowViewAnimationListener;
import unnamed.ThrowViewHandler;
import unnamed.ThrowViewInterpolator;
import unnamed.UserSession;

public final class ThrowView extends FrameLayout implements Animator.AnimatorListener{

    private final boolean flagC = true;
    private final boolean flagD = false;
    private final boolean flagE = true;

    //显示数量
    private final int tileCount = 10;

    /**
     * Message codes posted to handler. startCounting posts msgTick and msgTimeout, beginShow posts
     * msgShow, showStartValue posts msgHide, prepareCounter and tickCounter post msgCount, and
     * tickCounter also posts msgTick.
     */
    private final int msgTick = 1;
    private final int msgTimeout = 2;
    private final int msgShow = 3;
    private final int msgHide = 4;
    private final int msgCount = 5;


    /**
     * True from startCounting until hide clears it. hide(false) only acts while it is set, and
     * setRunning lets code outside the class change it.
     */
    private boolean running;


    /**
     * tileParams, coinViews and coinAnimators are all sized 10 to match tileCount. The loops index
     * them up to tileCount, so the sizes and tileCount must change together.
     */
    private ThrowPath[] tileParams = new ThrowPath[10];

    private GView[] coinViews = new GView[10];

    private AnimatorSet[] coinAnimators = new AnimatorSet[10]; //金币动画

    private ImageView backgroundView;

    private FrameLayout contentLayer;

    private LinearLayout numberRow; //数字层
    private TextView tipView;

    /**
     * Raw strings exactly as passed to startCounting. showStartValue displays startValue as it is,
     * while the parsed floats below drive the count.
     */
    private String startValue = "0.00"; //开始显示金额
    private String endValue = "0.00"; //结束显示金额

    private float startAmount = 0.00f; //开始计算金额
    private float endAmount = 0.00f; //结束计算金额
    private float currentAmount = 0.00f;  //变化金额
    /**
     * Amount added per tick and the milliseconds between ticks; startCounting resets both on every
     * run.
     */
    private float step = 0.10f; //每次增加的金额
    private int frameDelay = 33; //间隔时间

    public ThrowAnimListener aniEndListener;  //动画结束接口


    private SoundPool coinSoundPool; //金币声音
    /**
     * soundLoaded gates playing and pausing. Within this class only setSoundLoaded can set it
     * true, while initSoundPool and onDetachedFromWindow clear it. streamId holds the last ID
     * returned by play.
     */
    private boolean soundLoaded;
    private boolean soundPlaying;
    private int streamId;


    /**
     * Created in a field initializer, so it already exists when any constructor calls initViews.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new  ThrowViewHandler(this);

    private ObjectAnimator animatorU;

    private ObjectAnimator animatorV;

    private ObjectAnimator animatorT;

    private TextView messageView;

    private TextView valueView;




    /**
     * recycle & re-init property value,so that can used to replay animation
     *
     *重新播放的时候，根据重新初始化属性，重新播放动画
     * */
    private void resetTilePositions() {
        for (int i = 0; i < tileCount; i++) {
            // Cancel first so a running set stops moving the coin, then put each coin back at its
            // path start (x1, y1). coinViews must already be filled by initViews.
            AnimatorSet animatorSet = coinAnimators[i];
            if (animatorSet != null)
                animatorSet.cancel();
            GView tileView = coinViews[i];
            ThrowPath tileParam = tileParams[i];
            tileView.setX(tileParam.x1);
            tileView.setY(tileParam.y1);
        }
    }




    public ThrowView(Context context) {
        super(context);
        initViews();
    }

    public ThrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initViews already creates the pool, so this only rebuilds it after onDetachedFromWindow
        // has released it and set it to null.
        if (coinSoundPool == null) {
            initSoundPool();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (coinSoundPool != null) {
            // Releasing the pool invalidates its stream, so the flags and streamId are cleared as
            // well. playSound and pauseSound then do nothing until soundLoaded is set again.
            coinSoundPool.release();
            coinSoundPool = null;
            soundLoaded = false;
            soundPlaying = false;
            streamId = 0;
        }
    }


    /** 动画结束则回调 */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Forwards to the listener given to setIThrowViewAniEnd, which must be registered before
        // any animator reports its end to this view.
        aniEndListener.onThrowAnimationEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public void setIThrowViewAniEnd(ThrowAnimListener aniEndListener) {
        this.aniEndListener = aniEndListener;
    }

    /**
     * @Title: buildDigitRange
     * @Description: 计算需要动态显示的数字
     * */
    private String buildDigitRange(int start, int end) {
        // Only single digits are accepted; any value outside 0..9 gives an empty string.
        if ((start < 0) || (start > 9) || (end < 0) || (end > 9)) {
            return "";
        }
        String range = "";
        if (start == end) {
            range = String.valueOf(start);
        } else {
            // Counts upward with wrap-around and then appends end, so (7, 2) gives "789012" and
            // (3, 5) gives "345".
            while (start != end) {
                range += String.valueOf(start);
                start = (start + 1) % 10;
            }
            range += String.valueOf(start);
        }
        return range;
    }

    /**
     * @Title: initViews
     * @Description: 初始化页面
     * */
    private void initViews() {
        // Must run first, because the coin loop below reads x1 and y1 from tileParams.
        initTileParams();//初始化坐标参数
        Context context = getContext();
        {
            // Children are added backdrop first, content layer second and flying coins last, so in
            // this FrameLayout the coins draw above everything else.
            backgroundView = new ImageView(context);
            backgroundView.setBackgroundColor(0x99000000);
            UIHelper.setVisible(backgroundView, false);
            addView(backgroundView);
        }

        {
            contentLayer = new FrameLayout(context);
            // The -1 and -2 here and below are the values of ViewGroup.LayoutParams.MATCH_PARENT
            // and WRAP_CONTENT.
            UIHelper.setMarginsAndSize2(contentLayer, 0,0, -1 , -1);
            {
                // Decorations added before the GTile sit beneath the banner, and those added after
                // it draw over it. The arguments are design x and y, the two scale factors, and a
                // rotation in degrees.
                addDecorView(600, 240, 0.7f, 0.7f, -30);//左
                addDecorView(780, 400, 0.5f, 0.5f, -25);//左
                addDecorView(660, 430, 0.8f, 0.8f, -20);//中
                addDecorView(700, 240, 0.4f, 0.4f, 155);//中
                GTile gem = new GTile(this, context);
                contentLayer.addView(gem);

                addDecorView(1220, 240, 0.6f, 0.6f, 60);//右
                addDecorView(1200, 370, 0.8f, 0.8f, 10);//右
                addDecorView(1220, 400, 0.8f, 0.8f, 160);//右
            }
            addDecorView(1420, 380, 0.5f, 0.5f, -30);
            addDecorView(910, 360, 2.0f, 2.0f, 0);



            {
                messageView = new TextView(context);
                UIHelper.setFakeBold(messageView , true);

                UIHelper.zoomTextSize(messageView, 80, UIHelper.ZoomMode.KeepHV);
                UIHelper.zoomAndApplyRect3(messageView, 0, 560, -1, -2,
                        UIHelper.ZoomMode.KeepHV);
                messageView.setTextColor(0xFFFFFFFF);
                messageView.setGravity(Gravity.CENTER_HORIZONTAL);
                contentLayer.addView(messageView);
            }
            //持有数字
            initNumberRow(context);

            UIHelper.setVisible(contentLayer, false);
            addView(contentLayer);
        }


        for (int i = 0; i < tileCount; i++) {
            // Each flying coin is first placed at its path origin (x1, y1), truncated to int for
            // the margins.
            GView tileView = new GView(this, context);
            coinViews[i] = tileView;
            UIHelper.setMargins2(tileView, (int) tileParams[i].x1, (int) tileParams[i].y1);
            addView(tileView);
        }
        initSoundPool();
    }

    private void addDecorView(int x, int y, float scaleX, float scaleY,
                              float rotation) {
        GView decorView = new GView(this, getContext());
        // The pivot at scaleToMin(50) is the centre of GView's scaleToMin(100) coin box, so
        // scaling and rotation turn the coin about its middle.
        decorView.setPivotX(UIHelper.scaleToMin(50));
        decorView.setPivotY(UIHelper.scaleToMin(50));
        decorView.setScaleX(scaleX);
        decorView.setScaleY(scaleY);
        decorView.setRotation(rotation);
        UIHelper.zoomViewSize3(decorView, x, y, UIHelper.ZoomMode.KeepHV);
        contentLayer.addView(decorView);
    }

    /**
     * @Title: initNumberRow
     * @Description: 添加表格数字区域增加分
     * */
    private void initNumberRow(Context context) {

        //表格数据块层
        this.numberRow = new LinearLayout(context);
        this.numberRow.setOrientation(LinearLayout.HORIZONTAL);
        this.numberRow.setGravity(Gravity.CENTER_HORIZONTAL);
        UIHelper.zoomAndApplyRect3(this.numberRow, 0, 740, -1, -2,
                UIHelper.ZoomMode.KeepHV);
        this.contentLayer.addView(this.numberRow);

        {
            // text lable 标签显示金币
            TextView textView = new TextView(context);
            // The label text comes from the top_gold string resource, with an empty string as its
            // format argument.
            textView.setText(this.getResources().getString(StringResIds.top_gold, ""));

            textView.setTextColor(0xffffff01);

            UIHelper.setFakeBold(textView, true);
            UIHelper.zoomTextSize(textView, 80, UIHelper.ZoomMode.KeepHV);
            this.numberRow.addView(textView);
        }
        //添加金额符号显示
        this.tipView = new TextView(context);
        // The symbol view starts empty; startCounting fills it with UserSession.currencySymbol the
        // first time it finds the view blank.
        this.tipView.setTextColor(0xffffff01);
        UIHelper.setFakeBold(this.tipView, true);
        UIHelper.zoomTextSize(this.tipView, 80, UIHelper.ZoomMode.KeepHV);
        this.numberRow.addView(this.tipView);

        //添加积分数
        this.valueView = new TextView(context );
        // Holds the amount: showStartValue puts the raw start string here, and tickCounter puts
        // the formatted running value.
        this.valueView.setTextColor(0xffffff01);
        UIHelper.setFakeBold(this.valueView, true);
        UIHelper.zoomTextSize(this.valueView, 80, UIHelper.ZoomMode.KeepHV);
        this.numberRow.addView(this.valueView);
    }




    private void initTileParams() {
        // Ten routes, set up in pairs. startCoinFlight and resetTilePositions read x1, y1, x2, y2,
        // x3 and y3 from each one.
        tileParams[0] = new ThrowPath(this, 850, -120, 700, 800, 60, 600, 0);//左
        tileParams[1] = new ThrowPath(this, 970, -120, 1220, 800, 1760, 600, 0);

        tileParams[2] = new ThrowPath(this, 840, -120, 800, 800, 40, 620, 200);
        tileParams[3] = new ThrowPath(this, 980, -120, 1120, 800, 1780, 620, 200);

        tileParams[4] = new ThrowPath(this, 820, -120, 900, 800, 20, 640, 400);
        tileParams[5] = new ThrowPath(this, 1000, -120, 1020, 800, 1800, 640, 400);

        tileParams[6] = new ThrowPath(this, 850, -120, 800, 800, 60, 630, 600);
        tileParams[7] = new ThrowPath(this, 970, -120, 1120, 800, 1760, 630, 600);

        tileParams[8] = new ThrowPath(this, 840, -120, 900, 800, 80, 640, 800);
        tileParams[9] = new ThrowPath(this, 980, -120, 1020, 800, 1740, 640, 800);

    }


    /**
     * @Title: initSoundPool
     * @Description: 声音初始化
     * */
    private void initSoundPool(){
        try {
            soundLoaded = false;
            soundPlaying = false;

            // At most one stream, played on the music stream; the final 5 is SoundPool's
            // srcQuality argument.
            coinSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            // Loading is asynchronous and completion goes to SoundLoadListener. Until soundLoaded
            // is true, playSound and pauseSound skip their work, and any exception here is printed
            // and leaves soundLoaded false.
            coinSoundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            coinSoundPool.load(getContext(), MiscRes.throwcoins, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: playSound
     * @Description: 播放声音
     * */
    private void playSound() {
        try {
            if (this.coinSoundPool != null && soundLoaded) {
                // Each call plays once without looping. A previous stream is stopped first, and a
                // successful play returns a non-zero stream ID, which leaves soundPlaying true.
                if (this.soundPlaying) {
                    this.coinSoundPool.stop(this.streamId);
                }
                // Full left and right volume, priority 0, loop 0 and rate 1. The sample ID 1 is
                // passed as a literal.
                this.streamId = coinSoundPool.play(1, 1, 1, 0, 0, 1);
                this.soundPlaying = (this.streamId > 0);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: pauseSound
     * @Description: 暂停声音
     * */
    private void pauseSound() {
        try {
            if (this.coinSoundPool!=null && soundLoaded) {
                // Pauses the last stream started by playSound. soundPlaying stays true, so the
                // next playSound stops that stream before it starts a new one.
                coinSoundPool.pause(this.streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * @Title: startCounting
     * @Description: 开始计算
     *
     * @param message 显示的文字
     * @param text 开始金额
     * @param endText 结束金额
     * */
    public void startCounting(String message,
                              String text,
                              String endText) {
        // A full reset comes first, so a replay begins with the coins back at their starts, the
        // layers hidden and the old sound paused.
        hide(true);
        this.running = true;
        this.startValue = text;
        this.endValue = endText;

        this.startAmount = AppUtils.parseFloat(text, 0f);
        this.endAmount = AppUtils.parseFloat(endText, 0f);
        this.step = 0.01f;
        this.frameDelay = 33;

        float diff = this.endAmount - this.startAmount;
        // This is how long the count would take at 0.01 per 33 ms tick. From 1.00 to 3.00 that is
        // 200 ticks, or 6600 ms, so the step becomes 2.00 * 33 / 990 ≈ 0.0667 and the count ends
        // after about 30 ticks, roughly 990 ms. From 1.00 to 1.20 it takes 660 ms, so the step
        // stays 0.01.
        int delayRemainder = (int)(Math.abs(diff * 100) * this.frameDelay);

        if (delayRemainder > 990) {//动画播放时间 990
            this.step = (diff * this.frameDelay) / 990f;
            // After this point the step is never below 0.01, even when the end is below the start.
            // In that case tickCounter's first tick passes the end, clamps to it and stops.
            this.step = (this.step < 0.01) ? 0.01f : this.step;
        }

        //view init and show message
        UIHelper.setVisible(this, true);//调用显示
        this.messageView.setText(message);
        // Written only while the symbol view is blank, so the symbol is set once per view.
        if (this.tipView!=null && StringUtils.isBlank(this.tipView.getText().toString())) {
            this.tipView.setText(UserSession.currencySymbol);
        }
        playSound(); //播放金币中
        // Every coin starts here, and each set's own start delay of index * 100 ms staggers them.
        for (int i = 0; i < tileCount; i++) {
            startCoinFlight(i);
        }

        // Schedule: msgTick with arg1 1 at once, msgTick with arg1 0 after 3600 ms, and msgTimeout
        // after 1000 ms. tickCounter later adds msgTick with arg1 -1.
        HandlerUtil.sendArg1(handler, msgTick, 1);

        HandlerUtil.sendArg1Delayed(handler, msgTick, 0, 3600);

        HandlerUtil.sendEmptyDelayed(handler, msgTimeout, 1000);
    }


    private void startCoinFlight(int index) {
        AnimatorSet coinAnimatorSet = coinAnimators[index];
        // On replay the built set is reused. setupStartValues reloads each child animator's start
        // value from the coin's current X and Y, which resetTilePositions has set to (x1, y1).
        if (coinAnimatorSet != null) {
            coinAnimatorSet.setupStartValues();
            coinAnimatorSet.start();
        }else{
            GView coinView = coinViews[index];
            ThrowPath tileParam = tileParams[index];

            coinAnimatorSet = new AnimatorSet();
            coinAnimators[index] = coinAnimatorSet;

            PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.X, tileParam.x1, tileParam.x2);
            PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.Y, tileParam.y1, tileParam.y2);
            // First leg, 300 ms: X and Y move together from (x1, y1) to (x2, y2), starting slow
            // and speeding up.
            ObjectAnimator animatorV1 = ObjectAnimator.ofPropertyValuesHolder(coinView, holderX, holderY);
            animatorV1.setDuration(300);
            animatorV1.setInterpolator(new AccelerateInterpolator()); //算术线性加速器-开始速度慢，逐渐加快
            ObjectAnimator animatorT1 = ObjectAnimator.ofFloat(coinView, View.X, new float[] {tileParam.x2, tileParam.x3});
            animatorT1.setDuration(500);
            animatorT1.setInterpolator(new AccelerateInterpolator());
            // Second leg, 500 ms: X and Y move to (x3, y3) with separate animators. Y ends up
            // eased by ThrowViewInterpolator because that setter runs last, so the two axes
            // advance at different rates and the path bends.
            ObjectAnimator animatorU1 = ObjectAnimator.ofFloat(coinView, View.Y, new float[] {tileParam.y2, tileParam.y3});
            animatorU1.setDuration(500);
            animatorU1.setInterpolator(new AccelerateInterpolator());
            animatorU1.setInterpolator(new ThrowViewInterpolator(this));

            // The second leg starts when the first one ends, and its X and Y animators run in
            // parallel, giving 800 ms of flight per coin.
            coinAnimatorSet.play(animatorV1).before(animatorT1);
            coinAnimatorSet.play(animatorT1).with(animatorU1);
            // Coin 9 waits 900 ms, so the last coin lands about 1700 ms after the start.
            coinAnimatorSet.setStartDelay(index * 100);//间隔时间坐标不同，需要添加延时
            coinAnimatorSet.start();
        }

    }


    /**
     * @Title prepareCounter
     * @Description:重置当前金额并开始计数
     * */
    private void prepareCounter()  {
        // Restarts from the start amount, drops any pending msgCount and posts a fresh one after
        // 10 ms, so only one count loop is queued at a time.
        this.currentAmount = this.startAmount;

        GoliveViewUtils.removeMessage(handler, msgCount);
        HandlerUtil.sendEmptyDelayed(handler, msgCount, 10);
    }

    /**
     * @Title tickCounter
     * @Description:每次增加金额并刷新显示，到达结束金额后停止
     * */
    private void tickCounter() {
        boolean currentPause = true;
        this.currentAmount += this.step;
        // Only a value strictly above the end stops the loop. A tick that lands exactly on the end
        // keeps it going for one more tick, which then clamps and stops.
        if (this.currentAmount > this.endAmount) {  //当前值大于目标最大值
            this.currentAmount = this.endAmount;   //当前赋最大值
            currentPause = false;
        }

        if (this.valueView != null) {
            // Two decimals, formatted in the default locale.
            this.valueView.setText(String.format("%.2f", this.currentAmount)); //不断的叠加数字
        }

        // Still counting: repost msgCount after frameDelay, removing any duplicate first.
        // Finished: clear pending msgTick and post msgTick with arg1 -1 after 300 ms.
        if (currentPause) {
            GoliveViewUtils.removeMessage(handler, msgCount);
            HandlerUtil.sendEmptyDelayed(handler, msgCount, this.frameDelay);//刷新屏幕频率
        }else{
            GoliveViewUtils.removeMessage(handler, msgTick);
            HandlerUtil.sendArg1Delayed(handler, msgTick, -1, 300);
        }
    }



    /**
     * The public static helpers from here on take the view and run one private step or set one
     * field, which gives code outside the class access to them.
     */
    static public void startShow(ThrowView view) {
        view.beginShow();
    }

    /**
     * @Title: beginShow
     * @Description:显示内容层并播放放大动画
     * */
    private void beginShow() {
        // msgShow is queued for 1000 ms, the same length as the grow animation below.
        HandlerUtil.sendEmptyDelayed(handler, msgShow, 1000);
        UIHelper.setVisible(this.contentLayer, true);
        showStartValue();
        //放大动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, UIHelper.getScreenWidth()/2, UIHelper.getScreenHeight()/2);
        scaleAnimation.setDuration(1000);
        this.contentLayer.startAnimation(scaleAnimation);
    }



    /**
     * @Title: showStartValue
     * @Description:显示开始金额
     * */
    private void showStartValue() {
        this.valueView.setText( this.startValue );
        // The raw start string stays on screen while msgHide waits 1200 ms.
        HandlerUtil.sendEmptyDelayed(handler, msgHide, 1200);
    }

    /**
     * @Title: hide
     * @param notAutoHide 为 true 时不论是否正在播放都重置
     * @Description:停止所有动画并隐藏
     * */
    public void hide(boolean notAutoHide) {
        // hide(true) always resets; hide(false) resets only while a run is in progress.
        if (notAutoHide || this.running) {
            GoliveViewUtils.removeMessages(handler, new int[0]);

            GoliveViewUtils.stopAnimation(this.contentLayer, true);
            GoliveViewUtils.stopAnimation(this.backgroundView, true);
            GoliveViewUtils.stopAnimation(this, true);

            resetTilePositions();//重置开始位置
            UIHelper.setVisible(this.contentLayer, false);
            UIHelper.setVisible(this.backgroundView, false);
            pauseSound();//暂停背景声音

            this.running = false;
        }
    }

    private void animateFade(boolean show) {
        // Fading in applies to the backdrop only, from 0 to 1, and fading out applies to the whole
        // view, from 1 to 0, each over 400 ms. The listener receives 1 or 0 to tell the two apart.
        AlphaAnimation animation = new AlphaAnimation(show ? 0 : 1,  show ? 1 : 0);
        animation.setDuration(400);
        animation.setAnimationListener(new ThrowViewAnimationListener(this, show ? 1 : 0));
        if (show)
            this.backgroundView.startAnimation(animation);
        else
            startAnimation(animation);
    }

    /**
     * @Title fadeView
     * @Description: 设置淡入淡出动画
     * */
    static public void fadeView(ThrowView view, boolean show) {
        view.animateFade(show);
    }

    /**
     * 重置坐标位置
     * @param view
     */
    static public void resetTiles(ThrowView view) {
        view.resetTilePositions();
    }

    static public void setSoundLoaded(ThrowView view, boolean loaded) {
        view.soundLoaded = loaded;
    }

    static public void suspendSound(ThrowView view) {
        view.pauseSound();
    }

    static public void setRunning(ThrowView view, boolean running) {
        view.running = running;
    }

    static public ImageView getBackgroundView(ThrowView view) {
        return view.backgroundView;
    }

    static public void resetCounter(ThrowView view) {
        view.prepareCounter();
    }

    /**
     * @Title doTick
     * @Description:增加一次金额
     * */
    static public void doTick(ThrowView view) {
        view.tickCounter();
    }

    /**
     * @Title addDigitView
     * */
    private void addDigitView(String text, int index) {
        // Builds one glyph of the amount row and inserts it at index. After initNumberRow the
        // label, symbol and value sit at positions 0, 1 and 2.
        TextView textView = new TextView(getContext());
        textView.setTextColor(0xffffff01);
        textView.setText(text);
        UIHelper.setFakeBold(textView, true);
        UIHelper.zoomTextSize(textView, 80, UIHelper.ZoomMode.KeepHV);
        if (!".".equalsIgnoreCase(text)) {
            // Every character except "." gets the width of a "0" in the same style, so digits line
            // up at a fixed width while the point stays narrow.
            UIHelper.setWidth2(textView, TextViewUtils.measureText2(textView, "0")); //.标准大小
        }
        // A single character goes straight into the row. Longer text, such as buildDigitRange's
        // "789012", is wrapped in a NonTouchScrollView that is wrap-content wide and as tall as
        // the row, so only part of it shows at once and it can be scrolled.
        if (text.length() <= 1) {
            this.numberRow.addView(textView, index);
        } else {
            NonTouchScrollView scrollView = new NonTouchScrollView(this, getContext());
            scrollView.setFocusable(false);
            scrollView.setFocusableInTouchMode(false);
            scrollView.setSmoothScrollingEnabled(true);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            UIHelper.setSize2(scrollView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            scrollView.addView(textView);
            this.numberRow.addView(scrollView, index);
        }
    }

}
