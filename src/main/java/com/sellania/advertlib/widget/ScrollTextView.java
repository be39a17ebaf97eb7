/*
 * Shows a vertically scrolling list of LuckerEntry records: the user id on the left and the prize
 * name right-aligned. Type "3" entries use a highlight colour and may show an icon. setItems
 * appends entries and, when idle or stopped, sends message 1 to a ScrollTextHandler with a new
 * requestId; the handler reads and writes state, speed and scrollOffset through the static
 * accessors. onDraw draws from scrollOffset downward, asks the DataLoader for more entries when
 * few remain, drops the head entry once it has left the top, and switches state to 1 when the last
 * entry reaches mid-height. Icons load through ImageLoader with this view as listener and are
 * cached by URI.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import golive.common.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import unnamed.DataLoader;
import unnamed.ImageCacheManager;
import unnamed.HandlerUtil;
import unnamed.LuckerEntry;
import unnamed.ScrollTextHandler;

public class ScrollTextView extends View implements ImageLoadingListener {
    /**
     * Content size with padding removed, set in onMeasure.
     */
    private int viewHeight = 0;
    private int viewWidth = 0;
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;
    private int textSize = 30;// 字体大小
    private int itemGap = 20; // 条目间距
    private int spareGap = 0;
    private String placeholder = "";

    private Context context;
    /**
     * -1 means the offset has not been set up; the first onDraw with entries starts scrollOffset
     * at viewHeight so the list enters from the bottom.
     */
    private int startIndex = -1;
    private String emptyText = "";
    private int visibleCount = 4;// 可见数量
    /**
     * Entries are appended at the tail and removed from the head as they scroll off.
     */
    private Vector items = new Vector();
    /**
     * Maps image URI to its loaded Bitmap.
     */
    private HashMap bitmapCache = new HashMap();
    /**
     * Vertical space for one entry: text height plus itemGap above and below, e.g. 35 + 40 = 75.
     */
    float itemSpan;
    /**
     * Read only through getSpeed; nothing in this class changes it.
     */
    private float speed = 1.0f;
    /** onDraw()中每个条目的偏移 */
    private float scrollOffset = 0;
    private Handler handler = new ScrollTextHandler(this);

    /** 当前状态 -1:预置，首次状态；  0:滚动中；  1：滚动停止 */
    private int state = -1;
    /**
     * Incremented on every restart and sent as arg1, so each restart message carries a new value,
     * which getRequestId also returns.
     */
    private int requestId = 0;
    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    // 供外部的Handler访问内部状态
    public static int getState(ScrollTextView view) {
        return view.state;
    }

    public static void setScrollOffset(ScrollTextView view, float scrollOffset) {
        view.scrollOffset = scrollOffset;
    }

    public static int getRequestId(ScrollTextView view) {
        return view.requestId;
    }

    public static float getScrollOffset(ScrollTextView view) {
        return view.scrollOffset;
    }

    public static float getSpeed(ScrollTextView view) {
        return view.speed;
    }

    public static Handler getHandler(ScrollTextView view) {
        return view.handler;
    }

    private void initPaint(Context context) {
        this.context = context;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        // fontMetrics is cached for onDraw and onMeasure and must be refreshed whenever the text
        // size changes, as setTextSize does.
        fontMetrics = textPaint.getFontMetrics();
    }

    /**
     * Dropping the pending message 1 ends the handler's chain. State 1 makes onDraw return at
     * once. startIndex -1 makes the next start reset the offset, and a later setItems restarts
     * scrolling because the state is 1.
     */
    public void stopScroll(){
        handler.removeMessages(1);
        state = 1;
        if(items!=null){
            items.clear();
        }
        startIndex = -1;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(bitmapCache==null){
            bitmapCache = new HashMap();
        }else{
            bitmapCache.put(imageUri, loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * Entries are appended, never replaced; a null or empty list adds nothing but still restarts
     * an idle or stopped view. Entries of any other type fail the LuckerEntry cast. Pending
     * messages are removed before sending so only one message chain runs.
     */
    public void setItems(ArrayList list) {
        if (items == null) {
            items = new Vector();
        }
        if (list != null && !list.isEmpty()) {
            for(int i = 0 ;i<list.size();i++){
                items.add((LuckerEntry)list.get(i));
            }
        }
        if (state== -1 || state==1){// idle or stopped
            state = 0;
            handler.removeMessages(1);
            HandlerUtil.sendArg1(handler,1,++requestId);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }


    public int getTextSize(){
        return textSize;
    }


    DataLoader dataLoader;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(state==1)return;//强制停止，draw无意义
        if (items != null && !items.isEmpty()) {
            if (startIndex == -1) {
                scrollOffset = viewHeight;
                startIndex = 0;
            }
            // baseY is the vertical centre of an entry and drawY its text baseline. With top -28,
            // bottom 7, offset 0 and gap 20: baseY = 20 + 17.5 = 37.5, drawY = 37.5 + 17.5 - 7 =
            // 48.
            float baseY = scrollOffset + itemGap + (fontMetrics.bottom - fontMetrics.top) / 2 ;
            float drawY = baseY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            for (int i = startIndex; i < items.size() && i < visibleCount; i++) {//从startIndex 开始画visibleCount条目
                String uid = ((LuckerEntry)items.get(i)).userId;
                textPaint.setColor(Color.WHITE);
                canvas.drawText(uid, 0, drawY, textPaint);
                if("3".equals(((LuckerEntry)items.get(i)).type)){
                    String prizeName = ((LuckerEntry)items.get(i)).prizeName;
                    textPaint.setColor(Color.parseColor("#ffb400"));

                    if(!TextUtils.isEmpty(((LuckerEntry)items.get(i)).iconImg)){
                        Bitmap cacheBmp = (Bitmap) bitmapCache.get(((LuckerEntry)items.get(i)).iconImg);
                        if(cacheBmp!=null){
                            // For names over two characters, the icon is drawn between the first
                            // two characters and the rest, with its side capped at min(itemSpan,
                            // scaled 75).
                            if(prizeName.length()>2)
                            {
                                int sideLen = (int)(itemSpan<UIHelper.scaleToMin(75) ? itemSpan :UIHelper.scaleToMin(75));

                                float textLen2 = textPaint.measureText(prizeName);
                                canvas.drawText(prizeName.substring(0,2),viewWidth-textLen2-sideLen-UIHelper.scaleWidth(10), drawY,textPaint);
                                String temp = prizeName.substring(2);
                                float textLen2L = textPaint.measureText(temp);
                                canvas.drawBitmap(cacheBmp,null,new Rect((int)(viewWidth-textLen2L-sideLen-UIHelper.scaleWidth(5)),(int)(baseY-sideLen/2),(int)(viewWidth-textLen2L-sideLen-UIHelper.scaleWidth(5)+sideLen),(int)(baseY+sideLen/2)),null);
                                canvas.drawText(temp, viewWidth - textLen2L, drawY, textPaint);
                            }else{
                                canvas.drawText(prizeName, viewWidth - textPaint.measureText(prizeName), drawY, textPaint);
                            }
                        }else{
                            int sideLen =(int) (itemSpan<UIHelper.scaleToMin(75) ? itemSpan :UIHelper.scaleToMin(75));
                            // Until the bitmap is in the cache, the load is requested at icon size
                            // with this view as listener, and the name is drawn as plain text.
                            ImageLoader.getInstance().loadImage(((LuckerEntry)items.get(i)).iconImg, new ImageSize(sideLen,sideLen), ImageCacheManager.getAdvertDisplayOptions(), this);
                            String strTxt = ((LuckerEntry)items.get(i)).prizeName;
                            float textWidth = textPaint.measureText(strTxt);
                            canvas.drawText(strTxt, viewWidth - textWidth, drawY, textPaint);
                        }
                    }else{
                        String strTxt = ((LuckerEntry)items.get(i)).prizeName;
                        float textWidth = textPaint.measureText(strTxt);
                        canvas.drawText(strTxt, viewWidth - textWidth, drawY, textPaint);
                    }
                }else{
                    String strTxt = ((LuckerEntry)items.get(i)).prizeName;
                    float textWidth = textPaint.measureText(strTxt);
                    canvas.drawText(strTxt, viewWidth - textWidth, drawY, textPaint);
                }
                // Runs for each entry drawn while no more than visibleCount entries remain.
                if (items.size() > 0 && items.size() < visibleCount + 1 &&  dataLoader!=null) {
                    dataLoader.loadMore();
                }
                // Scrolling ends once the last entry is inside the visible range and its centre
                // has risen to half the height.
                if(i == items.size()-1 && i<visibleCount && baseY <= viewHeight /2){//到最后一个且不到可见的个数，以这个为最小粒度，在view可视范围到高度一半的时候，退出循环了。
                    state = 1;
                    break;
                }
                baseY = baseY + (fontMetrics.bottom - fontMetrics.top + itemGap*2);// items直接加起来，a-z的高度保持一致的
                drawY =  baseY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            }

            // 列表前移，移除
            if (scrollOffset + (fontMetrics.bottom - fontMetrics.top) + itemGap*2 <= 0) { // 移动整个条目
                items.remove(0);
                scrollOffset = 0;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        itemSpan = fontMetrics.bottom - fontMetrics.top + itemGap*2;
        // Two extra slots cover partly visible entries at the top and bottom, e.g. 300 / 75 + 2 =
        // 6.
        visibleCount = (int)(viewHeight/itemSpan +2);
    }

    public void setILoadDatasOfScollTextView(DataLoader dataLoader) {
        this.dataLoader=dataLoader;

    }

    /**
     * The first argument is the text size and the second the gap, both in px. visibleCount keeps
     * its value until the next onMeasure.
     */
    public void setTextSize(int i, int dp2px) {
        textSize = i;//px
        itemGap = dp2px;//px
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
        itemSpan = fontMetrics.bottom - fontMetrics.top + itemGap*2;
    }


}
