/*
 * Lays out a large grid of items inside one scroll view and keeps attached only the views near the
 * viewport. setupLayout must run first: it stores the geometry, creates the item list and builds
 * the horizontal or vertical scroll view around an inner container. addItem then records each
 * item's cell and grows scrollLength, and resetContainer sizes the container. setScroll decides
 * for each item whether to attach it, recycle it or queue it. Queued items go to an ItemLoadThread
 * tagged with loadToken, and updateVisibleItems acts only when called with the newest token.
 */
package golive.controls;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import golive.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoundsListener;
import unnamed.GridHorizontalScrollListener;
import unnamed.GridHorizontalScrollView;
import unnamed.GridItem;
import unnamed.GridVerticalScrollListener;
import unnamed.GridVerticalScrollView;
import unnamed.ItemAdapter;
import unnamed.ItemLoadThread;
import unnamed.IntPair;

public final class GGridView extends FrameLayout {

	/**
	 * Incremented each time setScroll starts a load, so a later scroll supersedes any earlier
	 * pending load; clearItems does not reset it.
	 */
	private int loadToken = 0;
	private int scrollPos;
	/**
	 * Zero means unset. getCauseGenerateItemScrollDistance then falls back to the solid size, and
	 * after that to the item size, along the scroll axis.
	 */
	private int causeGenerateItemScrollDistance;
	/**
	 * solidWidth and solidHeight are the pitch of one cell without spacing, while itemWidth and
	 * itemHeight are the drawn size. The difference lets an item overhang its cell, and insetLeft
	 * and insetTop shift it back.
	 */
	private int solidWidth;
	private int solidHeight;
	private int itemWidth;
	private int itemHeight;
	private int horizontalSpacing;
	private int verticalSpacing;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int viewportWidth;
	private int viewportHeight;
	private int insetLeft;
	private int insetTop;
	private int scrollLength;
	private boolean horizontal;
	/**
	 * Turned on by setItemVariable. While it is off, items that leave the display range keep their
	 * views attached.
	 */
	private boolean recycleEnabled = false;
	private int hideCount = 2; // 可控滚动条显示与隐藏item的数量
	private int displayDistance = 0; // 可控滚动条显示与隐藏item的长度
	private int scrollViewLayoutId = 0;
	private BoundsListener scrollListener;
	private List items;
	private ItemAdapter itemVariable;
	private FrameLayout container;
	private HorizontalScrollView hScrollView;
	private ScrollView vScrollView;

	public GGridView(Context context) {
		super(context);
	}

	public GGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static int getLoadToken(GGridView grid) {
		return grid.loadToken;
	}

	/**
	 * Both helpers synchronize on the grid and check indexOfChild first, so calling them
	 * repeatedly for the same view has no further effect; adding a view that already has this
	 * parent would otherwise throw.
	 */
	private void attachView(View view) {
		synchronized (this) {
			if (container.indexOfChild(view) == -1) {
				container.addView(view);
			}
		}
	}

	public static void setScrollPos(GGridView grid, int pos) {
		grid.scrollPos = pos;
	}

	public static int getScrollPos(GGridView grid) {
		return grid.scrollPos;
	}

	private void detachView(View view) {
		synchronized (this) {
			if (container.indexOfChild(view) >= 0) {
				container.removeView(view);
			}
		}
	}

	public static BoundsListener getScrollListener(GGridView grid) {
		return grid.scrollListener;
	}

	/**
	 * Gives the cell origin in container coordinates. Example: paddingLeft 20, column 3,
	 * solidWidth 100, horizontalSpacing 10 and insetLeft 10 give x = 20 + 3*110 - 10 = 340. A null
	 * list or an index past the end gives (0, 0).
	 */
	public Point getItemPosition(int index) {
		if (items != null && index < items.size()) {
			GridItem item = (GridItem) items.get(index);
			if (item != null) {
				return new Point(paddingLeft + item.column * (solidWidth + horizontalSpacing) - insetLeft,
						paddingTop + item.row * (solidHeight + verticalSpacing) - insetTop);
			}
		}
		return new Point(0, 0);
	}

