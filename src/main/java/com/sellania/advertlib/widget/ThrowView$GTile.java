/*
 * Draws a fixed ribbon-banner shape as the view's content: a central filled rectangle flanked by
 * two notched end pieces, with small darker folds beneath them. Every point is given in design
 * coordinates and passed through UIHelper's KeepHV horizontal and vertical zoom by moveToPoint and
 * lineToPoint before it reaches the Path, so the shape follows the screen's scaling. onDraw
 * rebuilds each Path on every draw and reuses one anti-aliased Paint, changing only its colour
 * between shapes.
 */
package com.sellania.advertlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import golive.common.UIHelper;

/** 绘制横幅背景 */
class GTile extends View
{
	final ThrowView owner;
	private Paint paint;
	
	public GTile(ThrowView owner, Context context)
	{
		super(context);
		this.owner = owner;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
	}
	
	private void moveToPoint(Path path, int x, int y)
	{
		path.moveTo(UIHelper.zoomHorizontal(x, UIHelper.ZoomMode.KeepHV), UIHelper.zoomVertical(y,
				UIHelper.ZoomMode.KeepHV));
	}

	private void lineToPoint(Path path, int x, int y)
	{
		path.lineTo(UIHelper.zoomHorizontal(x, UIHelper.ZoomMode.KeepHV), UIHelper.zoomVertical(y,
				UIHelper.ZoomMode.KeepHV));
	}
	
	@Override
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	
		canvas.save();
		{
			// 左右两侧 -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- --
			{
				// left
				this.paint.setColor(0xffc93230);
				Path path = new Path();
				moveToPoint(path, 584, 576);
				lineToPoint(path, 425, 604);
				lineToPoint(path, 505, 674);
				lineToPoint(path, 454, 767);
				lineToPoint(path, 628, 732);
				lineToPoint(path, 584, 717);
				path.close();
				canvas.drawPath(path, this.paint);
				
				// right
				path = new Path();
				// The right piece mirrors the left one about design x = 960: each x is 1920 minus
				// its left counterpart, so 425 becomes 1495 and 628 becomes 1292, while every y
				// stays the same.
				moveToPoint(path, 1336, 576);
				lineToPoint(path, 1495, 604);
				lineToPoint(path, 1415, 674);
				lineToPoint(path, 1466, 767);
				lineToPoint(path, 1292, 732);
				lineToPoint(path, 1336, 717);
				path.close();
				canvas.drawPath(path, this.paint);
				
				// dark
				this.paint.setColor(0xff9c100e);
				path = new Path();
				// This fold triangle spans y 717 to 732, just below the rectangle's bottom edge,
				// and fills the corner between the end piece and the banner body.
				moveToPoint(path, 628, 732);
				lineToPoint(path, 584, 717);
				lineToPoint(path, 628, 717);
				path.close();
				canvas.drawPath(path, this.paint);
				
				// dark
				path = new Path();
				moveToPoint(path, 1292, 732);
				lineToPoint(path, 1336, 717);
				lineToPoint(path, 1292, 717);
				path.close();
				canvas.drawPath(path, this.paint);
			}

			// 中间矩形 -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- --
			{
				this.paint.setColor(0xfff54240);
				Path path = new Path();
				// Drawn last, so it paints over the end pieces along the edges they share at x =
				// 584 and x = 1336.
				moveToPoint(path, 584, 520);
				lineToPoint(path, 584, 717);
				lineToPoint(path, 1336, 717);
				lineToPoint(path, 1336, 520);
				path.close();
				canvas.drawPath(path, this.paint);
			}
		}
		canvas.restore();
	}
}
