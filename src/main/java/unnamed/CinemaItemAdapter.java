/*
 * Builds and manages the views of one cinema grid cell per CinemaMovie. loadItems creates a cell,
 * onRecycle drops its image references, onFocusChange animates it, and onClick either starts the
 * cinema or, when gold is short, shows a dialog. Each cell is an outer FrameLayout holding the
 * Button, a title label and an inner FrameLayout with the backgrounds, cover and name. onRecycle,
 * onFocusChange and buttonOf find these children by fixed index, so the order of addView calls in
 * loadItems must stay in step with them. Cover loading and focus requests are posted to the
 * layer's handler as messages 4 and 5.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.advertlib.layout.CinemaLayer;

import golive.common.UIHelper;
import golive.controls.MarqueeLabel;

import java.util.ArrayList;
import java.util.List;

public final class CinemaItemAdapter
    implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener, RecycleListener, ItemLoadCallback
{

    /**
     * Scales every design-unit position and size through UIHelper once, so all cells built later
     * share them; the four bitmaps are also loaded once here and reused by every cell.
     */
    public CinemaItemAdapter(CinemaLayer cinemalayer)
    {
        layer = cinemalayer;
        // Zero marks the centring measurements as not yet taken; scrollToCenter fills them on
        // first use.
        gridLeft = 0;
        navCenterX = 0;
        navOffset = 0;
        context = cinemalayer.getAppContext();
        itemTop = UIHelper.zoomVertical(110, UIHelper.ZoomMode.KeepHV);
        itemLeft = UIHelper.zoomHorizontal(50, UIHelper.ZoomMode.KeepHV);
        itemTop = UIHelper.zoomVertical(104, UIHelper.ZoomMode.KeepHV);
        itemWidth = UIHelper.zoomPositiveWidth(551, UIHelper.ZoomMode.KeepHV);
        itemHeight = UIHelper.zoomPositiveHeight(929, UIHelper.ZoomMode.KeepHV);
        buttonLeft = UIHelper.zoomHorizontal(74, UIHelper.ZoomMode.KeepHV);
        buttonTop = UIHelper.zoomVertical(151, UIHelper.ZoomMode.KeepHV);
        buttonWidth = UIHelper.zoomPositiveWidth(403, UIHelper.ZoomMode.KeepHV);
        buttonHeight = UIHelper.zoomPositiveHeight(594, UIHelper.ZoomMode.KeepHV);
        bgLeft = UIHelper.zoomHorizontal(0, UIHelper.ZoomMode.KeepHV);
        bgTop = UIHelper.zoomVertical(79, UIHelper.ZoomMode.KeepHV);
        bgWidth = UIHelper.zoomPositiveWidth(551, UIHelper.ZoomMode.KeepHV);
        bgHeight = UIHelper.zoomPositiveHeight(849, UIHelper.ZoomMode.KeepHV);
        titleLeft = UIHelper.zoomHorizontal(95, UIHelper.ZoomMode.KeepHV);
        titleTop = UIHelper.zoomVertical(171, UIHelper.ZoomMode.KeepHV);
        titleWidth = UIHelper.zoomPositiveWidth(360, UIHelper.ZoomMode.KeepHV);
        titleHeight = UIHelper.zoomPositiveHeight(551, UIHelper.ZoomMode.KeepHV);
        posterWidth = UIHelper.zoomPositiveWidth(206, UIHelper.ZoomMode.Minimum);
        posterHeight = UIHelper.zoomPositiveHeight(206, UIHelper.ZoomMode.Minimum);
        // The poster is centred in the title area; for example, with titleLeft 95, titleWidth 360
        // and posterWidth 206, posterLeft is 95 + (360 - 206) / 2 = 172.
        posterLeft = titleLeft + (titleWidth - posterWidth) / 2;
        posterTop = titleTop + (titleHeight - posterHeight) / 2;
        tagLeft = UIHelper.zoomHorizontal(114, UIHelper.ZoomMode.KeepHV);
        tagTop = UIHelper.zoomVertical(147, UIHelper.ZoomMode.KeepHV);
        tagTop2 = UIHelper.zoomVertical(151, UIHelper.ZoomMode.KeepHV);
        tagWidth = UIHelper.zoomPositiveWidth(77, UIHelper.ZoomMode.KeepHV);
        tagHeight = UIHelper.zoomPositiveHeight(125, UIHelper.ZoomMode.KeepHV);
        labelLeft = UIHelper.zoomHorizontal(124, UIHelper.ZoomMode.KeepHV);
        labelTop = UIHelper.zoomVertical(180, UIHelper.ZoomMode.KeepHV);
        labelWidth = UIHelper.zoomPositiveWidth(403, UIHelper.ZoomMode.KeepHV);
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the label's height follows its text.
        labelHeight = -2;
        nameTop = UIHelper.zoomVertical(770, UIHelper.ZoomMode.KeepHV);
        nameLeft = UIHelper.zoomHorizontal(74, UIHelper.ZoomMode.KeepHV);
        nameWidth = UIHelper.zoomPositiveWidth(403, UIHelper.ZoomMode.KeepHV);
        nameHeight = -2;
        smallTextSize = UIHelper.scaleMinAsFloat(40);
        nameTextSize = UIHelper.scaleMinAsFloat(42);
        tagTextSize = UIHelper.scaleMinAsFloat(30);
        priceTextSize = UIHelper.scaleMinAsFloat(20);
        normalBg = GoliveViewUtils.loadBitmap(DrawableIds2.t_cinema_item_bg1);
        hotBg = GoliveViewUtils.loadBitmap(DrawableIds2.t_cinema_item_bg2);
        recommendBadge = GoliveViewUtils.loadBitmap(DrawableIds2.t_cinema_item_tuijian);
        defaultCover = GoliveViewUtils.loadBitmap(DrawableIds2.t_cinema_item_default);
    }

    // Scrolls the grid so the given cell lines up with the cinema navigation button
    private void scrollToCenter(View view)
    {
        // The cell's position inside the grid; adding gridLeft moves its centre into the same
        // frame as the navigation button's window position.
        Rect rect = UIHelper.getMarginRect2(view);
        // Each cached value is measured only while it is still zero, so a real measurement of 0 is
        // repeated on every call.
        if (gridLeft == 0)
            gridLeft = UIHelper.getMarginRect2(CinemaLayer.getGridTable(layer)).left;
        if (navCenterX == 0)
        {
            View navView = ImageCacheManager.getActivity().findViewById(ViewIds3.g_nav_cinema);
            // If the navigation view is not found, navCenterX stays 0 and is looked up again on
            // the next call.
            if (navView != null)
            {
                int ai[] = new int[2];
                int width = navView.getWidth();
                navView.getLocationInWindow(ai);
                navCenterX = ai[0] + width / 2;
            }
        }
        if (navOffset == 0)
            navOffset = UIHelper.zoomPositiveWidth(50, UIHelper.ZoomMode.KeepHV);
        // For example, centre 800, gridLeft 100, navCenterX 600 and navOffset 50 give a scroll
        // value of 250.
        int scroll = rect.centerX() + gridLeft - navCenterX - navOffset;
        CinemaLayer.getGridTable(layer).setScrollValue(scroll);
    }

    /**
     * Public static entry point that runs the centring scroll for the given cell view.
     */
    public static void scrollToCenterOf(CinemaItemAdapter cinemaitemadapter, View view)
    {
        cinemaitemadapter.scrollToCenter(view);
    }

    /**
     * Supplies the layer's handler, the same one this adapter posts messages 4 and 5 to.
     */
    @Override
    public Handler getHandler()
    {
        return CinemaLayer.getHandler(layer);
    }

    /**
     * Returns the cell's Button, which is child 0 of the first view in its result list, or null
     * when the cell or its list is null.
     */
    public Button buttonOf(GridCell gridcell)
    {
        FrameLayout framelayout = null;
        if (gridcell != null)
        {
            List list = gridcell.result;
            framelayout = null;
            if (list != null)
                framelayout = (FrameLayout)gridcell.result.get(0);
        }
        if (framelayout != null)
            return (Button)framelayout.getChildAt(0);
        else
            return null;
    }

    /**
     * Builds one cell for the item at index i and returns a one-element list holding the outer
     * FrameLayout. A null movie gives a placeholder cell with empty texts, no cover URL and no
     * badge.
     */
    @Override
    public List loadItems(Object obj, int i)
    {
        String s;
        String s1;
        boolean flag;
        ImageView imageview;
        CinemaMovie cinemamovie = (CinemaMovie)obj;
        if (cinemamovie != null)
            s = cinemamovie.name;
        else
            s = "";
        if (cinemamovie != null)
            s1 = cinemamovie.coverUrl;
        else
            s1 = "";
        if (cinemamovie != null)
            flag = cinemamovie.recommended;
        else
            flag = false;
        int j = CinemaLayer.getMovieAdapter(layer).getItemWidth();
        int k = CinemaLayer.getMovieAdapter(layer).getItemHeight();
        ArrayList arraylist = new ArrayList();
        FrameLayout framelayout = new FrameLayout(context);
        UIHelper.setSize2(framelayout, j, k);
        arraylist.add(framelayout);
        Button button = new Button(context);
        // Added first, the button lies beneath the inner frame and has no background; it serves
        // for focus and clicks only.
        GoliveViewUtils.setBackgroundCompat(button, (Drawable)null);
        // onClick reads the movie back from this tag; the index is kept under tag_1.
        button.setTag(cinemamovie);
        button.setTag(ViewIds3.tag_1, Integer.valueOf(i));
        // Moving focus down from any cell goes to the cinema navigation button.
        button.setNextFocusDownId(ViewIds3.g_nav_cinema);
        button.setOnClickListener(this);
        button.setOnFocusChangeListener(this);
        // Offsetting by both the item and button margins puts the button over the same area as the
        // inner frame's normal background.
        UIHelper.setMarginsAndSize2(button, itemLeft + buttonLeft, itemTop + buttonTop, buttonWidth, buttonHeight);
        framelayout.addView(button);
        // Child 1 of the outer frame: a single-line title label with 62-unit side padding.
        TextView textview = UIHelper.createTextView(context, -1, smallTextSize, 1);
        textview.setText(s);
        textview.setSingleLine();
        UIHelper.setZoomedPadding(textview, 62, 0, 62, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.setMarginsAndSize2(textview, labelLeft, labelTop, labelWidth, labelHeight);
        framelayout.addView(textview);
        // Child 2 of the outer frame, offset by itemLeft and itemTop; onFocusChange later moves
        // its top margin between itemTop and 0.
        FrameLayout framelayout1 = new FrameLayout(context);
        UIHelper.setMarginsAndSize2(framelayout1, itemLeft, itemTop, itemWidth, itemHeight);
        framelayout.addView(framelayout1);
        ImageView imageview1 = UIHelper.createImageView(context, android.widget.ImageView.ScaleType.FIT_XY);
        // Inner child 0: the unfocused background, hidden while the cell has focus.
        imageview1.setImageBitmap(normalBg);
        GoliveViewUtils.closeHardwareAccelerated(imageview1);
        UIHelper.setMarginsAndSize2(imageview1, buttonLeft, buttonTop, buttonWidth, buttonHeight);
        framelayout1.addView(imageview1);
        ImageView imageview2 = UIHelper.createImageView(context, android.widget.ImageView.ScaleType.FIT_XY);
        // Inner child 1: the focused background; it starts hidden and onFocusChange shows it on
        // focus.
        imageview2.setImageBitmap(hotBg);
        GoliveViewUtils.closeHardwareAccelerated(imageview2);
        UIHelper.setMarginsAndSize2(imageview2, bgLeft, bgTop, bgWidth, bgHeight);
        UIHelper.setVisible(imageview2, false);
        framelayout1.addView(imageview2);
        // Inner child 2: a solid colour block behind the cover area.
        View view = new View(context);
        view.setBackgroundColor(-2105377);
        UIHelper.setMarginsAndSize2(view, titleLeft, titleTop, titleWidth, titleHeight);
        framelayout1.addView(view);
        // Inner child 3: the placeholder cover, centred in the title area.
        ImageView imageview3 = UIHelper.createImageView(context, android.widget.ImageView.ScaleType.FIT_XY);
        imageview3.setImageBitmap(defaultCover);
        GoliveViewUtils.closeHardwareAccelerated(imageview3);
        UIHelper.setMarginsAndSize2(imageview3, posterLeft, posterTop, posterWidth, posterHeight);
        framelayout1.addView(imageview3);
        // Inner child 4: a text view spanning the title area.
        TextView textview1 = UIHelper.createTextView(context, -3487030, priceTextSize, 17, true);
        UIHelper.setMarginsAndSize2(textview1, titleLeft, titleTop, titleWidth, titleHeight);
        framelayout1.addView(textview1);
        // Inner child 5: the cover image; its tag holds the URL that CinemaHandler reads when it
        // gets message 4.
        imageview = UIHelper.createImageView(context, android.widget.ImageView.ScaleType.FIT_XY);
        imageview.setTag(s1);
        GoliveViewUtils.closeHardwareAccelerated(imageview);
        UIHelper.setMarginsAndSize2(imageview, titleLeft, titleTop, titleWidth, titleHeight);
        framelayout1.addView(imageview);
        // Inner child 6: the movie name, whose focused state onFocusChange sets.
        MarqueeLabel marqueelabel = new MarqueeLabel(context);
        marqueelabel.setText(s);
        marqueelabel.setTextColor(-1);
        marqueelabel.setGravity(1);
        UIHelper.applyTextSize(marqueelabel, nameTextSize);
        UIHelper.setZoomedPadding(marqueelabel, 54, 0, 54, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.setMarginsAndSize2(marqueelabel, nameLeft, nameTop, nameWidth, nameHeight);
        framelayout1.addView(marqueelabel);
        // The badge and its text are added last, as children 7 and 8, so recommended cells keep
        // children 0 to 6 at the same indices.
        if (flag)
        {
            ImageView imageview4 = UIHelper.createImageView(context, android.widget.ImageView.ScaleType.FIT_XY);
            imageview4.setImageBitmap(recommendBadge);
            GoliveViewUtils.closeHardwareAccelerated(imageview4);
            UIHelper.setMarginsAndSize2(imageview4, tagLeft, tagTop, tagWidth, tagHeight);
            framelayout1.addView(imageview4);
            TextView textview2 = UIHelper.createTextView(context, -1, tagTextSize, 1, false);
            textview2.setText(StringResourceIds.cinema_tuijian);
            textview2.setSingleLine(false);
            UIHelper.setMarginsAndSize2(textview2, tagLeft, tagTop2, tagWidth, tagHeight);
            framelayout1.addView(textview2);
        }
        // The cover is loaded through the layer's handler, not here; a blank URL posts nothing and
        // leaves the placeholder visible.
        if (!StringUtils.isBlank(s1))
            HandlerUtil.sendObj(CinemaLayer.getHandler(layer), 4, imageview);
        // A nonzero focus direction picks which new cell gets focus: -1 means index 0 and any
        // other nonzero value the last index. For example, with 6 items and direction 1, the cell
        // with i = 5 resets the direction to 0 and posts message 5 with its button.
        if (CinemaLayer.getFocusDirection(layer) != 0 && i == (CinemaLayer.getFocusDirection(layer) != -1 ? CinemaLayer.getMovieAdapter(layer).getItemCount() - 1 : 0))
        {
            CinemaLayer.setFocusDirection(layer, 0);
            HandlerUtil.sendObj(CinemaLayer.getHandler(layer), 5, button);
        }
        return arraylist;
    }

    /**
     * Clears image children 0, 1, 3 and 5 of the cell's inner frame so they let go of their
     * bitmaps; the views stay attached. A null or empty list is ignored.
     */
    @Override
    public void onRecycle(List list)
    {
        if (list != null && !list.isEmpty())
        {
            FrameLayout framelayout = (FrameLayout)((FrameLayout)list.get(0)).getChildAt(2);
            ImageView imageview = (ImageView)framelayout.getChildAt(0);
            ImageView imageview1 = (ImageView)framelayout.getChildAt(1);
            ImageView imageview2 = (ImageView)framelayout.getChildAt(3);
            ImageView imageview3 = (ImageView)framelayout.getChildAt(5);
            imageview.setImageBitmap(null);
            imageview1.setImageBitmap(null);
            imageview2.setImageBitmap(null);
            imageview3.setImageBitmap(null);
        }
    }

    /**
     * Must stay equal to the scroll case handled by CinemaHandler.
     */
    @Override
    public int getMessageWhat()
    {
        return 2;
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view is a cell button whose tag is its CinemaMovie.
        CinemaMovie cinemamovie = (CinemaMovie)view.getTag();
        if (cinemamovie != null && !StringUtils.isBlank(cinemamovie.movieId))
        {
            // When the session's gold is below the price, the cinema is not started; a dialog is
            // shown if isCinemaInstalled returns true, and nothing happens otherwise.
            if (UserSession.getInstance().getGoldAmount() < cinemamovie.price)
            {
                String s = cinemamovie.movieId;
                if (GoliveViewUtils.isCinemaInstalled())
                {
                    Context context1 = layer.getAppContext();
                    Resources resources = context1.getResources();
                    String s1 = context1.getString(StringResourceIds.cinema_gold_noenough);
                    String s2 = context1.getString(StringResourceIds.cinema_gold_to_money);
                    String s3 = context1.getString(StringResourceIds.cinema_gold_to_cinema);
                    // Both dialog buttons share one text colour list but each gets its own state
                    // drawable.
                    ColorStateList colorstatelist = UIHelper.createColorStateList(-9426661, -9426661, -1);
                    Drawable drawable = GoliveViewUtils.createStateDrawableById(resources, DrawableIds2.cinema_dialog_button_1, DrawableIds2.cinema_dialog_button_2);
                    Drawable drawable1 = GoliveViewUtils.createStateDrawableById(resources, DrawableIds2.cinema_dialog_button_1, DrawableIds2.cinema_dialog_button_2);
                    // The button labelled cinema_gold_to_money posts message 26 through
                    // CinemaGoldDialogListener, and the one labelled cinema_gold_to_cinema starts
                    // the cinema for this movie through CinemaRedeemListener.
                    GoliveViewUtils.createImageDialog(context1, 0xcc000000, 315, 160, 1290, 760, 360, 1000, false, 0, null, s1, 42, -1, true, 140, 136, s2, 36, colorstatelist, 360, 88, drawable, new CinemaGoldDialogListener(this), s3, 36, colorstatelist, 360, 88, drawable1, new CinemaRedeemListener(this, s), null, -13815217, -11428188, -10796384, -13815217);
                }
            } else
            {
                // startCinema's result becomes the layer-wide refresh flag; only when it is true
                // are two pending requests recorded and a report log posted with no callback.
                CinemaLayer.setRefreshPending(GoliveViewUtils.startCinema(cinemamovie.movieId));
                if (CinemaLayer.isRefreshPending())
                {
                    CinemaLayer.setPendingRequests(2);
                    ApiRequest responsechecker = ApiRequest.buildReportCinimaLog("2", "2", "");
                    HttpRequests.postAsync(responsechecker.getAction(), responsechecker.getBody(), null);
                }
            }
        } else
        {
            // A placeholder cell or a movie with a blank id starts the cinema with an empty id;
            // this path records one pending request and sends a report with a different second
            // argument.
            CinemaLayer.setRefreshPending(GoliveViewUtils.startCinema(""));
            if (CinemaLayer.isRefreshPending())
            {
                CinemaLayer.setPendingRequests(1);
                ApiRequest responsechecker1 = ApiRequest.buildReportCinimaLog("2", "1", "");
                HttpRequests.postAsync(responsechecker1.getAction(), responsechecker1.getBody(), null);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // The focused view is a cell button; its parent is the outer frame, whose child 2 is the
        // inner frame.
        FrameLayout framelayout = (FrameLayout)view.getParent();
        FrameLayout framelayout1 = (FrameLayout)framelayout.getChildAt(2);
        View view1 = framelayout1.getChildAt(0);
        View view2 = framelayout1.getChildAt(1);
        // The inner frame's current animation is stopped before the new state is applied.
        GoliveViewUtils.stopAnimation(framelayout1, true);
        UIHelper.setVisible(view1, !flag);
        UIHelper.setVisible(view2, flag);
        ((MarqueeLabel)framelayout1.getChildAt(6)).setFocused(flag);
        if (!flag)
        {
            // On blur the inner frame returns to itemTop with no animation.
            UIHelper.setTopMargin2(framelayout1, itemTop);
        } else
        {
            UIHelper.setTopMargin2(framelayout1, 0);
            // Bringing the outer frame to the front draws the enlarged cell over its neighbours.
            framelayout.bringToFront();
            float f;
            float f1;
            float f2;
            float f3;
            // The top margin has just dropped from itemTop to 0, so the translation starts itemTop
            // lower and slides the frame up from where it was.
            TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, itemTop, 0.0F);
            if (flag)
                f = 1.1F;
            else
                f = 1.0F;
            if (flag)
                f1 = 1.0F;
            else
                f1 = 1.1F;
            if (flag)
                f2 = 1.0F;
            else
                f2 = 1.06F;
            if (flag)
                f3 = 1.06F;
            else
                f3 = 1.0F;
            // Here flag is true, so the frame grows from 1.0 to 1.1 in width and from 1.0 to 1.06
            // in height, pivoting at its horizontal centre and 90% of its height.
            ScaleAnimation scaleanimation = new ScaleAnimation(f1, f, f2, f3, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.9F);
            AnimationSet animationset = new AnimationSet(true);
            animationset.setDuration(200L);
            // Fill-after keeps the final lift and scale once the 200 ms animation ends.
            animationset.setFillAfter(true);
            animationset.setInterpolator(new DecelerateInterpolator());
            animationset.addAnimation(translateanimation);
            animationset.addAnimation(scaleanimation);
            framelayout1.startAnimation(animationset);
            // Centring happens only with more than 4 items and after CinemaHandler has set the
            // first-load flag.
            if (CinemaLayer.getMovieAdapter(layer).getItemCount() > 4 && CinemaLayer.isFirstLoad(layer))
                scrollToCenter(framelayout);
        }
        if (!flag)
            view = null;
        // The layer keeps the focused button, or null once focus has left.
        CinemaLayer.setFocusedView(layer, view);
    }

    final CinemaLayer layer;
    /**
     * Centring measurements, each zero until scrollToCenter computes it.
     */
    private int gridLeft;
    private int navCenterX;
    private int navOffset;
    private Context context;
    private int itemTop;
    private int itemLeft;
    private int itemWidth;
    private int itemHeight;
    private int buttonLeft;
    private int buttonTop;
    private int buttonWidth;
    private int buttonHeight;
    private int bgLeft;
    private int bgTop;
    private int bgWidth;
    private int bgHeight;
    private int titleLeft;
    private int titleTop;
    private int titleWidth;
    private int titleHeight;
    private int posterWidth;
    private int posterHeight;
    private int posterLeft;
    private int posterTop;
    private int tagLeft;
    private int tagTop;
    private int tagTop2;
    private int tagWidth;
    private int tagHeight;
    private int labelLeft;
    private int labelTop;
    private int labelWidth;
    private int labelHeight;
    private int nameTop;
    private int nameLeft;
    private int nameWidth;
    private int nameHeight;
    private float smallTextSize;
    private float nameTextSize;
    private float tagTextSize;
    private float priceTextSize;
    /**
     * Shared by all cells; onRecycle clears the views' references, not these bitmaps.
     */
    private Bitmap normalBg;
    private Bitmap hotBg;
    private Bitmap recommendBadge;
    private Bitmap defaultCover;
}
