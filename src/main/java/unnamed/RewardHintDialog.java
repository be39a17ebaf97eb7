/*
 * Shows a full-screen prompt dialog whose content depends on `type`: 0 lays out a welfare result
 * from a `StateInfo`, 1 lays out a lucky-draw result from a `PrizeInfo`, and 2 shows a fixed
 * reward hint with OK and cancel. `onCreate` inflates one shared layout and scales every view to
 * design units through `UIHelper`. It then calls the matching layout method, which shows only the
 * views that case needs and wires D-pad focus between them, and finally registers the dialog as
 * its own dismiss listener. User actions reach `EventCallback.onEvent(type, action, info)` with
 * action 0 for the left button, 1 for the right button and -1 on dismissal. The info argument is
 * `welfareInfo` when type is 0 and `luckyInfo` for every other type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.widget.MarqueeTextViewTwo;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

public class RewardHintDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{
	public static final String TAG = "UpgradeHintDialog";

	/**
	 * Kept for inflating views, resolving strings and reading resources during layout.
	 */
	private Context context;
	
	/**
	 * Chooses the layout branch in `onCreate` and which info object is passed to the callback;
	 * values other than 0, 1 and 2 get no layout branch.
	 */
	private int type;
	
	/**
	 * Receives every event the dialog reports; it is never null-checked, so a null callback fails
	 * on the first button click or dismissal.
	 */
	EventCallback callback;
	
	
	/**
	 * 福利
	 */
	private StateInfo welfareInfo;
	/**
	 * Used for type 1 layouts and passed to the callback for any type other than 0, including type
	 * 2, where it may be null. The cash branch can overwrite its `prizeLabel`.
	 */
	private PrizeInfo luckyInfo;
	
	
	/**
	 * Only stores its arguments; no view work happens until `onCreate` runs when the dialog is
	 * first shown.
	 */
	public RewardHintDialog(Context context, int type, StateInfo welfareInfo, PrizeInfo luckyInfo, EventCallback callback)
	{
		super(context, StyleRes.WelDialog);
		this.context = context;
		this.type = type;
		this.luckyInfo = luckyInfo;
		this.welfareInfo = welfareInfo;
		this.callback = callback;
	}
	
	
	private View rootView;
	
	private FrameLayout hintFrame;
	private View hintBackground;
	private MarqueeLabel hintMessage1;
	private MarqueeLabel hintMessage2;
	private MarqueeLabel hintMessage3;
	Button leftButton;
	private Button rightButton;
	
	private FrameLayout qrCodeFrame;
	private TextView qrCodeProgress;
	private ImageView qrCodeImage;
	
	ScrollView docScroll;
	private LinearLayout docLayout;
	private TextView docTitle;
	TextView docText;
	
	private Button checkButton;
	private ImageView checkImage;
	
	private ImageView packBackground;
	private ScrollView packScroll;
	private LinearLayout packLayout;
	
	/**
	 * Mirrors the visibility of `checkImage`; it is saved to preferences only when a lucky prize
	 * with `prizeTag` "0" is answered by either button.
	 */
	private boolean checked = false;
	
	private boolean packLoaded = false;
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Because `setOnDismissListener(this)` is registered in `onCreate`, this -1 event also
		// fires after each button click, since those clicks call `dismiss()`; a callback therefore
		// sees 0 or 1 followed by -1.
		callback.onEvent(type, -1, type == 0 ? welfareInfo : luckyInfo);
	}
	
	@Override
	public void onClick(View v)
	{
		// Only buttons whose listener is this dialog arrive here; the logged-in prize button uses
		// a different listener and never reaches this method.
		if (v.equals(leftButton))
		{
			// The checkbox choice is saved before the event is sent, so the callback can already
			// read the stored "1" or "0" under this key.
			if (type == 1 && luckyInfo != null && "0".equals(luckyInfo.prizeTag))
			{
				PrefsHelper.putStringPref("key_nohintbeginluchy", checked ? "1" : "0");
			}
			// The event is sent before `dismiss()`, so the order the callback sees is action 0 and
			// then -1.
			callback.onEvent(type, 0, type == 0 ? welfareInfo : luckyInfo);
			this.dismiss();
		}
		else if (v.equals(rightButton))
		{
			if (type == 1 && luckyInfo != null && "0".equals(luckyInfo.prizeTag))
			{
				PrefsHelper.putStringPref("key_nohintbeginluchy", checked ? "1" : "0");
			}
			callback.onEvent(type, 1, type == 0 ? welfareInfo : luckyInfo);
			this.dismiss();
		}
		else if (v.equals(checkButton))
		{
			// Each click flips the flag, and the check mark's visibility follows it, so two clicks
			// return to unchecked.
			checked = !checked;
			
			UIHelper.setVisible(checkImage, checked);
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		
	}
	
	/**
	 * Returning false leaves any key event this receives to the normal view handling.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return false;
	}
	
	/**
	 * Window attributes are set here, after `onCreate` has built the content, and again each time
	 * the dialog starts.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		
		Window window = this.getWindow();
		// A translucent dark window background shows behind the content, since the window fills
		// the screen.
		window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d6000000")));
		
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.CENTER;
		// Assigning rather than OR-ing replaces every flag already on the window with
		// `FLAG_FULLSCREEN` alone.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(layoutParams);
		
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of `setContentView`.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		
		View view = View.inflate(context, LayoutRes.dialog_welfarereward, null);
		
		setContentView(view);
		
		hintFrame = (FrameLayout) view.findViewById(ViewIds3.fl_wels_hint);
		hintBackground = view.findViewById(ViewIds3.v_wels_hintbg);
		hintMessage1 = (MarqueeLabel) view.findViewById(ViewIds3.tv_wels_hintmsg1);
		hintMessage2 = (MarqueeLabel) view.findViewById(ViewIds3.tv_wels_hintmsg2);
		hintMessage3 = (MarqueeLabel) view.findViewById(ViewIds3.tv_wels_hintmsg3);
		leftButton = (Button) view.findViewById(ViewIds3.bt_wels_hintleft);
		rightButton = (Button) view.findViewById(ViewIds3.bt_wels_hintright);
		
		qrCodeFrame = (FrameLayout) view.findViewById(ViewIds3.fl_wels_qrcode);
		qrCodeProgress = (TextView) view.findViewById(ViewIds3.tv_wels_qrcodeprogress);
		qrCodeImage = (ImageView) view.findViewById(ViewIds3.iv_wels_qrcode);
		
		docScroll = (ScrollView) view.findViewById(ViewIds3.sv_wels_doc);
		docText = (TextView) view.findViewById(ViewIds3.tv_wels_doc);
		docLayout = (LinearLayout) view.findViewById(ViewIds3.ll_wels_doc);
		docTitle = (TextView) view.findViewById(ViewIds3.tv_wels_doctitle);
		
		checkButton = (Button) view.findViewById(ViewIds3.bt_wels_check);
		checkImage = (ImageView) view.findViewById(ViewIds3.iv_wels_check);
		
		packBackground = (ImageView) view.findViewById(ViewIds3.iv_wels_packbg);
		packScroll = (ScrollView) view.findViewById(ViewIds3.sv_wels_pack);
		packLayout = (LinearLayout) view.findViewById(ViewIds3.ll_wels_pack);
		
		
		// The hint background is placed as a design-unit rectangle; every later position in this
		// class uses the same design units through `UIHelper`.
		UIHelper.zoomAndApplyRect2(hintBackground, 295, 131, 1330, 808, ZoomMode.KeepHV);
		
		GoliveViewUtils.setBackgroundCompatResource(hintBackground, context.getResources(), DrawableIds.pic_msgdialogbg);
		
		// All three message labels share the 1130 width, with text sizes stepping down from 42 to
		// 36 to 32 for message 1, 2 and 3.
		UIHelper.zoomSize2(hintMessage1, 1130, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
		UIHelper.zoomSize2(hintMessage2, 1130, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
		UIHelper.zoomSize2(hintMessage3, 1130, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
		
		UIHelper.zoomTextSize(hintMessage1, 42, ZoomMode.KeepHV);
		UIHelper.zoomTextSize(hintMessage2, 36, ZoomMode.KeepHV);
		UIHelper.zoomTextSize(hintMessage3, 32, ZoomMode.KeepHV);
		
		UIHelper.zoomSize2(leftButton, 286, 95, ZoomMode.KeepHV);
		UIHelper.zoomSize2(rightButton, 286, 95, ZoomMode.KeepHV);
		
		// Both buttons share size, padding and text size here; each layout method later gives them
		// position, text, listener and focus.
		leftButton.setPadding(0, 0, 0, UIHelper.scaleToMin(3));
		rightButton.setPadding(0, 0, 0, UIHelper.scaleToMin(3));
		
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(36));
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(36));
		
		// qrcode
		
		UIHelper.zoomAndApplyRect2(qrCodeFrame, 850, 240, 200, 200, ZoomMode.KeepHV);
		
		// The QR frame gets a rounded, stroked background and a padding of 10 on each side so the
		// image sits inside the stroke.
		ShapeDrawable shapeDrawable0 = UIHelper.createStrokedRoundDrawable(Color.parseColor("#242424"), UIHelper.scaleToMin(20), UIHelper.scaleToMin(0), UIHelper.scaleToMin(2), Color.parseColor("#99946DC5"));
		
		GoliveViewUtils.setBackgroundCompat(qrCodeFrame, shapeDrawable0);
		
		qrCodeFrame.setPadding(UIHelper.scaleToMin(10), UIHelper.scaleToMin(10), UIHelper.scaleToMin(10), UIHelper.scaleToMin(10));
		
		qrCodeProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(40));
		
		
		// Doc
		
		UIHelper.zoomSize2(docScroll, 1130, 300, ZoomMode.KeepHV);
		
		// The gradient's bounds are 1130 x 300 from the origin, the same design size given to
		// `docScroll` just above, so the stroke gradient spans the scroll view's full box at that
		// size.
		ShapeDrawable docDrawable = UIHelper.createStrokedGradientDrawable(Color.parseColor("#26303d"), UIHelper.scaleToMin(20), UIHelper.scaleToMin(0), UIHelper.scaleToMin(3)
				, UIHelper.scaleWidth(0)
				, UIHelper.scaleHeight(0)
				, UIHelper.scaleWidth(1130)
				, UIHelper.scaleHeight(300)
				, new int[]{Color.parseColor("#AB4DBD"), Color.parseColor("#4488EF"), Color.parseColor("#33224C74"), Color.parseColor("#4488EF"), Color.parseColor("#AB4DBD")}
				);
		
		GoliveViewUtils.setBackgroundCompat(docScroll, docDrawable);
		
		// Padding here and on `docLayout` below keeps the text clear of the stroked border and of
		// the wider scroll bar set next.
		UIHelper.setZoomedPadding(docScroll, 0, 10, 10, 10, ZoomMode.KeepHV);
		
		// Runs after `docScroll` is found; calling it earlier would dereference a null field.
		adjustScrollBarSize();
		
		UIHelper.zoomTextSize(docText, 36, ZoomMode.KeepHV);
		docText.setTextColor(Color.parseColor("#d6d6d6"));
		
		UIHelper.zoomTextSize(docTitle, 42, ZoomMode.KeepHV);
		docTitle.setTextColor(Color.parseColor("#d6d6d6"));
		
		UIHelper.setZoomedPadding(docLayout, 30, 0, 35, 0, ZoomMode.KeepHV);
		
		UIHelper.setZoomedPadding(docTitle, 0, 5, 0, 5, ZoomMode.KeepHV);
		
		// CheckBox
		
		UIHelper.zoomAndApplyRect2(checkButton, 792, 496, 74, 74, ZoomMode.KeepHV);
		
		// The checkbox background switches between two pictures for its normal and focused states,
		// so D-pad focus on it is visible.
		Drawable checkDrawable = GoliveViewUtils.createStateDrawableById(context.getResources(), DrawableIds.pic_lucky_checkbg, DrawableIds.pic_lucky_checkbgfocus);
		
		GoliveViewUtils.setBackgroundCompat(checkButton, checkDrawable);
		
		checkButton.setOnClickListener(this);
		
		// With 496 - 21 = 475 and a 103 size against the button's 74, the mark spans 775 to 878 by
		// 475 to 578. That overhangs the 792 to 866 by 496 to 570 button on every side, so it
		// draws over it.
		UIHelper.zoomAndApplyRect2(checkImage, 775, 496 - 21, 103, 103, ZoomMode.KeepHV);
		
		// The mark starts hidden to match `checked` being false.
		UIHelper.setVisible(checkImage, false);
		// 内容分化
		if (type == 0)
		{
			// Each layout method first shows `hintFrame` and hides both buttons, then reveals only
			// what its case needs. A type outside 0 to 2 gets none of this.
			layoutWelfareDialog(welfareInfo);
		}
		else if (type == 1)
		{
			layoutLuckyDialog(luckyInfo);
		}
		else if (type == 2)
		{
			layoutRewardDialog();
		}
		
		// This is registered after layout, so the dismissal that `layoutWelfareDialog` posts for
		// an unknown state runs later and still reports -1.
		setOnDismissListener(this);
	}
	
	/**
	 * Switches the dialog to the gift-pack view: the pack list is shown, the doc hidden, and focus
	 * wired as in the pack branch of `layoutWelfareDialog`. It reads `welfareInfo.extras`, so
	 * `welfareInfo` must be non-null.
	 */
	private void layoutPackFocus()
	{
		UIHelper.setVisible(packBackground, true);
		UIHelper.setVisible(packScroll, true);
		
		UIHelper.setVisible(docScroll, false);
		
		leftButton.setText(StringResIds.gift_wels_usermanual);
		
		leftButton.setNextFocusDownId(leftButton.getId());
		leftButton.setNextFocusLeftId(leftButton.getId());
		leftButton.setNextFocusRightId(rightButton.getId());
		// More than five pack entries make the list focusable, so pressing up from either button
		// can reach it; otherwise up keeps focus on the button.
		if (welfareInfo.extras != null && welfareInfo.extras.size() > 5)
		{
			leftButton.setNextFocusUpId(packScroll.getId());
		}
		else
		{
			leftButton.setNextFocusUpId(leftButton.getId());
		}
		rightButton.setNextFocusDownId(rightButton.getId());
		rightButton.setNextFocusLeftId(leftButton.getId());
		rightButton.setNextFocusRightId(rightButton.getId());
		if (welfareInfo.extras != null && welfareInfo.extras.size() > 5)
		{
			rightButton.setNextFocusUpId(packScroll.getId());
		}
		else
		{
			rightButton.setNextFocusUpId(rightButton.getId());
		}
	}
	
	/**
	 * `setScrollBarSize` only exists from API 16; on older devices the doc keeps its default
	 * scroll bar width.
	 */
	@TargetApi(16)
	public void adjustScrollBarSize()
	{
		if (Build.VERSION.SDK_INT >= 16)
		{
			docScroll.setScrollBarSize(UIHelper.scaleToMin(30));
		}
	}
	
	/**
	 * Branches on the string `info.state`. "1" and "2" show two message lines with two buttons or
	 * one OK button. "4" shows a QR image above a scrollable guide. "3" and "5" show a list of
	 * pack codes from `info.extras`. Any other state closes the dialog. `info` must be non-null.
	 */
	private void layoutWelfareDialog(StateInfo info)
	{
		UIHelper.setVisible(hintFrame, true);
		hintMessage2.setTextColor(Color.WHITE);
		UIHelper.setVisible(rightButton, false);
		UIHelper.setVisible(leftButton, false);
		
		// The two message margins are shared by "1" and "2"; the inner checks below only change
		// the text and buttons.
		if ("1".equals(info.state) || "2".equals(info.state))
		{
			UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(340));
			UIHelper.setTopMargin(hintMessage2, UIHelper.scaleHeight(530));
			
			// Left and right focus wrap only between the two buttons, and up and down stay put, so
			// focus cannot leave the pair.
			if ("1".equals(info.state))
			{
				hintMessage1.setText(context.getString(StringResIds.gift_wels_alreadyreward));
				UIHelper.setVisible(hintMessage1, true);
				hintMessage1.setFocused(true);
				
				hintMessage2.setText(context.getString(StringResIds.gift_wels_handlehint));
				UIHelper.setVisible(hintMessage2, true);
				hintMessage2.setFocused(true);
				
				// The two-button layouts use 574 and 1061; single-button layouts use 817, which is
				// their midpoint, (574 + 1061) / 2 = 817.5.
				UIHelper.zoomViewSize3(leftButton, 574, 693, ZoomMode.KeepHV);
				UIHelper.setVisible(leftButton, true);
				leftButton.setText(StringResIds.gift_wels_gotorecord);
				leftButton.requestFocus();
				leftButton.setOnClickListener(this);
				leftButton.setNextFocusDownId(leftButton.getId());
				leftButton.setNextFocusLeftId(leftButton.getId());
				leftButton.setNextFocusRightId(rightButton.getId());
				leftButton.setNextFocusUpId(leftButton.getId());
				
				UIHelper.zoomViewSize3(rightButton, 1061, 693, ZoomMode.KeepHV);
				UIHelper.setVisible(rightButton, true);
				rightButton.setText(StringResIds.gift_wels_goback);
				rightButton.setOnClickListener(this);
				rightButton.setNextFocusDownId(rightButton.getId());
				rightButton.setNextFocusLeftId(leftButton.getId());
				rightButton.setNextFocusRightId(rightButton.getId());
				rightButton.setNextFocusUpId(rightButton.getId());
			}
			
			// Only the OK button is shown, and all four focus directions point back to it.
			if ("2".equals(info.state))
			{
				hintMessage1.setText(context.getString(StringResIds.gift_wels_alreadynull));
				UIHelper.setVisible(hintMessage1, true);
				hintMessage1.setFocused(true);
				
				hintMessage2.setText(context.getString(StringResIds.gift_wels_tryotherwel));
				UIHelper.setVisible(hintMessage2, true);
				hintMessage2.setFocused(true);
				
				UIHelper.zoomViewSize3(leftButton, 817, 693, ZoomMode.KeepHV);
				UIHelper.setVisible(leftButton, true);
				leftButton.setText(StringResIds.future_ok);
				leftButton.requestFocus();
				leftButton.setOnClickListener(this);
				leftButton.setNextFocusDownId(leftButton.getId());
				leftButton.setNextFocusLeftId(leftButton.getId());
				leftButton.setNextFocusRightId(leftButton.getId());
				leftButton.setNextFocusUpId(leftButton.getId());
			}
			
			TextUtils.isEmpty(info.message);
		}
		else if ("4".equals(info.state))
		{
			// The second message line is hidden so the QR frame and guide take its place.
			hintMessage1.setText(context.getString(StringResIds.gift_wels_qrcordtitle));
			UIHelper.setVisible(hintMessage1, true);
			UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(170));
			hintMessage1.setFocused(true);
			
			UIHelper.setVisible(hintMessage2, false);
			
			UIHelper.setVisible(qrCodeFrame, true);
			
			// With an empty or null URL no load is started, and the QR frame shows without an
			// image.
			if (!TextUtils.isEmpty(info.picUrl))
			{
				ImageLoader.getInstance().displayImage(info.picUrl
						, qrCodeImage
						, ImageCacheManager.getScaledDisplayOptions(15), new EmptyTextLoadingListener(
								qrCodeImage), new ProgressTextListener(qrCodeImage));
			}
			
			// The guide text is HTML, rendered into `docText` inside the scroll view that sits
			// below the QR frame.
			UIHelper.setTopMargin(docScroll, UIHelper.scaleHeight(480));
			
			GoliveViewUtils.setHtmlText(docText, info.guide);
			
			UIHelper.setVisible(docScroll, true);
			
			// The scroll view takes focus first, but `focusScrollByLines` below moves focus to the
			// OK button in every case.
			docScroll.requestFocus();
			docScroll.setNextFocusDownId(leftButton.getId());
			docScroll.setNextFocusLeftId(docScroll.getId());
			docScroll.setNextFocusRightId(docScroll.getId());
			docScroll.setNextFocusUpId(docScroll.getId());
			
			UIHelper.zoomViewSize3(leftButton, 817, 800, ZoomMode.KeepHV);
			UIHelper.setVisible(leftButton, true);
			leftButton.setText(StringResIds.gift_lucky_ok);
			leftButton.setOnClickListener(this);
			leftButton.setNextFocusDownId(leftButton.getId());
			leftButton.setNextFocusLeftId(leftButton.getId());
			leftButton.setNextFocusRightId(leftButton.getId());
			leftButton.setNextFocusUpId(docScroll.getId());
			
			// The guide becomes scrollable by D-pad only when it runs past five lines; the OK
			// button's up link to `docScroll` then has a focusable target.
			focusScrollByLines(5);
		}
		else if ("5".equals(info.state) || "3".equals(info.state))
		{
			UIHelper.setVisible(hintMessage1, true);
			UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(220));
			
			// The name is formatted into an HTML string, and state "3" differs from "5" only in
			// the left button's text.
			GoliveViewUtils.setHtmlText(hintMessage1, context.getString(StringResIds.gift_lucky_dialoggongxi, info.name));
			
			UIHelper.zoomViewSize3(leftButton, 574, 743, ZoomMode.KeepHV);
			UIHelper.setVisible(leftButton, true);
			if ("3".equals(info.state))
			{
				leftButton.setText(StringResIds.gift_wels_usedoc);
			}
			else
			{
				leftButton.setText(StringResIds.gift_wels_usermanual);
			}
			leftButton.requestFocus();
			leftButton.setOnClickListener(this);
			leftButton.setNextFocusDownId(leftButton.getId());
			leftButton.setNextFocusLeftId(leftButton.getId());
			leftButton.setNextFocusRightId(rightButton.getId());
			// The same five-entry threshold decides below whether `packScroll` becomes focusable,
			// so the up links and focusability stay in step.
			if (info.extras != null && info.extras.size() > 5)
			{
				leftButton.setNextFocusUpId(packScroll.getId());
			}
			else
			{
				leftButton.setNextFocusUpId(leftButton.getId());
			}
			
			UIHelper.zoomViewSize3(rightButton, 1061, 743, ZoomMode.KeepHV);
			UIHelper.setVisible(rightButton, true);
			rightButton.setText(StringResIds.gift_wels_goback);
			rightButton.setOnClickListener(this);
			rightButton.setNextFocusDownId(rightButton.getId());
			rightButton.setNextFocusLeftId(leftButton.getId());
			rightButton.setNextFocusRightId(rightButton.getId());
			if (info.extras != null && info.extras.size() > 5)
			{
				rightButton.setNextFocusUpId(packScroll.getId());
			}
			else
			{
				rightButton.setNextFocusUpId(rightButton.getId());
			}
			
			// The pack background and list are shown and sized before rows are added; the list's
			// top margin is 45 below the background's, so rows start inside the picture.
			UIHelper.setVisible(packScroll, true);
			
			UIHelper.setVisible(packBackground, true);
			
			UIHelper.zoomSize2(packBackground, 1100, 415, ZoomMode.KeepHV);
			UIHelper.zoomSize2(packScroll, 870, 325, ZoomMode.KeepHV);
			
			UIHelper.setTopMargin(packBackground, UIHelper.scaleHeight(300));
			UIHelper.setTopMargin(packScroll, UIHelper.scaleHeight(345));
			
			// A null or empty `extras` adds no rows and leaves `packScroll` not made focusable
			// here.
			if (info.extras != null && info.extras.size() > 0)
			{
				for (int i = 0; i < info.extras.size(); i++)
				{
					// One row view is inflated per entry with no parent and added to `packLayout`
					// in list order.
					View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							LayoutRes.item_listofwelpackitem, null);
					MarqueeTextViewTwo tvName = (MarqueeTextViewTwo) itemView.findViewById(ViewIds3.tv_itemlist_welname);
					tvName.setTextColor(Color.parseColor("#70291b"));
					// The name width 285, the code's left margin 50 and the code width 535 add up
					// to 870, the width given to `packScroll` above.
					UIHelper.zoomSize3(tvName, 285, 65, ZoomMode.KeepHV);
					UIHelper.zoomTextSize(tvName, 40, ZoomMode.KeepHV);
					tvName.setScrollWidth(0);
					tvName.setCurrentPosition(0);
					tvName.setSpeed(1);
					tvName.setCustomHGravity(MarqueeTextViewTwo.CustomHGravity.Right);
					tvName.setCustomHScrollType(MarqueeTextViewTwo.CustomHScrollType.End);
					
					MarqueeTextViewTwo tvCode = (MarqueeTextViewTwo) itemView.findViewById(ViewIds3.tv_itemlist_welcode);
					tvCode.setTextColor(Color.parseColor("#CF4F1D"));
					UIHelper.zoomSize3(tvCode, 535, 65, ZoomMode.KeepHV);
					UIHelper.zoomTextSize(tvCode, 40, ZoomMode.KeepHV);
					tvCode.setScrollWidth(0);
					tvCode.setCurrentPosition(0);
					tvCode.setSpeed(3);
					tvCode.setCustomHGravity(MarqueeTextViewTwo.CustomHGravity.Left);
					tvName.setCustomHScrollType(MarqueeTextViewTwo.CustomHScrollType.End);
					LinearLayout.LayoutParams tvCodeParams = (LinearLayout.LayoutParams) tvCode.getLayoutParams();
					tvCodeParams.leftMargin = UIHelper.scaleWidth(50);
					tvCode.setLayoutParams(tvCodeParams);
					
					// Each extras element must be a Channel, otherwise this cast throws.
					// The name gets a trailing ":" so a row reads as "name: code".
					tvName.setText(((Channel) info.extras.get(i)).name + ":");
					tvCode.setText(((Channel) info.extras.get(i)).code);
					
					packLayout.addView(itemView);
				}
				// Rows are only reachable by scrolling when there are more than five, so only then
				// can the list take focus.
				if (info.extras != null && info.extras.size() > 5)
				{
					packScroll.setFocusable(true);
				}
			}
			packLoaded = false;
		}
		else
		{
			// No layout for this state: closed once show() has finished and the dismiss listener
			// is set, so the -1 event is sent.
			hintFrame.post(new Runnable()
			{
				@Override
				public void run()
				{
					dismiss();
				}
			});
		}
	}
	
	/**
	 * Makes `docScroll` focusable only when `docText` has more than `maxLines` lines, then puts
	 * focus on the left button either way. With `maxLines` 5, an 8-line guide makes the doc
	 * focusable, and a 3-line guide does not.
	 */
	private void focusScrollByLines(final int maxLines)
	{
		// Line count is only known after layout; defer the check until then
		if (docText.getLineCount() <= 0)
		{
			// The listener is never removed, so it runs on every later layout pass as well, each
			// time resetting focusability and moving focus to the left button.
			docText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					// The line count is read inside the callback because it is only valid once
					// `docText` has been measured.
					boolean scrollable = docText.getLineCount() > maxLines ? true : false;
					docScroll.setFocusable(scrollable);
					if (scrollable)
					{
						leftButton.requestFocus();
					}
					else
					{
						leftButton.requestFocus();
						
					}
				}
			});
		}
		else
		{
			// Text already laid out has a positive line count, so the check runs at once.
			boolean scrollable = docText.getLineCount() > maxLines ? true : false;
			docScroll.setFocusable(scrollable);
			if (scrollable)
			{
				leftButton.requestFocus();
			}
			else
			{
				leftButton.requestFocus();
				
			}
		}
	}
	
	/**
	 * Branches on `luckyInfo.prizeTag`, reading the field rather than the `info` argument. "0"
	 * shows a no-prize message with a remember-choice checkbox, "1" shows the prize by its `type`,
	 * "2" shows the draw rules in a tall scrolling doc, and "3" shows a pay prompt. `luckyInfo`
	 * must be non-null.
	 */
	private void layoutLuckyDialog(PrizeInfo info)
	{
		UIHelper.setVisible(hintFrame, true);
		hintMessage2.setTextColor(Color.WHITE);
		UIHelper.setVisible(rightButton, false);
		UIHelper.setVisible(leftButton, false);
		
		// Only this branch shows the checkbox, and `onClick` only saves `checked` for this tag.
		if ("0".equals(luckyInfo.prizeTag)) // no
		{
			UIHelper.setVisible(checkButton, true);
			
			hintMessage2.setText(context.getString(StringResIds.gift_lucky_dialognothint));
			// `hintMessage2` is repositioned as the small caption beside the checkbox rather than
			// the centred second line used elsewhere.
			UIHelper.zoomAndApplyRect2(hintMessage2, 80, 510, 400, 50, ZoomMode.KeepHV);
			UIHelper.zoomTextSize(hintMessage2, 36, ZoomMode.KeepHV);
			hintMessage2.setFocused(true);
			hintMessage2.setGravity(Gravity.CENTER);
			UIHelper.setVisible(hintMessage2, true);
			
			// `prizeLabel` can span several lines here, since single-line mode is turned off and
			// the text centred.
			UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(350));
			
			hintMessage1.setText(luckyInfo.prizeLabel);
			hintMessage1.setFocused(true);
			hintMessage1.setSingleLine(false);
			hintMessage1.setGravity(Gravity.CENTER);
			UIHelper.setVisible(hintMessage1, true);
			
			UIHelper.zoomViewSize3(leftButton, 574, 693, ZoomMode.KeepHV);
			UIHelper.setVisible(leftButton, true);
			leftButton.setText(StringResIds.gift_lucky_dialoghintlfet);
			leftButton.requestFocus();
			leftButton.setOnClickListener(this);
			leftButton.setNextFocusDownId(leftButton.getId());
			leftButton.setNextFocusLeftId(leftButton.getId());
			leftButton.setNextFocusRightId(rightButton.getId());
			// Up from either button goes to the checkbox, which is the only other focusable view
			// in this layout.
			leftButton.setNextFocusUpId(checkButton.getId());
			
			UIHelper.zoomViewSize3(rightButton, 1061, 693, ZoomMode.KeepHV);
			UIHelper.setVisible(rightButton, true);
			rightButton.setText(StringResIds.gift_lucky_dialoghintright);
			rightButton.setOnClickListener(this);
			rightButton.setNextFocusDownId(rightButton.getId());
			rightButton.setNextFocusLeftId(leftButton.getId());
			rightButton.setNextFocusRightId(rightButton.getId());
			rightButton.setNextFocusUpId(checkButton.getId());
		}
		else if ("1".equals(luckyInfo.prizeTag))// reward
		{
			// type "2" shows the ticket code and guide. "1" shows a cash amount. Any other
			// type falls through to the login-dependent branches.
			if ("2".equals(luckyInfo.type))// card
			{
				GoliveViewUtils.setHtmlText(hintMessage1, context.getString(StringResIds.gift_lucky_dialoggongxi, luckyInfo.name));
				UIHelper.setVisible(hintMessage1, true);
				UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(300));
				
				hintMessage1.setFocused(true);
				
				// The code is appended to a resource prefix, so a null code shows as the text
				// "null".
				hintMessage2.setText(context.getString(StringResIds.gift_ticketcode) + luckyInfo.code);
				UIHelper.setVisible(hintMessage2, true);
				hintMessage2.setTextColor(Color.parseColor("#ffe222"));
				UIHelper.setTopMargin(hintMessage2, UIHelper.scaleHeight(380));
				hintMessage2.setFocused(true);
				
				// The guide starts at 470, below the code line at 380, and becomes focusable past
				// five lines as in the welfare QR layout.
				UIHelper.setTopMargin(docScroll, UIHelper.scaleHeight(470));
				
				GoliveViewUtils.setHtmlText(docText, luckyInfo.guide);
				
				UIHelper.setVisible(docScroll, true);
				
				docScroll.requestFocus();
				docScroll.setNextFocusDownId(leftButton.getId());
				docScroll.setNextFocusLeftId(docScroll.getId());
				docScroll.setNextFocusRightId(docScroll.getId());
				docScroll.setNextFocusUpId(docScroll.getId());
				
				UIHelper.zoomViewSize3(leftButton, 817, 800, ZoomMode.KeepHV);
				UIHelper.setVisible(leftButton, true);
				leftButton.setText(StringResIds.gift_lucky_ok);
				leftButton.setOnClickListener(this);
				leftButton.setNextFocusDownId(leftButton.getId());
				leftButton.setNextFocusLeftId(leftButton.getId());
				leftButton.setNextFocusRightId(leftButton.getId());
				leftButton.setNextFocusUpId(docScroll.getId());
				
				// Focus ends on the OK button; the doc is reachable by pressing up only when the
				// guide exceeds five lines.
				focusScrollByLines(5);
			}
			else if ("1".equals(luckyInfo.type))// cash amount
			{
				// 如果余额>0处理
				if (TextUtils.isEmpty(luckyInfo.cValue) || AppUtils.parseFloat(luckyInfo.cValue, 0) <=0)
				{
					// Overwriting luckyInfo.prizeLabel changes the object later passed to the
					// callback, so the callback sees the thanks text rather than the original
					// message.
					luckyInfo.prizeLabel = context.getString(StringResIds.gift_lucky_dialogxiexiecanyu);
					hintMessage1.setText(luckyInfo.prizeLabel);
				}
				else
				{
					// A `cValue` of "5" shows the congratulations text with
					// `UserSession.currencySymbol` followed by "5"; "0" or an empty value took the
					// thanks text above instead.
					GoliveViewUtils.setHtmlText(hintMessage1, context.getString(StringResIds.gift_lucky_dialoggongxi, UserSession.currencySymbol + luckyInfo.cValue));
				}
				UIHelper.setVisible(hintMessage1, true);
				UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(480));
				
				hintMessage1.setFocused(true);
				
				UIHelper.zoomViewSize3(leftButton, 817, 693, ZoomMode.KeepHV);
				UIHelper.setVisible(leftButton, true);
				leftButton.setText(StringResIds.gift_lucky_ok);
				leftButton.requestFocus();
				leftButton.setOnClickListener(this);
				leftButton.setNextFocusDownId(leftButton.getId());
				leftButton.setNextFocusLeftId(leftButton.getId());
				leftButton.setNextFocusRightId(leftButton.getId());
				leftButton.setNextFocusUpId(leftButton.getId());
			}
			else if (UserSession.getInstance().needsLogin()) // not login
			{
				// Reached for any `type` other than "1" or "2" when `needsLogin()` is true; it
				// shows the prize name with a single OK button.
				GoliveViewUtils.setHtmlText(hintMessage1, context.getString(StringResIds.gift_lucky_dialoggongxi, luckyInfo.name));
				UIHelper.setVisible(hintMessage1, true);
				UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(400));
				
				hintMessage1.setFocused(true);
				
				hintMessage2.setTextColor(Color.parseColor("#d6d6d6"));
				hintMessage2.setText(StringResIds.gift_lucky_dialogshiwuone);
				UIHelper.setVisible(hintMessage2, true);
				UIHelper.setTopMargin(hintMessage2, UIHelper.scaleHeight(520));
				
				hintMessage2.setFocused(true);
				
				UIHelper.zoomViewSize3(leftButton, 817, 693, ZoomMode.KeepHV);
				UIHelper.setVisible(leftButton, true);
				leftButton.setText(StringResIds.gift_lucky_ok);
				leftButton.requestFocus();
				leftButton.setOnClickListener(this);
				leftButton.setNextFocusDownId(leftButton.getId());
				leftButton.setNextFocusLeftId(leftButton.getId());
				leftButton.setNextFocusRightId(leftButton.getId());
				leftButton.setNextFocusUpId(leftButton.getId());
			}
			else // has login
			{
				// The logged-in case is the only one that uses `hintMessage3`, placed at 780 below
				// the button at 563.
				GoliveViewUtils.setHtmlText(hintMessage1, context.getString(StringResIds.gift_lucky_dialoggongxi, luckyInfo.name));
				UIHelper.setVisible(hintMessage1, true);
				UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(290));
				
				hintMessage1.setFocused(true);
				
				hintMessage2.setTextColor(Color.parseColor("#d6d6d6"));
				hintMessage2.setText(StringResIds.gift_lucky_dialogshiwutwo);
				UIHelper.setVisible(hintMessage2, true);
				UIHelper.setTopMargin(hintMessage2, UIHelper.scaleHeight(470));
				
				hintMessage2.setFocused(true);
				
				UIHelper.zoomViewSize3(leftButton, 817, 563, ZoomMode.KeepHV);
				UIHelper.setVisible(leftButton, true);
				leftButton.setText(StringResIds.gift_lucky_dialogshiwuthree);
				leftButton.requestFocus();
				// A separate listener handles this click, so `onClick` and its action-0 event are
				// not the path for this button.
				leftButton.setOnClickListener(new DismissClickListener2(this));
				leftButton.setNextFocusDownId(leftButton.getId());
				leftButton.setNextFocusLeftId(leftButton.getId());
				leftButton.setNextFocusRightId(leftButton.getId());
				leftButton.setNextFocusUpId(leftButton.getId());
				
				hintMessage3.setText(StringResIds.gift_lucky_dialogshiwuthr);
				UIHelper.setVisible(hintMessage3, true);
				UIHelper.setTopMargin(hintMessage3, UIHelper.scaleHeight(780));
				
				hintMessage3.setFocused(true);
			}
		}
		else if ("2".equals(luckyInfo.prizeTag)) // rule
		{
			// The rules text comes from `prizeLabel` as HTML, and the doc title is hidden so the
			// rules take its space.
			hintMessage1.setText(context.getString(StringResIds.gift_lucky_luckyrule));
			UIHelper.setVisible(hintMessage1, true);
			UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(200));
			hintMessage1.setFocused(true);
			
			docTitle.setVisibility(View.GONE);
			
			// The doc is resized to 440 high from its 300 default to hold the longer rules, and
			// with a ten-line threshold it only becomes focusable for rules past ten lines.
			UIHelper.zoomSize2(docScroll, 1130, 440, ZoomMode.KeepHV);
			
			UIHelper.setTopMargin(docScroll, UIHelper.scaleHeight(310));
			
			GoliveViewUtils.setHtmlText(docText, luckyInfo.prizeLabel);
			
			UIHelper.setVisible(docScroll, true);
			
			docScroll.requestFocus();
			docScroll.setNextFocusDownId(leftButton.getId());
			docScroll.setNextFocusLeftId(docScroll.getId());
			docScroll.setNextFocusRightId(docScroll.getId());
			docScroll.setNextFocusUpId(docScroll.getId());
			
			UIHelper.zoomViewSize3(leftButton, 817, 800, ZoomMode.KeepHV);
			UIHelper.setVisible(leftButton, true);
			leftButton.setText(StringResIds.gift_lucky_ok);
			leftButton.setOnClickListener(this);
			leftButton.setNextFocusDownId(leftButton.getId());
			leftButton.setNextFocusLeftId(leftButton.getId());
			leftButton.setNextFocusRightId(leftButton.getId());
			leftButton.setNextFocusUpId(docScroll.getId());
			
			focusScrollByLines(10);
			
		}
		else if ("3".equals(luckyInfo.prizeTag)) // pay
		{
			// Two messages and two buttons; the right button's up link stays on itself because
			// nothing else here can take focus.
			hintMessage1.setText(StringResIds.gift_lucky_dialogpayone);
			UIHelper.setVisible(hintMessage1, true);
			UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(340));
			
			hintMessage1.setFocused(true);
			
			hintMessage2.setText(StringResIds.gift_lucky_dialogpaytwo);
			UIHelper.setVisible(hintMessage2, true);
			UIHelper.setTopMargin(hintMessage2, UIHelper.scaleHeight(500));
			
			hintMessage2.setFocused(true);
			
			UIHelper.zoomViewSize3(leftButton, 574, 693, ZoomMode.KeepHV);
			UIHelper.setVisible(leftButton, true);
			leftButton.setText(StringResIds.gift_lucky_dialogpaybutton);
			leftButton.requestFocus();
			leftButton.setOnClickListener(this);
			leftButton.setNextFocusDownId(leftButton.getId());
			leftButton.setNextFocusLeftId(leftButton.getId());
			leftButton.setNextFocusRightId(rightButton.getId());
			leftButton.setNextFocusUpId(leftButton.getId());
			
			UIHelper.zoomViewSize3(rightButton, 1061, 693, ZoomMode.KeepHV);
			UIHelper.setVisible(rightButton, true);
			rightButton.setText(StringResIds.gift_lucky_dialogpaybuttontwo);
			rightButton.setOnClickListener(this);
			rightButton.setNextFocusDownId(rightButton.getId());
			rightButton.setNextFocusLeftId(leftButton.getId());
			rightButton.setNextFocusRightId(rightButton.getId());
			rightButton.setNextFocusUpId(rightButton.getId());
		}
		
	}
	
	/**
	 * Used for type 2 and needs no info object; it shows a fixed hint with OK and cancel. Unlike
	 * the other layouts, neither button requests focus here.
	 */
	private void layoutRewardDialog()
	{
		UIHelper.setVisible(hintFrame, true);
		hintMessage2.setTextColor(Color.WHITE);
		UIHelper.setVisible(rightButton, false);
		UIHelper.setVisible(leftButton, false);
		
		UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(450));
		
		hintMessage1.setText(StringResIds.gift_ach_rewardhint);
		hintMessage1.setFocused(true);
		hintMessage1.setSingleLine(false);
		hintMessage1.setGravity(Gravity.CENTER);
		UIHelper.setVisible(hintMessage1, true);
		
		// Buttons sit at 600, higher than the 693 used by other two-button layouts, to follow the
		// message placed at 450.
		UIHelper.zoomViewSize3(leftButton, 574, 600, ZoomMode.KeepHV);
		UIHelper.setVisible(leftButton, true);
		leftButton.setText(StringResIds.gift_lucky_ok);
		leftButton.setOnClickListener(this);
		leftButton.setNextFocusDownId(leftButton.getId());
		leftButton.setNextFocusLeftId(leftButton.getId());
		leftButton.setNextFocusRightId(rightButton.getId());
		leftButton.setNextFocusUpId(leftButton.getId());
		
		UIHelper.zoomViewSize3(rightButton, 1061, 600, ZoomMode.KeepHV);
		UIHelper.setVisible(rightButton, true);
		rightButton.setText(StringResIds.gift_lucky_cancel);
		rightButton.setOnClickListener(this);
		rightButton.setNextFocusDownId(rightButton.getId());
		rightButton.setNextFocusLeftId(leftButton.getId());
		rightButton.setNextFocusRightId(rightButton.getId());
		rightButton.setNextFocusUpId(rightButton.getId());
	}
	
	/**
	 * Shows a winner layout from `welfareInfo`: the pack views are hidden, the name is placed at
	 * the top and the `note` text fills the scrolling doc, with OK and go-back buttons below.
	 * `welfareInfo` must be non-null.
	 */
	private void layoutWinnerDialog(StateInfo info)
	{
		UIHelper.setVisible(packBackground, false);
		UIHelper.setVisible(packScroll, false);
		
		UIHelper.setVisible(hintMessage1, true);
		UIHelper.setTopMargin(hintMessage1, UIHelper.scaleHeight(220));

		// Text is read from the `welfareInfo` field, not from the `info` argument.
		GoliveViewUtils.setHtmlText(hintMessage1, context.getString(StringResIds.gift_lucky_dialoggongxi, welfareInfo.name));
		
		UIHelper.zoomViewSize3(leftButton, 574, 743, ZoomMode.KeepHV);
		UIHelper.setVisible(leftButton, true);
		leftButton.setText(StringResIds.future_ok);
		leftButton.requestFocus();
		leftButton.setOnClickListener(this);
		leftButton.setNextFocusDownId(leftButton.getId());
		leftButton.setNextFocusLeftId(leftButton.getId());
		leftButton.setNextFocusRightId(rightButton.getId());
		// Both buttons point up to `docScroll`, which can take focus only when
		// `focusScrollByLines` below finds more than five lines.
		leftButton.setNextFocusUpId(docScroll.getId());
		
		UIHelper.zoomViewSize3(rightButton, 1061, 743, ZoomMode.KeepHV);
		UIHelper.setVisible(rightButton, true);
		rightButton.setText(StringResIds.gift_wels_goback);
		rightButton.setOnClickListener(this);
		rightButton.setNextFocusDownId(rightButton.getId());
		rightButton.setNextFocusLeftId(leftButton.getId());
		rightButton.setNextFocusRightId(rightButton.getId());
		rightButton.setNextFocusUpId(docScroll.getId());
		
		UIHelper.setTopMargin(docScroll, UIHelper.scaleHeight(380));
		
		GoliveViewUtils.setHtmlText(docText, welfareInfo.note);
		
		UIHelper.setVisible(docScroll, true);
		
		docScroll.requestFocus();
		docScroll.setNextFocusDownId(leftButton.getId());
		docScroll.setNextFocusLeftId(docScroll.getId());
		docScroll.setNextFocusRightId(docScroll.getId());
		docScroll.setNextFocusUpId(docScroll.getId());
		
		// As in the other doc layouts, focus finishes on the left button after the doc's
		// focusability has been decided.
		focusScrollByLines(5);
		
	}
}
