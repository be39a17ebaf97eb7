/*
 * Draws a prize wheel and spins it. onMeasure makes the view square and sets the drawing bounds,
 * setLuckyDatas supplies the PrizeItem list, and onDraw paints one sector per item starting at
 * curAngle, with the prize name along the rim and an icon inside. Spinning runs on ValueAnimator
 * instances built in startToTarget, startSpinning and startDeceleration. Each one reports updates
 * and lifecycle events to updateListener, which startToTarget creates, so startToTarget must come
 * before any decelerate call. aimAt can store a landing angle ahead of time, and an open-ended
 * spin later stops on it through decelerate.
 */
package com.sellania.advertlib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import golive.common.UIHelper;

import java.util.ArrayList;

import unnamed.BitmapLoadListener;
import unnamed.DebugLog;
import unnamed.LuckyAnimatorListener;
import unnamed.LuckyViewHandler;
import unnamed.PrizeItem;
import unnamed.SpinFinishedListener;

public class MyLuckyView extends View implements BitmapLoadListener {
    private Paint arcPaint;
    private int diameter; //直径
    private int center; //圆心
    private Paint textPaint;
    /**
     * Mirrors the size of luckyItems; while it is 0, onDraw draws nothing.
     */
    private int itemCount = 0;
    private Context context;
    private int textSize = 30;
    /**
     * Square from 0 to diameter, rebuilt in onMeasure; it bounds both the sectors and the text
     * path.
     */
    private RectF arcbounds = new RectF();
    /**
     * Raw list whose entries are cast to PrizeItem at each use.
     */
    private ArrayList luckyItems;
    public LuckyAnimatorListener updateListener;
    public ValueAnimator animator;
    public SpinFinishedListener aniListener;
    /**
     * True only when startToTarget received a non-negative sector index.
     */
    private boolean hasTarget = false;
    private boolean running=false;
    public boolean isRunning(){
        return running;
    }
    /**
     * The id passed to startToTarget, also handed to the LuckyAnimatorListener it creates.
     */
    private int targetIndex = 0;
    /** 是否需要准备好 */
    private boolean pending = false;
    /** 预定义的targetAngle */
    private float targetAngle = 0;
    /**
     * Both times are only stored and returned through the static accessors; this class does not
     * read them itself.
     */
    private long startTime=0;
    private long endTime=0;
    private Handler handler = new LuckyViewHandler(this);
    private boolean spinning = true;
    private boolean paused=false;
    /**
     * While true, aimAt ignores new targets; only reset clears it.
     */
    private boolean decelerating = false;

    public MyLuckyView(Context context) {
        this(context,null);
    }