	/**
	 * Call this after all addItem calls, since it reads scrollLength. The container is sized to
	 * that length along the scroll axis, a 1-by-1 blank view is added at that offset, and
	 * setScroll(0) binds the items visible at the start.
	 */
	public void resetContainer() {
		final int length = scrollLength;
		UIHelper.setSize2(container, horizontal ? length : -1, horizontal ? -1 : length);
		View view = new View(getContext());
		container.addView(view);
		UIHelper.setMarginsAndSize2(view, horizontal ? length : getWidth(), horizontal ? getHeight() : length, 1, 1);
		setScroll(0);
	}

	public void updateVisibleItems(int loadCode, int scroll) {
		if (items != null) {
			// A token mismatch means a newer setScroll has started another load, so this older
			// call is dropped.
			if (loadCode != loadToken) {
				return;
			}
			int limit = items.size();
			for (int i = 0; i < limit; i++) {
				boolean visible = isItemInDisplayRange(i, scroll);
				GridItem item = (GridItem) items.get(i);
				// Unlike in setScroll, items that still have no view are skipped here rather than
				// queued.
				if (item != null && item.view != null) {
					View view = item.view;
					if (visible) {
						if (!item.bound) {
							item.bound = true;
							int x = paddingLeft + item.column * (solidWidth + horizontalSpacing) - insetLeft;
							int y = paddingTop + item.row * (solidHeight + verticalSpacing) - insetTop;
							// The size is the span plus the overhang. Example: columnSpan 2,
							// solidWidth 100, spacing 10 and itemWidth 120 give 2*110 - 10 + 20 =
							// 230.
							int width = (item.columnSpan * (solidWidth + horizontalSpacing) - horizontalSpacing) + itemWidth - solidWidth;
							int height = (item.rowSpan * (solidHeight + verticalSpacing) - verticalSpacing) + itemHeight - solidHeight;
							UIHelper.setMarginsAndSize2(view, x, y, width, height);
						}
						attachView(view);
					} else if (recycleEnabled) {
						if (itemVariable != null) {
							itemVariable.clearItem(view);
						}
						detachView(view);
						item.reset();
					}
				}
			}
		}
	}

	public void addItem(Object data, int row, int column) {
		addItem(data, row, column, 1, 1);
	}

	/**
	 * Requires setupLayout first, since items is created there. scrollLength only grows;
	 * horizontally it becomes this item's far edge plus the paddings. Example: paddings 20, column
	 * 3, columnSpan 2, solidWidth 100 and spacing 10 give 20 + 330 + 220 - 10 + 20 = 580.
	 */
	public void addItem(Object data, int row, int column, int rowSpan, int columnSpan) {
		GridItem item = new GridItem(this);
		item.data = data;
		item.row = row;
		item.column = column;
		item.rowSpan = rowSpan;
		item.columnSpan = columnSpan;
		item.index = items.size();
		items.add(item);
		int scrollLength;
		if (horizontal) {
			scrollLength = paddingLeft + (solidWidth + horizontalSpacing) * column + (solidWidth + horizontalSpacing) * columnSpan
					- horizontalSpacing + paddingRight;
		} else {
			scrollLength = paddingTop + (solidHeight + verticalSpacing) * row + (solidHeight + verticalSpacing) * rowSpan - verticalSpacing
					+ paddingBottom;
		}
		if (this.scrollLength < scrollLength) {
			this.scrollLength = scrollLength;
		}
	}

