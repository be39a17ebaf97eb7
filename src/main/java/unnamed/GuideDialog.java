/*
 * Shows guide images full-screen as side-by-side pages that the left and right keys scroll
 * through, with indicator dots, a check button and a confirm button. onCreate builds the views,
 * styleViews places them on a 1920x1080 design grid and layoutPages adds one page and one dot per
 * GuideMaterial; showCurrentPage then recolours the dots, scrolls to the page and loads its image
 * from owner.maskPath(md5). Every dismissal reports back to the owner through onDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.ScrollFrameLayout;

import java.util.ArrayList;

class GuideDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener
{
    final GuideManager owner;
    /**
     * One page per GuideMaterial; onCreate and onStart read entry 0's type, so the list must be
     * non-empty once the dialog is shown.
     */
    ArrayList items;
    private Context context;
    ScrollFrameLayout scrollLayout;
    private LinearLayout indicatorLayout;
    private TextView confirmButtonText;
    private TextView noHintText;
    private Button checkButton;
    private ImageView checkImage;
    private boolean checked;
    private String firstType;
    /**
     * Page shown; shiftPage keeps it within 0 to items.size() - 1 and layoutPages resets it to 0.
     */
    int currentIndex = 0;
    /**
     * Set by layoutPages to the scroll layout's width; page i starts at x = i * pageWidth.
     */
    private int pageWidth = 0;
    private Runnable scrollRunnable = new GuidePageTask(this);

    /**
     * Created in layoutPages; shiftPage and showCurrentPage return early while it is still null.
     */
    Scroller scroller;

    
    public GuideDialog(GuideManager owner, Context context, ArrayList items)
    {
        super(context, StyleRes.WelDialog);
        this.owner = owner;
        this.items = items;
        this.context = context;
        if (items != null && !items.isEmpty())
        {
            this.firstType = ((GuideMaterial) this.items.get(0)).type;
        }
    }
    
    /**
     * Ends a scroll animation that is still running, first calling scrollLayout.reset() unless
     * keepPosition is true; scroller must be non-null, which showCurrentPage checks before
     * calling.
     */
    private void stopScroll(boolean keepPosition)
    {
        
        if (!scroller.isFinished())
        {
            if (!keepPosition)
            {
                this.scrollLayout.reset();
            }
            
            this.scroller.forceFinished(true);
        }
    }
    
    /**
     * Moves one page and shows it, ignoring moves past either end: with 3 pages and currentIndex
     * 2, forward gives 3, which fails index < count, so nothing changes. Returns early until there
     * is one scrollLayout child per item.
     */
    private void shiftPage(boolean forward)
    {
    	
        if (this.scrollLayout == null || 
                this.scroller == null || 
                this.items == null || 
                this.items.isEmpty() || 
                this.items.size() != this.scrollLayout.getChildCount())
        {
            return;
        }
        
        int tempCurrentIndex = this.currentIndex;
        int count = this.items.size();
        if (forward)
        {
            tempCurrentIndex = (tempCurrentIndex + 1);
        }
        else
        {
            tempCurrentIndex = (tempCurrentIndex - 1);
        }
        
        if (tempCurrentIndex >= 0 && tempCurrentIndex < count && tempCurrentIndex != this.currentIndex)
        {
            this.currentIndex = tempCurrentIndex;
            this.showCurrentPage();
        }
        
        return;
    }
    
    /**
     * Same guard as shiftPage, so this is a no-op until layoutPages has built one page per item.
     */
    private void showCurrentPage(){
        String md5 = "";
        ImageView image = null;
        if (this.scrollLayout == null || this.scroller == null || this.items == null || this.items.isEmpty() || this.items.size() != this.scrollLayout.getChildCount()){
        	return;
        }
        
        if (this.indicatorLayout != null){
            // Dots are round, with radius half the scaled size 22; the current page's dot gets the
            // solid drawable and every other dot the stroked one.
            float f = UIHelper.scaleToMin(22);
            ShapeDrawable sdNormal = UIHelper.createStrokedRoundDrawable(-1, f / 2f, 0.0f, UIHelper.scaleMinAsFloat(2), -19456);
            ShapeDrawable sdSelected = UIHelper.createSolidRoundDrawable(-19456, f / 2);
            
            int count = indicatorLayout.getChildCount();
            int childCount = 0;
            while (childCount < count){
            	Drawable i;
                if (childCount == this.currentIndex){
                    i = sdSelected;
                }else{
                    i = sdNormal;
                }
                
                GoliveViewUtils.setBackgroundCompat(indicatorLayout.getChildAt(childCount), i);
                childCount++;
            }
        }
        
        this.stopScroll(false);
        int scrollX = this.scrollLayout.getScrollX();
        // dx is also the duration in milliseconds: with pageWidth 1920, currentIndex 1 and scrollX
        // 0, dx is 1920 and the scroll lasts 1920 ms; going back from there gives dx -1920 and the
        // same duration.
        int dx = this.pageWidth * this.currentIndex - scrollX;
        
        this.scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
        this.scrollLayout.postInvalidate();
        if (this.currentIndex < 0 || this.currentIndex >= this.items.size() || this.currentIndex >= this.scrollLayout.getChildCount())
        	return;
        
        image = (ImageView) this.scrollLayout.getChildAt(this.currentIndex);
        // The md5 doubles as the file name, matching the path GuideDownloadCallback saves to; a
        // blank md5 leaves the page without an image.
        md5 = ((GuideMaterial) this.items.get(this.currentIndex)).md5;
        
        if (image == null || StringUtils.isBlank(md5))
        	return;
        
        image.setTag(null);
        ImageLoader.getInstance().displayImage("file:///" + this.owner.maskPath(((GuideMaterial) this.items.get(this.currentIndex)).md5), image, ImageCacheManager.getDisplayOptions());
    }
    
    /**
     * Places each child on a 1920x1080 design grid scaled with ZoomMode.KeepHV, and registers this
     * dialog as the click listener of both buttons and as its own dismiss listener.
     */
    public void styleViews()
    {
    	
    	
        ZoomMode zoomMode = UIHelper.ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect3(this.scrollLayout, 0, 0, 1920, 1080, zoomMode);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(-2, -2);
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL and 17 below is CENTER; orientation 0 lays the
        // dots out horizontally.
        indicatorParams.gravity = 81;
        indicatorParams.bottomMargin = UIHelper.scaleHeight(20);
        this.indicatorLayout.setLayoutParams(indicatorParams);
        this.indicatorLayout.setOrientation(0);
        Drawable btnBackground = this.getContext().getResources().getDrawable(DrawableIds2.draw_welsbtbgsel);
        this.confirmButtonText.setBackgroundDrawable(btnBackground);
        int darkBrown = Color.parseColor("#70291b");
        int white = Color.parseColor("#ffffff");
        this.confirmButtonText.setTextColor(UIHelper.createColorStateList(darkBrown, darkBrown, white));
        this.confirmButtonText.setText(this.context.getText(StringResourceIds.usermanualmask_known));
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(UIHelper.scaleWidth(286), UIHelper.scaleHeight(85));
        btnParams.gravity = 81;
        btnParams.bottomMargin = UIHelper.scaleHeight(80);
        this.confirmButtonText.setGravity(17);
        this.confirmButtonText.setLayoutParams(btnParams);
        UIHelper.zoomTextSize(this.confirmButtonText, 36, zoomMode);
        this.confirmButtonText.setFocusable(true);
        this.confirmButtonText.requestFocus();
        UIHelper.zoomAndApplyRect3(this.noHintText, 850, 825, 300, 70, zoomMode);
        UIHelper.zoomTextSize(this.noHintText, 36, zoomMode);
        this.noHintText.setTextColor(-1);
        this.noHintText.setGravity(17);
        this.noHintText.setText(this.context.getString(StringResourceIds.usermanualmask_nothint));
        UIHelper.zoomAndApplyRect3(this.checkButton, 750, 825, 70, 70, zoomMode);
        Drawable checkBg = GoliveViewUtils.createStateDrawableById(this.context.getResources(), DrawableIds2.pic_usermanual_uncheckfocus, DrawableIds2.pic_usermanual_checkfocus);
        GoliveViewUtils.setBackgroundCompat(this.checkButton, checkBg);
        UIHelper.zoomAndApplyRect3(this.checkImage, 760, 843, 50, 34, zoomMode);
        GoliveViewUtils.setBackgroundCompatResource(this.checkImage, this.context.getResources(), DrawableIds2.pic_usermanual_checked);
        UIHelper.setVisible(this.checkImage, false);
        this.checkButton.setOnClickListener(this);
        this.confirmButtonText.setOnClickListener(this);
        this.setOnDismissListener(this);
    }
    
    /**
     * Creates the Scroller, then rebuilds one full-size page and one dot per item, placing page i
     * at left i * width: width 1920 and three items give lefts 0, 1920 and 3840. Dots are shown
     * only for more than one item. Ends on page 0.
     */
    public void layoutPages()
    {
        this.scroller = new Scroller(this.context);
        this.scrollLayout.setScroller(this.scroller);
        UIHelper.setVisible(this.indicatorLayout, this.items.size() > 1);
        if (this.scrollLayout != null && this.indicatorLayout != null)
        {
            this.scrollLayout.removeAllViews();
            this.indicatorLayout.removeAllViews();
            Rect layoutRect = UIHelper.getLayoutRect(this.scrollLayout);
            int scaledWidth = layoutRect.width();
            int scaledHeight = layoutRect.height();
            int gap = UIHelper.scaleToMin(33);
            
            int left = 0;
            this.pageWidth = scaledWidth;
            int count = this.items.size();
            for (int i = 0; i < count; i++)
            {
                ImageView iv = new ImageView(this.context);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                UIHelper.setMarginsAndSize2(iv, left, 0, scaledWidth, scaledHeight);
                this.scrollLayout.addView(iv);

                TextView tv = new TextView(this.context);
                UIHelper.setSize3(tv, gap, gap);
                if (i != 0)
                {
                    UIHelper.setLeftMargin3(tv, gap);
                }
                
                this.indicatorLayout.addView(tv);
                left += scaledWidth;
            }
        }

        this.currentIndex = 0;
        this.showCurrentPage();
    }
    
    /**
     * The check button toggles checked and the tick image together. The confirm button always
     * dismisses, first appending the first item's type to the stored list when checked: stored "a"
     * plus type "b" gives "a,b", an empty store gives just "b". GuideMaterialLoader skips any type
     * found in this list.
     */
    @Override
    public void onClick(View view)
    {
    	
        if (view.equals(this.checkButton))
        {
            this.checked = !this.checked;
            UIHelper.setVisible(this.checkImage, this.checked);
        }
        else if (view.equals(this.confirmButtonText))
        {
            if (this.checked && this.items != null && !this.items.isEmpty())
            {
                String code = ((GuideMaterial) this.items.get(0)).type;
                String unShows = PrefsHelper.getStringPref(this.owner.unShowKey);
                if (TextUtils.isEmpty(unShows))
                {
                    unShows = code;
                }
                else
                {
                    unShows = new StringBuilder(String.valueOf(unShows)).append(",").append(code).toString();
                }
                
                PrefsHelper.putStringPref(this.owner.unShowKey, unShows);
            }
            
            this.dismiss();
        }
        
        return;
    }
    

    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        this.requestWindowFeature(1);
        FrameLayout rootLayout = new FrameLayout(this.context);
        UIHelper.setSize2(rootLayout, -1, -1);
        this.scrollLayout = new ScrollFrameLayout(this.context);
        this.indicatorLayout = new LinearLayout(this.context);
        this.confirmButtonText = new Button(this.context);
        this.noHintText = new TextView(this.context);
        this.checkButton = new Button(this.context);
        this.checkImage = new ImageView(this.context);
        this.checked = false;
        this.styleViews();
        this.layoutPages();
        // FrameLayout draws children in the order added, so the tick image lies over the check
        // button.
        rootLayout.addView(this.scrollLayout);
        rootLayout.addView(this.indicatorLayout);
        rootLayout.addView(this.confirmButtonText);
        rootLayout.addView(this.noHintText);
        rootLayout.addView(this.checkButton);
        rootLayout.addView(this.checkImage);
        // A type the owner no longer allows closes the dialog without content, which still runs
        // onDismiss.
        if (this.owner.canShowType(((GuideMaterial) this.items.get(0)).type))
        {
            this.setContentView(rootLayout);
        }
        else
        {
            this.dismiss();
        }
    }
    
    /**
     * Runs on every dismissal, early ones included: unmutes adverts, sends owner.guideType with
     * the type id of firstType and -1 through HandlerUtil, and sets owner.pendingGroup to -1.
     */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        AdvertController.setAdvertMute(false);
        HandlerUtil.sendArgs(null, this.owner.guideType, this.owner.typeIdFromCode(this.firstType), -1);
        this.owner.pendingGroup = -1;
    }
    
    /**
     * 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT, with right moving forward; both are
     * consumed even at either end.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        if (keyCode == 21 || keyCode == 22)
        {
            this.shiftPage(keyCode == 22);
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    /**
     * Each start makes the window a full-screen overlay: translucent black background, -1
     * (MATCH_PARENT) both ways, gravity 17 (CENTER) and flags set to 1024 (FLAG_FULLSCREEN),
     * replacing any others. canShowType is checked again here.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d6000000")));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.gravity = 17;

        layoutParams.flags = 1024;
        window.setAttributes(layoutParams);

        if (!this.owner.canShowType(((GuideMaterial) this.items.get(0)).type)){
        	this.dismiss();
        }
    }
}
