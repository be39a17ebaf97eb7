/*
 * Runs a quiz layer over adverts that loads a question list for the selected element, then shows
 * either a single-question popup with two options and a countdown, or a scrolling list of
 * questions whose option buttons are built at run time. Answers are sent through AdvertLoader with
 * callback objects, and the outcome is shown in a result view that fades in and hides itself after
 * a timeout. Results come back as uiHandler messages that handleMessage dispatches. Several
 * sequence counters (questionSeq, countdownSeq, resultSeq, fetchSeq, submitSeq) are bumped on
 * element change, resume and hide, so delayed messages carrying an older number are ignored.
 * onViewReady must run before any show method, because it finds every view and calls layoutHint to
 * size them.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;

import unnamed.StringUtils;
import unnamed.ViewUtil;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.InputModeHelper;
import unnamed.ImageOptions;
import unnamed.AdvertColorRes;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ClickLoadTask;
import unnamed.AdManager;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.AudioController;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.OptionClickListener;
import unnamed.SingleAnswerCallback;
import unnamed.MultiAnswerCallback;
import unnamed.MultiResultCallback;
import unnamed.OptionFocusListener;
import unnamed.QuestionListCallback;
import unnamed.SingleShowListener;
import unnamed.SingleHideListener;
import unnamed.ResultShowListener;
import unnamed.ResultHideListener;
import unnamed.MultiShowListener;
import unnamed.MultiHideListener;
import unnamed.AdElement;
import unnamed.AskItem;

/**
 * 问答层
 */
public final class AskLayer extends AdvertLayer implements View.OnClickListener
{
	// 布局文件的ID
	public final static int LAYOUT_RESOURCE = LayoutIds.layer_ask;
	// 层索引序号
	public final static int LAYER_INDEX = 3;
	// 日志
	private final String logTag = "AskLayer";

	// 加载问题列表
	private final int msgLoadQuestions = 1000;
	// 保留
	private final int msgReserved = 1001;
	// 显示奖励结果
	private final int msgShowResult = 1002;
	// 奖励结果显示超时消息
	private final int msgResultTimeout = 1003;
	// 倒计时等待消息
	private final int msgCountdown = 1004;
	// 隐藏标准类弹层
	private final int msgHideSingle = 1005;
	// 隐藏多题类弹层
	private final int msgHideMulti = 1006;
	// 显示选项的答题结果
	private final int msgOptionState = 1007;

	// 标准类弹层视图
	private View singleLayout;
	// 标准类弹层问题文字
	private TextView questionLabel;
	// 标准类弹层金币提示文字
	private TextView goldHintLabel;
	// 标准类弹层题目选项1
	private Button optionButton1;
	// 标准类弹层题目选项2
	private Button optionButton2;

	// 多题类弹层视图
	private View multiLayout;
	// 多题类弹层题目滚动页面
	private ScrollView scrollView;
	// 多题类弹层题目容器
	private FrameLayout optionContainer;

	// 结果视图层
	private View resultLayout;
	// 成功/失败的大图
	private ImageView goodImage;
	// 回答正确或者错误的结果
	private TextView answerLabel;
	// 奖励描述
	private TextView harvestLabel;

	// 资源对象
	private Resources layoutResources;

	// 提交中的进度视图
	private View submitBar;
	// 提交中的文字
	private TextView submitLabel;
	// 倒计时进度视图
	private View countdownBar;
	// 倒计时秒数文字
	private TextView timeLabel;
	// 倒计时下方的文字
	private TextView countLabel;

	// 奖励文案格式
	private String harvestFormat;
	// 异步获取问题列表的序号
	private int questionSeq = 0;
	// 多题问答答题的金币数
	private int goldAmount = 0;
	// 问答对象列表
	private ArrayList items;
	// 多题类布局的基准左边距
	private int baseLeft;
	// 多题类问题文字的左边距
	private int questionLeft;
	// 多题类问题文字的宽度
	private int questionWidth;
	// 多题类左侧选项的左边距
	private int optionLeft;
	// 多题类右侧选项的左边距
	private int optionRight;
	// 标准类用户选项的宽度
	private int buttonWidth;
	// 选项高度与单行文字高度的差值
	private int buttonBottomOffset;
	// 问答是否已加载
	private boolean questionShown = false;
	// 第一次加载广告
	private boolean firstLoad;
	// 加载问题的重试次数
	private int retryCount = 0;
	// 标准类问题文字与金币提示之间的间距
	private int hintMarginTop = 0;
	// 异步提交多题选项的序号
	private int submitSeq = 0;
	// 待提交选项数量
	private int pendingOptions = 0;
	// 保存已提交的选项对象
	private ArrayList answeredItems = new ArrayList();
	// 多题选项点击监听
	private View.OnClickListener optionClickListener = new OptionClickListener(this);
	// 多题选项按钮的下一个视图ID
	private int nextViewId = 1;
	// 多题选项焦点监听
	private View.OnFocusChangeListener optionFocusListener = new OptionFocusListener(this);
	// 异步提交标准类答案的序号
	private int fetchSeq = 0;
	/**
	 * Bumped whenever a countdown starts, stops or is invalidated; msgCountdown messages carry
	 * this value in arg2, and both handleMessage and playVideoAt drop any message whose value no
	 * longer matches.
	 */
	private int countdownSeq = 0;
	/**
	 * Set on a manual answer; while it is true and the single layout is visible, onBackKey
	 * consumes every key.
	 */
	private boolean answerLocked = false;
	/**
	 * Set once an answer submission begins; onCancel then keeps autoSubmitState, and onBackKey
	 * stops recording the question as skipped.
	 */
	private boolean resultShown = false;
	/**
	 * Play sequence numbers wrapped in commas, e.g. marking 5 then 7 gives ",5,,7,";
	 * showLoadingDelayed searches for the wrapped form.
	 */
	private String shownIds = "";
	/**
	 * Kept so a newer load or onDetach can cancel the pending question request.
	 */
	private RequestHandle questionRequest;
	/**
	 * Holds only the single-question answer request; onDetach cancels it.
	 */
	private RequestHandle submitRequest;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            窗口上下文对象
	 */
	public AskLayer(Context context)
	{
		super(context);
		forceAutoPlay = true;
		// 设置资源对象
		layoutResources = context.getResources();
		// The format holds a "$" that showHarvestResult replaces with the reward amount and gold
		// unit.
		harvestFormat = context.getResources().getString(StringIds.ask_harvest);
		// Only the first entry decides the popup type; the list is cleared before each load and on
		// element change.
		items = new ArrayList(10);
	}

