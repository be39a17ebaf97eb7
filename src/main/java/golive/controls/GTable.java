/*
 * A FrameLayout that holds item views in an inner FrameLayout container, placed inside either a
 * HorizontalScrollView or a ScrollView depending on the ItemLayoutManager passed to setHelper.
 * setHelper must come before anything that touches the container or the scroll views, because both
 * are created there and stay null until then. setScrollViewLayout must be called before setHelper
 * for its layout to be used. Adding and removing items is serialized on a private lock. Scroll
 * reads and writes go to whichever scroll view exists, using X when horizontal and Y otherwise.
 * The static accessors let other classes read and write the table's private state.
 */
package golive.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;

import unnamed.BoundsListener;
import unnamed.ItemLayoutManager;
import unnamed.LayoutHost;
import unnamed.TableBoundsListener;
import unnamed.TableHorizontalScrollView;
import unnamed.TablePlaceholderUpdater;
import unnamed.TableScrollMirror;
import unnamed.TableScrollView;

@SuppressLint("ViewConstructor")
public final class GTable extends FrameLayout implements LayoutHost
{
  /**
   * Copied from the helper in setHelper; it decides which of hScrollView or vScrollView is built,
   * and the other one stays null.
   */
  private boolean horizontal;
  private HorizontalScrollView hScrollView;
  private TextView label;
  /**
   * Guards the container's child list in addItem, removeItem and removeAllViews.
   */
  private final Object lock = new Object();
  private FrameLayout container;
  private ItemLayoutManager helper;
  private BoundsListener scrollListener;
  private ScrollView vScrollView;
  private int scrollPosition;
  /**
   * Zero or less means the scroll view is built in code; a positive id is inflated, and its root
   * must be a GHorizontalScrollView or GScrollView that matches the orientation, or the cast
   * fails.
   */
  private int scrollViewLayoutId = 0;

  public GTable(Context context)
  {
    super(context);
  }

  public GTable(Context context, AttributeSet att)
  {
    super(context, att);
  }

  public static ItemLayoutManager getHelper(GTable table)
  {
    return table.helper;
  }

  public static void setScrollPosition(GTable table, int val)
  {
    table.scrollPosition = val;
  }

  public static void setLabel(GTable table, TextView text)
  {
    table.label = text;
  }

  public static boolean isHorizontal(GTable table)
  {
    return table.horizontal;
  }

  public static int getScrollPosition(GTable table)
  {
    return table.scrollPosition;
  }

  /**
   * Builds one scroll view for the current orientation, adds it to this table, and puts a fresh
   * container inside it.
   */
  private void createScrollView()
  {
    boolean rc = this.horizontal;
    if (rc)
    {
      if (this.scrollViewLayoutId <= 0)
      {
        this.hScrollView = new TableHorizontalScrollView(this, this.getContext());
        this.hScrollView.setSmoothScrollingEnabled(true);
        this.hScrollView.setFocusable(false);
        this.hScrollView.setFillViewport(true);
      }
      else
      {
        LayoutInflater inf = LayoutInflater.from(this.getContext());
        // Inflated with no parent so it can be added to this table below; the scroll listener is
        // wired through the custom setter rather than a TableHorizontalScrollView constructor.
        GHorizontalScrollView view = (GHorizontalScrollView) inf.inflate( this.scrollViewLayoutId, null );
        view.setOnScrollChangedEx(new TableBoundsListener(this));
        this.hScrollView = view;
      }
      this.addView(this.hScrollView);
      // Scroll views accept a single direct child, so every item goes into this container rather
      // than into the scroll view itself.
      this.container = new FrameLayout(this.getContext());
      this.hScrollView.addView(this.container);
    }
    else
    {
      if (this.scrollViewLayoutId <= 0)
      {
        this.vScrollView = new TableScrollView(this, this.getContext());
        this.vScrollView.setSmoothScrollingEnabled(true);
        this.vScrollView.setFocusable(false);
        this.vScrollView.setFillViewport(true);
      }
      else
      {
        LayoutInflater inf = LayoutInflater.from(this.getContext());
        GScrollView view = (GScrollView) inf.inflate( this.scrollViewLayoutId, null );
        view.setOnScrollChangedEx(new TableScrollMirror(this));
        this.vScrollView = view;
      }
      this.addView(this.vScrollView);
      this.container = new FrameLayout(this.getContext());
      this.vScrollView.addView(this.container);
    }
  }

  public static BoundsListener getScrollListener(GTable table)
  {
    return table.scrollListener;
  }

  public static FrameLayout containerOf(GTable table)
  {
    return table.container;
  }

  public static TextView getLabel(GTable table)
  {
    return table.label;
  }

  /**
   * setLength hands a placeholder update to the UI thread, then the helper is asked to refresh
   * starting from position 0.
   */
  public void scrollToStart()
  {
    this.setLength();
    this.helper.refresh(0,true);
  }

  public void scrollToPosition(int pos)
  {
    this.setLength();
    this.helper.refresh(pos,true);
  }

