/*
 * Runs a card top-up page with a number field, a password field and a Next button. Next checks
 * that both fields are filled and then shows a confirmation panel over the page. The visibility of
 * floatLayout is the state the handlers share: submitTopup does nothing while it is shown, and
 * Back or the panel's Cancel hides it and puts focus back on Next. onViewReady looks up every view
 * and sets up the layout, and the handlers use those fields afterwards. onResume clears both
 * fields each time the layer is ready, and the panel background is fetched on a valid submit until
 * a load has completed.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.InputModeHelper;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewHelper;
import unnamed.ImageLoadCallback;

/**
 * 【用户中心】0元钱卡充值页
 * 
 */
public final class UserTopupkaLayer extends Layer implements View.OnClickListener
{
    /**
     * 这个变量定义了本类的layer序号
     */
    public static final int layerIndex = 16;
    
    /**
     * Kept from the constructor's context so the image callback can build a NinePatchDrawable
     * without another context lookup.
     */
    private Resources resources;
    
    /** 飞出层背景图加载方式 */
    private final int loadMode = 2;
    
    /** 飞出层背景图是否已经加载 */
    private boolean backgroundLoaded = false;
    
    //
    // 各个控件
    //
    private View tagLine;
    private TextView tagBackgroundLabel;
    private TextView topupLabel;
    private View backgroundImage;
    private View lineView;
    private TextView numberLabel;
    private EditText numberInput;
    private TextView passwordLabel;
    private EditText passwordInput;
    private Button nextButton;
    private TextView feedbackLabel;
    
    /**
     * The panel container. Its visibility decides whether Next submits and whether Back is handled
     * here or passed to the parent layer.
     */
    private View floatLayout;
    private ImageView floatBackground;
    
    private View confirmLayout;
    private TextView confirmHintLabel;
    private Button confirmOkButton;
    private Button confirmCancelButton;

    /**
     * 构造方法
     */
    public UserTopupkaLayer(Context context)
    {
        super(context);
        
        resources = context.getResources();
        
        // The loading indicator stays up from construction until onShow turns it off.
        this.setLoadingVisible(true);
    }
    
    /**
     * 【功能函数】确认面板显示
     */
    private void showConfirmPanel()
    {
        // Both floatLayout and confirmLayout are made visible here, but onBackKey and onResume
        // hide only floatLayout.
        UIHelper.setVisible(floatLayout, true);
        UIHelper.setVisible(confirmLayout, true);
        
        // 提示文字
        if (confirmHintLabel != null)
        {
            confirmHintLabel.setText("\u6309\u786e\u8ba4\u952e\u201c0\u201d\u94b1\u5361\u4e2d\u768420\u5143\u73b0\u91d1\uff0c\r\n\u5c06\u76f4\u63a5\u5145\u503c\u5230ID(20076)\u7684\u96f6\u82b1\u94b1\u8d26\u6237\u5185\u3002");
        }
        
        // 设置初始焦点
        if (confirmCancelButton != null)
        {
            // Focus starts on Cancel rather than OK, so a stray confirm key press on a remote
            // lands on the harmless choice.
            confirmCancelButton.requestFocus();
        }
    }

    /**
     * 【功能函数】对输入页面的控件进行布局
     */
    private void layoutInputViews()
    {
        ZoomMode zm = ZoomMode.KeepHV;
        
        // 对控件布局
        UIHelper.setViewBounds(tagLine,             83,                                              153, UIHelper.getScreenWidth() - 83 - 83, 2,        zm);
        UIHelper.setViewBounds(tagBackgroundLabel,  83,                                              148, -2, 7,        zm);
        UIHelper.setTextSize(tagBackgroundLabel, 42, zm);
        UIHelper.setPosition(topupLabel,          83,                                              100, zm);
        UIHelper.setTextSize(topupLabel, 42, zm);
        UIHelper.setViewBounds(backgroundImage,     83,                                              190, 1738, 796,    zm);
        // Centered horizontally. For a width of 1920, x is (1920 - 1666) / 2 = 127.
        UIHelper.setViewBounds(lineView,            (UIHelper.getScreenWidth() - 1666)/2,                                          300, 1666, 1,      zm);
        
        // Each label takes the left 840 units and its input starts at x 840 on the same row. The
        // two rows sit at y 440 and y 560, 120 units apart.
        UIHelper.setViewBounds(numberLabel,         0,                                                             440, 840,   -2,   zm);
        UIHelper.setViewBounds(numberInput,         840,                                                           440, 560,   82,       zm);
        UIHelper.setViewBounds(passwordLabel,       0,                                                             560, 840,   -2,   zm);
        UIHelper.setViewBounds(passwordInput,       840,                                                           560, 560,   82,       zm);
        
        UIHelper.setTextSize(numberLabel,     48, zm);
        UIHelper.setTextSize(numberInput,     48, zm);
        UIHelper.setTextSize(passwordLabel,   48, zm);
        UIHelper.setTextSize(passwordInput,   48, zm);
        
        // Centered in the same way as lineView. For a width of 1920, x is (1920 - 524) / 2 = 698.
        UIHelper.setViewBounds(nextButton,          (UIHelper.getScreenWidth()-524)/2,                                          720, 524,   87,       zm);
        
        UIHelper.setTextSize(nextButton,      40, zm);
        
        UIHelper.setViewBounds(feedbackLabel,       (UIHelper.getScreenWidth()-1250)/2,                                        860, 1250,  -2,   zm);
        UIHelper.setTextSize(feedbackLabel,       38, zm);
    }

