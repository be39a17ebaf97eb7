/*
 * Places keyed items with varying cell spans on a grid that scrolls along one axis, and shows or
 * hides each item's views in the host as the scroll moves. layout() gives every item a grid cell
 * and a pixel origin and totals the content length. refresh() works out the visible index range,
 * positions and adds the views of loaded items, removes views that have left the window (recycling
 * them if enabled), and hands unloaded visible items to a loader thread tagged with a request id.
 * Animated removal fades an item's views out, then removes the item through RemoveViewHandler and
 * lays out the later items again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import golive.common.UIHelper;
import golive.controls.GTable;

import java.util.ArrayList;
import java.util.List;

public final class ItemLayoutManager  {

	/**
	 * Number of cells in each line across the scroll axis: rows per column when horizontal,
	 * columns per row when vertical. The placement search wraps to the next line at this count.
	 */
	private int columns;
	final private int initialColumns = 1;
	private int itemWidth;
	private int itemHeight;
	private int fixedLength;
	private int spacingX;
	private int spacingY;
	private int startX;
	private int startY;
	private int viewWidth;
	private int viewHeight;
	LayoutHost host;
	private int contentLength;
	// n of first item visible at last refresh
	private int firstVisible;
	// n of last item visible at last refresh
	private int lastVisible;
	/**
	 * Used by isVisible when margin is 0: the number of extra item lengths counted as visible on
	 * each side of the view.
	 */
	private int overscroll = 2;
	/**
	 * When positive, isVisible widens the window on each side by this many pixels instead of by
	 * the overscroll band.
	 */
	private int margin = 0;
	private boolean horizontal;
	/**
	 * When set, layoutFrom adds twice the start inset on the scroll axis to the content length.
	 */
	private boolean circular = true;
	/**
	 * When set, refresh hands the views of items leaving the window to recycleListener and drops
	 * them, so those items are loaded again when they become visible.
	 */
	private boolean recycleEnabled;
	private int scrollOffset;
	private int requestId;
	private ItemLoadCallback itemLoader;
	private RecycleListener recycleListener;
	private SelectionListener selectionListener;
	private int selectedIndex;
	private int previousIndex;
	private List items;
	/**
	 * Grid cells already taken, stored as strings "a_b", where a is the cell's size (its count
	 * along y) and b its offset (its count along x). layoutFrom fills this list and searches it
	 * for free room.
	 */
	private List visibleKeys;
	/**
	 * Held only while animateRemove searches the items and starts the fade-outs.
	 */
	private Object lock = new Object();
	/**
	 * Number of fade-outs still running. While it is nonzero, animateRemove returns at once.
	 * RemoveViewHandler removes the item when the count reaches zero.
	 */
	int pendingAnimations = 0;
	
	/**
	 * Receives completeWhat once an animated removal has finished.
	 */
	Handler completeHandler = null;
	int completeWhat = 0;
	/**
	 * Created lazily by animateRemove. Handler's no-argument constructor binds it to the calling
	 * thread's Looper, so that thread must have one.
	 */
	Handler animationHandler = null;

	
   
    /**
     * Registers itself as the host's helper. It starts with four columns, 300 by 300 items, no
     * spacing, no selection and recycling off.
     */
    public ItemLayoutManager(LayoutHost host, boolean horizontal) {
    	this.requestId = 0;
    	this.host = host;
    	this.horizontal = horizontal;
    	host.setHelper(this);
    	this.columns = 4;
    	this.visibleKeys = new ArrayList();
    	this.itemWidth = 300;
    	this.itemHeight = 300;
    	this.spacingX = 0;
    	this.spacingY = 0;
    	this.items = new ArrayList(100);
    	this.selectedIndex = -1;
    	this.previousIndex = -1;
    	this.scrollOffset = 0;
    	this.recycleEnabled = false;
    }

    /**
     * Fades out the views of the item whose key is the same object as key (compared by identity,
     * not equals), then removes the item once every fade has ended. pendingAnimations is set to
     * the view count, each FadeOutListener posts to animationHandler, and RemoveViewHandler counts
     * down to removeItemAt. If no key matches, or the item has no views, nothing is posted and
     * completeHandler is never told. The host must be a GTable.
     */
    @SuppressLint("HandlerLeak")
	public void animateRemove(Object key, Handler handler, int what) {
    	this.completeHandler = handler;
    	this.completeWhat = what;
    	if (this.animationHandler == null) {
    		animationHandler = new RemoveViewHandler(this);
    	}
    	
    	// While an earlier removal is still running, this call does nothing more, but the handler
    	// and what stored above already replace that removal's completion target.
    	if (items == null || pendingAnimations != 0) { return; } 
    	
    	int index = -1;
    	
    	synchronized(this.lock) {
    		// find affected items
    		int n = items.size();
    		for (int i = 0; i < n; i++) {
    			GridCell c = (GridCell)items.get(i);
    			if (c.key == key) {
    				index = i;
    				break;
    			}
    		}
    		// fade out all resulting views
    		if (index >= 0) {
    			GTable tab = (GTable)this.host;
    			List views = ((GridCell)items.get(index)).result;
    			if (views != null) {
    				// The count is set to every view of the item so that the last FadeOutListener
    				// message is the one that triggers removeItemAt.
    				this.pendingAnimations = views.size();
    				int n2 = views.size();
    				for (int i = 0; i < n2; i++) {
    					View v = (View)views.get(i);
    					Animation anim = AnimationUtils.loadAnimation(tab.getContext(), android.R.anim.fade_out);
    					anim.setAnimationListener(new FadeOutListener(this, index, n2, v));
    					v.startAnimation(anim);
    				}
    			}
    		}
    	}
    }

    /**
     * Removes the item at index and places it again along with every later item, starting the
     * search at the removed item's grid cell. The cells taken by the removed item and by all later
     * items are released first, so the new layout sees only cells held by earlier items. An index
     * out of range does nothing. A prior layout() is required, because the new layout moves views
     * relative to each cell's stored origin.
     */
    final void removeItemAt(int index) {
    	if (items == null || index < 0 || index >= items.size()) { return; }
    	// start refresh + layout from affected item
		GridCell ic = (GridCell)items.get(index);
		int startColumn = ic.size;
		int startRow = ic.offset;
		// remove all affected visible items
		int n2 = items.size();
		for (int i = index; i < n2; i++) {
			GridCell ci = (GridCell)items.get(i);
			for (int a = 0; a < ci.spanX; a++) {
				for (int b = 0; b < ci.spanY; b++) {
					String key = (ci.size + a) + "_" + (ci.offset + b);
					this.visibleKeys.remove(key);
				}
			}
		}
		// remove item with cached views
		items.remove(index);
		ic.reset();
		// relayout after removal
		layoutFrom(index, true, startColumn, startRow);
		// Adds, removes and loads views to match the new origins, with visibility judged at scroll
		// position 0.
		refresh(0, false);
    }

	/**
	 * Assigns grid cells and pixel origins to the items from index onward, starting the search at
	 * cell (startSize, startOffset), and returns the content length along the scroll axis,
	 * measured over these items only. With doLayout false it stores only origins and cell numbers
	 * and clears loading. With doLayout true it also moves the existing views by the change in
	 * their origin and tells the host the new length.
	 */
	private int layoutFrom(int index, boolean doLayout, int startSize, int startOffset) {
    	// layout indexed items from indicated item
		int size = startSize;
		int offset = startOffset;
		if (items != null && items.size() > 0) {
			int n = items.size();
			contentLength = 0;
			for (int i = index; i < n && i < items.size(); i++) {
				GridCell ic = (GridCell)items.get(i);
	    		int fx = startX + (itemWidth + spacingX) * offset;
	    		int fy = startY + (itemHeight + spacingY) * size;
	    		int borderX = 0;
	    		int borderY = 0;
	    		// The far edge on the scroll axis spans spanY cells when horizontal and spanX
	    		// cells when vertical, minus the trailing spacing. Example, vertical, with startY
	    		// 10, itemHeight 300, spacingY 20, size 2 and spanX 1: fy = 10 + 320*2 = 650, and
	    		// borderY = 650 + 320 - 20 = 950.
	    		if (horizontal) {
	    			borderX = fx + (ic.spanY * (itemWidth + spacingX)) - spacingX;
	    		}
	    		else {
	    			borderY = fy  + (ic.spanX *(itemHeight + spacingY)) - spacingY;
	    		}
	    		int l = (horizontal) ? borderX : borderY;
	    		if (l > contentLength) { contentLength = l; }
	    		// set origin only, no element location to preserve loaded data
				if (!doLayout) {
					// A fresh Point is created here, so the doLayout branch below can assume every
					// laid-out item has an origin.
					ic.origin = new Point(fx, fy);
					ic.index = i;
					ic.size = size;
					ic.offset = offset;
					ic.loading = false;
				}
				else {
					if (ic != null && ic.result != null) {
						List views = ic.result;
						int n2 = views.size();
						for (int k = 0; k < n2; k++) {
							View v = (View)views.get(k);
							// only animate views of a single-column layout, otherwise move them directly
							Rect vr = UIHelper.getMarginRect2(v);
							// Each view keeps its own size and moves by the same amount as its
							// cell's origin.
							vr.offset(fx - ic.origin.x, fy - ic.origin.y);
							// A view slides only in a single-column layout and only within the
							// range seen by the last refresh. The animation moves it back along
							// the axis by its own width or height, fill is off, and
							// MoveAnimationListener then sets the final margins.
							if (columns == 1 && i >= this.firstVisible && i <= this.lastVisible) {
								// item is visible, slide ahead
								TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, (horizontal) ? -1f : 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, (horizontal) ? 0 : -1f);
								anim.setInterpolator(new LinearInterpolator());
								anim.setDuration(400);
								anim.setFillAfter(false);
								anim.setFillEnabled(false);
								anim.setAnimationListener(new MoveAnimationListener(this, vr.left, vr.top, v));
								v.startAnimation(anim);
							}
							else {
								UIHelper.applyRect2(v, vr);
							}
						}
					}
					// The origin is updated only after the views have moved, because the shift
					// above needs the old origin.
					ic.origin.set(fx, fy);
					ic.index = i;
					ic.size = size;
					ic.offset = offset;
				}

				// Marks every cell covered by the item as taken: spanX cells along size and spanY
				// cells along offset.
				for (int a = 0; a < ic.spanX; a++) {
					for (int b = 0; b < ic.spanY; b++) {
						String key = (size + a) + "_" + (offset + b);
						this.visibleKeys.add(key);
					}
				}
	    		// skip to next potential unoccupied location
				if (i + 1 < n) {
		    		// Steps past the placed item in fill order: down rows (size) when horizontal,
		    		// across columns (offset) when vertical.
		    		if (horizontal) {
		    			size += ic.spanX;
		    		}
		    		else {
		    			offset += ic.spanY;
		    		}
					GridCell next = (GridCell)items.get(i + 1);
					// sweeps up possible newly invisible places
					if (next.visible) {
						// A next item whose visible flag is set (addItem's resizeable argument)
						// starts on a new line. Every cell of each line up to the furthest taken
						// one is marked as taken. Example, vertical with 4 columns and taken cells
						// reaching row 1: rows 0 and 1 become fully taken, so a one-cell item
						// lands at row 2, column 0.
						int maxSize = 0;
						for (int s = 0, m = visibleKeys.size(); s < m; s++) {
							String k = (String)visibleKeys.get(s);
							int delim = k.indexOf('_');
							if (delim > 0) {
								int fi = AppUtils.parseInt(k.substring(0, delim), -1);
								int si = AppUtils.parseInt(k.substring(delim + 1), -1);
								if (horizontal) {
									if (si >= 0 && maxSize < si) { maxSize = si; }
								}
								else {
									if (fi >= 0 && maxSize < fi) { maxSize = fi; }
								}
							}
						}
						visibleKeys.clear();
						for (int s = 0; s <= maxSize; s++) {
							for (int x = 0; x < columns; x++) {
								String key = (horizontal) ? (x + "_" + s) : (s + "_" + x);
								visibleKeys.add(key);
							}
						}
						if (horizontal) {
							size = 0;
							offset++;
						}
						else {
							offset = 0;
							size++;
						}
					}
	    			// seek next free location for dimensions
		    		while (true) {
		    			if (horizontal) {
			    			if (size >= columns) { 
			    				size = 0;
			    				offset++;
			    			}
		    			}
		    			else  {
			    			if (offset >= columns) { 
			    				offset = 0;
			    				size++;
			    			}
		    			}
		    			
		    			String key = size + "_" + offset;
		    			if (!visibleKeys.contains(key)) {
		    				// A candidate cell is accepted only if every cell of the next item's
		    				// span stays below columns across the line and none is taken.
		    				// Otherwise the search moves on by one cell, wrapping to the next line
		    				// at columns.
		    				boolean accept = true;
		    				for (int a = 0; a < next.spanX; a++) {
		    					for (int b = 0; b < next.spanY; b++) {
		    						String k = (size  + a) + "_" + (offset + b);
		    						if (horizontal) {
			    						if (size + a >= columns) { accept = false; break; }
		    						}
		    						else  {
			    						if (offset + b >= columns) { accept = false; break; }
		    						}
		    						if (visibleKeys.contains(k)) { accept = false; break; }
		    					}
		    					if (!accept) { break; }
		    				}
		    				if (accept) {
		    					break;
		    				}
		    			}
		    			if (horizontal) {
		    				size++;
		    			}
		    			else  {
		    				offset++;
		    			}
		    		}
				}
			}
			// padding
			int padding = 0;
			
			// Circular layouts add the start inset at both ends of the scroll axis. For example,
			// startY 10 adds 20 pixels, so 950 becomes 970.
			if (horizontal) {
				if (circular) {
					padding = startX * 2;
				}
			}
			else {
				if (circular) {
					padding = startY * 2;
				}
			}
			
			contentLength += padding;
		}
		// Only a layout that moves views calls host.setLength. Callers of layout() get the length
		// from the return value instead.
		if (doLayout) {
			if (host != null) {
				host.setLength();
			}
		}
		return contentLength;
	}

	/**
     * place items given the specified number of columns and spacing parameters
     */
	public int layout(int width, int height) {
		// Clearing the taken cells lets every item be placed again from index 0. Origins are
		// replaced but views are not moved; the next refresh positions them.
		this.viewWidth = width;
		this.viewHeight = height;
		this.visibleKeys.clear();
		return layoutFrom(0, false, 0, 0);
    }

	public void onReset() {
	}
	
	/**
     * setColumns
     */
    public void setColumns(int i) {
        this.columns = i;
    }
	

	
    /**
     * Walks every item at scrollPosition and records the first and last visible indices, treating
     * the visible items as one contiguous run. It positions and adds the views of loaded visible
     * items whose loading flag is clear, removes the views of items that are not visible, and
     * sends unloaded visible items to one ItemLoaderThread. If no item becomes invisible after the
     * first visible one, lastVisible is the last index. A gesture scroll also passes the position
     * to the host.
     */
    public void refresh(int scrollPosition, boolean isGestureScroll) {
		if (items != null) {
			int n = items.size();
			boolean findMin = true;
			boolean findMax = false;
			List needLoad = new ArrayList();
			for (int i = 0; i < n; i++) {
				boolean isVisible = isVisible(i, scrollPosition);
				GridCell c = (GridCell)items.get(i);
				if (!findMax) {
					if (!findMin) {
						if (!isVisible) {
							this.lastVisible = i - 1;
							findMax = true;
						}
					}
					else {
						if (isVisible) {
							this.firstVisible = i;
							findMin = false;
						}
					}
				}
				List views = null;
				if (c != null) {
					views = c.result;
				}
				if (views != null ) {
					// loaded
					int n2 = views.size();
					// loading marks views that are already placed and added. It is set once any
					// view of a visible cell has been moved to the origin, so later refreshes skip
					// adding them again. An empty view list leaves it clear.
					boolean resetLoading = c.loading;
					for (int k = 0; k < n2; k++) {
						View v = (View)views.get(k);
						if (isVisible && !c.loading) {
							// move views before making them visible
							if (c != null && c.origin != null && v != null) {
								resetLoading = true;
								Rect vr = UIHelper.getMarginRect2(v);
								// Keeps the view's current width and height and moves its top-left
								// corner to the cell origin.
								UIHelper.applyRect2(
										v, 
										new Rect(
												c.origin.x,
												c.origin.y,
												c.origin.x + vr.width(),
												c.origin.y + vr.height()));
							}
						}
						if (isVisible) {
							// addView() if not already in container
							if (!c.loading) {
								host.addItem(v);
							}
						}
						else {
							host.removeItem(v);
						}
					}
					if (!c.loading && resetLoading) {
						c.loading = true;
					}
					// A recycled item gives up its view list and clears loading, so the next
					// refresh in which it is visible queues it for loading again.
					if (!isVisible && recycleEnabled) {
						// free item (if applicable)
						if (recycleListener != null) {
							recycleListener.onRecycle(c.result);
						}
						c.result.clear();
						c.result = null;
						c.loading = false;
					}
				}
				else {
					if (isVisible) {
						if (itemLoader != null && c != null) {
							needLoad.add(c);
						}
					}
				}
			}
			if (!findMax) {
				// all views visible e.g. if total count less than visible range
				this.lastVisible = n - 1;
			}
			if (needLoad.size() > 0) {
				// Each batch gets a new id, which makes the reports of every earlier batch stale
				// for refreshRange.
				int newRequestId = ++requestId;
				new ItemLoaderThread(this, newRequestId, scrollPosition, needLoad, itemLoader).start();
			}
		}
		
		if (isGestureScroll) {
			host.setScrollValue(scrollPosition);
		}
    }


	/**
	 * This overload always turns recycling on, with listener receiving the views of items that
	 * leave the window.
	 */
	public void setItemLoader(ItemLoadCallback itemLoader, RecycleListener listener) {
		this.itemLoader = itemLoader;
		
		this.recycleListener = listener;
		this.recycleEnabled = true;
	}
    
	/**
	 * Leaves any earlier recycle listener in place. With recycling on but no listener set, views
	 * are simply cleared.
	 */
	public void setItemLoader(ItemLoadCallback listener, boolean recycleEnabled) {
		this.itemLoader = listener;
		this.recycleEnabled = recycleEnabled;
	}
	
	public void setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
	}
	
	public void addItem(Object key) {
		GridCell c = new GridCell(this);
		c.key = key;
		c.index = items.size();
		items.add(c);
	}
	
	public void addItem(Object key, int spanX, int spanY) {
		this.addItem(key, spanX, spanY, false);
	}
	
	/**
	 * spanX counts cells along y and spanY counts cells along x (see getSize). resizeable is
	 * stored as the cell's visible flag, which makes layoutFrom start this item on a new line.
	 */
	public void addItem(Object key, int spanX, int spanY, boolean resizeable) {
		GridCell c = new GridCell(this);
		c.key = key;
		c.index = items.size();
		c.spanX = spanX;
		c.spanY = spanY;
		c.visible = resizeable;
		items.add(c);
	}
	
	/**
	 * A group arrives with its views already built and has no key set here, so refresh never
	 * queues it for loading.
	 */
	public void addGroup(List value) {
		GridCell c = new GridCell(this);
		c.result = value;
		items.add(c);
	}
	
	public void setCircular(boolean circular) {
		this.circular = circular;
	}
	/**
     * getContentLength
     */
    public int getContentLength() {
        return this.contentLength;
    }
	
	/**
	 * sets scroll offset
	 */
	public void setScrollOffset(int offset) {
		if (offset >= 0) {
			this.scrollOffset = offset;
		}
	}

	
	/**
     * refresh using reported scroll position
     */
    public void refreshRange(int requestId, int scrollPosition) {
		// Only the latest loader batch may update the views; reports with an older id are dropped.
		if (requestId != this.requestId) {
			return ;
		}
		int position = scrollPosition;
		// Zero or a negative value becomes -1, which makes isVisible read the host's current
		// scroll value instead.
		if (position <= 0) {
			position = -1;
		}
		if (items != null) {
		// Revisits only the range found by the last refresh. It places and adds newly loaded views
		// and removes views that have left, without loading or recycling anything.
		for (int i = firstVisible; i <= lastVisible && i < items.size(); i++) {
			boolean isVisible = this.isVisible(i, position);
			GridCell c = (GridCell)items.get(i);
			List views = null;
			if (c != null) {
				views = c.result;
			}
			if (views != null) {
				int n2 = views.size();
				boolean resetLoading = c.loading;
				for (int k = 0; k < n2; k++) {
					View v = (View)views.get(k);
					if (isVisible && !c.loading) {
						// move views before making them visible
						if (c != null && c.origin != null && v != null) {
							resetLoading = true;
							Rect vr = UIHelper.getMarginRect2(v);
							UIHelper.applyRect2(
									v, 
									new Rect(
											c.origin.x,
											c.origin.y,
											c.origin.x + vr.width(),
											c.origin.y + vr.height()));
						}
					}
					if (isVisible) {
						// addView() if not already in container
						if (!c.loading) {
							host.addItem(v);
						}
					}
					else {
						host.removeItem(v);
					}
				}
				if (!c.loading && resetLoading) {
					c.loading = true;
				}
			}
		}
		}
	}    

    /**
     * sets horizontal/vertical orientation
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * set item width
     */
    public void setItemWidth(int i) {
        this.itemWidth = i;
    }
    
    /**
     * Gets horizontal/vertical mode
     */
    public boolean isHorizontal() {
    	return this.horizontal;
    }
    
    /**
     * Checks if item is visible
     */
    public boolean isVisible(int item, int position) {
    	Point p = getPosition(item);
    	IntPair size = getSize(item);
    	// The window is widened on each side by margin pixels, or by overscroll item lengths
    	// including spacing when margin is 0. An item counts as visible if its start edge or its
    	// end edge falls inside. Example, vertical, with itemHeight 300, spacingY 20, overscroll 2
    	// and viewHeight 1080: from = -640 and to = 1720. An item at y 2000 with scroll 200 starts
    	// at 1800 and ends at 2100, so it is not visible.
    	int from = (margin > 0) ? -margin : -overscroll * ((horizontal) ? itemWidth + Math.abs(spacingX) : itemHeight + Math.abs(spacingY));
    	int to = ((horizontal) ? viewWidth : viewHeight) - from;
    	int inStart = ((horizontal) ? p.x : p.y) - ((position < 0) ? this.getScrollValue() : position);
    	int inEnd = inStart + ((horizontal) ? size.first : size.second);
    	return (inStart >= from && inStart <= to)
    		|| (inEnd >= from && inEnd <= to);
    }

    public int getColumns() {
        return this.columns;
    }

    /**
     * set item height
     */
    public void setItemHeight(int i) {
        this.itemHeight = i;
    }
    
    
    /**
	 * get item scroll offset
	 */
	public int getScrollOffset() {
		return this.scrollOffset;
	}

    /**
     * set spacing X (horizontal intercolumn spacing)
     */
    public void setSpacingX(int i) {
        this.spacingX = i;
    }

    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
    
    
    /**
     * set spacing Y (vertical inter-row spacing)
     */
    public void setSpacingY(int i) {
        this.spacingY = i;
    }

    public int getItemWidth() {
        return this.itemWidth;
    }

    /**
     * set start X
     */
    public void setStartX(int i) {
        this.startX = i;
    }

    /**
     * gets item height
     */
    public int getItemHeight() {
        return this.itemHeight;
    }
    
    /**
     * set start y
     */
    public void setStartY(int i) {
        this.startY = i;
    }
    
    /**
     * get spacing X.
     */
    public int getSpacingX() {
        return this.spacingX;
    }
    
    /**
     * set fixed length (usually component height)
     */
    public void setFixedLength(int i) {
        this.fixedLength = i;
    }

    /**
     * get spacing Y
     */
    public int getSpacingY() {
        return this.spacingY;
    }

    /**
     * scroll to
     * @param pos
     */
    public void scrollTo(int pos) {
    	refreshRange(pos, -1);
    }

    /**
     * Gets startX
     */
    public int getStartX() {
        return this.startX;
    }

    
    public List getItemsAt(int value) {
    	return (this.items != null && value >= 0 && value < items.size()) ? ((GridCell)items.get(value)).result : null;
    }
    /**
     * Gets startY
     */
    public int getStartY() {
        return this.startY;
    }
    
    public GridCell getItem(int value) {
    	return (this.items != null && value >= 0 && value < items.size()) ? (GridCell)items.get(value) : null;
    }
    
    /**
     * get the fixed length (usually component height)
     */
    public int getLength() {
        // Without a fixed length, falls back to the item size along the scroll axis. The scroll
        // listeners use this value as the distance that triggers a refresh.
        int r = this.fixedLength;
        if (r <= 0) {
            if (this.horizontal) {
                r = this.itemWidth;
            }
            else {
                r = this.itemHeight;
            }
        }
        return r;
    }
    
    /**
     * Returns the stored origin once layout has run. Otherwise it assumes one-cell items filled in
     * index order. Example, vertical with 4 columns, item 6: column 2, row 1, so x = startX +
     * 2*(itemWidth+spacingX) and y = startY + (itemHeight+spacingY).
     */
    public Point getPosition(int item) {
    	if (items != null && item < items.size()) {
    		GridCell c = (GridCell)items.get(item);
    		if (c != null && c.origin != null) {
    			return new Point(c.origin);
    		}
    	}
    	Point p = new Point(startX, this.startY);
    	if (horizontal) {
    		p.x += (itemWidth + spacingX) * (item / columns);
    		p.y += (itemHeight + spacingY) * (item % columns);
    	}
    	else {
	    	p.x += (itemWidth + spacingX) * (item % columns);
	    	p.y += (itemHeight + spacingY) * (item / columns);
    	}
    	return p;
    }
   
    
    public int getScrollValue() {
    	return this.host.getScrollValue();
    }
    
    /**
     * Returns the width and then the height in pixels, spanning spanY and spanX cells and
     * excluding the trailing spacing. An index past the end gives 0 by 0.
     */
    public IntPair getSize(int item) {
    	if (items != null && item < items.size()) {
    		GridCell c = (GridCell)items.get(item);
    		if (c != null) {
    			return new IntPair(c.spanY * (itemWidth + spacingX) - spacingX, c.spanX * (itemHeight + spacingY) - spacingY);
    		}
    	}
    	return new IntPair(0, 0);
    }
    

	/**
	 * Drops all items, taken cells and the selection. firstVisible, lastVisible and requestId keep
	 * their values.
	 */
	public void clear() {
		this.host.removeAllViews();
		this.items.clear();
		this.visibleKeys.clear();
		this.contentLength = 0;
		this.previousIndex = -1;
		this.selectedIndex = -1;
	}

	/**
	 * Stricter than isVisible: both edges must lie within the bare view length at the host's
	 * current scroll, with no overscroll band.
	 */
	public boolean isItemInView(int item) {
    	Point p = getPosition(item);
    	IntPair size = getSize(item);
    	int vl = (horizontal) ? viewWidth : viewHeight;
    	int inStart = ((horizontal) ? p.x : p.y) - getScrollValue();
    	int inEnd = inStart + ((horizontal) ? size.first : size.second);
    	return inStart >= 0 && inStart <= vl && inEnd >= 0 && inEnd <= vl;
	}

	/**
	 * Empties the host and resets every cell, then refreshes at scroll position 0.
	 */
	public void refreshAll() {
		this.host.removeAllViews();
    	if (this.items != null) {
	    	for (Object c : items) {
	    		if (c != null) {
	    			((GridCell)c).reset();
	    		}
	    	}
    	}
		this.refresh(0, false);
	}
	
	/**
	 * Values of 1 or less are ignored.
	 */
	public void setOverscroll(int amount) {
		if (amount > 1) {
			this.overscroll = amount;
		}
	}

	public int getRequestId() {
		return requestId;
	}

	public void setMargin(int value) {
		if (value >= 0) {
			this.margin = value;
		}
	}
	
	public List getItems() {
		return items;
	}
	
	/**
	 * The listener is called even when newValue equals the current selection.
	 */
	public void setSelected(int newValue) {
		previousIndex = this.selectedIndex;
		this.selectedIndex = newValue;
		if (this.selectionListener != null) {
			selectionListener.onSelectionChanged(previousIndex, newValue);
		}
	}

	/**
	 * Returns the keys in item order and skips null entries.
	 */
	public List getItemData() {
		List r = new ArrayList();
		if (items != null && items.size() > 0) {
			for (Object o : items) {
				if (o != null) {
					r.add(((GridCell)o).key);
				}
			}
		}
		return r;
	}

	public boolean isEmpty() {
		return items == null || items.size() == 0;
	}

	public int getFirstVisible() {
		return this.firstVisible;
	}

	public int getLastVisible() {
		return this.lastVisible;
	}

	/**
	 * Hands the view list of each cell in the last refreshed visible range to recycleListener;
	 * unloaded cells pass null. Nothing happens when firstVisible is negative.
	 */
	public void notifyVisibleItems() {
		if (this.recycleListener != null && items != null && items.size() > 0) {
			for (int i = this.firstVisible, n = this.items.size(); i >= 0 && i <= this.lastVisible && i < n; i++) {
				GridCell c = (GridCell)items.get(i);
				if (c != null) {
					this.recycleListener.onRecycle(c.result);
				}
			}
		}
	}
}