  /**
   * The flag is inverted: passing true turns fading off, so the scrollbar stays visible.
   */
  public void setScrollbarFading(boolean value)
  {
    boolean rc = this.horizontal;
    if (rc)
    {
      if (null != this.hScrollView)
        this.hScrollView.setScrollbarFadingEnabled(!value);
    }
    else
    if (null != this.vScrollView)
      this.vScrollView.setScrollbarFadingEnabled(!value);
  }

  @Override
  public void addItem(View item)
  {
    synchronized (this.lock)
    {
      // An item that is already in the container is not added again, so repeated calls are no-ops.
      if (this.container.indexOfChild(item) == -1)
        this.container.addView(item);
    }
  }

  public void hideScrollbars()
  {
    boolean rc = this.horizontal;
    if (rc)
    {
      if (null != this.hScrollView)
        this.hScrollView.setHorizontalScrollBarEnabled(false);
    }
    else
    if (null != this.vScrollView)
      this.vScrollView.setVerticalScrollBarEnabled(false);
  }

  public FrameLayout getContainer()
  {
    return this.container;
  }

  public HorizontalScrollView getHScrollView()
  {
    return this.hScrollView;
  }

  /**
   * Returns horizontal offset X or vertical offset Y in pixels; the matching scroll view must
   * already exist through setHelper.
   */
  @Override
  public int getScrollValue()
  {
    boolean rc = this.horizontal;
    if (rc) return this.hScrollView.getScrollX();
    else return this.vScrollView.getScrollY();
  }

  public ScrollView getVScrollView()
  {
    return this.vScrollView;
  }

  /**
   * Overrides the framework method so that it clears only the items and the label reference; the
   * scroll view and the container stay attached.
   */
  @Override
  public void removeAllViews()
  {
    synchronized (this.lock)
    {
      this.container.removeAllViews();
      this.label = null;
    }
  }

  @Override
  public void removeItem(View item)
  {
    synchronized (this.lock)
    {
      if (this.container.indexOfChild(item) >= 0)
        this.container.removeView(item);
    }
  }

  @Override
  public void setFocusable(boolean value)
  {
    // The flag is also applied to whichever scroll view exists; the null checks allow calls before
    // setHelper.
    super.setFocusable(value);
    if (null != this.hScrollView)
      this.hScrollView.setFocusable(value);
    if (null != this.vScrollView)
      this.vScrollView.setFocusable(value);
  }

  public void setHasScrollbar(boolean value)
  {
    if (null != this.hScrollView)
      this.hScrollView.setHorizontalScrollBarEnabled(value);
    if (null != this.vScrollView)
      this.vScrollView.setVerticalScrollBarEnabled(value);
  }

  @Override
  public void setHelper(ItemLayoutManager value)
  {
    // The orientation is read from the helper before createScrollView runs, because that method
    // branches on it.
    this.helper = value;
    this.horizontal = this.helper.isHorizontal();
    this.createScrollView();
  }

  @Override
  public void setLength()
  {
    Context context = this.getContext();
    // The work happens only when the context is an Activity; runOnUiThread runs the updater at
    // once on the UI thread and posts it otherwise.
    if (context instanceof Activity)
    {
      Activity a = (Activity) context;
      a.runOnUiThread(new TablePlaceholderUpdater(this));
    }
  }

  /**
   * Inserts the given frame between the scroll view and the container: scrollView → container
   * becomes scrollView → newFrame → container. Any existing children of the new frame are removed
   * first. A second call nests inside the previous frame, because that frame is then the
   * container's parent.
   */
  public final void setNewContainer(FrameLayout container)
  {
    if (null != container)
    {
      UIHelper.setSize2(container, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      ViewParent old = this.container.getParent();
      // The container's parent is a scroll view or an earlier frame, and each of these is a
      // FrameLayout, so the cast holds.
      FrameLayout oldParent = (FrameLayout) old;
      oldParent.removeView(this.container);
      container.removeAllViews();
      container.addView(this.container);
      oldParent.addView(container);
    }
  }

  public void setScrollListener(BoundsListener value)
  {
    this.scrollListener = value;
  }

  @Override
  public void setScrollValue(int value)
  {
    boolean rc = this.horizontal;
    // Animated scroll; the coordinate on the other axis is pinned to 0.
    if (rc) this.hScrollView.smoothScrollTo(value, 0);
    else this.vScrollView.smoothScrollTo(0, value);
  }

  /**
   * With smooth false, the view jumps straight to the offset without animation.
   */
  public void setScrollValue(int value, boolean smooth)
  {
    if (smooth) this.setScrollValue(value);
    else
    {
      boolean rc = this.horizontal;
      if (rc) this.hScrollView.scrollTo(value, 0);
      else this.vScrollView.scrollTo(0, value);
    }
  }

  /**
   * This only takes effect when set before setHelper, because createScrollView reads it there.
   */
  public final void setScrollViewLayout( int layoutId )
  {
    this.scrollViewLayoutId = layoutId;
  }
}