    /**
     * 【功能函数】对飞出层的控件进行布局
     */
    private void layoutFloatViews()
    {
        ZoomMode zm = ZoomMode.KeepHV;
        // The panel background spans x 300 to 1512. The hint runs from 600 to 1328, and the
        // buttons sit at 640 to 864 and 1054 to 1278, leaving a gap of 190 between them.
        UIHelper.setViewBounds(floatBackground,     300,                                                            124, 1212,  902,  zm);
        UIHelper.setViewBounds(confirmHintLabel,    300+300,                                                        360, 728,   -2,   zm);
        UIHelper.setViewBounds(confirmOkButton,     300+340,                                                        590, 224,   80,       zm);
        UIHelper.setViewBounds(confirmCancelButton, 300+754,                                                        590, 224,   80,       zm);
        UIHelper.setTextSize(confirmHintLabel,    40, zm);
        UIHelper.setTextSize(confirmOkButton,     40, zm);
        UIHelper.setTextSize(confirmCancelButton, 40, zm);
    }
    
    /**
     * 【功能函数】提交充值请求
     */
    private void submitTopup()
    {
        // Stops a second Next press from reloading or re-showing the panel while it is already
        // open.
        if (UIHelper.isVisible(floatLayout))
        {
            // 飞出层当前可见，无效下一步操作
            return;
        }
        
        // numberInput and passwordInput are used without null checks, so onViewReady must have
        // found both before Next can be clicked.
        String accountValue = this.numberInput.getText().toString();
        String passwordValue = this.passwordInput.getText().toString();
        
        // 充值卡号不许为空
        if (StringUtils.isEmpty(accountValue))
        {
            ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.usertopup_0yuan_number_empty, Toast.LENGTH_SHORT);
            return;
        }
        
