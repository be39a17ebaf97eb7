/*
 * Animates a carousel of seven FrameLayout containers placed in fixed slots: a center slot, three
 * to its left and three to its right, each with its own margins, size and Y rotation. configure
 * builds the containers, the slot table and an animator. Each progress value passed to setProgress
 * moves every container toward the neighbouring slot, restacks them once progress passes 0.3, and
 * at 1 commits the new slot mapping and reloads the outermost slot. rotate starts one step and
 * moves position with wrap-around, and setPageCount lays out the containers and loads the pages
 * around position. configure (through setAdapter or start) must run before setPageCount or rotate.
 */
package com.sellania.advertlib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.ItemViewAdapter;
import unnamed.StoreRotateSlot;
import unnamed.StoreRotateTextAdapter;
import unnamed.StoreRotateUpdateListener;

public final class StoreRotateLayout extends FrameLayout
{
	private ItemViewAdapter adapter;
	/**
	 * 持有item视图的引用
	 */
	private SparseArray<View> views;
	/**
	 * 经过换位处理后的sub item引用
	 */
	private SparseArray<View> stagedViews;
	/**
	 * 布局配置表，key为槽位编号：0为中间，10、20、30依次向左，1、2、3依次向右
	 */
	private SparseArray<StoreRotateSlot> layouts;
	private ValueAnimator animator;
	private ValueAnimator.AnimatorUpdateListener updateListener = new StoreRotateUpdateListener(this);
	// true表示正方向，false表示反方向
	private boolean forward = true;
	/**
	 * Set the first time progress passes 0.3 in a run, so restacking happens once per step; rotate
	 * clears it.
	 */
	private boolean depthApplied = false;
	/**
	 * 指示当前动画是否完成
	 */
	private boolean completed = false;
	/**
	 * 当前已经执行多长时间
	 */
	private long elapsed = 0;
	/**
	 * Milliseconds; kept here so that configure can hand it to each new animator.
	 */
	private long duration = 500;
	private int pageCount;
	/**
	 * Page shown in the center slot; rotate keeps it in 0..pageCount-1.
	 */
	private int position;
	
	/**
	 * Maps a slot key to a page index around position: right slots add 1..3 and left slots
	 * subtract 1..3. The outermost slot on the trailing side gets the page one step beyond the far
	 * end instead, because its container wraps to the other end on the next step. For example,
	 * going forward from position 2, slot 30 yields 6. Any other key yields position, and with no
	 * positive pageCount the result is not wrapped and can be negative.
	 */
	private int computeIndex(boolean forward, int layoutIndex)
	{
		int idx = position;

		switch(layoutIndex)
		{
		case 0:
			idx = position+0;
			break;
		case 1:
			idx = position+1;
			break;
		case 2:
			idx = position+2;
			break;
		case 3:
			idx = position+3;
			break;
		case 10:
			idx = position-1;
			break;
		case 20:
			idx = position-2;
			break;
		case 30:
			idx = position-3;
			break;
		}

		if(forward && layoutIndex==30)
		{
			idx = position+4;
		}
		if(!forward && layoutIndex==3)
		{
			idx = position-4;
		}

		// The index is wrapped into 0..pageCount-1 for any page count, e.g. position 5, pageCount
		// 7, slot 2 gives 7%7=0.
		if(pageCount>0)
		{
			idx = ((idx%pageCount)+pageCount)%pageCount;
		}

		return idx;
	}

	public StoreRotateLayout(Context context)
	{
		super(context);
	}

	public StoreRotateLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StoreRotateLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public static long getElapsed(StoreRotateLayout instance)
	{
		return instance.elapsed;
	}