    public MyLuckyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLuckyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint = new Paint();  //扇形画笔
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        textPaint = new Paint(); //文字画笔
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(UIHelper.scaleToMin(textSize));
    }

    // 供外部的动画监听和Handler访问内部状态
    public static Handler getHandler(MyLuckyView view) {
        return view.handler;
    }

    public static void setCurAngle(MyLuckyView view, float curAngle) {
        view.curAngle = curAngle;
    }

    public static void setStartTime(MyLuckyView view, long startTime) {
        view.startTime = startTime;
    }

    public static void setSpinning(MyLuckyView view, boolean spinning) {
        view.spinning = spinning;
    }

    public static int getTargetIndex(MyLuckyView view) {
        return view.targetIndex;
    }

    public static void setEndTime(MyLuckyView view, long endTime) {
        view.endTime = endTime;
    }

    public static void setRunning(MyLuckyView view, boolean running) {
        view.running = running;
    }

    public static void setDecelerating(MyLuckyView view, boolean decelerating) {
        view.decelerating = decelerating;
    }

    public static boolean isSpinning(MyLuckyView view) {
        return view.spinning;
    }

    public static void setPaused(MyLuckyView view, boolean paused) {
        view.paused = paused;
    }

    public static boolean isTargetKnown(MyLuckyView view) {
        return view.hasTarget;
    }

    public static boolean isDecelerating(MyLuckyView view) {
        return view.decelerating;
    }

    public static boolean isPending(MyLuckyView view) {
        return view.pending;
    }

    /**
     * Runs startDeceleration, so the wheel lands on the angle stored by the last aimAt, or on 0 if
     * aimAt was never called.
     */
    public static void decelerate(MyLuckyView view) {
        view.startDeceleration();
    }

    public static float getCurAngle(MyLuckyView view) {
        return view.curAngle;
    }

    public static long getEndTime(MyLuckyView view) {
        return view.endTime;
    }

    public static long getStartTime(MyLuckyView view) {
        return view.startTime;
    }

    private void drawBackground(Canvas canvas) {
    }

    /**
     * The canvas is rotated so the sector's middle sits at 270 degrees, the top, and the icon is
     * then placed as if the sector were centred there. For example, 4 items with a sector starting
     * at 0 and a sweep of 90 rotate by 45 - 270 = -225, and the icon is drawn for 225..315.
     * save/restore keeps the rotation from carrying into the next sector.
     */
    private void drawBitmapItem(Canvas canvas, float startAngle, float sweepAngle, Bitmap bitmap) {
        canvas.save();
        canvas.rotate((startAngle + sweepAngle / 2) - 270, center, center);
        drawBitmapOnArc(canvas, 270 - (sweepAngle / 2), sweepAngle, bitmap);
        canvas.restore();
    }

    /**
     * Same rotation as drawBitmapItem, so every label is laid out as if its sector were at the
     * top.
     */
    private void drawTextItem(Canvas canvas, float startAngle, float sweepAngle, String prize) {
        canvas.save();
        canvas.rotate((startAngle + sweepAngle / 2) - 270, center, center);
        drawTextOnArc(canvas, 270 - (sweepAngle / 2), sweepAngle, prize);
        canvas.restore();
    }

    /**
     * The icon side is a scaled 75 for fewer than 8 items, otherwise diameter / (itemCount * 1.5),
     * e.g. 600 / 15 = 40 px for 10 items. The icon centre lies on a circle of radius
     * diameter*4/7/2, computed in integers: 600 gives 2400/7 = 342, then 171. With a single item
     * the sweep is 360, so a further 90 degrees is added to the mid-angle.
     */
    private void drawBitmapOnArc(Canvas canvas, float startAngle, float sweepAngle, Bitmap bitmap) {
        int bitmapWidth = 0;
        if (itemCount < 8) {
            bitmapWidth = UIHelper.scaleToMin(75);
        } else {
            bitmapWidth = (int) (diameter / (itemCount * 1.5));
        }
        int realAngle = (int) (sweepAngle / 2);
        if(itemCount == 1){
            realAngle = (int) (sweepAngle / 2 + 90);
        }
        float rad = (float) ((realAngle + startAngle) * Math.PI / 180);
        int x = (int) (center + diameter * 4 / 7 / 2 * Math.cos(rad));
        int y = (int) (center + diameter * 4 / 7 / 2 * Math.sin(rad));
        canvas.drawBitmap(bitmap, null, new Rect(x - bitmapWidth / 2, y - bitmapWidth / 2, x + bitmapWidth / 2, y + bitmapWidth / 2), null);
    }


    /**
     * The text follows the rim arc of arcbounds. A single item uses a fixed half circle from 270
     * degrees. A space is inserted between characters to spread them along the arc.
     */
    private void drawTextOnArc(Canvas canvas, float startAngle, float sweepAngle, String text) {
        Path path = new Path();
        if (itemCount == 1) {
            path.addArc(arcbounds, 270, 180);
        } else {
            path.addArc(arcbounds, startAngle, sweepAngle);
        }
        StringBuffer sb = new StringBuffer();
        char[] arr = text.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
            if (i != arr.length - 1) {
                sb.append(" ");
            }
        }
        float strLen = textPaint.measureText(sb.toString());
        int hOffset = 0;
        // hOffset centres the text on the sector's arc. Half the arc length, pi*d/itemCount/2,
        // minus half the text width gives the offset, e.g. d=600 with 6 items is 157 - 50 = 107
        // for 100 px of text. If the text is longer than the arc, it starts at the sector edge
        // with offset 0.
        if ((float) (diameter * Math.PI / itemCount / 2) >= strLen / 2) {
            if (itemCount == 1) {
                hOffset = (int) ((diameter * Math.PI / 2 / 2) - strLen / 2);
            } else {
                hOffset = (int) ((diameter * Math.PI / itemCount / 2) - strLen / 2);
            }
        }
        // A positive vOffset on this clockwise arc moves the text inward from the rim by an eighth
        // of the diameter.
        int vOffset = diameter / 8;
        canvas.drawTextOnPath(sb.toString(), path, hOffset, vOffset, textPaint);
    }

    /**
     * Start angle of the first sector in degrees; it is also written from outside through
     * setCurAngle.
     */
    private float curAngle; //当前的角度
    /**
     * One accelerating turn of 2.5 s with no repeat. Listeners are removed from the old animator
     * first so that, if it is still running, it stops feeding updateListener.
     */
    private void startSpinning() {
        spinning = true;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        // Taking the angle mod 360 keeps the start within one turn, e.g. 750 becomes 30..390.
        animator = ValueAnimator.ofFloat(curAngle % 360, curAngle % 360 + 360);

        animator.setDuration(2500);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.addListener(updateListener);
        animator.start();
    }
    /**
     * Goes from the current angle mod 360 to three full turns plus targetAngle over 5 s, e.g.
     * curAngle 400 and target 150 animate from 40 to 1230.
     */
    private void startDeceleration(){
        Log.e("LuckyView", "加速动作完成了.发现强制停止了直接启动减速动画.mCurAngle="+curAngle);
        decelerating = true;
        if(animator!=null){
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        animator = ValueAnimator.ofFloat(curAngle%360, 3*360+targetAngle);
        animator.setDuration(5000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.addListener(updateListener);
        animator.start();
    }

    @Override
    public void onBitmapLoaded() {
        // 加载图片，绘制之
        DebugLog.error("loadBitmapOk");
        // invalidate may only be called on the UI thread, so a bitmap callback on another thread
        // posts the redraw instead.
        if(Looper.getMainLooper().equals(Looper.myLooper())){
            invalidate();
        }else{
            postInvalidate();
        }
    }

    /** 设置停留目标，并不启动开始 */
    public void aimAt(int i){
        if(i<0)
        {
            throw new RuntimeException();
        }
        if(decelerating)
        {
            return;
        }
        pending = true;
        float sweepAngle = 360f/itemCount;
        float realAngle = 270 - (i+1)*sweepAngle;
        realAngle += (sweepAngle/20);
        targetAngle = (float)(realAngle + Math.random() * ((realAngle + sweepAngle -sweepAngle/10) - realAngle));
    }
    /** 启动转动 */
    public void startToTarget(int i,int id) {
        targetIndex=id;
        updateListener = new LuckyAnimatorListener(this, targetIndex);
        pending = false;
        running = true;
        if(i>=0){
            hasTarget = true;
            float sweepAngle = 360f/itemCount;
            float realAngle = 270 - (i+1)*sweepAngle;
            realAngle += (sweepAngle/20);
            float targetAngle = (float)(realAngle + Math.random() * ((realAngle + sweepAngle -sweepAngle/10) - realAngle));
            if (animator != null) {
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
            }
            animator = ValueAnimator.ofFloat(curAngle % 360, targetAngle + 2 * 360);

            animator.setDuration(5000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());//先加速后减速
            animator.addUpdateListener(updateListener);
            animator.addListener(updateListener);
            animator.start();
        }else{
            // 不确定目标的旋转
            hasTarget = false;
            startSpinning();
        }
    }
    /** 重置 用于复用操作，或者结束，clear操作 */
    public void reset() {
        if(animator!=null){
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        curAngle = 0;
        running=false;
        pending = true;
        decelerating = false;
        if(Looper.getMainLooper().equals(Looper.myLooper())){
            invalidate();
        }else{
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sectors are laid clockwise from curAngle, alternating two colours by index parity.
        if (itemCount > 0) {
            float startAngle = curAngle;
            float sweepAngle = 360f / itemCount;
            for (int i = 0; i < itemCount; i++) {
                arcPaint.setColor((i % 2 == 0 ? 0xffffc300 : 0xfff17e01));
                canvas.drawArc(arcbounds, startAngle, sweepAngle, true, arcPaint);
                drawTextItem(canvas, startAngle, sweepAngle, ((PrizeItem) luckyItems.get(i)).prizeName);
                if (((PrizeItem) luckyItems.get(i)).bitmap != null) {
                    drawBitmapItem(canvas, startAngle, sweepAngle, ((PrizeItem) luckyItems.get(i)).bitmap);
                } else {
                    // An item without its own bitmap borrows one from the first item with the same
                    // non-empty iconImg that has finished loading, so a shared image URL needs
                    // only one load.
                    String iconImg = ((PrizeItem) luckyItems.get(i)).iconImg;
                    if (!TextUtils.isEmpty(iconImg)) {
                        for (int j = 0; j < luckyItems.size(); j++) {
                            if (iconImg.equals(((PrizeItem) luckyItems.get(j)).iconImg) && ((PrizeItem) luckyItems.get(j)).bitmap != null) {
                                drawBitmapItem(canvas, startAngle, sweepAngle, ((PrizeItem) luckyItems.get(j)).bitmap);
                                break;
                            }
                        }
                    }
                }
                startAngle = startAngle + sweepAngle;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int measureHeight = Math.min(width, height);
        diameter = measureHeight;
        center = diameter / 2;
        arcbounds = new RectF(0, 0, diameter, diameter);

        setMeasuredDimension(measureHeight, measureHeight);
    }


    /**
     * Text shrinks for 7 or more items to textSize*6/itemCount before scaling, e.g. 30*6/10 = 18
     * for 10 items. reset then redraws from angle 0.
     */
    public void setLuckyDatas(ArrayList list) {

        luckyItems = list;
        curAngle = 0;
        itemCount = list.size();
        if(itemCount<7)
        {
            textPaint.setTextSize(UIHelper.scaleToMin(textSize));
        }else {
            textPaint.setTextSize(UIHelper.scaleToMin(textSize * 6 / itemCount));
        }
        reset();
    }

    public void setLuckyViewAniListener(SpinFinishedListener listener) {
        aniListener = listener;
    }
}
