/*
 * A horizontal pager: every child is measured to this view's full size and placed side by side, so
 * page n starts at n × width. Touches past the system slop are intercepted and drag the content.
 * On release the view animates to the previous or next page on a fast fling, or to the nearest
 * page otherwise. The optional PageListener hears drag offsets and page selections. Both measure
 * specs must be EXACTLY.
 */
package golive.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.PageListener;

public class ScrollLayout extends ViewGroup
{
  private static final int TOUCH_STATE_REST = 0;
  private static final int TOUCH_STATE_SCROLLING = 1;

  /**
   * Compared with the velocity from computeCurrentVelocity(1000), so the unit is pixels per
   * second.
   */
  private static final int SNAP_VELOCITY = 600;
  private float lastMotionX;
  private int currentScreen;
  private int defaultScreen = 0;
  /**
   * The minimum horizontal finger travel, in pixels, before a move counts as a drag and is
   * intercepted.
   */
  private int touchSlop;
  private int touchState = TOUCH_STATE_REST;
  private PageListener scrollListener;
  private Scroller scroller;
  private VelocityTracker velocityTracker;
  public ScrollLayout(Context context,AttributeSet attrs)
  {
    this(context,attrs,0);
  }

  public ScrollLayout(Context context,AttributeSet attrs,int defStyle)
  {
    super(context,attrs,defStyle);
    this.scroller = new Scroller(context);
    this.currentScreen = this.defaultScreen;
    this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
  }

  /**
   * Rounds to the nearest page, so the view must have a nonzero width. With width 1000, scrollX
   * 1400 gives (1400+500)/1000 = 1, and scrollX 1600 gives 2.
   */
  public void snapToDestination()
  {
    int screenWidth = this.getWidth();
    this.snapToScreen((this.getScrollX() + (screenWidth / 2)) / screenWidth);
  }

  public void snapToScreen(int whichScreen)
  {
    // Clamps to a valid page: with 3 children, 5 becomes 2 and -1 becomes 0; with no children it
    // becomes 0.
    whichScreen = Math.max(0,Math.min(whichScreen,this.getChildCount() - 1));
    if (this.getScrollX() != (whichScreen * this.getWidth()))
    {
      int delta = (whichScreen * this.getWidth()) - this.getScrollX();
      // The duration is 2 ms per pixel, so moving one 1000-pixel page takes 2000 ms.
      this.scroller.startScroll(this.getScrollX(),0,delta,0,Math.abs(delta) * 2);
      this.currentScreen = whichScreen;
      this.invalidate();
      // The listener is told only when a scroll actually starts; if the view already sits on that
      // page, nothing changes and no callback is made.
      if (this.scrollListener != null)
        this.scrollListener.onPageSelected(whichScreen);
    }
  }

  @Override
  public void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      this.scrollTo(this.scroller.getCurrX(),this.scroller.getCurrY());
      // Asking for another redraw keeps the animation stepping until the Scroller finishes.
      this.postInvalidate();
    }
  }

  public int getCurScreen()
  {
    return this.currentScreen;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    final int action = ev.getAction();
    // While already dragging, moves are taken at once without another slop check.
    if ((action == MotionEvent.ACTION_MOVE) && (this.touchState != TOUCH_STATE_REST))
      return true;

    final float x = ev.getX();
    switch (action)
    {
      case MotionEvent.ACTION_MOVE:
        final int xDiff = (int)Math.abs(this.lastMotionX - x);
        if (xDiff > this.touchSlop)
          this.touchState = TOUCH_STATE_SCROLLING;
        break;
      case MotionEvent.ACTION_DOWN:
        this.lastMotionX = x;
        // A touch during a running snap animation is intercepted immediately, so the user can
        // catch the moving page.
        this.touchState = this.scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        this.touchState = TOUCH_STATE_REST;
        break;
    }
    return this.touchState != TOUCH_STATE_REST;
  }

  @Override
  protected void onLayout(boolean changed,int l,int t,int r,int b)
  {
    // Children are laid out on every layout pass. GONE children are skipped and take no
    // width.
    {
      // Because children are measured with this view's own specs, each measured width equals the
      // page width, and the child at index i lands at i × width.
      int childLeft = 0;
      int childCount = this.getChildCount();
      for (int i = 0; i < childCount; i++)
      {
        View child = this.getChildAt(i);
        if (child.getVisibility() != GONE)
        {
          int childWidth = child.getMeasuredWidth();
          child.layout(childLeft,0,childLeft + childWidth,child.getMeasuredHeight());
          childLeft += childWidth;
        }
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    // Paging needs a fixed page width and height, so any spec other than EXACTLY is rejected.
    if (widthMode != MeasureSpec.EXACTLY)
      throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode != MeasureSpec.EXACTLY)
      throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
    final int count = this.getChildCount();
    for (int i = 0; i < count; i++)
      this.getChildAt(i).measure(widthMeasureSpec,heightMeasureSpec);
    // Keeps the current page in view after a resize: page 2 with width 720 scrolls to 1440.
    this.scrollTo(this.currentScreen * width,0);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The tracker is created on demand and released on ACTION_UP; it collects every event of the
    // gesture.
    if (this.velocityTracker == null)
      this.velocityTracker = VelocityTracker.obtain();
    this.velocityTracker.addMovement(event);
    final int action = event.getAction();
    final float x = event.getX();
    switch (action)
    {
      case MotionEvent.ACTION_DOWN:
        if (!this.scroller.isFinished())
          this.scroller.abortAnimation();
        this.lastMotionX = x;
        break;
      case MotionEvent.ACTION_MOVE:
        // Finger movement is mirrored: moving from x 300 to 280 gives deltaX 20, and scrollBy(20)
        // reveals content to the right.
        int deltaX = (int)(this.lastMotionX - x);
        this.lastMotionX = x;
        this.scrollBy(deltaX,0);
        if (this.scrollListener != null)
          this.scrollListener.onPageScrolled(getScrollX());
        break;
      case MotionEvent.ACTION_UP:
        VelocityTracker velocityTracker = this.velocityTracker;
        velocityTracker.computeCurrentVelocity(1000);
        int velocityX = (int)velocityTracker.getXVelocity();
        // A positive X velocity means the finger moved right, which goes to the previous page; the
        // currentScreen checks stop a fling beyond either end.
        if ((velocityX > SNAP_VELOCITY) && (this.currentScreen > 0))
          this.snapToScreen(this.currentScreen - 1); // Fling enough to move left
        else if ((velocityX < -SNAP_VELOCITY) && (this.currentScreen < (this.getChildCount() - 1)))
          this.snapToScreen(this.currentScreen + 1); // Fling enough to move right
        else
          this.snapToDestination();
        if (this.velocityTracker != null)
        {
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }
        // Resets the drag state so the next gesture starts with the slop check again.
        this.touchState = TOUCH_STATE_REST;
        break;
      case MotionEvent.ACTION_CANCEL:
        this.snapToDestination();
        this.touchState = TOUCH_STATE_REST;
    }
    // Always consumes the event, so this view receives the rest of the gesture.
    return true;
  }

  public void setScrollEvent(PageListener value)
  {
    this.scrollListener = value;
  }

  /**
   * Jumps to the clamped page with no animation and no listener callback.
   */
  public void setToScreen(int whichScreen)
  {
    whichScreen = Math.max(0,Math.min(whichScreen,this.getChildCount() - 1));
    this.currentScreen = whichScreen;
    this.scrollTo(whichScreen * this.getWidth(),0);
  }
}
