/*
 * Draws a label centred at the top of the view and a rounded frame whose top edge breaks around
 * it. setAttrs stores the text, mode and size and asks for a redraw. onDraw measures the text and
 * draws it, then strokes the frame corner by corner. It closes the gap either with two vertical
 * lines or, in mode 1, with a rounded notch under the label. All sizes come from the current view
 * size on each draw.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import golive.common.UIHelper;

import unnamed.StringRes;
import unnamed.StringResourceIds;

/**
 * 彩票推广位
 */
public class LotteryFrameView extends View {

	public LotteryFrameView(Context context) {
		super(context);
		init(context, null);
	}

	public LotteryFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LotteryFrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Every constructor calls this before any drawing. It scales the default padding and inner arc
	 * radius once and creates the paint that onDraw needs.
	 */
	private void init(Context context, AttributeSet attrs) {
		textPadding = UIHelper.zoomMin(textPadding, UIHelper.ZoomMode.KeepHV);
		arcRadius = UIHelper.zoomMin(arcRadius, UIHelper.ZoomMode.KeepHV);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int screenW = getWidth();
		int screenH = getHeight();
		paint.setTextSize(textSize);
		if (mode == 2)
			paint.setTypeface(Typeface.DEFAULT);// 去掉加粗
		else
			paint.setTypeface(Typeface.DEFAULT_BOLD);// 默认为加粗

		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);

