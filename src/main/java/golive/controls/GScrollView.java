/*
 * A ScrollView that forwards every scroll change, with the new and old offsets, to one
 * BoundsListener set through setOnScrollChangedEx. Without a listener it behaves as a plain
 * ScrollView. GGridView inflates it when a vertical grid is given a scroll view layout.
 */
package golive.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.BoundsListener;

public final class GScrollView extends ScrollView {

	private BoundsListener scrollChangedListener;

	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		if (scrollChangedListener != null) {
			scrollChangedListener.onBoundsChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		}
	}

	public GScrollView(Context context) {
		super(context);
	}

	public GScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedEx(BoundsListener listener) {
		scrollChangedListener = listener;
	}
}
