/*
 * Static helpers for an Android TV-style UI whose sizes are given in design units and scaled
 * through UIHelper with ZoomMode.KeepHV. They cover view backgrounds, bitmap loading through
 * Universal Image Loader's shared ImageLoader, text and HTML display, handler and animation
 * cleanup, and hand-built confirm and image dialogs. Other helpers do input checks, time and
 * duration formatting, QR code bitmaps via ZXing, and launching an external cinema app. Background
 * builders all get their sizes from createSizeBundle, which stores them under the keys "0" to "3".
 * Dialog and cinema helpers depend on ImageCacheManager.getActivity() returning the current
 * activity. Two pieces of state are shared: the fallback view-id counter and the lazily cached
 * minute and second unit strings.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Final holder of static helpers only; nothing here needs an instance.
 */
public final class GoliveViewUtils {

	/**
	 * Preferences file name; getPhoneNumber reads the "golive_phone_number" key from it, and an
	 * absent key yields an empty string.
	 */
	public static final String PREF_NAME = "GolivePref";
	
	public static Object lock = new Object();

    /**
     * Returns the platform scroll bar size on API 16 and above; older versions get a fixed 12
     * design units scaled by width, and a null view gives 0.
     */
    @TargetApi(16)
	public static int scrollBarSize(ScrollView scrollView){
        if (scrollView == null) return 0;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? scrollView.getScrollBarSize() : UIHelper.zoomPositiveWidth(12, ZoomMode.KeepHV);
    }

    /**
     * Both operands go through their decimal strings, so a float such as 0.1f enters as exactly
     * 0.1 and the product is rounded to float only once at the end.
     */
    public static float multiplyByInt(float float1, int integer) {
        BigDecimal b1 = new BigDecimal(Float.toString(float1));
        BigDecimal b2 = new BigDecimal(Integer.toString(integer));
        return b1.multiply(b2).floatValue();
    }
	
	public static boolean isPhoneNumber(String pnum) {
		// Accepts exactly 11 digits beginning 13x, 15x other than 154, or 180/185-189; for example
		// "13812345678" matches while "15412345678" and "17012345678" do not.
		String eL = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		if(StringUtils.isBlank(pnum)) {
			return false;
		}
		Pattern p = Pattern.compile(eL);
		Matcher m = p.matcher(pnum);
		return m.matches();
	}
	