	/**
	 * 布局结果视图、标准类弹层与多题类弹层的控件
	 * */
	private void layoutHint()
	{
		// 布局结果图层
		UIHelper.layoutView(goodImage, 560, 850, 225, 164, ZoomMode.KeepHV);
		// Both labels share left 831 so the text forms one column beside the image;
		// showHarvestResult later overrides these left margins to centre the group.
		UIHelper.layoutView(answerLabel, 831, 882, 1000, 80, ZoomMode.KeepHV);
		UIHelper.layoutView(harvestLabel, 831, 952, 1000, 40, ZoomMode.KeepHV);
		UIHelper.setMultiLine(answerLabel, true);
		UIHelper.setTextSize(answerLabel, 48, ZoomMode.Minimum);
		UIHelper.setTextSize(harvestLabel, 32, ZoomMode.Minimum);
		// 计算偏移量
		baseLeft = 235;
		// With baseLeft 235 the left option spans 235 to 523 and the right one starts at 597,
		// leaving a 74-unit gap between the two 288-wide buttons.
		questionLeft = baseLeft + 25;
		questionWidth = 600;
		// 左侧选项偏移量
		optionLeft = baseLeft;
		// 右侧选项偏移量
		optionRight = baseLeft + 362;

		// 布局标准问答视图
		UIHelper.layoutView(questionLabel, 500, 0, 920, -2, ZoomMode.KeepHV);
		// findClassifyIndex uses this label's top to place the question text just above it.
		UIHelper.layoutView(goldHintLabel, 0, 850, -2, 50, ZoomMode.KeepHV);
		// The two single-question options sit 361 units apart, each 288 wide, matching the
		// multi-question button size.
		UIHelper.layoutView(optionButton1, 636, 950, 288, 64, ZoomMode.KeepHV);
		UIHelper.layoutView(optionButton2, 997, 950, 288, 64, ZoomMode.KeepHV);
		UIHelper.setMultiLine(questionLabel, true);
		UIHelper.setTextSize(questionLabel, 48, ZoomMode.Minimum);
		UIHelper.setTextSize(goldHintLabel, 32, ZoomMode.Minimum);
		UIHelper.setTextSize(optionButton1, 30, ZoomMode.Minimum);
		UIHelper.setTextSize(optionButton2, 30, ZoomMode.Minimum);

		// 布局标准问答的倒计时
		UIHelper.layoutView(countdownBar, 1300, 900, 160, 160, ZoomMode.KeepXYSizeMin);
		UIHelper.layoutView(timeLabel, 1300, 930, 160, 60, ZoomMode.KeepXYSizeMin);
		UIHelper.layoutView(countLabel, 1300, 970, 160, 100, ZoomMode.KeepXYSizeMin);
		UIHelper.setTextSize(timeLabel, 38, ZoomMode.Minimum);
		UIHelper.setTextSize(countLabel, 28, ZoomMode.Minimum);

		// 布局提交中视图
		UIHelper.layoutView(submitBar, 1300, 900, 160, 160, ZoomMode.KeepXYSizeMin);
		UIHelper.layoutView(submitLabel, 1300, 900, 160, 160, ZoomMode.KeepXYSizeMin);
		UIHelper.setTextSize(submitLabel, 28, ZoomMode.Minimum);

		// 布局多题问答视图
		UIHelper.layoutView(scrollView, 400, 0, baseLeft + baseLeft + 650, UIHelper.getScreenHeight(), ZoomMode.KeepHV);
		UIHelper.layoutView(optionContainer, 0, 0, baseLeft + 650 + baseLeft, 0, ZoomMode.KeepHV);

		// 计算选项按钮的宽度，以及按钮高度与单行文字高度的差值
		Rect rect = UIHelper.getRect(optionButton1);
		int h1 = ViewUtil.measureTextHeight(optionButton1, "正", rect.width());
		buttonWidth = rect.width();
		buttonBottomOffset = rect.height() - h1;
	}

	/**
	 * 显示或隐藏提交中视图
	 * 
	 * @param visible
	 *            是否可见
	 */
	private void updateRightArrows(boolean visible)
	{
		// Shows or hides the submit progress and its label together; true after a manual single
		// answer, false on element change.
		UIHelper.setVisible(submitBar, visible);
		UIHelper.setVisible((View) submitLabel, visible);
	}

	/**
	 * 清除已提交的播放序号
	 */
	private synchronized void postRebuildMenu()
	{
		// Clearing the list lets every play sequence submit again; called from onElementChanged.
		shownIds = "";
	}

	/**
	 * 显示问答弹层，有问题时返回true
	 */
	private synchronized boolean layoutRight()
	{
		// isBusy is raised before the check, so it stays true even when no question is shown and
		// false is returned.
		isBusy = true;
		boolean hasNext = false;
		// Only the first item's element decides whether anything is shown and which popup type is
		// used.
		if (items.size() != 0 && ((AskItem) items.get(0)).element != null)
		{
			hasNext = true;
			// 清除可能在运行中的动画
			ViewHelper.clearAnimation(singleLayout);
			ViewHelper.clearAnimation(multiLayout);
			ViewHelper.setLayerEnabled(resultLayout, true);
			// 隐藏菜单
			hideMenu(false);
			// 隐藏结果视图
			toggleResultLayer(false, false);
			// 隐藏OK层
			fadeOkLayout(false);
			// 判断是否为标准类弹层
			boolean standard = ((AskItem) items.get(0)).element.isSingleQuestion();
			// 根据广告类型显示标准类弹层或者多题问答弹层
			UIHelper.setVisible(singleLayout, standard);
			// Exactly one of the two popups is made visible.
			UIHelper.setVisible(multiLayout, !standard);
			// 设置标准问答的内容
			if (standard)
			{
				// 获取问答元素
				AskItem item = (AskItem) items.get(0);
				// 根据文本的高度，重新计算文本控件的位置
				findClassifyIndex(item.question);
				// 动态设置标准问题的答题金币数
				goldHintLabel.setText(layoutResources.getString(StringIds.ask_anwser_hint, item.element.gold
						+ AccountManager.GOLD_UNIT));
				// The gold amount inside the hint is drawn in goldenColor.
				ViewUtil.highlight(goldHintLabel, goldenColor, new String[] { item.element.gold });
				// 设置对应的选项值
				optionButton1.setText(item.optionA);
				optionButton2.setText(item.optionB);
				// 根据文字高度调整选项高度
				UIHelper.setHeight(optionButton1, buttonBottomOffset + ViewUtil.measureHeight(optionButton1, buttonWidth));
				// Each button grows with its text: the padding from layoutHint plus the measured
				// text height at the fixed button width.
				UIHelper.setHeight(optionButton2, buttonBottomOffset + ViewUtil.measureHeight(optionButton2, buttonWidth));
				// OK层不可见且非触摸模式下
				if (okLayout.getVisibility() != 0 && !InputModeHelper.isTouchMode())
				{
					// 请求第一个选项的焦点
					optionButton1.requestFocus();
				}
				// 显示标准类弹层
				toggleSingleLayer(true, true, false);
				// 启动倒计时
				updateArrowButtons(item.countdown);
			}
			else
				layoutCenter();
		}
		// True means a popup was shown; onClickLoadEnd reports the layer state when this is false.
		return hasNext;
	}