	/**
	 * Going forward, each container moves one slot left, 30 wraps across to 3, and the right
	 * neighbour becomes the center; going backward is the mirror image. views keeps the old
	 * mapping until setComplete, so these from-keys stay valid for the whole run even after
	 * setDepth restacks.
	 */
	private void applyProgress(float progress)
	{
		if(forward)
		{
			interpolateLayout(0, 10, progress);
			interpolateLayout(10, 20, progress);
			interpolateLayout(20, 30, progress);
			interpolateLayout(30, 3, progress);
			interpolateLayout(3, 2, progress);
			interpolateLayout(2, 1, progress);
			interpolateLayout(1, 0, progress);
		}
		else
		{//backward
			interpolateLayout(0, 1, progress);
			interpolateLayout(1, 2, progress);
			interpolateLayout(2, 3, progress);
			interpolateLayout(3, 30, progress);
			interpolateLayout(30, 20, progress);
			interpolateLayout(20, 10, progress);
			interpolateLayout(10, 0, progress);
		}

		// setDepth runs before setComplete, so even a first frame at 1 stages the new mapping
		// before it is committed.
		setDepth(progress);
		setComplete(progress);
	}
	
	/**
	 * Linear blend of each slot field; e.g. slot 0 to 10 with the default values at progress 0.5
	 * gives a leftMargin of 300+(180-300)*0.5=240 and a rotation of 30.
	 */
	private void interpolateLayout(int from, int to, float progress)
	{
		View view = this.views.get(from);
		StoreRotateSlot fromSlot = this.layouts.get(from);
		StoreRotateSlot toSlot = this.layouts.get(to);

		if(view!=null && fromSlot!=null && toSlot!=null)
		{
			float leftMargin = fromSlot.leftMargin + (toSlot.leftMargin-fromSlot.leftMargin)*progress;
			float topMargin = fromSlot.topMargin + (toSlot.topMargin-fromSlot.topMargin)*progress;
			float width = fromSlot.width + (toSlot.width-fromSlot.width)*progress;
			float height = fromSlot.height + (toSlot.height-fromSlot.height)*progress;
			float rotationY = fromSlot.rotation + (toSlot.rotation-fromSlot.rotation)*progress;

			// The int casts truncate toward zero, so in-between frames can be off by up to one
			// pixel or degree.
			applyLayout(view, (int)leftMargin, (int)topMargin, (int)width, (int)height, (int)rotationY);
		}
	}

	/**
	 * Relies on the container's params being MarginLayoutParams, which FrameLayout gives to
	 * children added through addView.
	 */
	private void applyLayout(View view, int leftMargin, int topMargin, int width, int height, int rotationY)
	{
		if (view != null)
		{
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			lp.leftMargin = leftMargin;
			lp.topMargin = topMargin;
			lp.width = width;
			lp.height = height;
			view.setLayoutParams(lp);
			view.setRotationY(rotationY);
		}
	}

	public static void setProgress(StoreRotateLayout instance, float progress)
	{
		instance.applyProgress(progress);
	}

	public static void setElapsed(StoreRotateLayout instance, long elapsed)
	{
		instance.elapsed = elapsed;
	}

	private void setComplete(float progress)
	{
		if(progress>=1 && !completed)
		{
			completed = true;

			if(this.stagedViews!=null)
			{
				this.views.clear();
				// A copy is needed because the next setDepth clears stagedViews in place; if views
				// shared that array, it would be emptied before it is read.
				this.views = this.stagedViews.clone();
			}

			// The trailing outermost slot now holds the container that will wrap to the far end on
			// the next step in the same direction.
			int leavingChildIndex;
			if(forward)
			{
				leavingChildIndex = 30;
			}
			else
			{
				leavingChildIndex = 3;
			}

			// 为转到最外侧的槽位重新填充内容
			if(adapter!=null)
			{
				ViewGroup leavingParent = (ViewGroup) this.views.get(leavingChildIndex);
				// Going forward, slot 30 is loaded with position+4; after the next step,
				// position+1 makes that page the correct one for slot 3.
				View leavingChild = adapter.createView(getContext(), computeIndex(forward, leavingChildIndex));
				leavingParent.removeAllViews();
				if(leavingChild!=null)
				{
					leavingParent.addView(leavingChild);
				}
			}
		
			if(adapter!=null)
			{
				adapter.reset();
			}
		}
	}

