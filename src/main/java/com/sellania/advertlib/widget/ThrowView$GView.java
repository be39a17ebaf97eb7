/*
 * Paints a stylised coin inside a box of scaleToMin(100) pixels, built from stacked ovals and
 * small paths drawn in order so that later shapes cover earlier ones. ThrowView uses this same
 * view both for the flying coins and for the scaled, rotated decorations. drawCoin always draws
 * from the view's top-left corner, and any resizing or turning comes from the view transforms the
 * caller sets.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import golive.common.UIHelper;

/** 绘制金币 */
class GView extends View
{
	final ThrowView owner;
	private Paint paint;
	
	public GView(ThrowView owner, Context context)
	{
		super(context);
		this.owner = owner;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
	}

	
	public void drawCoin(Canvas canvas)
	{
		int x;
		int w = UIHelper.scaleToMin(100);
		int h = UIHelper.scaleToMin(100);
		int h2 = h - UIHelper.scaleToMin(5);
		canvas.save();
		{
			// 金币下边缘
			this.paint.setColor(0xffe48b00);
			// The wedge from -10° sweeping 200° covers the lower half of the full-height box. The
			// face oval drawn over it is scaleToMin(5) shorter, so a rim of this darker fill stays
			// visible below it as the coin's edge.
			canvas.drawArc(new RectF(0, 0, w, h), -10, 200, true, this.paint);

			this.paint.setColor(0xfffec617);
			canvas.drawOval(new RectF(0, 0, w, h2), this.paint);

			x = UIHelper.scaleToMin(8);
			this.paint.setColor(0xffea9f00);
			canvas.drawOval(new RectF(x, x, w - x, h2 - x), this.paint);

			x = UIHelper.scaleToMin(13);
			this.paint.setColor(0xffffd004);
			canvas.drawOval(new RectF(x, x, w - x, h2 - x), this.paint);

			// 内白线
			x = UIHelper.scaleToMin(25);
			this.paint.setColor(0xffffffff);
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(UIHelper.scaleToMin(8));
			canvas.drawOval(new RectF(x, x, w - x, h2 - x), this.paint);

			// 白色横线
			int mh = x + (h2 - x * 2) / 2;
			// Set back to FILL because the Paint is shared across calls, and the next drawCoin
			// begins with filled shapes without resetting the style.
			this.paint.setStyle(Paint.Style.FILL);
			canvas.drawLine(w - x - UIHelper.scaleToMin(20), mh, w - x, mh, this.paint);

			// $
			// 外框
			int d1 = UIHelper.scaleToMin(8);
			int d2 = UIHelper.scaleToMin(15);
			int d3 = UIHelper.scaleToMin(4);
			int d4 = UIHelper.scaleToMin(9);
			this.paint.setColor(0xffffd004);
			Path path = new Path();
			path.moveTo(w - x + d1, mh - d3);
			path.lineTo(w - x - d2, mh - d3);
			path.lineTo(w - x - d2, mh - d4);
			path.lineTo(w - x + d1, mh - d4);
			path.close();
			canvas.drawPath(path, this.paint);

			// 内三角，上
			int upperTip = UIHelper.scaleToMin(33);
			d3 = UIHelper.scaleToMin(9);
			this.paint.setColor(0xffffd004);
			path = new Path();
			path.moveTo(upperTip, mh);
			path.lineTo(upperTip - d2, mh - d3);
			path.lineTo(upperTip - d2, mh + d3);
			path.close();
			canvas.drawPath(path, this.paint);

			// 内三角，下
			int lowerTip = UIHelper.scaleToMin(30);
			int d5 = UIHelper.scaleToMin(13);
			this.paint.setColor(0xffffffff);
			path = new Path();
			path.moveTo(lowerTip, mh);
			path.lineTo(lowerTip - d5, mh - d1);
			path.lineTo(lowerTip - d5, d1 + mh);
			path.close();
			canvas.drawPath(path, this.paint);
		}
		canvas.restore();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		drawCoin(canvas);
	}
}