	/**
	 * 动态布局多题问答的选项
	 */
	private synchronized void layoutCenter()
	{
		// 隐藏结果视图
		toggleResultLayer(false, false);
		// 清除容器中所有的视图
		optionContainer.removeAllViews();
		// 重设选项剩余数量
		pendingOptions = items.size();
		// With an empty list the container is left cleared and its height unchanged.
		if (items.size() > 0)
		{
			// 记录当前上下文
			Context context = getContext();
			// 预定义题目之间的间距
			int topMargin = UIHelper.scaleHeight(60, ZoomMode.KeepHV);
			// 预定义问题与选项之间的间隔
			int interOffset = UIHelper.scaleHeight(30, ZoomMode.KeepHV);
			// 问题文字大小
			int lbFontSize = UIHelper.scaleFontSize(48, ZoomMode.Minimum);
			// 按钮文本默认大小
			int tvFontSize = UIHelper.scaleFontSize(30, ZoomMode.Minimum);
			// 选项宽度
			int h1 = UIHelper.scaleWidth(288, ZoomMode.KeepHV);
			// 获取选项文字颜色列表
			ColorStateList colorStateList = context.getResources().getColorStateList(AdvertColorRes.ask_option);
			// 问题文字的宽度
			int textWidth = 0;
			// 进度圈相对选项的上移量
			int offset = 0;
			// 开始添加选项视图
			int topOffset = topMargin;
			// Each pass adds seven views for one question: the label, two buttons, a progress
			// ring, a result icon and the option background.
			int size = items.size();
			for (int i = 0; i < size; i++)
			{
				// 获取对应的问答对象
				AskItem item = (AskItem) items.get(i);
				// 创建问题文字
				TextView textView = UIHelper.createTextView(context, -1, lbFontSize);
				// 设置问题文字位置左偏移量，宽度，计算方式
				UIHelper.layoutView(textView, questionLeft, 0, questionWidth, -2, ZoomMode.KeepHV);
				// 设置问题文字的上方位置
				UIHelper.setTopMargin(textView, topOffset);
				UIHelper.setMultiLine(textView, true);
				textView.setText((i + 1) + ". " + item.question);
				// 将问题文字视图添加到容器中
				optionContainer.addView(textView);
				// 获取问题文字视图的宽度
				if (textWidth == 0)
				{
					// Measured once from the first label, since every label uses the same
					// questionWidth.
					textWidth = UIHelper.getRect(textView).width();
				}
				// 计算选项的上方位置
				int topMaginal = topOffset + (ViewUtil.measureHeight(textView, textWidth) + interOffset);
				// 创建第一个选项
				Button button1 = UIHelper.createButton(context, DrawableRes.ask_option_bg, -1, tvFontSize, optionClickListener);
				// 设置第一个选项的文字
				button1.setText(item.optionA);
				// 设置第一个选项的左偏移量
				UIHelper.layoutView(button1, optionLeft, 0, 288, 64, ZoomMode.KeepHV);
				// 根据文字高度调整选项高度
				UIHelper.setHeight(button1, buttonBottomOffset + ViewUtil.measureHeight(button1, h1));
				// 设置第一个选项的上方位置
				UIHelper.setTopMargin(button1, topMaginal);
				// 设置第一个选项的文字颜色状态
				button1.setTextColor(colorStateList);
				// 将第一个选项添加到容器中
				optionContainer.addView(button1);

				// 创建第二个选项
				Button button2 = UIHelper.createButton(context, DrawableRes.ask_option_bg, -1, tvFontSize, optionClickListener);
				// 设置第二个选项的文字
				button2.setText(item.optionB);
				// 设置第二个选项的左偏移量
				UIHelper.layoutView(button2, optionRight, 0, 288, 64, ZoomMode.KeepHV);
				// 根据文字高度调整选项高度
				UIHelper.setHeight(button2, buttonBottomOffset + ViewUtil.measureHeight(button2, h1));
				// 设置第二个选项的上方位置
				UIHelper.setTopMargin(button2, topMaginal);
				// 设置第二个选项的文字颜色状态
				button2.setTextColor(colorStateList);
				// 将第二个选项添加到容器中
				optionContainer.addView(button2);

				// The 87-unit icons are lifted by 11 scaled units, about half of their height
				// difference from a 64-unit option.
				if (offset == 0)
				{
					offset = UIHelper.scaleHeight(11, ZoomMode.KeepHV);
				}
				// 初始化进度圈视图
				ProgressBar progressBar = new ProgressBar(context);
				// 设置进度圈视图的位置
				UIHelper.layoutView(progressBar, optionRight + 288 + 60, 0, 87, 87, ZoomMode.KeepXYSizeMin);
				// 设置进度圈的上方位置
				UIHelper.setTopMargin(progressBar, topMaginal - offset);
				// 初始状态为不可见
				UIHelper.setVisible(progressBar, false);
				// 加载进度圈
				optionContainer.addView(progressBar);

				// 初始化成功和失败的图片视图
				ImageView imageView = new ImageView(context);
				// 重设位置
				UIHelper.layoutView(imageView, optionRight + 288 + 60, 0, 87, 87, ZoomMode.KeepXYSizeMin);
				// 重设该行的上方位置
				UIHelper.setTopMargin(imageView, topMaginal - offset);
				// 初始状态为不可见
				UIHelper.setVisible(imageView, false);
				// 加载结果图片
				optionContainer.addView(imageView);

				// 加载选项的底色
				ImageView optionBg = new ImageView(context);
				// 设置背景图片
				optionBg.setBackgroundResource(DrawableRes.ask_option_1);
				// 重设底色的尺寸
				UIHelper.layoutView(optionBg, optionLeft, 0, 288, 64, ZoomMode.KeepHV);
				// 初始状态为不可见
				UIHelper.setVisible(optionBg, false);
				// 加载底色背景
				optionContainer.addView(optionBg);

				// The same shared listeners handle focus and click for every generated button.
				button1.setOnFocusChangeListener(optionFocusListener);
				button2.setOnFocusChangeListener(optionFocusListener);

				// 为选项设置该选项的额外标签
				button1.setTag(item);
				// tag_1 holds the option number that submitOption maps to "A" or "B"; tag_2 to
				// tag_4 point to this row's progress ring, result icon and background, shared by
				// both buttons.
				button1.setTag(IdRes.tag_1, 1);
				button1.setTag(IdRes.tag_2, progressBar);
				button1.setTag(IdRes.tag_3, imageView);
				button1.setTag(IdRes.tag_4, optionBg);

				button2.setTag(item);
				button2.setTag(IdRes.tag_1, 2);
				button2.setTag(IdRes.tag_2, progressBar);
				button2.setTag(IdRes.tag_3, imageView);
				button2.setTag(IdRes.tag_4, optionBg);

				// Each row takes two consecutive ids, e.g. 1 and 2 for the first row and 3 and 4
				// for the next, so focus links can be computed arithmetically.
				button1.setId(nextViewId + 0);
				button2.setId(nextViewId + 1);
				button1.setNextFocusLeftId(button1.getId());
				button1.setNextFocusRightId(button2.getId());
				button2.setNextFocusLeftId(button1.getId());

				// With ids starting at 1, the first row gives -1 and is skipped; for three rows
				// the middle row (3, 4) gets up links 1, 2 and down links 5, 6, and the last row
				// gets only up links 3, 4.
				if (nextViewId - 2 > 0)
				{
					button1.setNextFocusUpId(nextViewId - 2);
					button2.setNextFocusUpId(nextViewId - 1);
					// 判断是否为最后一个
					if (i + 1 < size)
					{
						button1.setNextFocusDownId(nextViewId + 2);
						button2.setNextFocusDownId(nextViewId + 3);
					}
				}

				nextViewId += 2;

				// 计算最高的那个选项
				Rect b1 = UIHelper.getRect(button1);
				Rect b2 = UIHelper.getRect(button2);
				// The taller of the two buttons defines the row height.
				int bottom = Math.max(b1.height(), b2.height());
				// 下一题的上方位置
				topOffset = topMargin + bottom + topMaginal;
				// 首个选项，OK层不可见且非触摸模式下
				if (i == 0 && okLayout.getVisibility() != 0 && !InputModeHelper.isTouchMode())
				{
					// 请求第一个选项的焦点
					AdvertMessenger.sendObject(uiHandler, 22, button1);
				}
			}

			// 在末尾添加一个空视图撑开内容高度
			TextView emptyLabel = new TextView(context);
			// 重新设置空行的容器大小
			UIHelper.setRawBounds(emptyLabel, 0, 0, 1, 1);
			// 重新设置空行的摆放位置
			UIHelper.setTopMargin(emptyLabel, topOffset);
			// 加载空行
			optionContainer.addView(emptyLabel);

			// 根据内容高度决定容器位置
			Rect rect = UIHelper.getRect(scrollView);
			// 如果滚动栏的高度小于内容高度，居上方显示
			if (rect.height() < topOffset)
			{
				// 直接居上方显示
				UIHelper.setTopMargin(optionContainer, 0);
			}
			else
			{
				// 容器居中显示
				UIHelper.setTopMargin(optionContainer, (rect.height() - topOffset) / 2);
			}
			// 容器高度
			UIHelper.setHeight(optionContainer, topOffset);
		}
	}