	/**
	 * Builds a fresh item list and container on every call. A layout id set earlier through
	 * setScrollViewLayout makes it inflate a GHorizontalScrollView or GScrollView instead of the
	 * built-in scroll views, and the cast fails if that layout's root is another type.
	 */
	public void setupLayout(boolean horizontal, int viewportWidth, int viewportHeight, int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom, int insetLeft, int insetTop, int solidWidth, int solidHeight, int itemWidth, int itemHeight,
			int horizontalSpacing, int verticalSpacing) {
		this.horizontal = horizontal;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
		this.insetLeft = insetLeft;
		this.insetTop = insetTop;
		this.solidWidth = solidWidth;
		this.solidHeight = solidHeight;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
		items = new ArrayList(100);
		container = new FrameLayout(getContext());
		UIHelper.setSize2(container, -1, -1);
		if (this.horizontal) {
			if (scrollViewLayoutId <= 0) {
				hScrollView = new GridHorizontalScrollView(this, getContext());
				hScrollView.setSmoothScrollingEnabled(true);
				hScrollView.setFocusable(false);
				hScrollView.setFillViewport(false);
			} else {
				GHorizontalScrollView scrollView = (GHorizontalScrollView) LayoutInflater.from(getContext()).inflate(scrollViewLayoutId, null);
				scrollView.setOnScrollChangedEx(new GridHorizontalScrollListener(this));
				hScrollView = scrollView;
			}
			UIHelper.setSize2(hScrollView, -1, -1);
			hScrollView.addView(container);
			addView(hScrollView);
		} else {
			if (scrollViewLayoutId <= 0) {
				vScrollView = new GridVerticalScrollView(this, getContext());
				vScrollView.setSmoothScrollingEnabled(true);
				vScrollView.setFocusable(false);
				vScrollView.setFillViewport(false);
			} else {
				GScrollView scrollView = (GScrollView) LayoutInflater.from(getContext()).inflate(scrollViewLayoutId, null);
				scrollView.setOnScrollChangedEx(new GridVerticalScrollListener(this));
				vScrollView = scrollView;
			}
			UIHelper.setSize2(vScrollView, -1, -1);
			vScrollView.addView(container);
			addView(vScrollView);
		}
	}

	public IntPair getItemBounds(int index) {
		if (items != null && index < items.size()) {
			GridItem item = (GridItem) items.get(index);
			if (item != null) {
				return new IntPair((item.columnSpan * (solidWidth + horizontalSpacing) - horizontalSpacing) + itemWidth
						- solidWidth, (item.rowSpan * (solidHeight + verticalSpacing) - verticalSpacing) + itemHeight - solidHeight);
			}
		}
		return new IntPair(0, 0);
	}

	/**
	 * Resets scrollLength to 0 so later addItem calls recompute it. The container keeps its
	 * earlier size until resetContainer runs again.
	 */
	public void clearItems() {
		synchronized (this) {
			container.removeAllViews();
			items.clear();
			scrollLength = 0;
		}
	}

	/**
	 * Widens the viewport by a margin on both sides: displayDistance if it is positive, otherwise
	 * hideCount item lengths plus spacing. Example: hideCount 2, itemWidth 120 and spacing 10 give
	 * start -260, and a 1280 viewport gives end 1540. A negative scroll means the current offset
	 * is used. The item counts as in range when its leading or trailing edge falls inside.
	 */
	public boolean isItemInDisplayRange(int index, int scroll) {
		Point position = getItemPosition(index);
		IntPair bounds = getItemBounds(index);
		int start, end;
		if (displayDistance > 0) {
			start = -displayDistance;
		} else {
			start = -hideCount * (horizontal ? itemWidth + Math.abs(horizontalSpacing) : itemHeight + Math.abs(verticalSpacing));
		}
		end = (horizontal ? viewportWidth : viewportHeight) - start;
		int pos1 = (horizontal ? position.x : position.y) - (scroll < 0 ? getScroll() : scroll);
		int pos2 = (horizontal ? bounds.first : bounds.second) + pos1;
		return (pos1 >= start && pos1 <= end) || (pos2 >= start && pos2 <= end);
	}

	public GridItem getItem(int index) {
		return items != null && index >= 0 && index < items.size() ? (GridItem) items.get(index) : null;
	}

	public boolean isEmpty() {
		return items == null || items.size() == 0;
	}

	/**
	 * Uses the same edge test as isItemInDisplayRange, but against the bare viewport from 0 to its
	 * length, with no margin.
	 */
	public boolean isItemOnScreen(int index, int scroll) {
		Point position = getItemPosition(index);
		IntPair bounds = getItemBounds(index);
		int end = horizontal ? viewportWidth : viewportHeight;
		int pos1 = (horizontal ? position.x : position.y) - (scroll < 0 ? getScroll() : scroll);
		int pos2 = (horizontal ? bounds.first : bounds.second) + pos1;
		return (pos1 >= 0 && pos1 <= end) || (pos2 >= 0 && pos2 <= end);
	}

