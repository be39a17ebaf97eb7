/*
 * Custom view that draws a white circle outline with a filled vertical bar and a dot below it, all
 * sized from the view's current bounds and from UIHelper scaling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import golive.common.UIHelper;

public class PauseIconView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PauseIconView(Context context) {
		super(context);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// The stroke width is scaled before the size check, but drawing happens only when both
		// dimensions are positive.
		int strokeWidth = UIHelper.scaleToMin(4);
		if (w > 0 && h > 0) {
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			// The radius comes from the width alone and the centre uses integer halves, so the
			// ring fits only when the view is at least as tall as it is wide.
			canvas.drawCircle(w / 2, h / 2, w / 2 - strokeWidth, paint);

			// vertical bar with a dot below it
			paint.setStyle(Paint.Style.FILL);
			float lineWidth = UIHelper.scaleWidthAsFloat(8);
			float lineMargin = UIHelper.scaleHeightAsFloat(10);
			// The bar leaves a margin at the top and bottom plus two bar widths for the dot. With
			// h = 100, a margin of 10 and a width of 8, the bar spans 10 to 74 and the dot is
			// centred at 82.
			float lineHeight = h - lineMargin - lineMargin - lineWidth - lineWidth;
			float lineLeft = (w - lineWidth) / 2;
			float lineRight = lineLeft + lineWidth;
			float lineTop = lineMargin;
			float lineBottom = lineTop + lineHeight;
			float lineRadius = UIHelper.scaleMinAsFloat(2);
			// A new RectF is allocated on every draw, hence the lint suppression above.
			canvas.drawRoundRect(new RectF(lineLeft, lineTop, lineRight, lineBottom), lineRadius, lineRadius, paint);
			canvas.drawCircle(w / 2, lineBottom + lineWidth, lineWidth / 2 + UIHelper.scaleMinAsFloat(1), paint);
		}
	}

}