	/**
	 * 显示或隐藏倒计时，并在需要时开始倒计时
	 * 
	 * @param count
	 *            倒计时秒数
	 */
	private void updateArrowButtons(int count)
	{
		// A count of 0 or less hides the countdown views and starts nothing.
		boolean autoHide = count > 0;
		UIHelper.setVisible(countdownBar, autoHide);
		UIHelper.setVisible((View) timeLabel, autoHide);
		UIHelper.setVisible((View) countLabel, autoHide);
		// Bumped even when hiding, so updateArrowButtons(0) also cancels any countdown message
		// already queued.
		countdownSeq++;
		if (autoHide)
		{
			// 发送倒计时消息
			AdvertMessenger.sendArgs(uiHandler, msgCountdown, count, countdownSeq);
		}
	}

	/**
	 * Ignores fromAuto and reports whether the current playSeq has already submitted an answer.
	 */
	private synchronized boolean showHintLayer(boolean fromAuto)
	{
		return showLoadingDelayed(playSeq);
	}

	/**
	 * 加载问答列表
	 */
	private void loadQuestions(AdElement element)
	{
		// The list is cleared even when no request is made, leaving nothing to show.
		items.clear();
		if (element != null && !StringUtils.isEmpty(requestId))
		{
			// The older request is cancelled so only the most recent element's list is being
			// loaded.
			if (questionRequest != null)
			{
				questionRequest.cancel();
				questionRequest = null;
			}
			ApiRequests request = ApiRequests.questionList(element.id, requestId);
			// The pre-incremented questionSeq becomes the request's sequence number;
			// getQuestionSeq exposes the current value to other classes.
			questionRequest = AdvertLoader.request(++questionSeq, request.getUrl(), request.getParams(),
					new QuestionListCallback(this, element));
		}
	}

	/**
	 * 显示答题结果以及奖励
	 * 
	 * @param isGood
	 *            答题是否成功
	 * @param seq
	 *            播放序号
	 * @param harvest
	 *            收获值
	 * @param message
	 *            结果文字
	 */
	private void showHarvestResult(boolean isGood, int seq, String harvest, String message)
	{
		// Results that arrive for an older play sequence are ignored.
		if (seq == playSeq)
		{
			if (harvest != null)
			{
				InputModeHelper.setCallback(null);
			}
			ViewHelper.setLayerEnabled(resultLayout, true);
			// 如果标准问答视图是显示的，隐藏掉之
			if (singleLayout.getVisibility() == View.VISIBLE)
			{
				toggleSingleLayer(false, true, false);
			}
			if (multiLayout.getVisibility() == View.VISIBLE)
			{
				toggleMultiLayer(false, true, false);
			}
			// A null harvest means no gold was granted, so the limit text is shown instead of the
			// amount.
			boolean reward = harvest != null;
			goodImage.setImageBitmap(ViewHelper.loadBitmap(isGood ? DrawableRes.advert_hand_good
					: DrawableRes.advert_hand_bad));
			// 根据答题结果来给成功和失败的提示文案
			answerLabel.setText(message);
			if (reward)
			{
				// Replaces the "$" in the format with the amount and gold unit, then highlights
				// the amount.
				harvestLabel.setText(harvestFormat.replace("$", harvest + AccountManager.GOLD_UNIT));
				ViewUtil.highlight(harvestLabel, goldenColor, new String[] { harvest });
			}
			else
			{
				harvestLabel.setText(StringIds.gold_max_limit_harvest);
			}
			// 使图片与文字整体水平居中
			Rect gbds = UIHelper.getRect(goodImage);
			Rect lbds = UIHelper.getRect(answerLabel);
			// 获取文本宽度
			int w1 = ViewUtil.measureWidth(answerLabel);
			int w2 = ViewUtil.measureWidth(harvestLabel);
			// 文字相对图片的偏移量
			int offset = lbds.left - gbds.left;
			// 取二者中较大的一个
			int maxWidth = Math.max(w1, w2);
			// 预留两份留白
			int margin = (UIHelper.getScreenWidth() - offset - maxWidth) / 2;
			// 修正留白负数
			if (margin < 0)
				margin = 0;
			// 设置左间隔
			UIHelper.setLeftMargin(goodImage, margin);
			UIHelper.setLeftMargin(answerLabel, margin + offset);
			UIHelper.setLeftMargin(harvestLabel, margin + offset);
			UIHelper.setWidth(answerLabel, maxWidth);
			UIHelper.setWidth(harvestLabel, maxWidth);
			// 淡入动画
			AlphaAnimation visible = new AlphaAnimation(0, 1f);
			visible.setFillEnabled(false);
			visible.setDuration(800);
			visible.setAnimationListener(new ResultShowListener(this));
			resultLayout.startAnimation(visible);
			// The timeout message carries the new resultSeq; any later toggleResultLayer call
			// bumps it, so a result hidden early is not hidden again after 3000 ms.
			resultSeq++;
			AdvertMessenger.sendArgsDelayed(uiHandler, msgResultTimeout, resultSeq, seq, 3000);
		}
	}