	/**
	 * Builds the new slot-to-container mapping and re-adds the children in the order
	 * 30,3,20,2,10,1,0; later children draw over earlier ones, so the arriving center ends up on
	 * top partway through the motion.
	 */
	private void setDepth(float progress)
	{
		if(progress>0.3F && !depthApplied)
		{
			depthApplied = true;
			if(stagedViews!=null)
			{
				stagedViews.clear();
			}
			stagedViews = new SparseArray<View>();

			if(forward)
			{
				stagedViews.put(30, this.views.get(20));
				stagedViews.put(3, this.views.get(30));
				stagedViews.put(20, this.views.get(10));
				stagedViews.put(2, this.views.get(3));
				stagedViews.put(10, this.views.get(0));
				stagedViews.put(1, this.views.get(2));
				stagedViews.put(0, this.views.get(1));
			}
			else
			{
				stagedViews.put(30, this.views.get(3));
				stagedViews.put(3, this.views.get(2));
				stagedViews.put(20, this.views.get(30));
				stagedViews.put(2, this.views.get(1));
				stagedViews.put(10, this.views.get(20));
				stagedViews.put(1, this.views.get(0));
				stagedViews.put(0, this.views.get(10));
			}

			removeAllViews();
			addView(this.stagedViews.get(30));
			addView(this.stagedViews.get(3));
			addView(this.stagedViews.get(20));
			addView(this.stagedViews.get(2));
			addView(this.stagedViews.get(10));
			addView(this.stagedViews.get(1));
			addView(this.stagedViews.get(0));
		}
	}

	public void start()
	{
		setAdapter(new StoreRotateTextAdapter(this));
	}

	/**
	 * Reads views and layouts, so configure must already have run; each container is moved back to
	 * its slot and refilled for the current position.
	 */
	public void setPageCount(int pageCount)
	{
		this.pageCount = pageCount;
		Context context = getContext();
		int count = this.views.size();
		for (int i = 0; i < count; ++i)
		{
			int key = this.views.keyAt(i);
			View view = this.views.valueAt(i);
			StoreRotateSlot slot = this.layouts.get(key);
			applyLayout(view, slot.leftMargin, slot.topMargin, slot.width, slot.height, slot.rotation);

			if(this.adapter!=null)
			{
				ViewGroup parent = (ViewGroup) view;
				// Uses the current direction, so slot 30 or 3 gets the page that lies beyond the
				// far end.
				View child = this.adapter.createView(context, computeIndex(forward, key));
				parent.removeAllViews();
				if(child!=null)
				{
					parent.addView(child);
				}
			}
		}
	}

	public void setAdapter(ItemViewAdapter adapter)
	{
		// Default geometry: the outer slots 30 and 3 are 0 by 0, so content placed there stays
		// hidden until it moves inward. The right slots use left margins 500, 560 and 700.
		configure(adapter, 300, 100, 400, 200, 180, 120, 320, 160, 60, 120, 120, 320, 160, 45, 300, 200, 0, 0, 45, 500, 560, 700);
	}