	public int getCauseGenerateItemScrollDistance() {
		int len = causeGenerateItemScrollDistance;
		if (len <= 0) {
			len = horizontal ? solidWidth : solidHeight;
		}
		if (len <= 0) {
			len = horizontal ? itemWidth : itemHeight;
		}
		return len;
	}

	public FrameLayout getContainer() {
		return container;
	}

	public HorizontalScrollView getHScrollView() {
		return hScrollView;
	}

	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getScroll() {
		if (horizontal) {
			return hScrollView != null ? hScrollView.getScrollX() : 0;
		}
		return vScrollView != null ? vScrollView.getScrollY() : 0;
	}

	public int getScrollLength() {
		return scrollLength;
	}

	public int getSolidHeight() {
		return solidHeight;
	}

	public int getSolidWidth() {
		return solidWidth;
	}

	public ScrollView getVScrollView() {
		return vScrollView;
	}

	public void setCauseGenerateItemScrollDistance(int length) {
		causeGenerateItemScrollDistance = length;
	}

	/**
	 * @param distance
	 *            可控显示的view显示的距离
	 */
	public void setDisplayDistance(int distance) {
		// Negative distances are ignored, and 0 switches the margin back to the hideCount rule.
		if (0 <= distance) {
			this.displayDistance = distance;
		}
	}

	public void setHideCount(int hideCount) {
		// Only values of 2 or more are accepted; 0 and 1 leave the previous count in place.
		if (1 < hideCount) {
			this.hideCount = hideCount;
		}
	}

	/**
	 * Recycling stays on after this call even when variable is null. In that case hidden views are
	 * detached and reset without clearItem.
	 */
	public void setItemVariable(ItemAdapter variable) {
		itemVariable = variable;
		recycleEnabled = true;
	}

	public void setOnScrollChanged(BoundsListener listener) {
		scrollListener = listener;
	}

	/**
	 * Makes one pass over all items. Visible items with a view are positioned once and attached.
	 * Hidden items are cleared, detached and reset when recycling is on. Visible items without a
	 * view are collected if an adapter exists.
	 */
	public void setScroll(int pos) {
		if (items != null) {
			List tasks = new ArrayList();
			int n = items.size();
			for (int i = 0; i < n; i++) {
				boolean visible = isItemInDisplayRange(i, pos);
				GridItem item = (GridItem) items.get(i);
				if (item == null) {
					continue;
				}
				View v = item.view;
				if (v != null) {
					if (visible) {
						if (!item.bound) {
							item.bound = true;
							int x = paddingLeft + item.column * (solidWidth + horizontalSpacing) - insetLeft;
							int y = paddingTop + item.row * (solidHeight + verticalSpacing) - insetTop;
							int w = (item.columnSpan * (solidWidth + horizontalSpacing) - horizontalSpacing) + itemWidth - solidWidth;
							int h = (item.rowSpan * (solidHeight + verticalSpacing) - verticalSpacing) + itemHeight - solidHeight;
							UIHelper.setMarginsAndSize2(v, x, y, w, h);
						}
						attachView(v);
					} else if (recycleEnabled) {
						if (itemVariable != null) {
							itemVariable.clearItem(v);
						}
						detachView(v);
						item.reset();
					}
				} else {
					if (visible) {
						if (itemVariable != null) {
							tasks.add(item);
						}
					}
				}
			}
			// The token is bumped only when there is work, and the new value tags the thread so
			// updateVisibleItems can tell its calls from older ones.
			if (tasks.size() > 0) {
				(new ItemLoadThread(++loadToken, pos, tasks, itemVariable, this)).start();
			}
		}
	}

	/**
	 * Needs setupLayout first; otherwise the scroll view for the chosen axis is null.
	 */
	public void setScrollValue(int value) {
		if (horizontal) {
			hScrollView.smoothScrollTo(value, 0);
		} else {
			vScrollView.smoothScrollTo(0, value);
		}
	}

	/**
	 * Takes effect only when set before setupLayout, which reads it.
	 */
	public void setScrollViewLayout(int layout) {
		scrollViewLayoutId = layout;
	}
}