	private int resultSeq = 0;

	/**
	 * 隐藏结果视图
	 * 
	 * @param anim
	 *            是否使用淡出动画
	 * @param showUI
	 *            隐藏后是否检测视图状态
	 */
	private void toggleResultLayer(boolean anim, boolean showUI)
	{
		// 使等待中的超时消息失效
		resultSeq++;
		ViewHelper.setLayerEnabled(resultLayout, true);
		if (anim == false)
		{
			UIHelper.setVisible(resultLayout, false);
			if (showUI)
			{
				// 2 checks every view except the result view before sending message 101.
				reportStateIfHidden(2);
			}
		}
		else
		{
			// 淡出动画
			AlphaAnimation hide = new AlphaAnimation(1f, 0);
			hide.setDuration(300);
			hide.setFillEnabled(false);
			// The listener receives 1 when the state check should run after the fade, 0 otherwise.
			hide.setAnimationListener(new ResultHideListener(this, showUI ? 1 : 0));
			resultLayout.startAnimation(hide);
		}
	}

	/**
	 * 切换标准问答题目的显示与隐藏
	 * 
	 * @param visible
	 *            指定是否可见
	 */
	private void toggleSingleLayer(boolean visible, boolean anim, boolean showUI)
	{
		// isBusy follows the requested visibility.
		switchClassify(visible);
		// 清除可能正在执行的动画
		ViewHelper.clearAnimation(singleLayout);
		if (anim == false)
		{
			UIHelper.setVisible(singleLayout, visible);
			if (showUI)
			{
				// 1 checks every view except the single popup.
				reportStateIfHidden(1);
			}
		}
		else
		{
			AlphaAnimation anima = null;
			if (visible)
			{
				anima = new AlphaAnimation(0, 1f);
				anima.setDuration(300);
				anima.setFillEnabled(false);
				anima.setAnimationListener(new SingleShowListener(this));
			}
			else
			{
				anima = new AlphaAnimation(1f, 0);
				anima.setDuration(300);
				anima.setFillEnabled(false);
				anima.setAnimationListener(new SingleHideListener(this, showUI ? 1 : 0));
			}
			// The fade is set on the layout itself, so the visibility change is left to the
			// listeners.
			singleLayout.startAnimation(anima);
		}
	}

	/**
	 * 切换多题类问答题目的显示与隐藏
	 * 
	 * @param visible
	 *            指定是否可见
	 */
	private void toggleMultiLayer(boolean visible, boolean anim, boolean showUI)
	{
		// isBusy follows the requested visibility, like toggleSingleLayer.
		switchClassify(visible);
		// 清除可能正在执行的动画
		ViewHelper.clearAnimation(multiLayout);
		if (anim == false)
		{
			UIHelper.setVisible(multiLayout, visible);
			if (showUI)
			{
				// 3 checks every view except the multi-question popup.
				reportStateIfHidden(3);
			}
		}
		else
		{
			AlphaAnimation anima = null;
			if (visible)
			{
				anima = new AlphaAnimation(0, 1f);
				anima.setDuration(300);
				anima.setFillEnabled(false);
				anima.setAnimationListener(new MultiShowListener(this));
			}
			else
			{
				anima = new AlphaAnimation(1f, 0);
				anima.setDuration(300);
				anima.setFillEnabled(false);
				anima.setAnimationListener(new MultiHideListener(this, showUI ? 1 : 0));
			}
			multiLayout.startAnimation(anima);
		}
	}

	/**
	 * 提交标准类问答的答案
	 * 
	 * @param option
	 *            选项，空字符串表示超时未答
	 * @param autoCheck
	 *            是否为倒计时结束自动提交
	 */
	private void showRightAndHideLater(String option, boolean autoCheck)
	{
		// Submits only when the first item has an element, a request id exists, and the current
		// play sequence has not already answered.
		if (items.size() != 0 && ((AskItem) items.get(0)).element != null && !StringUtils.isEmpty(requestId)
				&& !showHintLayer(autoCheck))
		{
			// Marking the play sequence first makes a second click or the countdown expiry for the
			// same play return early.
			markShownId(playSeq);
			// An automatic submit keeps the countdown views and does not show the submit progress
			// or lock the popup.
			if (autoCheck == false)
			{
				// 隐藏倒计时
				updateArrowButtons(0);
				// 显示提交中
				updateRightArrows(true);
			}
			// 锁定对话框
			if (autoCheck == false)
			{
				answerLocked = true;
			}
			resultShown = true;
			// 停止倒数
			countdownSeq++;
			AdElement element = ((AskItem) items.get(0)).element;
			ApiRequests request = ApiRequests.singleAnswer(element.answerUrl, element.id, element.code,
					((AskItem) items.get(0)).questionId, option, ((AskItem) items.get(0)).token, requestId);
			// Each single answer request gets a fresh fetchSeq, exposed to other classes through
			// getFetchSeq.
			int seq = ++fetchSeq;
			// An empty option, used when the countdown expires, sends the request with no
			// callback; otherwise the callback receives the play sequence and 1 or 0 from the
			// item's positive flag.
			submitRequest = AdvertLoader.request(seq, request.getUrl(), request.getParams(),
					StringUtils.isEmpty(option) ? null : new SingleAnswerCallback(this, playSeq, ((AskItem) items.get(0)).positive
							? 1
							: 0));
		}
	}

	/** 是否已在播放中自动弹出问答 */
	private int autoSubmitState = 0;

	/**
	 * 设置标准类问题文字，并放在金币提示的上方
	 * 
	 * @param question
	 *            问题文字
	 */
	private void findClassifyIndex(String question)
	{
		// The spacing is scaled once and cached in hintMarginTop.
		if (hintMarginTop == 0)
		{
			hintMarginTop = UIHelper.scaleHeight(30, ZoomMode.KeepHV);
		}
		questionLabel.setText(question);
		Rect rect = UIHelper.getRect(questionLabel);
		int qHeight = ViewUtil.measureHeight(questionLabel, rect.width());
		// 放在金币提示的上方
		rect = UIHelper.getRect(goldHintLabel);
		// The question's bottom ends hintMarginTop above the hint; e.g. hint top 850, question
		// height 120 and spacing 30 give top margin 700, whatever the line count.
		int gap = rect.top - qHeight - hintMarginTop;
		UIHelper.setTopMargin(questionLabel, gap);
	}

	/**
	 * These static accessors let helper classes built with this layer read or change its private
	 * state.
	 */
	public static ScrollView getScrollView(AskLayer layer)
	{
		return layer.scrollView;
	}