    /**
     * Returns true only when adverts are enabled and the resize call throws nothing; a null
     * picture manager still counts as success, and a null context is only logged before
     * continuing.
     */
    public static boolean scaleVideoWindow(final Context context, final int x, final int y, final int width, final int height) {
        boolean scaled = false;
        if (!ImageConfig.getInstance().isAdvertEnabled()) {
            Log.v("VideoRect", "isScaleVideoWindow()=false");
        }
        else {
        	if (context == null){
        		Log.v("VideoRect", "mContext is null");
        	}
            Log.v("VideoRect", String.format("x=%d,y=%d,w=%d,h=%d", x, y, width, height));
            final VideoWindowRect rect = new VideoWindowRect();
            rect.x = x;
            rect.y = y;
            rect.width = width;
            rect.height = height;
            try {
                final TTvPictureManager mTvPictureMng = TTvPictureManager.getInstance(context);
                if (mTvPictureMng != null) {
                    // Always targets the main video window with the rectangle built above, which
                    // is passed in raw pixel values without design-unit scaling.
                    mTvPictureMng.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect);
                }
                scaled = true;
            }
            catch (Exception e) {
                Log.v("VideoRect", "fail to scaleVideoWindow");
            }
        }
        return scaled;
    }

    public static String fileNameFromUrl(final String url) {
        final int pos = url.lastIndexOf('?');
        String fileName;
        if (pos > 1) {
            fileName = url.substring(url.lastIndexOf('/') + 1, pos);
        }
        else {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        }
        if (fileName == null || "".equals(fileName.trim())) {
            fileName = UUID.randomUUID() + ".apk";
        }
        return fileName;
    }

    /**
     * "$$$" is the stored marker for a line break; each one becomes CRLF, and blank input comes
     * back unchanged.
     */
    public static String restoreLineBreaks(final String s) {
        return !StringUtils.isBlank(s) ? s.replace("$$$", "\r\n") : s;
    }

    /**
     * Delegates to the image loader with the shared display options, so the image is set
     * asynchronously instead of immediately.
     */
    public static void setImageResourceCompat(final ImageView imgView, final Resources resources, final int id) {
        setImageResourceWithOptions(imgView, id, ImageCacheManager.getDisplayOptions());
    }

    /**
     * Below API 17 this mimics View.generateViewId with a compare-and-set loop, so concurrent
     * callers never receive the same id. It returns the old counter value and wraps once the next
     * value would pass 0xFFFFFF: a counter at 16777215 returns 16777215 and resets to 1.
     */
    @TargetApi(17)
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            int result;
            int newValue;
            do {
                result = GoliveViewUtils.viewIdCounter.get();
                newValue = result + 1;
                if (newValue > 16777215) {
                    newValue = 1;
                }
            } while (!GoliveViewUtils.viewIdCounter.compareAndSet(result, newValue));
            return result;
        }
        return View.generateViewId();
    }

    /**
     * Only an animation that has started and not yet ended is cancelled; a pending or finished one
     * is left alone.
     */
    public static void cancelAnimation(Animation animation) {
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            animation.cancel();
        }
    }

    /**
     * Blank text is set as is. Otherwise emoji tags are replaced, the HTML is parsed, and the
     * result is copied into a Spannable so EmojiHelper can add spans sized to the view's text
     * size. Any exception falls back to plain text, which has already been through emoji-tag
     * replacement if that step ran.
     */
    public static void setHtmlText(TextView _mTextViewContent, String realContent) {
        if (_mTextViewContent == null) {
            return;
        }
        try {
            if (StringUtils.isBlank(realContent)) {
                _mTextViewContent.setText(realContent);
            } else {
            	realContent = EmojiCodec.replaceEmojiTags(realContent);
                Spanned spanned = Html.fromHtml(realContent);
                Spannable s = Spannable.Factory.getInstance().newSpannable(spanned);
                EmojiHelper.applyEmojis(_mTextViewContent.getContext(), s, (int)_mTextViewContent.getTextSize(), 1, (int)_mTextViewContent.getTextSize());
                _mTextViewContent.setText(s);
            }
        }catch (Exception e) {
            e.printStackTrace();
            _mTextViewContent.setText(realContent);
        }
    }

    /**
     * Same flow as setHtmlText but skips HTML parsing, so any markup shows literally while emoji
     * tags are still converted.
     */
    public static void setHtmlTextPlain(TextView _mTextViewContent, String realContent) {
        if (_mTextViewContent == null) {
            return;
        }
        try {
            if (StringUtils.isBlank(realContent)) {
                _mTextViewContent.setText(realContent);
            } else {
            	realContent = EmojiCodec.replaceEmojiTags(realContent);
                Spannable s = Spannable.Factory.getInstance().newSpannable(realContent);
                EmojiHelper.applyEmojis(_mTextViewContent.getContext(), s, (int)_mTextViewContent.getTextSize(), 1, (int)_mTextViewContent.getTextSize());
                _mTextViewContent.setText(s);
            }
        }catch (Exception e) {
            e.printStackTrace();
            _mTextViewContent.setText(realContent);
        }
    }

	public static void setViewBackground(View view, int color) {
        setBackgroundWithColor(view, color);
    }

    /**
     * Prefers the height from UIHelper's layout rect and falls back to the measured height; a
     * still-zero height is replaced by the default inside createSizeBundle.
     */
    public static Bundle getViewMetrics(final View view) {
        int height = UIHelper.getLayoutRect(view).height();
        if (height <= 0 && view != null) {
            height = view.getHeight();
        }
        return createSizeBundle(height);
    }

    /**
     * Bundle keys: "0" height, "1" corner radius, "2" stroke width, "3" inner radius. Radii scale
     * with height against a 70-unit default. At the default height, radius is scaleMinAsFloat(34)
     * and the inner radius scaleMinAsFloat(6). At double height the radius doubles, while the
     * inner radius grows to twice scaleMinAsFloat(6) but is capped at scaleMinAsFloat(8).
     */
    public static Bundle createSizeBundle(int height) {
        final int def_height = UIHelper.zoomPositiveHeight(70, ZoomMode.KeepHV);
        if (height <= 0) {
            height = def_height;
        }
        final float height_radius = UIHelper.scaleMinAsFloat(34) * height / def_height;
        final float height_strike = UIHelper.scaleMinAsFloat(4);
        final float height_double_radius = UIHelper.scaleMinAsFloat(6) * height / def_height;
        final float max_double_radius = UIHelper.scaleMinAsFloat(8);
        final float _double_radius = (height_double_radius > max_double_radius) ? max_double_radius : height_double_radius;
        final Bundle result = new Bundle();
        result.putInt("0", height);
        result.putFloat("1", height_radius);
        result.putFloat("2", height_strike);
        result.putFloat("3", _double_radius);
        return result;
    }

    public static void setImageBitmapResource(final ImageView img, final int id) {
        setImageBitmapResourceWithOptions(img, id, ImageCacheManager.getDisplayOptions());
    }

    /**
     * Loads the drawable synchronously on the calling thread before setting it; a null view skips
     * the load entirely.
     */
    public static void setImageBitmapResourceWithOptions(final ImageView img, final int id, final DisplayImageOptions options) {
        if (img != null) {
            final Bitmap bitmap = loadResourceBitmap(id, options);
            img.setImageBitmap(bitmap);
        }
    }

    /**
     * Decodes in RGB_565, two bytes per pixel, which drops alpha. An IOException yields null, and
     * context must be non-null.
     */
    public static Bitmap decodeRawResource(final Context context, final int id) {
        BitmapFactory.Options options;
        InputStream is;
        try {
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            final Resources resources = context.getResources();
            is = resources.openRawResource(id);
            final Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the length is checked, so any non-blank 11-character string passes.
     */
    public static boolean isElevenDigits(String s) {
        return !StringUtils.isBlank(s) && s.length() == 11;
    }

    public static boolean hasPhoneNumber() {
        return !StringUtils.isBlank(getPhoneNumber());
    }

    public static String getPhoneNumber() {
        return PrefsHelper.getStringPrefIn(PREF_NAME, "golive_phone_number", "");
    }

    /**
     * Subtracts the current zone and daylight offsets, so with a +8h zone and no DST the instant
     * moves 8 hours earlier. Formatting it in the local zone then shows UTC wall-clock time.
     */
    public static Date getServerDate() {
        final Calendar cal = Calendar.getInstance();
        // shift local time back by zone and daylight offsets
        final int offset = cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET);
        cal.add(Calendar.MILLISECOND, -offset);
        return cal.getTime();
    }

    /**
     * Non-positive input gives "0". For example 125 gives "2" plus the minute unit plus "5" plus
     * the second unit, and 45 omits the minute part. The first positive call needs
     * ImageCacheManager.getActivity() to be non-null to load the unit strings.
     */
    public static String formatDuration(final int seconds) {
        String result;
        if (seconds <= 0) {
            result = "0";
        } else {
            // Unit strings are fetched once and cached in static fields; they are never reloaded
            // afterwards, even if the resources would now give a different string.
            if (StringUtils.isBlank(GoliveViewUtils.minuteUnit)) {
                GoliveViewUtils.minuteUnit = ImageCacheManager.getActivity().getResources().getString(StringResIds.minute);
            }
            if (StringUtils.isBlank(GoliveViewUtils.secondUnit)) {
                GoliveViewUtils.secondUnit = ImageCacheManager.getActivity().getResources().getString(StringResIds.second);
            }
            final int minute = seconds / 60;
            String min = "";
            if (minute > 0) {
                min = minute + GoliveViewUtils.minuteUnit;
            }
            final int second = seconds - minute * 60;
            result = min + second + GoliveViewUtils.secondUnit;
        }
        return result;
    }

    public static void dismissDialog(final Dialog mDialog) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Dropping each "-0" normalises padded parts before the strict parse and round-trip compare.
     * "2020-02-09" becomes "2020-2-9" and re-formats identically, so it is valid. "2020-02-30"
     * fails to parse non-leniently and returns false.
     */
    public static boolean isValidDate(final String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        boolean valid = false;
        try {
            format.setLenient(false);
            final String dateStr = s.replaceAll("-0", "-");
            final Date date = format.parse(dateStr);
            valid = dateStr.equals(format.format(date));
        }
        catch (Exception ignore) {
            return valid;
        }
        return valid;
    }

    /**
     * Writes the caption only when the dialog's decor view contains a TextView with the advert
     * caption id; otherwise it silently does nothing.
     */
    public static void setDialogCaption(final Dialog dialog, final String caption) {
        if (dialog != null && dialog.getWindow() != null) {
            final View decorView = dialog.getWindow().getDecorView();
            if (decorView != null && decorView instanceof ViewGroup) {
                final View captionV = ((ViewGroup)decorView).findViewById(ViewIds2.advert_dialog_caption);
                if (captionV != null && captionV instanceof TextView) {
                    ((TextView)captionV).setText(caption);
                }
            }
        }
    }

    /**
     * Exceptions from the handler are swallowed so cleanup paths never throw.
     */
    public static void removeMessage(final Handler handler, final int what) {
        if (handler != null) {
            try {
                handler.removeMessages(what);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the listed codes; with none listed, every pending callback and message of the
     * handler. Exceptions are swallowed.
     */
    public static void removeMessages(final Handler handler, final int... whats) {
        try {
            if (handler != null) {
                // A null array, as from an explicit null argument, is handled like an empty one
                // and clears everything.
                if (whats != null && whats.length > 0) {
                    for (int what : whats) {
                        handler.removeMessages(what);
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fallback source for generateViewId below API 17; it starts at 1 so 0 is never returned as an
     * id.
     */
    private static final AtomicInteger viewIdCounter;
    /**
     * Cached localized unit strings filled lazily by formatDuration.
     */
    private static String minuteUnit;
    private static String secondUnit;

    static {
        viewIdCounter = new AtomicInteger(1);
    }

    /**
     * Detaches the old drawable's callback so it no longer refers back to this view, then clears
     * the background both as a drawable and as a resource id.
     */
    public static void zeroBackground(final View view) {
        if (view != null) {
            final Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            setBackgroundCompat(view, null);
            view.setBackgroundResource(0);
        }
    }

    public static Bitmap loadBitmap(int id) {
        return loadResourceBitmap(id, ImageCacheManager.getDisplayOptions());
    }

    public static Bitmap loadResourceBitmap(final int id, final DisplayImageOptions options) {
        return ImageLoader.getInstance().loadImageSync("drawable://" + id, options);
    }

    /**
     * type 0 scales each axis to the target, 1 keeps aspect from the width, 2 keeps aspect from
     * the height; any other type leaves the matrix identity and copies the bitmap at its original
     * size. Example: 200x100 with newWidth 100 and type 1 gives scale 0.5 and a 100x50 result.
     */
    public static Bitmap scaleBitmap(final Bitmap origin, final float newWidth, final float newHeight, final int type) {
    	final float width2 = origin.getWidth();
        final float height2 = origin.getHeight();
        final Matrix m = new Matrix();
        switch (type) {
            case 0: {
                m.setScale(newWidth / width2, newHeight / height2);
                break;
            }
            case 1: {
                final float scale = newWidth / width2;
                m.setScale(scale, scale);
                break;
            }
            case 2: {
                final float scale = newHeight / height2;
                m.setScale(scale, scale);
                break;
            }
        }
        return Bitmap.createBitmap(origin, 0, 0, (int) width2, (int) height2, m, false);
    }

    /**
     * Returns null for an empty url or when encoding throws, because bm is assigned only after
     * encode succeeds. The matrix is drawn as opaque black and white pixels.
     */
    public static Bitmap createQRCode(final String url, final int dstBitmapWidth, final int width, final int height) {
        Bitmap bm = null;
        try {
            Log.d("createQRCode", "width:" + width + "  height:" + height + "  url:" + url);
            if (url == null || "".equals(url) || url.length() < 1) return null;
            //配置参数 
            Hashtable hst = new Hashtable();   
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维码矩阵信息 
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息 
            int[] pixels = new int[width*height];
            boolean f = false;
            int firstBlackPointx = 0;
            int firstBlackPointy = 0;
            // Row-major scan, so the first black point recorded is the leftmost dark module in the
            // topmost row that has one, the corner of the finder pattern.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        //记录黑块信息 
                        pixels[y*width + x] = 0xff000000;
                        if (!f){
                            Log.d("createQRCode", "x y = " + x + " " + y);
                            f = true;
                            firstBlackPointx = x;
                            firstBlackPointy = y;
                        }
                    }
                    else {
                        pixels[y*width + x] = 0xffffffff;
                    }
                }
            }
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
            bm.setPixels(pixels, 0, width, 0, 0, width, height);
            // When the code starts farther in than dstBitmapWidth, the quiet zone is cropped
            // symmetrically to leave that margin. Example: a 400x400 matrix, first black at
            // (40,40), margin 10 gives begin (30,30) and a 340x340 crop. If either begin is
            // negative the uncropped bitmap is returned.
            if (firstBlackPointx > dstBitmapWidth){
                int beginx = firstBlackPointx - dstBitmapWidth ;
                int beginy = firstBlackPointy - dstBitmapWidth;
                if (beginx < 0 || beginy < 0) return bm;
                Bitmap bm2 = Bitmap.createBitmap(bm, 
                        beginx, beginy, 
                        width - beginx * 2, 
                        height - beginy * 2);
                return bm2;
            }else{
                return bm;
            }
        }catch (WriterException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Picks setBackground on API 16 and above and setBackgroundDrawable before it; a null drawable
     * clears the background.
     */
    @TargetApi(16)
    public static void setBackgroundCompat(final View view, final Drawable drawable) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public static void setBackgroundCompatResource(View view, Resources resources, int drawableResId) {
        setBackgroundImage(view, resources, drawableResId, ImageCacheManager.getDisplayOptions());
    }

    /**
     * Resource ids of zero or below are ignored; the bitmap is loaded synchronously and wrapped
     * with the given resources for density.
     */
    public static void setBackgroundImage(View view, Resources resources, int drawableResId, DisplayImageOptions options) {
        if ((view != null) && (drawableResId > 0)) {
            Bitmap bitmap = loadResourceBitmap(drawableResId, options);
            Drawable drawable = new BitmapDrawable(resources, bitmap);
            setBackgroundCompat(view, drawable);
        }
    }

    public static void setBackgroundResourceSized(final View view, final Resources resources, final int drawableResId, final int type) {
        if (view == null) {
            return;
        }
        // The type argument is a second drawable resource id used for the pressed-style states,
        // not a mode flag.
        setBackgroundCompat(view, createStateDrawableById(resources, drawableResId, type));
    }

    public static void setButtonBackground(final View view) {
        setBackgroundWithColor(view, -19456);
    }

    public static void setBackgroundWithBlueButton(final View view) {
        setBackgroundWithColor(view, -19456);
    }

    /**
     * Builds two stroked rounded drawables from the size bundle, differing only in the last
     * argument marked pressed, and combines them into a state list. The height read from key "0"
     * is not used here.
     */
    public static void setBackgroundWithColor(final View view, final int color) {
        if (view == null) {
            return;
        }
        final Bundle viewSize = getViewMetrics(view);
        viewSize.getInt("0");
        final float height_radius = viewSize.getFloat("1");
        final float height_double_radius = viewSize.getFloat("3");
        final float height_strike = viewSize.getFloat("2");

        final Drawable rd = UIHelper.createStrokedRoundDrawable(color, height_radius, height_double_radius, height_strike, 0);
        final Drawable rb = UIHelper.createStrokedRoundDrawable(color, height_radius, height_double_radius, height_strike, -2286);//pressed
        final Drawable d = UIHelper.createStateList(rd, rb);
        setBackgroundCompat(view, d);
    }

    public static void setBackgroundWithStroke(final View view) {
        setBlueGradientBackground(view, -11443313);
    }

    /**
     * Uses the bundle height to size a fixed two-colour gradient with the given stroke colour.
     */
    public static void setBlueGradientBackground(final View view, final int strokeColor) {
        if (view == null) {
            return;
        }
        final Bundle viewSize = getViewMetrics(view);
        final int height = viewSize.getInt("0");
        final float height_radius = viewSize.getFloat("1");
        final float height_double_radius = viewSize.getFloat("3");
        final float height_strike = viewSize.getFloat("2");

        final Drawable drawable = UIHelper.createStrokedGradientDrawable(strokeColor, height_radius, height_double_radius, height_strike, 0, 0, 0, height, new int[] { -16664080, -15251748 });
        setBackgroundCompat(view, drawable);
    }

    /**
     * Only the gradient drawable is given to the state list; the other slot is null, so one state
     * shows no background.
     */
    public static void setBackgroundLikeBlueButton(final View view) {
        if (view == null) {
            return;
        }
        final Bundle viewSize = getViewMetrics(view);
        final int height = viewSize.getInt("0");
        final float height_radius = viewSize.getFloat("1");

        final Drawable rd = UIHelper.createGradientRoundDrawable(height_radius, 0, 0, 0, height, new int[] { -16664080, -15251748 });
        final Drawable d = UIHelper.createStateList(null, rd);
        setBackgroundCompat(view, d);
    }

    /**
     * Dropping the listener first means the old listener gets no further callbacks when the
     * animation is cleared below.
     */
    public static void stopAnimation(final View imgV, final boolean clearListener) {
        if (imgV == null) {
            return;
        }
        if (clearListener) {
            final Animation animation = imgV.getAnimation();
            if (animation != null) {
                animation.setAnimationListener(null);
            }
        }
        clearAnimation(imgV);
    }

    public static void setBackgroundResourceRounded(final View view, final Resources resources, final int drawableStateResId, final int pressedDrawableId, final int cornersRadius) {
        if (view == null) {
            return;
        }
        final Drawable d = ImageCache.createNinePatchStateListDrawable(resources, drawableStateResId, true, pressedDrawableId, false, 0, true, cornersRadius);
        setBackgroundCompat(view, d);
    }

    public static void clearAnimation(final View v) {
        if (v != null) {
            v.clearAnimation();
        }
    }

    public static void setImageUrl(final ImageView img, final String url) {
        setImageUrlWithOptions(img, url, ImageCacheManager.getDisplayOptions());
    }

    /**
     * A null view or blank url is ignored; otherwise the display is asynchronous and follows the
     * options' caching rules.
     */
    public static void setImageUrlWithOptions(final ImageView img, final String url, final DisplayImageOptions options) {
        if (img == null || StringUtils.isBlank(url)) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, img, options);
    }

    public static Drawable createStateDrawable(final Resources resources, final Drawable normal, final Drawable pressed) {
        return ImageCache.createStateListDrawableFromDrawables(resources, normal, pressed, pressed, null);
    }

    /**
     * Either id may be zero or negative, which leaves that bitmap null. The second bitmap fills
     * both the second and third slots of the state list.
     */
    public static Drawable createStateDrawableById(final Resources resources, final int normal, final int type) {
        Bitmap bitmap1 = null;
        Bitmap bitmap2 = null;
        if (normal > 0) {
            bitmap1 = ImageLoader.getInstance().loadImageSync("drawable://" + normal, ImageCacheManager.getDisplayOptions());
        }
        if (type > 0) {
        	bitmap2 = ImageLoader.getInstance().loadImageSync("drawable://" + type, ImageCacheManager.getDisplayOptions());
        }
        return ImageCache.createStateListDrawableFromBitmaps(resources, bitmap1, bitmap2, bitmap2, null);
    }

    public static void loadImage(String uri, int x, final int y, final int scale, final ImageLoadingListener imgLoader) {
        loadImageWithOptions(uri, x, y, scale, imgLoader, 0, null);
    }

    /**
     * A non-positive scale becomes 2, and the target size is divided by it, so 600x400 with scale
     * 0 requests 300x200. The rounded-corner displayer is added only when a radius is given and a
     * progress listener is present.
     */
    public static void loadImageWithOptions(final String uri, final int x, final int y, int scale, final ImageLoadingListener imgLoader, int cornerRadiusPixels, final ImageLoadingProgressListener progressListener) {
        if (scale <= 0) {
            scale = 2;
        }
        final DisplayImageOptions options = ImageCacheManager.getSampledDisplayOptions(scale);
        DisplayImageOptions options2 = options;
        if (cornerRadiusPixels > 0 && progressListener != null) {
            options2 = new DisplayImageOptions.Builder().cloneFrom(options).displayer(new RoundedBitmapDisplayer(cornerRadiusPixels)).build();
        }
        ImageLoader.getInstance().loadImage(uri, new ImageSize(x / scale, y / scale), options2, imgLoader, progressListener);
    }

    public static void loadImageForView(String uri, final View view, final int scale, final ImageLoadingListener imgLoader) {
        loadImageForViewWithOptions(uri, view, scale, imgLoader, 0, null);
    }

    /**
     * view must be non-null. Size falls back from the measured size to getMarginRect2, then
     * getMarginRect, then 300 per missing axis; exceptions from either rect call are ignored.
     */
    public static void loadImageForViewWithOptions(final String uri, final View view, final int scale, final ImageLoadingListener imgLoader, final int roundedCornersPx, final ImageLoadingProgressListener progressListener) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            Rect margin = new Rect();
            try {
                margin = UIHelper.getMarginRect2(view);
            }catch (Exception e) {
            }
            w = margin.width();
            h = margin.height();
        }
        if (w <= 0 || h <= 0) {
            Rect margin = new Rect();
            try {
                margin = UIHelper.getMarginRect(view);
            }catch (Exception e) {
            }
            w = margin.width();
            h = margin.height();
        }
        if (w <= 0) {
            w = 300;
        }
        if (h <= 0) {
            h = 300;
        }

        loadImageWithOptions(uri, w, h, scale, imgLoader, roundedCornersPx, progressListener);
    }

    /**
     * Blocking network I/O, so it must run off the main thread; the response body is read and
     * discarded. Connect and read timeouts are one hour each.
     */
    public static void downloadUrl(String url) {
        try {
            if (!StringUtils.isBlank(url)) {
                URL localURL = new URL(url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) localURL.openConnection();

                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");

                httpURLConnection.setConnectTimeout(3600 * 1000);
                httpURLConnection.setReadTimeout(3600 * 1000);

                httpURLConnection.connect();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                    // drain the response until the flag is cleared or a blank line is read
                    while ((ImageCacheManager.advertEnabled) && !StringUtils.isBlank(reader.readLine())) ;
                } finally {
                    // The reader and connection are released in finally, so a read failure still
                    // disconnects before the outer catch logs it.
                    if (reader != null) {
                        reader.close();
                    }
                    httpURLConnection.disconnect();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every "0.00" substring is replaced, so "20.00" becomes "20" and "0.00" becomes "0".
     */
    public static void trimZeroPrice(TextView view) {
        if (view == null) {
            return;
        }
        String str = view.getText().toString();
        if (!StringUtils.isBlank(str)) {
            str = str.replace("0.00", "0");
            view.setText(str);
        }
    }

	/**
	 * Rounds to the nearest second: 1499 gives 1 and 1500 gives 2.
	 */
	public static int millisToSeconds(int millis) {
        return Math.round(millis / 1000f);
    }
    
	/**
	 * The first matching state row wins. Pressed and enabled, enabled and focused, or focused
	 * alone get the pressed colour; enabled alone, window focus or no state get the normal colour.
	 * Constructor exceptions yield null.
	 */
	public static ColorStateList createColorStateList(Resources resources, int normal, int pressed) {
		ColorStateList colorStateList = null;
		try {
			int[] normlaColors = { pressed, pressed, normal, pressed, normal, normal };
			int[][] states = { { android.R.attr.state_pressed, android.R.attr.state_enabled }, { android.R.attr.state_enabled, android.R.attr.state_focused }, { android.R.attr.state_enabled },
					{ android.R.attr.state_focused }, { android.R.attr.state_window_focused }, {} };
			colorStateList = new ColorStateList(states, normlaColors);
		} catch (Exception e) {
		}
		return colorStateList;
	}
	
	public static void setImageResource(ImageView view, int id){
    	setImageResourceWithOptions(view, id, ImageCacheManager.getDisplayOptions());
    }
    
    /**
     * Resource ids go through the image loader's drawable scheme, so the image appears
     * asynchronously and uses the loader's caching.
     */
    public static void setImageResourceWithOptions(ImageView view, int id, DisplayImageOptions options){
    	if (view != null) {
    		ImageLoader.getInstance().displayImage("drawable://"+id, view, options);
    	}
    }
    
    /**
     * Shows a single-button dialog using the context of the activity's root layout view; the
     * runnable is wrapped as the OK listener. Nothing happens without a runnable or a current
     * activity.
     */
    public static void confirmLeave(final Runnable runnable) {
        if (runnable != null) {
            final Activity activity = ImageCacheManager.getActivity();
            if (activity != null) {
                final View view = activity.findViewById(ViewIds2.activityLayout);
                final RunnableClickListener okListener = new RunnableClickListener(runnable);
                showOkDialog(view.getContext(), activity.getString(StringResIds.product_cinema_leave), okListener, null);
            }
        }
    }

    /**
     * A missing package throws from getPackageInfo and is caught, so both paths post the "not
     * installed" message. With no current activity it reports true without checking.
     */
    public static boolean isCinemaInstalled() {
        boolean installed = false;
        final Activity activity = ImageCacheManager.getActivity();
        if (activity != null) {
            try {
                if (activity.getPackageManager().getPackageInfo("com.sellania.cinema", 0) == null) {
                    HandlerUtil.sendArgs(null, 3, StringResIds.product_cinema_no, 80);
                } else {
                    installed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HandlerUtil.sendArgs(null, 3, StringResIds.product_cinema_no, 80);
            }
        } else {
            installed = true;
        }
        return installed;
    }

    /**
     * Checks run in order: package present, then version 48 or newer when content is given, then a
     * resolvable launch intent; each failure posts its own message and returns false.
     */
    public static boolean startCinema(final String content) {
        boolean started = false;
        final Activity activity = ImageCacheManager.getActivity();
        if (activity != null) {
            try {
                final boolean hasContent = !StringUtils.isBlank(content);
                final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.sellania.cinema", 0);
                if (packageInfo == null) {
                    HandlerUtil.sendArgs(null, 3, StringResIds.product_cinema_no, 80);
                } else if (hasContent && packageInfo.versionCode < 48) {
                    // opening specific content needs a newer cinema app
                    HandlerUtil.sendArgs(null, 3, StringResIds.product_cinema_must, 80);
                } else {
                    final Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.sellania.cinema", "com.sellania.cinema.MainActivity"));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    intent.putExtra("from", "advert");
                    if (hasContent) {
                        final String startType = TipsResourceStore.getAdvertText("cinema_start_type");
                        // The start type comes from advert text and defaults to "21" when blank.
                        intent.putExtra("startTypeKey", StringUtils.isBlank(startType) ? "21" : startType);
                        intent.putExtra("startContentKey", content);
                    }
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                        started = true;
                    } else {
                        HandlerUtil.sendArgs(null, 3, StringResIds.product_cinema_no, 80);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                HandlerUtil.sendArgs(null, 3, StringResIds.product_cinema_no, 80);
            }
        }
        return started;
    }

    public static Dialog showOkDialog(final Context context, final String message, final View.OnClickListener okListener, final Runnable onDismiss) {
        return createConfirmDialog(context, message, context.getString(StringResIds.ok), null, okListener, null, onDismiss);
    }

    public static Dialog showConfirmDialog(final Context context, final String message, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final Runnable onDismiss) {
        return createConfirmDialog(context, message, context.getString(StringResIds.ok), context.getString(StringResIds.cancel), okListener, cancelListener, onDismiss);
    }

    /**
     * Positions and sizes are design units scaled with KeepHV; -2 stands for wrap content. Each
     * listener is stored as the button's tag and paired with a dedicated click listener class. The
     * cancel button exists only for non-blank cancelMessage, and focus starts on OK for key
     * navigation.
     */
    public static Dialog createConfirmDialog(final Context context, final String message, final String okMessage, final String cancelMessage, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final Runnable onDismiss) {
        final ZoomMode mode = ZoomMode.KeepHV;
        final FrameLayout dialogLayout = new FrameLayout(context);
        dialogLayout.setBackgroundColor(-671088640);
        final ImageView dialogLayoutBg = new ImageView(context);
        dialogLayoutBg.setScaleType(ImageView.ScaleType.FIT_XY);
        dialogLayoutBg.setImageBitmap(loadBitmap(DrawableIds.dialog_bg));
        UIHelper.zoomAndApplyRect3(dialogLayoutBg, 190, 139, 1541, 852, mode);
        dialogLayout.addView(dialogLayoutBg);

        final LinearLayout messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        UIHelper.zoomAndApplyRect2(messageLayout, 0, 385, -2, -2, mode);
        UIHelper.setGravity(messageLayout, 1);
        dialogLayout.addView(messageLayout);

        final ImageView logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoView.setImageBitmap(loadBitmap(DrawableIds.dialog_logo));
        UIHelper.zoomSize2(logoView, 102, 102, mode);
        UIHelper.setGravity(logoView, 16);
        messageLayout.addView(logoView);

        final TextView messageContent = new TextView(context);
        messageContent.setText(message);
        messageContent.setTextColor(-1);
        messageContent.setMaxWidth(UIHelper.zoomPositiveWidth(900, mode));
        UIHelper.zoomTextSize(messageContent, 50, mode);
        UIHelper.zoomAndApplyRect2(messageContent, 60, 0, -2, -2, mode);
        UIHelper.setGravity(messageContent, 16);
        messageLayout.addView(messageContent);

        final LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        UIHelper.zoomAndApplyRect2(buttonsLayout, 0, 620, -2, -2, mode);
        UIHelper.setGravity(buttonsLayout, 1);
        dialogLayout.addView(buttonsLayout);

        final Button confirmButton = new Button(context);
        confirmButton.setText(okMessage);
        confirmButton.setTextColor(-1);
        confirmButton.setPadding(0, 0, 0, 0);
        confirmButton.setTag(okListener);
        confirmButton.setBackgroundResource(DrawableIds.dialog_button_bg);
        UIHelper.zoomTextSize(confirmButton, 40, mode);
        UIHelper.zoomAndApplyRect2(confirmButton, 0, 0, 271, 95, mode);
        buttonsLayout.addView(confirmButton);
        confirmButton.setOnClickListener(new TaggedClickDismissListener());

        if (!StringUtils.isBlank(cancelMessage)) {
            final Button cancelButton = new Button(context);
            cancelButton.setText(cancelMessage);
            cancelButton.setTextColor(-1);
            cancelButton.setPadding(0, 0, 0, 0);
            cancelButton.setTag(cancelListener);
            cancelButton.setBackgroundResource(DrawableIds.dialog_button_bg);
            UIHelper.zoomTextSize(cancelButton, 40, mode);
            UIHelper.zoomAndApplyRect2(cancelButton, 282, 0, 271, 95, mode);
            buttonsLayout.addView(cancelButton);
            cancelButton.setOnClickListener(new TagActionDismissListener());
        }

        confirmButton.requestFocus();
        return UIHelper.createDialogForView(dialogLayout, -671088640, onDismiss);
    }

    /**
     * Two views with the same rect form the background, a gradient drawn from the varargs colours
     * under a translucent stroked overlay. Content is a vertical column of message row and button
     * row. The icon is added only when iconSize is positive, using the default logo when iconImage
     * is null.
     */
    public static Dialog createImageDialog(final Context context, final int bgColor, final int dialogLeft, final int dialogTop, final int dialogWidth, final int dialogHeight, final int contentTopMargin, final int contentMaxWidth, final boolean isCenter, final int iconSize, final Drawable iconImage, final String message, final int messageSize, final int messageColor, final boolean messageCentered, final int buttonTopMargin, final int button2LeftMargin, final String okMessage, final int okSize, final ColorStateList okColor, final int okWidth, final int okHeight, final Drawable okBackground, final View.OnClickListener okListener, final String cancelMessage, final int cancelSize, final ColorStateList cancelColor, final int cancelWidth, final int cancelHeight, final Drawable cancelBackground, final View.OnClickListener cancelListener, final Runnable onDismiss, int... args) {
        final ZoomMode mode = ZoomMode.KeepHV;
        final FrameLayout dialogLayout = new FrameLayout(context);
        UIHelper.setSize2(dialogLayout, -1, -1);
        final View dialogLayoutBg = new View(context);
        UIHelper.zoomAndApplyRect3(dialogLayoutBg, dialogLeft, dialogTop, dialogWidth, dialogHeight, mode);
        final float r = UIHelper.scaleMinFloat(20.0f);
        // gradient start/end offsets derived from the dialog's width and height
        final int x = (int)Math.ceil((float)(dialogWidth * dialogWidth * dialogWidth - dialogWidth * dialogHeight * dialogHeight) / ((dialogWidth * dialogWidth + dialogHeight * dialogHeight) * 2));
        final int y = (int)Math.ceil((float)(dialogWidth * dialogWidth * dialogHeight - dialogHeight * dialogHeight * dialogHeight) / ((dialogWidth * dialogWidth + dialogHeight * dialogHeight) * 2));
        setBackgroundCompat(dialogLayoutBg, UIHelper.createStrokedGradientDrawable(0, r, r, r, r, r, r, r, r, UIHelper.scaleMinFloat(1.0f), UIHelper.scaleMinFloat(4.0f), x, dialogHeight + y, dialogWidth - x, -y, args));
        dialogLayout.addView(dialogLayoutBg);
        final View dialogGradientBgBg = new View(context);
        UIHelper.zoomAndApplyRect3(dialogGradientBgBg, dialogLeft, dialogTop, dialogWidth, dialogHeight, mode);
        setBackgroundCompat(dialogGradientBgBg, UIHelper.createStrokedRoundDrawable(-586082270, r, UIHelper.scaleMinFloat(1.0f), UIHelper.scaleMinFloat(4.0f), 0));
        dialogLayout.addView(dialogGradientBgBg);
        final LinearLayout dialogLayout2 = new LinearLayout(context);
        dialogLayout2.setOrientation(LinearLayout.VERTICAL);
        UIHelper.zoomAndApplyRect2(dialogLayout2, 0, contentTopMargin, -2, -2, mode);
        UIHelper.setGravity(dialogLayout2, 1);
        dialogLayout.addView(dialogLayout2);
        
        final LinearLayout messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        UIHelper.zoomSize3(messageLayout, -2, -2, mode);
        UIHelper.setGravity(messageLayout, 1);
        dialogLayout2.addView(messageLayout);
        if (iconSize > 0) {
            final ImageView iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (iconImage == null) {
                iconView.setImageBitmap(loadBitmap(DrawableIds.dialog_logo));
            }
            else {
                // A supplied icon is set as the background rather than the image, so FIT_XY
                // applies only to the default logo.
                setBackgroundCompat(iconView, iconImage);
            }
            UIHelper.zoomSize2(iconView, iconSize, iconSize, mode);
            UIHelper.setGravity(iconView, isCenter ? 17 : 1);
            messageLayout.addView(iconView);
            final View iconSpace = new View(context);
            UIHelper.zoomSize2(iconSpace, 60, iconSize, mode);
            messageLayout.addView(iconSpace);
        }
        final TextView messageContent = new TextView(context);
        messageContent.setText(message);
        messageContent.setTextColor(messageColor);
        messageContent.setLineSpacing(0, 1.2f);
        messageContent.setGravity(messageCentered ? 1 : 0);
        messageContent.setMaxWidth(UIHelper.zoomPositiveWidth(contentMaxWidth, mode));
        UIHelper.zoomTextSize(messageContent, messageSize, mode);
        UIHelper.zoomAndApplyRect2(messageContent, 0, 0, -2, -2, mode);
        messageLayout.addView(messageContent);

        final LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        UIHelper.zoomAndApplyRect2(buttonsLayout, 0, buttonTopMargin, -2, -2, mode);
        UIHelper.setGravity(buttonsLayout, 1);
        dialogLayout2.addView(buttonsLayout);

        final Button confirmButton = new Button(context);
        confirmButton.setText(okMessage);
        confirmButton.setTextColor(okColor);
        confirmButton.setTag(okListener);
        setBackgroundCompat(confirmButton, okBackground);
        confirmButton.setPadding(0, 0, 0, 0);
        UIHelper.zoomTextSize(confirmButton, okSize, mode);
        UIHelper.zoomAndApplyRect2(confirmButton, 0, 0, okWidth, okHeight, mode);
        buttonsLayout.addView(confirmButton);
        confirmButton.setOnClickListener(new ForwardingDismissListener());

        if (!StringUtils.isBlank(cancelMessage)) {
            final Button cancelButton = new Button(context);
            cancelButton.setText(cancelMessage);
            cancelButton.setTextColor(cancelColor);
            cancelButton.setTag(cancelListener);
            setBackgroundCompat(cancelButton, cancelBackground);
            cancelButton.setPadding(0, 0, 0, 0);
            UIHelper.zoomTextSize(cancelButton, cancelSize, mode);
            UIHelper.zoomAndApplyRect2(cancelButton, button2LeftMargin, 0, cancelWidth, cancelHeight, mode);
            buttonsLayout.addView(cancelButton);
            cancelButton.setOnClickListener(new DelegatingDismissListener());
        }

        confirmButton.requestFocus();
        return UIHelper.createDialogForView(dialogLayout, bgColor, onDismiss);
    }

    /**
     * Expects the drawable to be a BitmapDrawable; a recycled bitmap counts as none.
     */
    public static boolean hasBitmap(final ImageView imgView) {
        if (imgView == null) {
            return false;
        }
        final Drawable d1 = imgView.getDrawable();
        if (d1 == null) {
            return false;
        }
        final BitmapDrawable d2 = (BitmapDrawable)d1;
        return d2.getBitmap() != null && !d2.getBitmap().isRecycled();
    }

    /**
     * Layer type 1 is LAYER_TYPE_SOFTWARE, applied only on API 21 and above.
     */
    public static void closeHardwareAccelerated(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            view.setLayerType(1, null);
        }
    }
    
    public static ProgressDialog showProgressDialog(final Context context, final String message, final float textSizePixel, final boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("");
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // The dialog must be shown first because its content views are created during show; only
        // then can the TextViews be found and resized.
        dialog.show();
        final View decorView = dialog.getWindow().getDecorView();
        if (decorView != null && decorView instanceof ViewGroup) {
            final ArrayList<TextView> tvList = TextViewUtils.findChildrenOfType((ViewGroup)decorView, TextView.class);
            if (tvList != null && !tvList.isEmpty()) {
                for (final TextView tv : tvList) {
                    if (tv != null) {
                        UIHelper.applyTextSize(tv, textSizePixel);
                    }
                }
            }
        }
        return dialog;
    }
}