        // 密码不许为空
        if (StringUtils.isEmpty(passwordValue))
        {
            ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.usertopup_0yuan_password_empty, Toast.LENGTH_SHORT);
            return;
        }

        // 加载支付页面背景图片
        loadPayBackground();
        
        // 显示确认面板
        showConfirmPanel();
    }
    
    /**
     * 【功能函数】加载支付页面背景图片
     */
    private void loadPayBackground()
    {
        // The null check covers a layout without floatBackground. In that case the panel still
        // opens, just without a background image.
        if (!this.backgroundLoaded && this.floatBackground != null)
        {
            // 读入确认页面背景图
            final String floatBackgroundUrl = "drawable://" + DrawableRes.product_pay_bg3;
            ViewHelper.displayImage(floatBackgroundUrl, floatBackground, loadMode, new ImageLoadCallback()
            {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    // Only a bitmap for the requested URI is converted. The completion flag below
                    // is set for any URI that reports back.
                    if (imageUri.equals(floatBackgroundUrl))
                    {
                        try
                        {
                            // If building the nine-patch throws for any reason, the ImageView
                            // keeps whatever displayImage already put into it.
                            NinePatchDrawable npd = new NinePatchDrawable(resources, loadedImage, loadedImage.getNinePatchChunk(), new Rect(), null);
                            floatBackground.setBackgroundDrawable(npd);
                        }
                        catch (Throwable e)
                        {
                            // 不是点九图时保留原图
                        }
                    }

                    backgroundLoaded = true;
                }
            });
        }
    }
    
    /**
     * <p>【事件触发】本页面布局初始化完成，可以定义控件变量或者添加控件事件了。
     */
    @Override
    protected void onViewReady()
    {
        // 获取各个控件
        tagLine = findView(IdRes.imageTagLine);
        tagBackgroundLabel = findTextView(IdRes.lblTagBackground);
        topupLabel = findTextView(IdRes.lblTopup);
        backgroundImage = findView(IdRes.imageBackground);
        lineView = findView(IdRes.lblLine);
        numberLabel = findTextView(IdRes.lblNumber);
        // Both casts assume the layout declares these ids as EditText; any other view type throws
        // ClassCastException here.
        this.numberInput = (EditText)findView(IdRes.txtNumber);
        passwordLabel = findTextView(IdRes.lblPassword);
        this.passwordInput = (EditText)findView(IdRes.txtPassword);
        nextButton = findButton(IdRes.btnNext);
        feedbackLabel = findTextView(IdRes.lblFeedback);
        
        floatLayout = findView(IdRes.floatLayout);
        floatBackground = findImageView(IdRes.floatBackground);
        confirmLayout = findView(IdRes.confirmLayout);
        confirmHintLabel = findTextView(IdRes.lblConfirmHint);
        confirmOkButton = findButton(IdRes.btnConfirmOK);
        confirmCancelButton = findButton(IdRes.btnConfirmCancel);
        
        // 设置事件处理
        this.nextButton.setOnClickListener(this);
        confirmCancelButton.setOnClickListener(this);
        
        // 布局
        layoutInputViews();
        layoutFloatViews();
    }
    
    /**
     * <p>【事件触发】按下back键的事件，当浮层显示时将浮层关闭
     */
    @Override
    public boolean onBackKey(int keyCode)
    {
        boolean bHandled = false;
        // Only KEYCODE_BACK is handled here. Any other key, or Back with the panel already closed,
        // goes to super.onBackKey, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (UIHelper.isVisible(this.floatLayout))
            {
                // --- 隐藏飞出层 ---
                UIHelper.setVisible(this.floatLayout, false);

                // 设置焦点
                if (nextButton != null)
                {
                    // Moves focus back to Next, since focus may have been on a panel button that
                    // is now hidden.
                    nextButton.requestFocus();
                }
                
                bHandled = true;
            }
        }
        
        // 其它情况交给父类
        if (!bHandled)
        {
            bHandled = super.onBackKey(keyCode);
        }
        
        return bHandled;
    }
    
    /**
     * <p>【事件触发】页面恢复时重置飞出层和输入框
     */
    @Override
    public void onResume()
    {
        super.onResume();
        
        // ready comes from Layer. The reset is skipped while it is false, because the view fields
        // may not have been looked up yet.
        if (this.ready)
        {
            // 隐藏飞出层
            UIHelper.setVisible(this.floatLayout, false);
    
            // 重置输入框
            if (numberInput != null)
            {
                // Both fields are cleared on every resume, so a card number or password never
                // survives leaving the page.
                numberInput.setText("");
            }
            if (passwordInput != null)
            {
                passwordInput.setText("");
            }
            
            // 默认焦点
            if (!InputModeHelper.isTouchMode())
            {
                if (numberInput != null)
                {
                    numberInput.requestFocus();
                }
                else
                {
                    requestFocus();
                }
            }
        }
    }

    /**
     * <p>【事件触发】页面显示
     */
    @Override
    public void onShow()
    {
        super.onShow();
        
        // Ends the loading state started in the constructor.
        this.setLoadingVisible(false);
        
        // 设置焦点
        if (numberInput != null)
        {
            // Unlike onResume, this sets focus without checking touch mode.
            numberInput.requestFocus();
        }
        else
        {
            requestFocus();
        }
    }

    /**
     * <p>【事件触发】当前界面显示关闭后被调用
     */
    @Override
    public void onPause()
    {
        // Adds nothing to Layer's pause handling; the panel and fields are reset in onResume
        // instead.
        super.onPause();
    }

    /**
     * <p>【事件触发】销毁当前界面
     */
    @Override
    public void onDetach()
    {
        // Only Layer's own detach work runs here, with nothing to release for this page.
        super.onDetach();
    }
    
    /**
     * <p>【继承函数】获取当前界面的序号
     */
    @Override
    public int getLayerIndex()
    {
        // Returns the constant 16 declared above, which identifies this page among the layers.
        return layerIndex;
    }
    
    /**
     * <p>【继承函数】获取当前界面layout资源的ID
     */
    @Override
    public int getLayoutResource()
    {
        // This layout must contain every IdRes id looked up in onViewReady.
        return LayoutIds.layer_usertopupka;
    }
    
    /**
     * <p>【事件触发】控件的点击事件
     */
    @Override
    public void onClick(View v)
    {
        // Next and the confirm panel's Cancel have this listener, registered in onViewReady.
        if (v == nextButton)
        {
            // 提交充值
            submitTopup();
        }
        else if (v == confirmCancelButton)
        {
            // Cancel closes the panel as Back does.
            onBackKey(KeyEvent.KEYCODE_BACK);
        }
    }

}