		Rect tmpbounds3 = null;
		// In mode 1 the gap is sized to the wider of two resource strings, not to the drawn text.
		// textHeight uses the top-to-bottom font box in mode 1 and ascent-to-descent otherwise.
		if (mode == 1) {
			String drawtext = getResources().getString(StringResourceIds.lottery_countdown);
			Rect tmpbounds1 = new Rect();
			paint.getTextBounds(drawtext, 0, drawtext.length(), tmpbounds1);
			int countX = tmpbounds1.width();
			drawtext = getResources().getString(StringResourceIds.lottery_exchangetitle);
			tmpbounds3 = new Rect();
			paint.getTextBounds(drawtext, 0, drawtext.length(), tmpbounds3);
			int titleX = tmpbounds3.width();

			fontMetrics = paint.getFontMetrics();
			if (countX > titleX)
				textWidth = countX;
			else
				textWidth = titleX;
			textHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
		} else {
			tmpbounds3 = new Rect();
			paint.getTextBounds(text, 0, text.length(), tmpbounds3);
			fontMetrics = paint.getFontMetrics();
			textWidth = tmpbounds3.width();
			textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		}
		// A baseline of textHeight - descent puts the bottom of the text at y = textHeight, inside
		// the top strip. Horizontal centering uses the bounds of the text that is drawn.
		Rect drawBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), drawBounds);
		canvas.drawText(text, screenW / 2 - drawBounds.width() / 2, textHeight - fontMetrics.descent, paint);

		paint.setStyle(Paint.Style.STROKE);
		// 圆角
		RectF oval1 = null;
		// The stroke is a third of the scaled padding. Paint centres a stroke on its path, so the
		// outer lines are inset by half the stroke to keep it inside the view.
		int strokeWidth = textPadding / 3;
		paint.setStrokeWidth(strokeWidth);
		if (mode == 1) {
			frameColor = Color.parseColor("#ff0000");
			paint.setColor(frameColor);
		} else {
			// 红色边框
			frameColor = Color.parseColor("#990000");
			paint.setColor(frameColor);
		}
		// x1 and x2 are the gap ends: half the text width plus textPadding on each side of the
		// centre. Example: width 600, textWidth 200 and padding 15 give 185 and 415.
		int x1 = screenW / 2 - textWidth / 2 - textPadding;
		int y1 = textHeight;
		int x2 = screenW / 2 + textWidth / 2 + textPadding;
		int y2 = textHeight;
		// The corner radius follows the width, so width 600 gives r = 20. The top edge runs at y =
		// textHeight / 2.
		int r = getWidth() / 30;
		int x3 = r;
		int start = y1 / 2;
		// 画左上部分
		if (true) {
			canvas.drawLine(x3, start, x1, start, paint);// 左上横线
			oval1 = new RectF(strokeWidth / 2, start, x3 * 2 + strokeWidth / 2, r * 2 + start);
			// drawArc starts at three o'clock and sweeps clockwise, so 180 to 270 is the top-left
			// quarter.
			canvas.drawArc(oval1, 180, 90, false, paint);
		}
		// 画左下部分
		if (true) {
			start = r;
			canvas.drawLine(strokeWidth / 2, y1 / 2 + start, strokeWidth / 2, screenH - start, paint);// 左竖线
			oval1 = new RectF(strokeWidth / 2, screenH - x3 * 2 - strokeWidth / 2, x3 * 2 + strokeWidth / 2, screenH - strokeWidth / 2);
			canvas.drawArc(oval1, 90, 90, false, paint);// 左下圆弧
			canvas.drawLine(x3, screenH - strokeWidth / 2, screenW - x3, screenH - strokeWidth / 2, paint);// 下横线
		}
		// 画右下部分
		if (true) {
			start = r;
			oval1 = new RectF(screenW - x3 * 2 - strokeWidth / 2, screenH - x3 * 2 - strokeWidth / 2, screenW - strokeWidth / 2, screenH - strokeWidth / 2);
			canvas.drawArc(oval1, 0, 90, false, paint);// 右下圆弧
			canvas.drawLine(screenW - strokeWidth / 2, screenH - start, screenW - strokeWidth / 2, start + y2 / 2, paint);// 右竖线
		}
		// 画右上部分
		if (true) {
			start = y2 / 2;
			oval1 = new RectF(screenW - x3 * 2 - strokeWidth / 2, start, screenW - strokeWidth / 2, r * 2 + start);
			canvas.drawArc(oval1, 270, 90, false, paint);// 右上圆弧
			canvas.drawLine(x2, y2 / 2, screenW - x3, start, paint);// 右上横线
		}
		// 特殊处理，兑奖时走边框加圆角
		if (mode == 1) {
			// delta is r plus the scaled arcRadius. Both inner arcs drop delta below the top edge,
			// and the line between them closes the gap beneath the label. Example: 20 + 20 gives
			// delta 40.
			int delta = x3 + arcRadius;
			oval1 = new RectF(x1 - textPadding / 3 / 2, y1 / 2 - delta, x1 + delta * 2, y1 / 2 + delta);
			canvas.drawArc(oval1, 90, 90, false, paint);// 左内小圆弧
			oval1 = new RectF(x2 - delta * 2 + textPadding / 3 / 2, y2 / 2 - delta, x2 + textPadding / 3 / 2, y2 / 2 + delta);
			canvas.drawArc(oval1, 0, 90, false, paint);// 右内小圆弧
			canvas.drawLine(x1 + delta - textPadding / 3 / 2, y2 / 2 + delta, x2 - delta + textPadding / 3 / 2, y2 / 2 + delta, paint);
		} else {
			canvas.drawLine(x1, 0, x1, y1, paint);// 左最里面竖线
			canvas.drawLine(x2, 0, x2, y2, paint);// 右最里面竖线
		}
	}

	/**
	 * Redraws only when text, mode or size changes. invalidate belongs on the UI thread, so other
	 * threads use postInvalidate. A thread without a looper has a null myLooper and takes that
	 * branch too.
	 */
	public void setAttrs(String value, int enumMode, int textSize) {
		boolean flag = value.equals(text) && enumMode == mode && textSize == this.textSize;
		if (flag == false) {
			text = value;
			mode = enumMode;
			this.textSize = textSize;
			Looper mainLooper = Looper.getMainLooper();
			Looper myLooper = Looper.myLooper();
			if (mainLooper.equals(myLooper)) {
				invalidate();
			} else {
				postInvalidate();
			}
		}
	}

	private Paint paint;
	private Paint.FontMetrics fontMetrics = null;
	private int textPadding = 15;
	private int arcRadius = 20;
	private String text = "下期兑奖开启倒计时";
	private int textSize = 30;
	private int textColor = Color.WHITE;
	private int mode = 0;// 0 or 1 or 2
	public static final int DEFAULT_TEXT_SIZE = 28;
	private int frameColor = Color.parseColor("#aa0000");
	private int textHeight = 0;
	public static final int DEFAULT_STROKE_WIDTH = 50;
	private int textWidth = 0;
}
