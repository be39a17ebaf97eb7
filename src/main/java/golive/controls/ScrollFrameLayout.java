/*
 * A FrameLayout whose scroll position is driven by an externally supplied Scroller on each
 * computeScroll pass. It runs an optional end action once, when the Scroller finishes after at
 * least one animated step.
 */
package golive.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ScrollFrameLayout extends FrameLayout
{
  private Runnable endAction;
  private Scroller scroller;
  /**
   * Set while the Scroller is producing offsets; it makes the end action fire once per animation,
   * not on every idle pass.
   */
  private boolean scrolling;

  public ScrollFrameLayout(Context context)
  {
    super(context);
    this.scrolling = false;
  }

  public ScrollFrameLayout(Context context,AttributeSet attrs)
  {
    super(context,attrs);
  }

  public void reset()
  {
    this.endAction = null;
    this.scrolling = false;
  }

  public void setEndAction(Runnable value)
  {
    this.endAction = value;
  }

  @Override
  public void computeScroll()
  {
    // Without a Scroller, the default framework behavior applies.
    if (this.scroller == null)
      super.computeScroll();
    else
    {
      if (this.scroller.computeScrollOffset())
      {
        this.scrolling = true;
        this.scrollTo(this.scroller.getCurrX(),this.scroller.getCurrY());
        // Asking for another redraw keeps computeScroll being called until the animation ends.
        this.postInvalidate();
      }
      else
      {
        // This is reached on every pass after the animation ends, but the action runs only on the
        // first one because scrolling is cleared right after.
        if (this.scrolling)
        {
          if (this.endAction != null)
            this.endAction.run();
          this.scrolling = false;
        }
      }
    }
  }

  public void setScroller(Scroller value)
  {
    this.scroller = value;
  }
}