	/**
	 * 设置多题问答的金币数
	 */
	public static void setGoldAmount(AskLayer layer, int goldAmount)
	{
		layer.goldAmount = goldAmount;
	}

	/**
	 * 提交多题问答的选项
	 * 
	 * @param view
	 *            被选中的选项
	 */
	private void submitOption(View view, boolean autoSubmit)
	{
		// The default tag is the question set in layoutCenter; views without it are ignored.
		AskItem item = (AskItem) view.getTag();
		// Both buttons of a row share one question, so once either is answered the other is
		// refused.
		if (item != null && item.element != null && !StringUtils.isEmpty(requestId)
				&& !containsAnsweredItem(item))
		{
			addAnsweredItem(item);
			// 显示对应选项的loading状态
			View progressBar = (View) view.getTag(IdRes.tag_2);
			UIHelper.setVisible((ProgressBar) progressBar, true);
			// 将底色移到被选中的选项上并显示
			View optionView = (View) view.getTag(IdRes.tag_4);
			Rect rect0 = UIHelper.getRect(view);
			Rect rect1 = UIHelper.getRect(optionView);
			// The background takes the chosen button's bounds; because it has the button's width,
			// the computed left equals the button's left edge.
			UIHelper.setRawBounds(optionView, rect0.right - rect1.width(), rect0.top, rect0.width(),
					rect0.height());
			UIHelper.setVisible(optionView, true);
			// 提交请求到服务器
			int optionResult = ((Integer) view.getTag(IdRes.tag_1)).intValue();
			// tag_1 is 1 for the left option and 2 for the right, sent as "A" and "B".
			String optionChar = optionResult == 1 ? "A" : "B";
			// 锁定对话框
			if (autoSubmit == false)
			{
				answerLocked = true;
			}
			// All option requests of a round share the current submitSeq, which onElementChanged
			// and onResume bump to invalidate them.
			int seq = submitSeq;
			ApiRequests request = ApiRequests.multiAnswer(item.questionId, optionChar, item.token);
			// The callback receives the clicked view so the row's ring and icon can be updated
			// later.
			AdvertLoader.request(seq, request.getUrl(), request.getParams(), new MultiAnswerCallback(this, view));
		}
	}

	/**
	 * 提交多题问答的选项
	 */
	public static void submitOption(AskLayer layer, View view, boolean autoSubmit)
	{
		// Static entry used by the shared option listeners to reach the private method.
		layer.submitOption(view, autoSubmit);
	}

	/**
	 * 设置对话框锁定状态
	 */
	public static void setAnswerLocked(AskLayer layer, boolean locked)
	{
		layer.answerLocked = locked;
	}

	/**
	 * Returns the current question sequence number for comparison with loaded results.
	 */
	public static int getQuestionSeq(AskLayer layer)
	{
		return layer.questionSeq;
	}

	public static void reportState(AskLayer layer, int excluding)
	{
		layer.reportStateIfHidden(excluding);
	}

	public static int getGoldAmount(AskLayer layer)
	{
		return layer.goldAmount;
	}

	/**
	 * Returns the live list, not a copy, so callers see later clears.
	 */
	public static ArrayList getItems(AskLayer layer)
	{
		return layer.items;
	}

	public static View getSingleLayout(AskLayer layer)
	{
		return layer.singleLayout;
	}

	public static View getResultLayout(AskLayer layer)
	{
		return layer.resultLayout;
	}

	public static View getMultiLayout(AskLayer layer)
	{
		return layer.multiLayout;
	}

	public static int getFetchSeq(AskLayer layer)
	{
		return layer.fetchSeq;
	}

	public static int getSubmitSeq(AskLayer layer)
	{
		return layer.submitSeq;
	}

	/**
	 * 添加已提交的问答对象
	 * 
	 * @param item
	 */
	private synchronized void addAnsweredItem(AskItem item)
	{
		// Synchronised together with containsAnsweredItem so the check and add always see one
		// consistent list.
		answeredItems.add(item);
	}

	/**
	 * 列表中是否包含对象
	 * 
	 * @param item
	 * @return
	 */
	private synchronized boolean containsAnsweredItem(AskItem item)
	{
		return answeredItems.contains(item);
	}

	/**
	 * Sends message 101 when the layouts other than the one named by excluding are hidden; -1
	 * sends it unconditionally, 0 checks all three without requiring questionShown, and 1 to 3 and
	 * every other value also require questionShown.
	 */
	private synchronized void reportStateIfHidden(int excluding)
	{
		switch (excluding)
		{
		// 直接报告
		case -1:
			AdvertMessenger.sendEmpty(uiHandler, 101);
			break;
		// 检测全部视图
		case 0:
			if (singleLayout.getVisibility() != View.VISIBLE
					&& resultLayout.getVisibility() != View.VISIBLE
					&& multiLayout.getVisibility() != View.VISIBLE)
			{
				AdvertMessenger.sendEmpty(uiHandler, 101);
			}
			break;
		// 除了标准类以外的视图
		case 1:
			if (questionShown && resultLayout.getVisibility() != View.VISIBLE
					&& multiLayout.getVisibility() != View.VISIBLE)
			{
				AdvertMessenger.sendEmpty(uiHandler, 101);
			}
			break;
		// 除了结果视图以外的视图
		case 2:
			if (questionShown && singleLayout.getVisibility() != View.VISIBLE
					&& multiLayout.getVisibility() != View.VISIBLE)
			{
				AdvertMessenger.sendEmpty(uiHandler, 101);
			}
			break;
		// 除了多题类以外的视图
		case 3:
			if (questionShown && singleLayout.getVisibility() != View.VISIBLE
					&& resultLayout.getVisibility() != View.VISIBLE)
			{
				AdvertMessenger.sendEmpty(uiHandler, 101);
			}
			break;
		// 检测全部视图
		default:
			if (questionShown && singleLayout.getVisibility() != View.VISIBLE
					&& resultLayout.getVisibility() != View.VISIBLE
					&& multiLayout.getVisibility() != View.VISIBLE)
			{
				AdvertMessenger.sendEmpty(uiHandler, 101);
			}
			break;
		}
	}

	/**
	 * Searching for the comma-wrapped form keeps 5 from matching inside 15, since ",15," does not
	 * contain ",5,".
	 */
	private synchronized boolean showLoadingDelayed(int playSeq)
	{
		return shownIds.indexOf("," + playSeq + ",") >= 0;
	}

	/**
	 * Appends without checking for duplicates; showLoadingDelayed only needs one occurrence.
	 */
	private synchronized void markShownId(int playSeq)
	{
		String shownIds = this.shownIds;
		this.shownIds = shownIds + "," + playSeq + ",";
	}

	private synchronized void unmarkShownId(int playSeq)
	{
		shownIds.replace("," + playSeq + ",", "");
	}

	public static Resources getLayerResources(AskLayer layer)
	{
		return layer.layoutResources;
	}