	public void configure(ItemViewAdapter adapter, 
			int zeroLeftMargin, int zeroTopMargin, int zeroWidth, int zeroHeight,
			int a1LeftMargin, int a1TopMargin, int a1Width, int a1Height, int a1Rotation,
			int a2LeftMargin, int a2TopMargin, int a2Width, int a2Height, int a2Rotation,
			int aLeftMargin, int aTopMargin, int aWidth, int aHeight, int aRotation,
			int bX, int cX, int dX
			)
	{
		this.adapter = adapter;
		Context context = getContext();

		// Detaches the old animator and cancels it so that it can no longer drive the containers
		// being replaced.
		if(animator!=null)
		{
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
		removeAllViews();

		animator = ValueAnimator.ofInt(0, 1920);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(updateListener);
		setDuration(this.duration);

		this.views = new SparseArray<View>();
		this.views.append(0, new FrameLayout(context));
		this.views.append(10, new FrameLayout(context));
		this.views.append(20, new FrameLayout(context));
		this.views.append(30, new FrameLayout(context));
		this.views.append(1, new FrameLayout(context));
		this.views.append(2, new FrameLayout(context));
		this.views.append(3, new FrameLayout(context));
		// Outer slots are added first and the center last, so the center draws on top.
		addView(this.views.get(30));
		addView(this.views.get(3));
		addView(this.views.get(20));
		addView(this.views.get(2));
		addView(this.views.get(10));
		addView(this.views.get(1));
		addView(this.views.get(0));

		this.layouts = new SparseArray<StoreRotateSlot>();
		this.layouts.append(0, new StoreRotateSlot(zeroLeftMargin, zeroTopMargin, zeroWidth, zeroHeight, 0));
		this.layouts.append(10, new StoreRotateSlot(a1LeftMargin, a1TopMargin, a1Width, a1Height, a1Rotation));
		// Right-hand slots mirror the left ones: same top margin and size, their own left margin
		// and negated rotation.
		this.layouts.append(1, new StoreRotateSlot(bX, a1TopMargin, a1Width, a1Height, -a1Rotation));
		this.layouts.append(20, new StoreRotateSlot(a2LeftMargin, a2TopMargin, a2Width, a2Height, a2Rotation));
		this.layouts.append(2, new StoreRotateSlot(cX, a2TopMargin, a2Width, a2Height, -a2Rotation));
		this.layouts.append(30, new StoreRotateSlot(aLeftMargin, aTopMargin, aWidth, aHeight, aRotation));
		this.layouts.append(3, new StoreRotateSlot(dX, aTopMargin, aWidth, aHeight, -aRotation));

		int count = this.views.size();
		for (int i = 0; i < count; ++i)
		{
			int key = this.views.keyAt(i);
			View view = this.views.valueAt(i);
			StoreRotateSlot slot = this.layouts.get(key);
			applyLayout(view, slot.leftMargin, slot.topMargin, slot.width, slot.height, slot.rotation);

			if(adapter!=null)
			{
				ViewGroup parent = (ViewGroup) view;
				// The initial fill passes the raw slot key, not a page index from computeIndex.
				View child = adapter.createDropDownView(context, key);
				parent.removeAllViews();
				if(child!=null)
				{
					parent.addView(child);
				}
			}
		}

		postInvalidate();
	}

	/**
	 * Returns false without changing anything when there are no pages or a step is still running.
	 * Needs the animator that configure creates.
	 */
	public boolean rotate(boolean forward)
	{
		boolean isSuccess = true;

		if(pageCount<=0)
		{
			isSuccess = false;
		}
		else
		{
			if(animator.isRunning())
			{
				isSuccess = false;
			}
			else
			{
				// After a reversal, both outer slots hold pages for the old direction, so they are
				// reloaded for the new one before the animation starts.
				if(this.forward!=forward)
				{
					if(adapter!=null)
					{
						// 方向改变时重新填充两侧最外层槽位
						{
							ViewGroup parent = (ViewGroup) this.views.get(30);
							View child = adapter.createView(getContext(), computeIndex(forward, 30));
							parent.removeAllViews();
							if(child!=null)
							{
								parent.addView(child);
							}
						}
						{
							ViewGroup parent = (ViewGroup) this.views.get(3);
							View child = adapter.createView(getContext(), computeIndex(forward, 3));
							parent.removeAllViews();
							if(child!=null)
							{
								parent.addView(child);
							}
						}
					}
				}
				
				this.forward = forward;
				depthApplied = false;
				completed = false;
				elapsed = 0;
				animator.start();

				// position moves only after the start; e.g. with pageCount 5, stepping forward
				// from 4 gives 0 and stepping backward from 0 gives 4.
				if(this.forward)
				{
					++position;
					if(position>=pageCount)
					{
						position = 0;
					}
				}
				else
				{
					--position;
					if(position<0)
					{
						position = pageCount-1;
					}
				}
			}
		}

		return isSuccess;
	}

	public boolean isAnimating()
	{
		// Unlike rotate, tolerates being called before configure.
		return this.animator!=null && this.animator.isRunning();
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
		if(animator!=null)
		{
			// The new duration takes effect on the live animator too, not just on the next one
			// that configure creates.
			animator.setDuration(duration);
		}
	}

	public int getPosition()
	{
		return position;
	}
}
