/*
 * Draws a single filled, anti-aliased polygon from a flat list of x,y coordinates stored by
 * setPoints. The setters only store values, so the shape changes on the view's next redraw.
 */
package golive.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public final class PolygonView extends View
{
  private int fillColor;
  private Paint paint;
  /**
   * Holds boxed coordinates in x0, y0, x1, y1… order and always has an even count.
   */
  private ArrayList points; // Integer

  public PolygonView(Context context)
  {
    super(context);

    this.init();
  }

  public PolygonView(Context context,AttributeSet attrs)
  {
    super(context,attrs);

    this.init();
  }

  public PolygonView(Context context,AttributeSet attrs,int defStyle)
  {
    super(context,attrs,defStyle);

    this.init();
  }

  private void init()
  {
    this.paint = new Paint();
    this.paint.setAntiAlias(true);

    this.fillColor = Color.BLACK;
    this.points = new ArrayList();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    this.paint.setColor(this.fillColor);

    Path path = new Path();
    // With fewer than two values the path stays empty and nothing visible is drawn; close joins
    // the last vertex back to the first.
    if (this.points.size() >= 2)
      path.moveTo((Integer)this.points.get(0),(Integer)this.points.get(1));
    for (int i = 2, count = this.points.size(); i < count; i += 2)
      path.lineTo((Integer)this.points.get(i),(Integer)this.points.get(i + 1));
    path.close();

    canvas.drawPath(path,this.paint);
  }

  public void setFillColor(int value)
  {
    this.fillColor = value;
  }

  public void setPoints(int... arr)
  {
    this.points.clear();
    if ((null != arr) && (arr.length > 0))
    {
      // Takes whole pairs only: with 5 values, len is 4, the loop runs at i = 0 and 2, and the
      // last value is dropped. setPoints(0,0,10,0,5,8) gives a triangle.
      for (int i = 0, len = arr.length-1; i < len; i += 2)
      {
        this.points.add(arr[i]);
        this.points.add(arr[i + 1]);
      }
    }
  }
}