	/**
	 * The base layer is set up first so the find methods can resolve views from the inflated
	 * layout.
	 */
	@Override
	protected void onViewReady()
	{
		// 加载基础层
		super.onViewReady();
		resultLayout = findView(IdRes.resultLayout);
		goodImage = findImageView(IdRes.imageGood);
		answerLabel = findTextView(IdRes.lblAnwser);
		harvestLabel = findTextView(IdRes.lblHarvest);
		singleLayout = findView(IdRes.askLayoutSingle);
		questionLabel = findTextView(IdRes.lblQuestionSingle);
		goldHintLabel = findTextView(IdRes.lblGoldHintSingle);
		optionButton1 = findButton(IdRes.btnOptionSingle1);
		optionButton2 = findButton(IdRes.btnOptionSingle2);
		multiLayout = findView(IdRes.askLayoutMulti);
		scrollView = (ScrollView) findView(IdRes.askScrollView);
		optionContainer = findFrameLayout(IdRes.multiLayout);
		// Only the two fixed single-question buttons use this layer as click listener; generated
		// buttons use optionClickListener.
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		countdownBar = findView(IdRes.pbCount);
		timeLabel = findTextView(IdRes.lblTime4);
		countLabel = findTextView(IdRes.lblCount4);
		submitBar = findView(IdRes.pbSubmit);
		submitLabel = findTextView(IdRes.lblSubmit);
		// Runs last because it positions every view found above and measures optionButton1.
		layoutHint();
	}

	@Override
	protected void handleMessage(Message msg)
	{
		View view;
		switch (msg.what)
		{
		case msgLoadQuestions:
			// 加载问题列表
			loadQuestions((AdElement) msg.obj);
			break;
		case msgShowResult:
			// 显示奖励结果
			String[] parameters = (String[]) msg.obj;
			// arg1 of 1 means a correct answer, arg2 is the play sequence, and obj holds the
			// harvest then the message text.
			showHarvestResult(msg.arg1 == 1, msg.arg2, parameters[0], parameters[1]);
			break;
		case msgResultTimeout:
			// 奖励结果显示超时
			if (msg.arg1 == resultSeq)
			{
				toggleResultLayer(true, true);
			}
			break;
		case msgCountdown:
			// 倒计时等待消息
			if (msg.arg2 == countdownSeq)
			{
				playVideoAt(msg.arg1, msg.arg2);
			}
			break;
		case msgHideSingle:
			// 隐藏标准类弹层
			toggleSingleLayer(false, true, true);
			break;
		case msgHideMulti:
			// 隐藏多题类弹层
			toggleMultiLayer(false, true, true);
			break;
		case msgOptionState:
			// 显示选项的答题结果
			view = (View) msg.obj;
			// arg1 of 1 marks the chosen option as right.
			updateOptionState(msg.arg1, view);
			break;
		default:
			break;
		}
	}

	private synchronized void updateOptionState(int choice, View view)
	{
		// Any value other than 1 shows the error icon.
		boolean isRight = choice == 1;
		// 设置选项的状态
		View progress = (View) view.getTag(IdRes.tag_2);
		View image = (View) view.getTag(IdRes.tag_3);
		UIHelper.setVisible((View) progress, false);
		UIHelper.setVisible((View) image, true);
		image.setBackgroundResource(isRight ? DrawableRes.ask_anwser_right
				: DrawableRes.ask_anwser_error);
		// E.g. with three questions the third answered option brings this to zero and requests the
		// combined result.
		pendingOptions--;
		if (pendingOptions <= 0)
		{
			answerLocked = true;
			resultShown = true;
			// 全部选项已提交，获取结果
			AdElement element = ((AskItem) view.getTag()).element;
			ApiRequests request = ApiRequests.multiResult(element.resultUrl, element.id, element.code, requestId);
			// The result request gets a fresh submitSeq, so option answers still in flight for
			// this round no longer match it.
			int seq = ++submitSeq;
			AdvertLoader.request(seq, request.getUrl(), request.getParams(), new MultiResultCallback(this, playSeq));
		}
	}

	@Override
	protected void onClickLoadStart(ClickLoadTask task)
	{

	}

	@Override
	protected void onClickLoadEnd(ClickLoadTask task)
	{
		// Set first so the state checks in reportStateIfHidden can pass.
		questionShown = true;
		// 获取结果
		AdElement element = (AdElement) task.getData();
		// Multi-question elements are shown at once; single-question elements wait for the
		// playback position in onClickLoadCancel, so the state is reported now.
		if (element == null || element.isSingleQuestion() || layoutRight() == false)
		{
			reportStateIfHidden(0);
		}
	}

