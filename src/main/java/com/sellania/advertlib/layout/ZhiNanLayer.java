/*
 * Shows a guide as a horizontal carousel of images with a row of dots marking the current page and
 * an OK button. On resume, if no pages are loaded, it reads the guide URLs from a cached XML file
 * or requests them over HTTP; the URLs reach showGuides, which builds one full-width ImageView and
 * one dot per URL. Left and right keys move currentIndex, and updateIndicator then recolours the
 * dots, scrolls the frame with the shared Scroller and loads that page's image. The static
 * accessors give the helper handler, tasks and listeners access to this layer's views and state.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.ScrollFrameLayout;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import unnamed.StringUtils;
import unnamed.XmlUtil;
import unnamed.HttpRequests;
import unnamed.AdvertCache;
import unnamed.ImageCacheManager;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.HandlerUtil;
import unnamed.GuideManager;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.ZhiNanHandler;
import unnamed.ZhiNanFocusTask;
import unnamed.ZhiNanClickListener;
import unnamed.ZhiNanReopenTask;
import unnamed.ZhiNanCallback;
import unnamed.ZhiNanImageListener;

public class ZhiNanLayer extends Layer2 implements View.OnClickListener,
		View.OnFocusChangeListener {
	public static final int layerId = 604;
	private ArrayList imageUrls;
	private ScrollFrameLayout guideFrame;
	private LinearLayout dotLayout;
	private Resources resources17;
	private Drawable dotNormal;
	private Drawable dotSelected;
	private Scroller scroller;
	private Button okButton;
	private final int layerType = 1;
	private View contentView2;
	private TextView titleText;
	private int currentIndex = 0;
	private Handler handler;
	private int pageWidth = 0;
	private Runnable settleRunnable = new ZhiNanFocusTask(this);
	private android.view.View.OnClickListener itemClickListener = new ZhiNanClickListener(this);
	/**
	 * Static, so it is shared by every instance; it is bumped on each pause and on each guide
	 * request and read back through addLoadingSpinner.
	 */
	private static int pauseCount = 0;
	private Runnable scrollRunnable;

	public ZhiNanLayer() {
		// Both helpers take this layer, so they are created in the constructor once the instance
		// exists.
		scrollRunnable = new ZhiNanReopenTask(this);
		handler = new ZhiNanHandler(this);
	}

	@Override
	public void onViewReady() {
		super.onViewReady();
		resources17 = getResourcesOf();
		contentView2 = rootLayout.findViewById(ViewIds2.v_zhinan_bgcontent);
		titleText = (TextView) rootLayout.findViewById(ViewIds2.lblZhinanTitle);
		okButton = (Button) rootLayout.findViewById(ViewIds2.btnOKZhinan);
		guideFrame = (ScrollFrameLayout) rootLayout.findViewById(ViewIds2.guideitemLayout);
		dotLayout = (LinearLayout) rootLayout.findViewById(ViewIds2.dianLayout);
		getHostView();
	}
	
	private void getHostView(){
		ZoomMode zoomMode = ZoomMode.KeepHV;
		UIHelper.zoomAndApplyRect3(guideFrame, 272, 252, 1376, 577, zoomMode);
		UIHelper.setTopMargin2(dotLayout, UIHelper.scaleHeight(844));
		// The content panel gets a transparent fill with a rounded gradient stroke sized to its
		// full 1510 x 900 area.
		UIHelper.zoomAndApplyRect3(contentView2, 205, 130, 1510, 900, zoomMode);
		ShapeDrawable shapedb = UIHelper.createStrokedGradientDrawable(
				Color.TRANSPARENT, 
				UIHelper.scaleToMin(30), 
				UIHelper.scaleToMin(0),
				UIHelper.scaleToMin(4), 
				UIHelper.scaleWidth(0),
				UIHelper.scaleHeight(0),
				UIHelper.scaleWidth(1510), 
				UIHelper.scaleHeight(900),
				new int[] {
						Color.parseColor("#4488EF"),
						Color.parseColor("#33224C74"),
						Color.parseColor("#946DC5") });
		GoliveViewUtils.setBackgroundCompat(this.contentView2, shapedb);
		UIHelper.zoomAndApplyRect3(titleText, 806, 172, 308, 65, zoomMode);
		UIHelper.zoomTextSize(titleText, 48, zoomMode);
		UIHelper.zoomSize3(okButton, 326, 151, zoomMode);
		UIHelper.setTopMargin2(okButton, UIHelper.scaleHeight(872));
		Drawable drawable2 = GoliveViewUtils.createStateDrawableById(
				resources17, DrawableIds.pic_setting_sure,
				DrawableIds.pic_setting_surefocus);
		GoliveViewUtils.setBackgroundCompat(this.okButton, drawable2);
		okButton.setText(StringResIds.future_ok);
		UIHelper.zoomTextSize(okButton, 48, zoomMode);
		// 17 is Gravity.CENTER, centring the label both ways.
		okButton.setGravity(17);
		okButton.setPadding(UIHelper.scaleWidth(0),
				UIHelper.scaleHeight(5), UIHelper.scaleWidth(0),
				UIHelper.scaleWidth(0));
		okButton.setTextColor(Color.WHITE);
		okButton.setOnClickListener(this);
		okButton.setOnFocusChangeListener(this);		
	}
	
	/**
	 * Does nothing until showGuides has built exactly one page per URL and onResume has created
	 * the scroller.
	 */
	private void updateIndicator() {
		if ((this.guideFrame == null) || (this.scroller == null)
				|| (this.imageUrls == null) || this.imageUrls.isEmpty()) {
			return;
		}
		if (this.imageUrls.size() != this.guideFrame.getChildCount()) {
			return;
		}
		// The dot drawables are loaded once, on first use, and reused for every dot.
		if (dotNormal == null) {
			dotNormal = resources17.getDrawable(DrawableIds.pic_zhinan_dian);
			dotSelected = resources17.getDrawable(DrawableIds.pic_zhinan_diansel);
		}
		if (this.dotLayout != null) {

			int count = this.dotLayout.getChildCount();

			for (int i = 0; i < count; i++) {
				GoliveViewUtils.setBackgroundCompat(this.dotLayout.getChildAt(i), (this.currentIndex == i) ? this.dotSelected : this.dotNormal);
			}
		}
		// Any running scroll is stopped first so the new one starts from the frame's current
		// scrollX.
		this.settleScroll(false);

		int scrollX = this.guideFrame.getScrollX();
		// The target is the left edge of the current page; with pages 1376 px wide, moving from
		// page 1 to 2 gives 2752 - 1376 = 1376.
		int diffX = this.pageWidth * this.currentIndex - scrollX;
		// The duration equals the distance in pixels, so that 1376 px move takes 1376 ms.
		this.scroller.startScroll(scrollX, 0, diffX, 0, Math.abs(diffX));
		this.guideFrame.postInvalidate();

		ImageView child = null;
		String url = "";
		if ((this.currentIndex >= 0) && (this.currentIndex < this.imageUrls.size()) && (this.currentIndex < this.guideFrame.getChildCount())) {

			child = (ImageView) this.guideFrame.getChildAt(this.currentIndex);
			url = (String) this.imageUrls.get(this.currentIndex);
		}
		if ((child == null) || StringUtils.isBlank(url))
			return;
		// The tag is cleared before each load so the image loader treats the view as free for this
		// URL.
		child.setTag(null);
		ImageLoader.getInstance().displayImage(url, child,
				ImageCacheManager.getScaledDisplayOptions(UIHelper.scaleToMin(30)),
				new ZhiNanImageListener(this, child, this.currentIndex));
	}

	@Override
	public void onShow2(int stackArgs) {
		super.onShow2(stackArgs);
	}

	public void showGuides(ArrayList guides) {
		// Guides delivered after the layer has paused are ignored.
		if (!isResumed())
			return;
		if ((guides == null) || guides.isEmpty()) {
			return;
		}
		// The list is copied so later changes to the caller's list do not alter the pages.
		this.imageUrls = new ArrayList(guides);
		// A single guide shows no dots.
		UIHelper.setVisible(dotLayout, imageUrls.size() > 1);

		if ((guideFrame != null) && (dotLayout != null)) {
			guideFrame.removeAllViews();
			dotLayout.removeAllViews();
			int left = 0;
			Rect layoutRect = UIHelper.getLayoutRect(guideFrame);
			int itemWidth = layoutRect.width();
			int height = layoutRect.height();
			int dotWidth = UIHelper.scaleToMin(33);
			Context context = getAppContext();
			// Each page is as wide as the frame, and scrolling in updateIndicator uses this width
			// to find a page's offset.
			pageWidth = itemWidth;
			int count = imageUrls.size();
			for (int i = 0; i < count; i++) {
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setPadding(UIHelper.scaleToMin(2),
						UIHelper.scaleToMin(2),
						UIHelper.scaleToMin(2),
						UIHelper.scaleToMin(2));
				
				ShapeDrawable shapedb =UIHelper.createStrokedGradientDrawable(
						Color.parseColor("#00000000"), 
						UIHelper.scaleToMin(30),
						UIHelper.scaleToMin(0),
						UIHelper.scaleToMin(2), 
						UIHelper.scaleWidth(0),
						UIHelper.scaleHeight(0),
						UIHelper.scaleWidth(1204),
						UIHelper.scaleHeight(482),
						new int[] {
								Color.parseColor("#b8d1e7"),
								Color.parseColor("#444444"),
								Color.parseColor("#444444"),
								Color.parseColor("#a6c4f1")});
				
				image.setBackgroundDrawable(shapedb);
				// Pages sit side by side: page i starts at i times the frame width.
				UIHelper.setMarginsAndSize2(image, left, 0, itemWidth, height);
				this.guideFrame.addView(image);
				TextView textView = new TextView(context);
				UIHelper.setSize3(textView, dotWidth, dotWidth);
				// Every dot after the first is spaced one dot width from the previous one.
				if (i != 0) {
					UIHelper.setLeftMargin3(textView, dotWidth);
				}
				this.dotLayout.addView(textView);
				left += itemWidth;
			}
		}
		// A new set of guides always starts on the first page.
		this.currentIndex = 0;
		this.updateIndicator();
		return;
	}

	@Override
	public int getLayerId() {
		return layerId;
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_zhinan;
	}

	@Override
	public boolean onKey(int keyCode) {
		// 21 and 22 are the D-pad left and right key codes; they are consumed here and never reach
		// the base class.
		if ((keyCode == 21) || (keyCode == 22)) {
			moveSelection((keyCode == 22));
			return true;
		} else {
			return super.onKey(keyCode);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.equals(this.okButton)) {
			HandlerUtil.sendEmpty(null, 4);
		}
	}

	@Override
	public void onFocusChange(View view, boolean gotFocus) {
	}

	@Override
	public void onPause() {
		super.onPause();
		this.pauseCount++;
	}

	@Override
	public void onResume() {
		super.onResume();
		if ((this.imageUrls == null) || this.imageUrls.isEmpty()) {
			// A fresh scroller is attached only when there are no pages yet; moveSelection and
			// updateIndicator need it.
			this.scroller = new Scroller(getAppContext());
			this.guideFrame.setScroller(this.scroller);
			setLoading(true);

			// try the cached guide file first, otherwise request the guide
			String cacheFile = new StringBuilder(String.valueOf(ImageCacheManager.getCacheDir()))
					.append(File.separator)
					.append(GuideManager.currentManualFile).toString();
			// The cached file must parse, report success and hold at least one non-blank URL to be
			// used; otherwise control falls through to the network request.
			if (AdvertCache.exists(cacheFile)) {
				String cachedXml = AdvertCache.read(cacheFile);
				if (!StringUtils.isBlank(cachedXml)) {
					try {
						Document doc = XmlUtil.parse(cachedXml);
						if (ResponseError.isSuccess(doc)) {
							ArrayList urls = new ArrayList();
							NodeList guideNodes = XmlUtil.selectNodes(doc, "/response/data/guide");
							if (guideNodes != null) {
								int total = guideNodes.getLength();
								for (int i = 0; i < total; i++) {
									String url = XmlUtil.getValue(guideNodes.item(i), "url");
									if (StringUtils.isBlank(url))
										continue;
									urls.add(url);
								}
								if (!urls.isEmpty()) {
									// The URLs go to the handler as message 1; returning here also
									// skips the focus request at the end of the method.
									HandlerUtil.sendObj(handler, 1, urls);
									return;
								}
							}
						}
					} catch (Exception e) {
					}
				}
			}
			ApiRequest request = ApiRequest.buildUserGuide();
			// The pre-incremented shared count serves as this request's tag.
			HttpRequests.postAsync(++pauseCount, request.getAction(), request.getBody(),
					new ZhiNanCallback(this));
		}
		this.okButton.requestFocus();
	}

	private void moveSelection(boolean right) {
		if ((this.guideFrame == null) || (this.scroller == null)
				|| (this.imageUrls == null) || this.imageUrls.isEmpty()) {
			return;
		}
		if (this.imageUrls.size() != this.guideFrame.getChildCount()) {
			return;
		}
		int index = this.currentIndex;
		int total = this.imageUrls.size();
		index += right ? 1 : -1;
		// Moves are clamped: at the first or last page the key press changes nothing.
		if ((index < 0) || (index >= total) || (index == this.currentIndex))
			return;
		this.currentIndex = index;
		this.updateIndicator();
	}

	private void settleScroll(boolean forceStop) {
		// With forceStop false, a running scroll also resets the frame before being stopped.
		if (!this.scroller.isFinished()) {
			if (!forceStop) {
				this.guideFrame.reset();
			}
			this.scroller.forceFinished(true);
		}
		// The end action is set every time, whether or not a scroll was running.
		this.guideFrame.setEndAction(this.settleRunnable);
	}

	public static int addLoadingSpinner() {
		return pauseCount;
	}

	public static Button getOkButton(ZhiNanLayer layer) {
		return layer.okButton;
	}

	public static Handler getHandler(ZhiNanLayer layer) {
		return layer.handler;
	}

	public static Resources getResources(ZhiNanLayer layer) {
		return layer.resources17;
	}

	public static Runnable getScrollRunnable(ZhiNanLayer layer) {
		return layer.scrollRunnable;
	}

	public static View.OnClickListener getItemClickListener(ZhiNanLayer layer) {
		return layer.itemClickListener;
	}

	public static ScrollFrameLayout getGuideFrame(ZhiNanLayer layer) {
		return layer.guideFrame;
	}

	public static int getCurrentIndex(ZhiNanLayer layer) {
		return layer.currentIndex;
	}

}