	@Override
	protected void onClickLoadCancel(ClickLoadTask task)
	{
		if (task != null && items.size() != 0)
		{
			Object object = task.getData();
			if (object != null)
			{
				// During the first 2000 ms of playback, up to two calls hide every popup and the
				// result view.
				if (retryCount < 2 && task.getPosition() < 2000)
				{
					retryCount++;
					toggleSingleLayer(false, false, false);
					toggleMultiLayer(false, false, false);
					toggleResultLayer(false, false);
				}
				AdElement element = (AdElement) object;
				// 第一次加载广告时提示答题金币
				if (firstLoad)
				{
					firstLoad = false;
					InputModeHelper.reset();
					InputModeHelper.showNotice(InputModeHelper.getCurrent(), StringIds.ask_pregold, element.gold, true);
				}
				// Only single-question elements of the current play sequence pop up on a time
				// basis.
				if (element.isSingleQuestion() && task.getSeq() == playSeq)
				{
					int currentSeek = task.getPosition();
					int totalSeek = task.getDuration();
					if (autoSubmitState == 0 && items.size() > 0)
					{
						// Pops at showTime or within 3000 ms of the end; e.g. duration 30000 and
						// showTime 40000 pop at 27000. autoSubmitState 1 keeps it to once.
						if (currentSeek >= ((AskItem) items.get(0)).showTime
								|| Math.abs(totalSeek - currentSeek) <= 3000)
						{
							autoSubmitState = 1;
							// 到达时间点时弹出问答
							layoutRight();
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// The base handler runs first, then the two fixed options submit "A" or "B".
		super.onClick(v);
		if (v == optionButton1)
		{
			showRightAndHideLater("A", false);
		}
		else if (v == optionButton2)
		{
			showRightAndHideLater("B", false);
		}
	}

	@Override
	protected void onNoAdData()
	{
		// Loads advert data with a local file path under the image base path plus the ask address
		// and the two failure message ids.
		String path = ImageOptions.getBasePath() + "/advert_djd.xml";
		loadAdvertData(true, path, ApiRequests.askAddress(), StringIds.http_ask_fail,
				StringIds.http_ask_error);
	}

	@Override
	protected void onElementSelected(AdElement element)
	{
		// 加载问题列表
		AdvertMessenger.sendObject(uiHandler, msgLoadQuestions, element);
	}

	/**
	 * Resets every piece of per-element state so a new element starts with no questions, answers
	 * or pending messages.
	 */
	@Override
	protected synchronized void onElementChanged(AdElement element)
	{
		autoSubmitState = 0;
		// 重置状态
		firstLoad = true;
		resultShown = false;
		questionSeq++;
		// 重置金币数
		goldAmount = 0;
		// 清除重试次数
		retryCount = 0;
		// 使进行中的异步消息失效
		resultSeq++;
		countdownSeq++;
		fetchSeq++;
		submitSeq++;
		// 隐藏全部视图
		toggleSingleLayer(false, false, false);
		toggleMultiLayer(false, false, false);
		updateRightArrows(false);
		toggleResultLayer(false, false);
		hideMenu(true);
		postRebuildMenu();
		// Both lists are cleared so questions answered for the previous element are not refused
		// later.
		items.clear();
		answeredItems.clear();
		answerLocked = false;
		questionShown = false;
	}

	@Override
	public int getLayerIndex()
	{
		return LAYER_INDEX;
	}

	@Override
	public int getLayoutResource()
	{
		return LAYOUT_RESOURCE;
	}

	/**
	 * isBusy simply copies busy.
	 */
	private void switchClassify(boolean busy)
	{
		if (busy == true)
		{
			isBusy = true;
		}
		else
		{
			isBusy = false;
		}
	}

	/**
	 * 倒计时，结束时自动提交并隐藏标准类弹层
	 */
	private void playVideoAt(int time, int seq)
	{
		// A countdown of 10 shows 10, 9, ... 1 a second apart and submits at 0, ten seconds after
		// it started.
		if (seq == countdownSeq)
		{
			if (time <= 0)
			{
				// An empty option is sent as the automatic answer, then the popup fades out and
				// the state is reported.
				showRightAndHideLater("", true);
				toggleSingleLayer(false, true, true);
			}
			else
			{
				// 更新数字
				timeLabel.setText(String.valueOf(time));
				// 继续
				AdvertMessenger.sendArgsDelayed(uiHandler, msgCountdown, time - 1, seq, 1000);
			}
		}
	}

	@Override
	public void onPreload()
	{
		super.onPreload();
		// isBusy is true only while one of the two popups is visible.
		if ((singleLayout != null && singleLayout.getVisibility() == View.VISIBLE)
				|| (multiLayout != null && multiLayout.getVisibility() == View.VISIBLE))
		{
			isBusy = true;
		}
		else
		{
			isBusy = false;
		}
	}

	@Override
	public void onCancel()
	{
		super.onCancel();
		// If no answer was sent yet, autoSubmitState returns to 0 so the time-based popup can
		// appear again for this element.
		questionShown = false;
		if (resultShown == false)
		{
			autoSubmitState = 0;
		}
		UIHelper.setVisible(singleLayout, false);
		UIHelper.setVisible(multiLayout, false);
	}

	@Override
	public void onReset()
	{
		// Hides both popups at once without fading or state reports.
		toggleSingleLayer(false, false, false);
		toggleMultiLayer(false, false, false);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// 释放操作声音控制器
		AudioController.getInstance().release(2);
		InputModeHelper.stretchPlayer(null);
	}

	@Override
	public boolean onBackKey(int keyCode)
	{
		// 答题已锁定时拦截按键
		if (answerLocked && singleLayout != null && singleLayout.getVisibility() == View.VISIBLE)
		{
			return true;
		}
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			if ((singleLayout != null && singleLayout.getVisibility() == View.VISIBLE)
					|| (multiLayout != null && multiLayout.getVisibility() == View.VISIBLE))
			{
				// Stops the countdown before leaving the popup.
				countdownSeq++;
				// Unanswered questions are recorded with the request id: the single item, or the
				// whole element for multi-question popups.
				if (resultShown == false && items != null && items.size() > 0)
				{
					AccountManager account = AccountManager.getInstance();
					AskItem item = (AskItem) items.get(0);
					if (item != null)
					{
						if (singleLayout != null && singleLayout.getVisibility() == View.VISIBLE)
						{
							account.saveSkippedItem(requestId, item);
						}
						else if (multiLayout != null
								&& multiLayout.getVisibility() == View.VISIBLE)
						{
							account.saveSkippedElement(requestId, item.element);
						}
					}
				}
				return super.onBackKey(keyCode);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if ((singleLayout != null && singleLayout.getVisibility() == View.VISIBLE)
					|| (multiLayout != null && multiLayout.getVisibility() == View.VISIBLE))
			{
				// Centre and Enter return false here rather than passing to the base layer while a
				// popup is visible.
				return false;
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if ((singleLayout != null && singleLayout.getVisibility() == View.VISIBLE)
					|| (multiLayout != null && multiLayout.getVisibility() == View.VISIBLE))
			{
				// Menu returns false while a popup is visible, so the base layer does not handle
				// it.
				return false;
			}
			break;
		default:
			break;
		}
		return super.onBackKey(keyCode);
	}

	@Override
	public void onShow()
	{
		super.onShow();
		// Every show reloads the advert data.
		onNoAdData();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AdManager.getInstance().refresh();
		// 启动操作声音控制器
		AudioController.getInstance().acquire(2);
		// 使进行中的异步消息失效
		resultSeq++;
		countdownSeq++;
		submitSeq++;
		fetchSeq++;
		// Views exist only after onViewReady; the base layer's ready flag guards the hide calls.
		if (ready)
		{
			// 隐藏全部视图
			toggleSingleLayer(false, false, false);
			toggleMultiLayer(false, false, false);
			toggleResultLayer(false, false);
		}
	}

	@Override
	public void onDetach()
	{
		// Pending requests are cancelled so no callback reaches the detached layer.
		super.onDetach();
		if (questionRequest != null)
		{
			questionRequest.cancel();
		}
		if (submitRequest != null)
		{
			submitRequest.cancel();
		}
		// 清空动画
		ViewHelper.clearAnimation(singleLayout);
		ViewHelper.clearAnimation(resultLayout);
		// 清空消息列队
		ViewHelper.removeMessages(uiHandler, msgLoadQuestions, msgReserved, msgShowResult, msgResultTimeout,
				msgCountdown, msgHideSingle, msgHideMulti, msgOptionState);
		// 移除窗口上的背景资源
		ViewHelper.zeroBackground(hintText);
		ViewHelper.zeroBackground(menuLayout);
		ViewHelper.zeroBackground(goLeftView);
		ViewHelper.zeroBackground(goRightView);
		ViewHelper.zeroBackground(singleLayout);
		ViewHelper.zeroBackground(optionButton1);
		ViewHelper.zeroBackground(optionButton2);
		ViewHelper.zeroBackground(multiLayout);
		ViewHelper.zeroBackground(optionContainer);
		ViewHelper.zeroBackground(resultLayout);
		ViewHelper.zeroBackground(goodImage);
		ViewHelper.zeroBackground(bgAdvertList);
	}
}
