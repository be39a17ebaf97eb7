/*
 * Scales layout values from a fixed design size to the real screen, writes them into view layout
 * parameters, and builds drawables, buttons, text views and full-screen dialogs or popups. The
 * init methods read the display once, orient it, and set scaleX and scaleY to screen size divided
 * by design size. Every zoom, scale and rect helper multiplies by those shared statics, so before
 * init they use a ratio of 1 and report screen sizes of 0. The zoom helpers choose an axis ratio
 * for each ZoomMode, the rect helpers combine those ratios into a Rect, and the apply, set and add
 * helpers store the results as margins and sizes in the view's MarginLayoutParams. The advert
 * dialog and the popup share one view builder, and each puts its window on a root view's tag so
 * that descendants can find it with findTaggedAncestor.
 */
package golive.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewIds;
import unnamed.DismissClickListener;
import unnamed.DismissTagClickListener;
import unnamed.KeyBackDialog;
import unnamed.PauseIconView;
import unnamed.BackKeyLayout;
import unnamed.RoundRectPathShape;
import unnamed.GradientShapeDrawable;
import unnamed.IntPair;

public final class UIHelper {
/** How a design size is scaled: by its own axis, by the smaller ratio, or forced to one axis. */
public enum ZoomMode { KeepHV, KeepXYSizeH, KeepXYSizeV, KeepXYSizeMin, KeepXMinOther, KeepYMinOther, ForceH, ForceV, Minimum }
public static final int NONE = 0;
/**
 * Display density from the last init. It stays 1 until then, so dpToPx and pxToDp only round their
 * input.
 */
private static float density = 1.0f;
/**
 * Pixel height taken from the top of the visible frame or, when that is not positive, from the
 * system dimension. It is 0 until init and stays 0 if both reads fail.
 */
private static int statusBarHeight = 0;
/**
 * Design canvas that layout values are written against. Only the four-argument init replaces these
 * defaults, and only on its first call.
 */
private static int designWidth = 720;
private static int designHeight = 1280;
/**
 * Oriented display size set by readScreenMetrics. It is 0 until init, which also gives the
 * full-screen dialogs and popups a size of 0.
 */
private static int screenWidth = 0;
private static int screenHeight = 0;
/**
 * Screen-to-design ratios computed by updateScale. For example, a 720x1280 design on a 1080x2340
 * screen gives scaleX 1.5 and scaleY 1.828125.
 */
private static float scaleX = 1.0f;
private static float scaleY = 1.0f;
/**
 * Guards both init overloads so the display is read once. Later calls change nothing, even when
 * they pass a different design size.
 */
private static boolean initialized = false;

/**
 * The size is in raw pixels (unit 0) and is applied even when it is zero or negative, unlike
 * applyTextSize2. The value comes back unchanged so callers can chain it.
 */
public static float applyTextSize(TextView textView, float size) {
if (textView != null) {
textView.setTextSize(0, size);
}
return size;
}

public static int applyTextSize(TextView textView, int size) {
if (textView != null) {
textView.setTextSize(0, (float)size);
}
return size;
}

public static int getScreenWidth() {
return screenWidth;
}

/**
 * Adding 0.5 before the int cast rounds positive results to the nearest integer. With density
 * 2.75, 10 dp gives 27.5 + 0.5 = 28 px. Negative inputs truncate toward zero instead.
 */
public static int dpToPx(float dp) {
return (int)(density * dp + 0.5f);
}

/**
 * Floors rather than truncates, so negative products move away from zero. For example, -7 at
 * factor 1.5 gives floor(-10.5) = -11, not -10.
 */
public static int scaleByFactor(float factor, int value) {
return (int)Math.floor(value * factor);
}

/**
 * Uses the smaller ratio so a square design stays square and fits both axes. The cast truncates:
 * 100 at a minimum ratio of 1.5 gives 150, and 101 gives 151 (151.5 truncated).
 */
public static int scaleToMin(int value) {
return (int)((float)value * Math.min(scaleX, scaleY));
}

/**
 * Scales an x position or a horizontal padding. Most modes use scaleX, KeepYMinOther and Minimum
 * use the smaller ratio, and ForceV uses scaleY. Unlike zoomPositiveWidth it also scales zero and
 * negative values, so it suits coordinates and not sizes that may hold MATCH_PARENT or
 * WRAP_CONTENT.
 */
public static int zoomHorizontal(int value, ZoomMode zoomMode) {
switch (zoomMode) {
case KeepHV: {
return UIHelper.scaleWidth(value);
}
case KeepXYSizeH: {
return UIHelper.scaleWidth(value);
}
case KeepXYSizeV: {
return UIHelper.scaleWidth(value);
}
case KeepXYSizeMin: {
return UIHelper.scaleWidth(value);
}
case KeepXMinOther: {
return UIHelper.scaleWidth(value);
}
case KeepYMinOther: {
return UIHelper.scaleToMin(value);
}
case ForceH: {
return UIHelper.scaleWidth(value);
}
case ForceV: {
return UIHelper.scaleHeight(value);
}
case Minimum: {
return UIHelper.scaleToMin(value);
}
}
return value;
}

/**
 * The width goes through zoomPositiveWidth, so negative layout constants pass through unscaled.
 * setWidth then stores it, creating RelativeLayout params if the view has none.
 */
public static int zoomWidth(View view, int width, ZoomMode zoomMode) {
width = UIHelper.zoomPositiveWidth(width, zoomMode);
UIHelper.setWidth(view, width);
return width;
}

public static int zoomHeight(View view, int height, ZoomMode zoomMode) {
height = UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.setHeight(view, height);
return height;
}

/**
 * zoomMin sets the size and always applies the smaller ratio, whatever mode is passed. With ratios
 * 1.5 and 1.828, a 30 px design size becomes 45 px.
 */
public static int zoomTextSize(TextView textView, int size, ZoomMode zoomMode) {
size = UIHelper.zoomMin(size, zoomMode);
if (textView != null) {
textView.setTextSize(0, (float)size);
}
return size;
}

public static Dialog showDialog(Dialog dialog) {
if (dialog != null) {
dialog.show();
}
return dialog;
}

public static void dismissDialog(Dialog dialog) {
if (dialog != null) {
dialog.dismiss();
}
}

public static boolean isDialogShowing(Dialog dialog) {
return dialog != null && dialog.isShowing();
}

// Shows the advert layout in a full-screen dialog (flag 1024 = fullscreen) tinted with the background color.
public static Dialog createAdvertDialog(Context context, int backgroundColor, int horizontalPadding, Drawable panelBackground, int panelMinWidth, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean iconCenterVertical, int iconSize, String caption, float captionTextSize, int captionTextColor, int buttonsTopMargin, int buttonSpacing, String okText, float okTextSize, int okTextColor, int okWidth, int okHeight, Drawable okBackground, View.OnClickListener okListener, String cancelText, float cancelTextSize, int cancelTextColor, int cancelWidth, int cancelHeight, Drawable cancelBackground, View.OnClickListener cancelListener, Runnable runnable) {
// Returns null without a context, before any view is built, so callers must check the result.
if (context == null) {
return null;
}
View view = UIHelper.buildAdvertView(context, backgroundColor, horizontalPadding, panelBackground, panelMinWidth, paddingLeft, paddingTop, paddingRight, paddingBottom, iconCenterVertical, iconSize, caption, captionTextSize, captionTextColor, buttonsTopMargin, buttonSpacing, okText, okTextSize, okTextColor, okWidth, okHeight, okBackground, okListener, cancelText, cancelTextSize, cancelTextColor, cancelWidth, cancelHeight, cancelBackground, cancelListener);
// The root view is tagged with the dialog before showing, so any view in the tree can reach the
// dialog through findTaggedAncestor.
KeyBackDialog dialog = new KeyBackDialog(context, runnable);
view.setTag(dialog);
dialog.setContentView(view);
Window window = dialog.getWindow();
// The window background takes the color so the area around the panel is tinted. buildAdvertView
// sets no background on the root itself.
window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
WindowManager.LayoutParams layoutParams = window.getAttributes();
// Sized from the values read by init; before init both are 0.
layoutParams.width = UIHelper.getScreenWidth();
layoutParams.height = UIHelper.getScreenHeight();
layoutParams.gravity = 17;
// The flags field is assigned, not ORed, so any window flags set earlier are replaced. Gravity 17
// on the line above centres the window.
layoutParams.flags = 1024;
window.setAttributes(layoutParams);
// Shown here, so callers receive a dialog that is already visible and do not need showDialog.
dialog.show();
return dialog;
}

/**
 * Same full-screen window setup as createAdvertDialog, but for a view the caller built. The
 * dialog's context comes from the view, and a null view gives null.
 */
public static Dialog createDialogForView(View view, int backgroundColor, Runnable runnable) {
if (view == null) {
return null;
}
KeyBackDialog dialog = new KeyBackDialog(view.getContext(), runnable);
view.setTag(dialog);
dialog.setContentView(view);
Window window = dialog.getWindow();
window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
WindowManager.LayoutParams layoutParams = window.getAttributes();
layoutParams.width = UIHelper.getScreenWidth();
layoutParams.height = UIHelper.getScreenHeight();
layoutParams.gravity = 17;
layoutParams.flags = 1024;
window.setAttributes(layoutParams);
dialog.show();
return dialog;
}

/**
 * Android takes the first state set whose states are all present. The pressed entry must therefore
 * come before the focused one, and the empty set, which matches any state, must come last so it
 * acts as the default color.
 */
public static ColorStateList createColorStateList(int pressedColor, int focusedColor, int normalColor) {
int[] colors = new int[]{pressedColor, focusedColor, normalColor};
int[][] states = new int[][]{{16842919, 16842910}, {16842910, 16842908}, new int[0]};
return new ColorStateList(states, colors);
}

/**
 * The point's coordinates become the left and top margins through setMargins4, which creates
 * RelativeLayout params when the view has none. Width and height are not touched.
 */
public static Point zoomViewSize(View view, int x, int y, ZoomMode zoomMode) {
Point point = new Point(UIHelper.zoomHorizontal(x, zoomMode), UIHelper.zoomVertical(y, zoomMode));
UIHelper.setMargins4(view, point.x, point.y);
return point;
}

/**
 * Returns a scaled copy and leaves the input unchanged. Each edge truncates toward zero, so
 * (3,3,7,7) at 1.5 becomes (4,4,10,10). A null rect gives null.
 */
public static Rect scaleRect(float factor, Rect rect) {
Rect rect2 = null;
if (rect != null) {
rect2 = new Rect(rect);
rect2.left = (int)(rect2.left * factor);
rect2.right = (int)(rect2.right * factor);
rect2.top = (int)(rect2.top * factor);
rect2.bottom = (int)(rect2.bottom * factor);
}
return rect2;
}

/**
 * Scales each edge on its own, so the width can differ from a separately scaled width. With scaleX
 * 1.5, left 5 and right 10 become 7 and 15, a width of 8, while scaledRectKeepSize gives a width
 * of 7.
 */
public static Rect scaledRect(int left, int top, int right, int bottom) {
Rect rect = new Rect(left, top, right, bottom);
rect.left = (int)((float)rect.left * scaleX);
rect.right = (int)((float)rect.right * scaleX);
rect.top = (int)((float)rect.top * scaleY);
rect.bottom = (int)((float)rect.bottom * scaleY);
return rect;
}

/**
 * Same copy-and-scale as the factor overload, but with a separate ratio for each axis. A null rect
 * gives null.
 */
public static Rect scaleRect(Rect rect) {
Rect rect2 = null;
if (rect != null) {
rect2 = new Rect(rect);
rect2.left = (int)(scaleX * (float)rect2.left);
rect2.right = (int)(scaleX * (float)rect2.right);
rect2.top = (int)(scaleY * (float)rect2.top);
rect2.bottom = (int)(scaleY * (float)rect2.bottom);
}
return rect2;
}

/**
 * The origin is scaled with zoomHorizontal and zoomVertical and the size with the positive
 * variants, then the far edges are rebuilt from them. So right is the scaled left plus the scaled
 * width, not a scaled right edge. A null rect is returned as is.
 */
public static Rect zoomRect(Rect rect, ZoomMode zoomMode) {
Rect rect2 = rect;
if (rect != null) {
int left = rect.left;
int top = rect.top;
int width = rect.width();
int height = rect.height();
rect2 = new Rect();
rect2.left = UIHelper.zoomHorizontal(left, zoomMode);
rect2.top = UIHelper.zoomVertical(top, zoomMode);
rect2.right = rect2.left + UIHelper.zoomPositiveWidth(width, zoomMode);
rect2.bottom = rect2.top + UIHelper.zoomPositiveHeight(height, zoomMode);
}
return rect2;
}

/**
 * Reads a rect back from the margins and sizes that applyRect stores. The layout params must be
 * MarginLayoutParams. A layout constant in width or height is added as if it were a size:
 * leftMargin 10 with WRAP_CONTENT (-2) gives right 8.
 */
public static Rect getMarginRect(View view) {
if (view != null) {
ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (layoutParams != null) {
Rect rect = new Rect();
rect.left = layoutParams.leftMargin;
rect.top = layoutParams.topMargin;
rect.right = rect.left + layoutParams.width;
rect.bottom = rect.top + layoutParams.height;
return rect;
}
}
return null;
}

/**
 * Same computation as getMarginRect. centerRectOn and the offsetRect helpers read their anchor
 * through this method.
 */
public static Rect getMarginRect2(View view) {
if (view != null) {
ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (layoutParams != null) {
Rect rect = new Rect();
rect.left = layoutParams.leftMargin;
rect.top = layoutParams.topMargin;
rect.right = rect.left + layoutParams.width;
rect.bottom = rect.top + layoutParams.height;
return rect;
}
}
return null;
}

/**
 * Same computation as getMarginRect.
 */
public static Rect getMarginRect3(View view) {
if (view != null) {
ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (layoutParams != null) {
Rect rect = new Rect();
rect.left = layoutParams.leftMargin;
rect.top = layoutParams.topMargin;
rect.right = rect.left + layoutParams.width;
rect.bottom = rect.top + layoutParams.height;
return rect;
}
}
return null;
}

/**
 * Builds the rect the same way zoomRect does, from separate values. applyRect then writes it as
 * leftMargin, topMargin, width and height, creating RelativeLayout params if none exist.
 */
public static Rect zoomAndApplyRect(View view, int left, int top, int width, int height, ZoomMode zoomMode) {
Rect rect = new Rect();
rect.left = UIHelper.zoomHorizontal(left, zoomMode);
rect.top = UIHelper.zoomVertical(top, zoomMode);
rect.right = rect.left + UIHelper.zoomPositiveWidth(width, zoomMode);
rect.bottom = rect.top + UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.applyRect(view, rect);
return rect;
}

/**
 * A null rect stays null and applyRect then does nothing, so null is returned.
 */
public static Rect zoomAndApplyRect(View view, Rect rect, ZoomMode zoomMode) {
rect = UIHelper.zoomRect(rect, zoomMode);
UIHelper.applyRect(view, rect);
return rect;
}

/**
 * Same as zoomAndApplyRect but written with applyRect2, whose fallback params are FrameLayout
 * params.
 */
public static Rect zoomAndApplyRect2(View view, int left, int top, int width, int height, ZoomMode zoomMode) {
Rect rect = new Rect();
rect.left = UIHelper.zoomHorizontal(left, zoomMode);
rect.top = UIHelper.zoomVertical(top, zoomMode);
rect.right = rect.left + UIHelper.zoomPositiveWidth(width, zoomMode);
rect.bottom = rect.top + UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.applyRect2(view, rect);
return rect;
}

public static Rect zoomAndApplyRect2(View view, Rect rect, ZoomMode zoomMode) {
rect = UIHelper.zoomRect(rect, zoomMode);
UIHelper.applyRect2(view, rect);
return rect;
}

/**
 * Width and height are used as given, already in screen pixels, and the shift by one floors the
 * half. For example, anchor (100,200,300,400) has centre (200,300); width 50 and height 31 give
 * (175,285,225,316). The anchor rect comes from its margins, so the anchor must hold explicit
 * sizes in margin params.
 */
public static Rect centerRectOn(View view, View anchor, int width, int height) {
if (view != null && anchor != null) {
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.centerX() - (width >> 1);
rect.top = anchorRect.centerY() - (height >> 1);
rect.right = rect.left + width;
rect.bottom = rect.top + height;
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

/**
 * Keeps the anchor's left edge and places the view offsetY below the anchor's top. zoomVertical
 * scales the offset and the positive variants scale the size.
 */
public static Rect offsetRectFrom(View view, View anchor, int offsetY, int width, int height, ZoomMode zoomMode) {
if (view != null && anchor != null) {
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.left;
rect.top = anchorRect.top + UIHelper.zoomVertical(offsetY, zoomMode);
rect.right = rect.left + UIHelper.zoomPositiveWidth(width, zoomMode);
rect.bottom = rect.top + UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

/**
 * Scales width and height here, then centres the view on the anchor through centerRectOn. Unlike
 * the other overload it takes no offset.
 */
public static Rect offsetRectFrom(View view, View anchor, int width, int height, ZoomMode zoomMode) {
width = UIHelper.zoomPositiveWidth(width, zoomMode);
height = UIHelper.zoomPositiveHeight(height, zoomMode);
return UIHelper.centerRectOn(view, anchor, width, height);
}

/**
 * Copies the anchor's size unscaled, since it is already in screen pixels, and moves only the top
 * by the scaled offset.
 */
public static Rect offsetRectFromTop(View view, View anchor, int offsetY, ZoomMode zoomMode) {
if (view != null && anchor != null) {
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.left;
rect.top = anchorRect.top + UIHelper.zoomVertical(offsetY, zoomMode);
rect.right = rect.left + anchorRect.width();
rect.bottom = rect.top + anchorRect.height();
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

/**
 * Horizontal counterpart of offsetRectFrom. The left edge moves by the scaled offset, the top edge
 * matches the anchor's, and the size is scaled from design values.
 */
public static Rect offsetRectFromLeft(View view, View anchor, int offsetX, int width, int height, ZoomMode zoomMode) {
if (view != null && anchor != null) {
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.left + UIHelper.zoomHorizontal(offsetX, zoomMode);
rect.top = anchorRect.top;
rect.right = rect.left + UIHelper.zoomPositiveWidth(width, zoomMode);
rect.bottom = rect.top + UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

/**
 * Same size as the anchor, moved sideways by the scaled offset. A negative offset moves it left,
 * because zoomHorizontal scales negative values too.
 */
public static Rect offsetRectFromLeft(View view, View anchor, int offsetX, ZoomMode zoomMode) {
if (view != null && anchor != null) {
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.left + UIHelper.zoomHorizontal(offsetX, zoomMode);
rect.top = anchorRect.top;
rect.right = rect.left + anchorRect.width();
rect.bottom = rect.top + anchorRect.height();
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

// Aligns the view's bottom edge with the anchor's bottom edge.
public static Rect offsetRectFromBottom(View view, View anchor, int offsetX, int width, int height, ZoomMode zoomMode) {
if (view != null && anchor != null) {
// The height is scaled first because the top is worked out upward from the anchor's bottom. An
// anchor bottom of 500 with a zoomed height of 60 gives top 440.
int zoomedWidth = UIHelper.zoomPositiveWidth(width, zoomMode);
int zoomedHeight = UIHelper.zoomPositiveHeight(height, zoomMode);
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.left + UIHelper.zoomHorizontal(offsetX, zoomMode);
rect.top = anchorRect.bottom - zoomedHeight;
rect.right = zoomedWidth + rect.left;
rect.bottom = anchorRect.bottom;
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

/**
 * The top works out to the anchor's bottom minus its height, which is the anchor's own top. The
 * view therefore covers the anchor's full vertical span, moved sideways by the scaled offset.
 */
public static Rect offsetRectFromBottom(View view, View anchor, int offsetX, ZoomMode zoomMode) {
if (view != null && anchor != null) {
Rect anchorRect = UIHelper.getMarginRect2(anchor);
Rect rect = new Rect();
rect.left = anchorRect.left + UIHelper.zoomHorizontal(offsetX, zoomMode);
rect.top = anchorRect.bottom - anchorRect.height();
rect.right = rect.left + anchorRect.width();
rect.bottom = rect.top + anchorRect.height();
UIHelper.applyRect2(view, rect);
return rect;
}
return null;
}

/**
 * The radii array holds an x and a y radius for each corner, in the order top-left, top-right,
 * bottom-right, bottom-left. The gradient runs between the two points in the drawable's own pixel
 * space, with the colors spread evenly and CLAMP extending the end colors past them.
 * LinearGradient needs at least two colors.
 */
public static ShapeDrawable createGradientRoundDrawable(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY, int x0, int y0, int x1, int y1, int ... colors) {
RoundRectShape roundRectShape = new RoundRectShape(new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY}, null, null);
ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
LinearGradient linearGradient = new LinearGradient((float)x0, (float)y0, (float)x1, (float)y1, colors, null, Shader.TileMode.CLAMP);
Paint paint = shapeDrawable.getPaint();
if (paint != null) {
paint.setShader(linearGradient);
}
return shapeDrawable;
}

/**
 * All eight corner radii share one value.
 */
public static ShapeDrawable createGradientRoundDrawable(float radius, int x0, int y0, int x1, int y1, int ... colors) {
return UIHelper.createGradientRoundDrawable(radius, radius, radius, radius, radius, radius, radius, radius, x0, y0, x1, y1, colors);
}

public static ShapeDrawable createSolidRoundDrawable(int color, float radius) {
return UIHelper.createSolidRoundDrawable(color, radius, radius, radius, radius, radius, radius, radius, radius);
}

/**
 * RoundRectShape gets no inner shape, so the whole rounded rect is filled with the paint color.
 */
public static ShapeDrawable createSolidRoundDrawable(int color, float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
RoundRectShape roundRectShape = new RoundRectShape(new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY}, null, null);
ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
Paint paint = shapeDrawable.getPaint();
if (paint != null) {
paint.setColor(color);
}
return shapeDrawable;
}

// Inner radii shrink by the offset; a positive border width yields a ring-shaped drawable.
public static ShapeDrawable createStrokedRoundDrawable(int color, float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY, float innerRadiusOffset, float borderWidth, int borderColor) {
// The radii follow the same corner order as in createGradientRoundDrawable.
float[] outerRadii = new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY};
float[] innerRadii = new float[outerRadii.length];
// The same border width is used as the inset on all four sides.
RectF inset = new RectF(borderWidth, borderWidth, borderWidth, borderWidth);
// A negative or NaN offset is treated as 0, because the negated test is also true for NaN.
if (!(innerRadiusOffset > 0.0f)) {
innerRadiusOffset = 0.0f;
}
// Each inner radius shrinks by the offset only if it stays non-negative. An outer radius of 20
// with offset 4 gives 16, but an outer radius of 3 stays 3 instead of becoming -1.
for (int i = 0; i < outerRadii.length; ++i) {
innerRadii[i] = outerRadii[i] >= innerRadiusOffset ? outerRadii[i] - innerRadiusOffset : outerRadii[i];
}
// Without a positive border width, the border color and offset are not used and a solid round
// drawable in the fill color is returned.
return borderWidth > 0.0f ? new GradientShapeDrawable(new RoundRectPathShape(color == 0, outerRadii, inset, innerRadii), color, borderColor) : UIHelper.createSolidRoundDrawable(color, topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
}

/**
 * Same radius and inset steps as createStrokedRoundDrawable, but the bordered shape takes a
 * gradient defined by the two points and the colors instead of a border color.
 */
public static ShapeDrawable createStrokedGradientDrawable(int color, float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY, float innerRadiusOffset, float borderWidth, int x0, int y0, int x1, int y1, int ... colors) {
float[] outerRadii = new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY};
float[] innerRadii = new float[outerRadii.length];
RectF inset = new RectF(borderWidth, borderWidth, borderWidth, borderWidth);
if (!(innerRadiusOffset > 0.0f)) {
innerRadiusOffset = 0.0f;
}
for (int i = 0; i < outerRadii.length; ++i) {
innerRadii[i] = outerRadii[i] >= innerRadiusOffset ? outerRadii[i] - innerRadiusOffset : outerRadii[i];
}
RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
// With a border width of zero or less, the result is a plain rounded shape whose paint gets
// neither the color nor the gradient.
return borderWidth > 0.0f ? new GradientShapeDrawable(new RoundRectPathShape(color == 0, outerRadii, inset, innerRadii), color, x0, y0, x1, y1, colors) : new ShapeDrawable(roundRectShape);
}

public static ShapeDrawable createStrokedRoundDrawable(int color, float radius, float innerRadiusOffset, float borderWidth, int borderColor) {
// Uses one radius for all eight corner values.
return UIHelper.createStrokedRoundDrawable(color, radius, radius, radius, radius, radius, radius, radius, radius, innerRadiusOffset, borderWidth, borderColor);
}

public static ShapeDrawable createStrokedGradientDrawable(int color, float radius, float innerRadiusOffset, float borderWidth, int x0, int y0, int x1, int y1, int ... colors) {
// Uses one radius for all eight corner values, with the same gradient arguments passed on.
return UIHelper.createStrokedGradientDrawable(color, radius, radius, radius, radius, radius, radius, radius, radius, innerRadiusOffset, borderWidth, x0, y0, x1, y1, colors);
}

/**
 * Same computation, step for step, as createStrokedGradientDrawable.
 */
public static ShapeDrawable createStrokedGradientDrawable2(int color, float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY, float innerRadiusOffset, float borderWidth, int x0, int y0, int x1, int y1, int ... colors) {
float[] outerRadii = new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY};
float[] innerRadii = new float[outerRadii.length];
RectF inset = new RectF(borderWidth, borderWidth, borderWidth, borderWidth);
if (!(innerRadiusOffset > 0.0f)) {
innerRadiusOffset = 0.0f;
}
for (int i = 0; i < outerRadii.length; ++i) {
innerRadii[i] = outerRadii[i] >= innerRadiusOffset ? outerRadii[i] - innerRadiusOffset : outerRadii[i];
}
RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
return borderWidth > 0.0f ? new GradientShapeDrawable(new RoundRectPathShape(color == 0, outerRadii, inset, innerRadii), color, x0, y0, x1, y1, colors) : new ShapeDrawable(roundRectShape);
}

public static StateListDrawable createStateList(Drawable normal, Drawable pressed) {
// The pressed drawable also serves as the focused one, and the window-focus entry gets null.
return UIHelper.createStateList(normal, pressed, pressed, null);
}

public static StateListDrawable createStateList(Drawable normal, Drawable pressed, Drawable focused) {
return UIHelper.createStateList(normal, pressed, focused, null);
}

/**
 * Entries are matched in the order they are added, and the first whose states all apply wins. So
 * the pressed set comes before the focused set, and the empty set is added last as the catch-all
 * for the normal drawable. Any exception during construction makes the method return null.
 */
public static StateListDrawable createStateList(Drawable normal, Drawable pressed, Drawable focused, Drawable windowFocused) {
StateListDrawable stateListDrawable;
try {
stateListDrawable = new StateListDrawable();
stateListDrawable.addState(new int[]{16842919, 16842910}, pressed);
stateListDrawable.addState(new int[]{16842910, 16842908}, focused);
stateListDrawable.addState(new int[]{16842910}, normal);
stateListDrawable.addState(new int[]{16842908}, focused);
stateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, windowFocused);
stateListDrawable.addState(new int[0], normal);
}
catch (Exception exception) {
stateListDrawable = null;
}
return stateListDrawable;
}

// Full-screen root with a centred panel: an icon and caption row, then up to two buttons whose tags carry their listeners.
private static View buildAdvertView(Context context, int backgroundColor, int horizontalPadding, Drawable panelBackground, int panelMinWidth, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean iconCenterVertical, int iconSize, String caption, float captionTextSize, int captionTextColor, int buttonsTopMargin, int buttonSpacing, String okText, float okTextSize, int okTextColor, int okWidth, int okHeight, Drawable okBackground, View.OnClickListener okListener, String cancelText, float cancelTextSize, int cancelTextColor, int cancelWidth, int cancelHeight, Drawable cancelBackground, View.OnClickListener cancelListener) {
RelativeLayout relativeLayout = new RelativeLayout(context);
// The root fills its parent. Only the horizontal padding changes; the current top and bottom
// padding are kept.
relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
relativeLayout.setPadding(horizontalPadding, relativeLayout.getPaddingTop(), horizontalPadding, relativeLayout.getPaddingBottom());
// The root receives a DismissClickListener for its own clicks.
relativeLayout.setOnClickListener(new DismissClickListener());
LinearLayout panel = new LinearLayout(context);
RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(-2, -2);
// Rule 13 with -1 centres the panel in the root.
panelParams.addRule(13, -1);
panel.setLayoutParams(panelParams);
// Orientation 1 stacks the caption row above the button row.
panel.setOrientation(1);
panel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
panel.setMinimumWidth(panelMinWidth);
UIHelper.applyBackground(panel, panelBackground);
relativeLayout.addView(panel);
LinearLayout captionRow = new LinearLayout(context);
LinearLayout.LayoutParams captionRowParams = new LinearLayout.LayoutParams(-2, -2);
// Gravity 1 centres the row horizontally in the panel.
captionRowParams.gravity = 1;
captionRow.setLayoutParams(captionRowParams);
captionRow.setOrientation(0);
panel.addView(captionRow);
PauseIconView iconView = new PauseIconView(context);
LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
// Gravity 16 centres the icon vertically beside the caption; 0 leaves it at the row's default
// position.
iconParams.gravity = iconCenterVertical ? 16 : 0;
iconView.setLayoutParams(iconParams);
captionRow.addView(iconView);
TextView captionView = new TextView(context);
LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(-2, -2);
// The gap between icon and caption is a fixed design value, scaled by scaleX when the view is
// built.
captionParams.leftMargin = UIHelper.scaleWidth(20);
captionParams.gravity = 16;
captionView.setId(ViewIds.advert_dialog_caption);
captionView.setLayoutParams(captionParams);
captionView.setText(caption);
captionView.setTextColor(captionTextColor);
// applyTextSize2 skips sizes that are zero or negative, so passing 0 keeps the TextView's default
// size.
UIHelper.applyTextSize2(captionView, captionTextSize);
captionRow.addView(captionView);
LinearLayout buttonRow = new LinearLayout(context);
LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(-2, -2);
buttonRowParams.gravity = 1;
buttonRowParams.topMargin = buttonsTopMargin;
buttonRow.setLayoutParams(buttonRowParams);
buttonRow.setOrientation(0);
panel.addView(buttonRow);
// Parallel arrays, with index 0 for OK and index 1 for cancel, let the loop build both buttons the
// same way.
String[] texts = new String[]{okText, cancelText};
int[] ids = new int[]{ViewIds.advert_dialog_btn_ok, ViewIds.advert_dialog_btn_cancel};
Drawable[] backgrounds = new Drawable[]{okBackground, cancelBackground};
float[] textSizes = new float[]{okTextSize, cancelTextSize};
int[] textColors = new int[]{okTextColor, cancelTextColor};
int[] widths = new int[]{okWidth, cancelWidth};
int[] heights = new int[]{okHeight, cancelHeight};
View.OnClickListener[] listeners = new View.OnClickListener[]{okListener, cancelListener};
for (int i = 0; i < 2; ++i) {
String text = texts[i];
int id = ids[i];
float textSize = textSizes[i];
int textColor = textColors[i];
Drawable background = backgrounds[i];
View.OnClickListener listener = listeners[i];
int width = widths[i];
int height = heights[i];
// A null or empty label skips that button, so either button or both can be left out.
if (text == null || text.isEmpty()) continue;
Button button = new Button(context);
LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(width, height);
// The spacing depends on the index, not on whether an OK button was added. A lone cancel button
// therefore still gets buttonSpacing as its left margin.
buttonParams.leftMargin = i == 0 ? 0 : buttonSpacing;
button.setId(id);
button.setLayoutParams(buttonParams);
button.setText(text);
button.setTextColor(textColor);
button.setTag(listener);
UIHelper.applyBackground(button, background);
UIHelper.applyTextSize2(button, textSize);
button.setOnClickListener(new DismissTagClickListener());
buttonRow.addView(button);
}
return relativeLayout;
}

public static Button createButton(Context context, int backgroundResId) {
Button button = new Button(context);
// Padding is set to 0 on all sides, replacing any padding the default button style sets.
button.setPadding(0, 0, 0, 0);
button.setBackgroundResource(backgroundResId);
return button;
}

public static Button createTextButton(Context context, int backgroundResId, int textColor, float textSize) {
Button button = UIHelper.createButton(context, backgroundResId);
button.setTextColor(textColor);
// The text size is in raw pixels, so callers pass values that are already scaled.
button.setTextSize(0, textSize);
// Gravity 17 centres the text in the button.
button.setGravity(17);
return button;
}

public static Button createTextButton(Context context, int backgroundResId, int textColor, float textSize, View.OnClickListener onClickListener) {
Button button = UIHelper.createTextButton(context, backgroundResId, textColor, textSize);
button.setOnClickListener(onClickListener);
return button;
}

public static Button createButton(Context context, int backgroundResId, View.OnClickListener onClickListener) {
Button button = UIHelper.createButton(context, backgroundResId);
button.setOnClickListener(onClickListener);
return button;
}

/**
 * The tag is stored as given, so findTaggedAncestor can return it for any descendant whose own tag
 * does not match first.
 */
public static FrameLayout createTaggedLayout(Context context, Object tag, View.OnClickListener onClickListener) {
FrameLayout frameLayout = new FrameLayout(context);
frameLayout.setTag(tag);
frameLayout.setOnClickListener(onClickListener);
return frameLayout;
}

public static FrameLayout createBackgroundLayout(Context context, int backgroundResId) {
FrameLayout frameLayout = new FrameLayout(context);
frameLayout.setBackgroundResource(backgroundResId);
return frameLayout;
}

public static ImageView createImageView(Context context, ImageView.ScaleType scaleType) {
ImageView imageView = new ImageView(context);
imageView.setScaleType(scaleType);
return imageView;
}

public static ImageView createImageView(Context context, ImageView.ScaleType scaleType, int backgroundResId) {
ImageView imageView = new ImageView(context);
imageView.setScaleType(scaleType);
imageView.setBackgroundResource(backgroundResId);
return imageView;
}

public static PopupWindow createPopupWindow(Context context, View anchor, int backgroundColor, int horizontalPadding, Drawable panelBackground, int panelMinWidth, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean iconCenterVertical, int iconSize, String caption, float captionTextSize, int captionTextColor, int buttonsTopMargin, int buttonSpacing, String okText, float okTextSize, int okTextColor, int okWidth, int okHeight, Drawable okBackground, View.OnClickListener okListener, String cancelText, float cancelTextSize, int cancelTextColor, int cancelWidth, int cancelHeight, Drawable cancelBackground, View.OnClickListener cancelListener, Runnable runnable) {
// Returns null without a context or anchor, before anything is built.
if (context == null || anchor == null) {
return null;
}
View contentView = UIHelper.buildAdvertView(context, backgroundColor, horizontalPadding, panelBackground, panelMinWidth, paddingLeft, paddingTop, paddingRight, paddingBottom, iconCenterVertical, iconSize, caption, captionTextSize, captionTextColor, buttonsTopMargin, buttonSpacing, okText, okTextSize, okTextColor, okWidth, okHeight, okBackground, okListener, cancelText, cancelTextSize, cancelTextColor, cancelWidth, cancelHeight, cancelBackground, cancelListener);
// Wraps the same advert view that createAdvertDialog uses, and passes the background color and
// runnable to the wrapper.
BackKeyLayout backKeyLayout = new BackKeyLayout(context, backgroundColor, runnable);
backKeyLayout.addView(contentView);
// The popup's content is the wrapper, so the wrapper's tag, set to the popup, is what
// findTaggedAncestor finds from inside the advert view.
PopupWindow popupWindow = new PopupWindow(backKeyLayout);
backKeyLayout.setTag(popupWindow);
popupWindow.setWidth(UIHelper.getScreenWidth());
popupWindow.setHeight(UIHelper.getScreenHeight());
// Focusable, touchable and outside-touchable are set before showing, since PopupWindow applies
// these settings when it is shown.
popupWindow.setFocusable(true);
popupWindow.setTouchable(true);
popupWindow.setOutsideTouchable(true);
// With a null background drawable the popup adds no background of its own.
popupWindow.setBackgroundDrawable(null);
popupWindow.setAnimationStyle(16973826);
// Gravity 17 with zero offsets centres the full-screen window; the anchor only supplies the window
// to attach to.
popupWindow.showAtLocation(anchor, 17, 0, 0);
backKeyLayout.setTag(popupWindow);
return popupWindow;
}

/**
 * Same setup as the other overload, for a content view the caller built. Its context comes from
 * the anchor.
 */
public static PopupWindow createPopupWindow(View anchor, View contentView, int backgroundColor, Runnable runnable) {
if (anchor == null || contentView == null) {
return null;
}
Context context = anchor.getContext();
BackKeyLayout backKeyLayout = new BackKeyLayout(context, backgroundColor, runnable);
backKeyLayout.addView(contentView);
PopupWindow popupWindow = new PopupWindow(backKeyLayout);
backKeyLayout.setTag(popupWindow);
popupWindow.setWidth(UIHelper.getScreenWidth());
popupWindow.setHeight(UIHelper.getScreenHeight());
popupWindow.setFocusable(true);
popupWindow.setTouchable(true);
popupWindow.setOutsideTouchable(true);
popupWindow.setBackgroundDrawable(null);
popupWindow.setAnimationStyle(16973826);
popupWindow.showAtLocation(anchor, 17, 0, 0);
backKeyLayout.setTag(popupWindow);
return popupWindow;
}

/**
 * Shows an existing popup again, centred in the view's window. If either argument is null, nothing
 * happens.
 */
public static PopupWindow showPopupWindow(View view, PopupWindow popupWindow) {
if (popupWindow != null && view != null) {
popupWindow.showAtLocation(view, 17, 0, 0);
}
return popupWindow;
}

public static TextView createTextView(Context context, int textColor, float textSize) {
TextView textView = new TextView(context);
textView.setTextColor(textColor);
// The text size is in raw pixels.
textView.setTextSize(0, textSize);
return textView;
}

public static TextView createTextView(Context context, int textColor, float textSize, int gravity) {
TextView textView = UIHelper.createTextView(context, textColor, textSize);
textView.setGravity(gravity);
return textView;
}

/**
 * Single-line mode with END ellipsizing cuts long text and ends it with an ellipsis.
 */
public static TextView createTextView(Context context, int textColor, float textSize, int gravity, boolean singleLine) {
TextView textView = UIHelper.createTextView(context, textColor, textSize);
textView.setGravity(gravity);
if (singleLine) {
textView.setSingleLine();
textView.setEllipsize(TextUtils.TruncateAt.END);
}
return textView;
}

/**
 * Checks the view's own tag first, then walks up the parents and returns the first tag whose class
 * is the given class or a subclass. Parents that are not Views are skipped, and the walk goes on
 * to their parent. Returns null when no tag matches.
 */
public static Object findTaggedAncestor(View view, Class clazz) {
if (view == null || clazz == null) {
return null;
}
if (view.getTag() != null && clazz.isAssignableFrom(view.getTag().getClass())) {
return view.getTag();
}
ViewParent viewParent = view.getParent();
while (viewParent != null) {
if (viewParent instanceof View && ((View)viewParent).getTag() != null && clazz.isAssignableFrom(((View)viewParent).getTag().getClass())) {
return ((View)viewParent).getTag();
}
viewParent = viewParent.getParent();
}
return null;
}

/**
 * Inverse of dpToPx, with the same half-up rounding for positive values. 28 px at density 2.75 is
 * 10.18 + 0.5, which casts to 10.
 */
public static int pxToDp(float px) {
return (int)(px / density + 0.5f);
}

/**
 * Floors the product, so 101 at scaleX 1.5 gives 151 and -1 gives -2.
 */
public static int scaleWidth(int value) {
return (int)Math.floor(value * scaleX);
}

/**
 * Vertical counterpart of zoomHorizontal. Most modes use scaleY, KeepXMinOther and Minimum use the
 * smaller ratio, and ForceH uses scaleX. Zero and negative inputs are scaled too.
 */
public static int zoomVertical(int value, ZoomMode zoomMode) {
switch (zoomMode) {
case KeepHV: {
return UIHelper.scaleHeight(value);
}
case KeepXYSizeH: {
return UIHelper.scaleHeight(value);
}
case KeepXYSizeV: {
return UIHelper.scaleHeight(value);
}
case KeepXYSizeMin: {
return UIHelper.scaleHeight(value);
}
case KeepXMinOther: {
return UIHelper.scaleToMin(value);
}
case KeepYMinOther: {
return UIHelper.scaleHeight(value);
}
case ForceH: {
return UIHelper.scaleWidth(value);
}
case ForceV: {
return UIHelper.scaleHeight(value);
}
case Minimum: {
return UIHelper.scaleToMin(value);
}
}
return value;
}

/**
 * The origin truncates and the size is scaled separately, so the width stays the scaled design
 * width. Left 5 and width 5 at 1.5 give left 7 and right 14. Sizes that are zero or negative pass
 * through unscaled, as zoomPositiveWidth leaves them.
 */
public static Rect scaledRectKeepSize(int left, int top, int width, int height) {
Rect rect = new Rect();
rect.left = (int)((float)left * scaleX);
rect.right = rect.left + UIHelper.zoomPositiveWidth(width, ZoomMode.KeepHV);
rect.top = (int)((float)top * scaleY);
rect.bottom = rect.top + UIHelper.zoomPositiveHeight(height, ZoomMode.KeepHV);
return rect;
}

public static int getScreenHeight() {
return screenHeight;
}

/**
 * Only the first call of either overload takes effect. The display must be read before
 * updateScale, which divides the stored screen size by the design size.
 */
public static void init(Activity activity) {
if (!initialized) {
initialized = true;
UIHelper.readScreenMetrics(activity, false);
UIHelper.updateScale();
}
}

/**
 * Sets the design size before reading the screen, since updateScale divides by it. The landscape
 * flag decides which side readScreenMetrics stores as the width.
 */
public static void init(Activity activity, int designWidth, int designHeight, boolean landscape) {
if (!initialized) {
initialized = true;
UIHelper.designWidth = designWidth;
UIHelper.designHeight = designHeight;
UIHelper.readScreenMetrics(activity, landscape);
UIHelper.updateScale();
}
}

/**
 * Reuses the existing params after casting them to MarginLayoutParams, so the view's params must
 * be margin params. Only a view with no params gets new RelativeLayout params that wrap content.
 * setLayoutParams is called even with the same object, so the change triggers a new layout.
 */
public static void setLeftMargin(View view, int leftMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin = leftMargin;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Sets the left and top margins together, with the same RelativeLayout fallback as setLeftMargin.
 */
public static void setMargins4(View view, int leftMargin, int topMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin = leftMargin;
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Newly created params already carry the size; otherwise the existing width and height are
 * overwritten. Margins are written in both cases.
 */
public static void setMarginsAndSize(View view, int leftMargin, int topMargin, int width, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(width, height);
} else {
marginLayoutParams.width = width;
marginLayoutParams.height = height;
}
marginLayoutParams.leftMargin = leftMargin;
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Stores a rect as left and top margins plus width and height; right and bottom are used only to
 * work out the size. Rect (10,20,110,70) becomes margins 10 and 20 with size 100x50.
 */
public static void applyRect(View view, Rect rect) {
if (view != null && rect != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(rect.width(), rect.height());
} else {
marginLayoutParams.width = rect.width();
marginLayoutParams.height = rect.height();
}
marginLayoutParams.leftMargin = rect.left;
marginLayoutParams.topMargin = rect.top;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Changes only the top margin, with the RelativeLayout fallback.
 */
public static void setTopMargin(View view, int topMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
}
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Leaves the margins as they are and changes only width and height.
 */
public static void setSize(View view, int width, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(width, height);
} else {
marginLayoutParams.width = width;
marginLayoutParams.height = height;
}
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Same as setMarginsAndSize, but the fallback params are FrameLayout params.
 */
public static void setMarginsAndSize2(View view, int leftMargin, int topMargin, int width, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(width, height);
} else {
marginLayoutParams.width = width;
marginLayoutParams.height = height;
}
marginLayoutParams.leftMargin = leftMargin;
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Newly created params get WRAP_CONTENT (-2) height, so only the width is set.
 */
public static void setWidth(View view, int width) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(width, -2);
} else {
marginLayoutParams.width = width;
}
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Both values go through the positive variants, so MATCH_PARENT and WRAP_CONTENT pass through
 * unscaled before setSize stores them.
 */
public static IntPair zoomSize(View view, int width, int height, ZoomMode zoomMode) {
IntPair intPair = new IntPair(UIHelper.zoomPositiveWidth(width, zoomMode), UIHelper.zoomPositiveHeight(height, zoomMode));
UIHelper.setSize(view, intPair.first, intPair.second);
return intPair;
}

/**
 * A null drawable leaves the current background, so a panel or button with no background given
 * keeps its default.
 */
private static void applyBackground(View view, Drawable drawable) {
if (view != null && drawable != null) {
view.setBackgroundDrawable(drawable);
}
}

/**
 * Maps true to VISIBLE (0) and false to GONE (8), so hidden views take no layout space.
 */
public static void setVisible(View view, boolean visible) {
UIHelper.setVisibilityIfChanged(view, visible ? 0 : 8);
}

/**
 * Clears the image and the drawable's callback before recycling, so the view no longer draws the
 * bitmap once it is freed. Drawables that are not BitmapDrawable stay in place. Exceptions are
 * printed and not rethrown.
 */
public static void recycleImage(ImageView imageView) {
if (imageView != null) {
try {
Drawable drawable = imageView.getDrawable();
if (drawable instanceof BitmapDrawable) {
BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
imageView.setImageBitmap(null);
imageView.setImageDrawable(null);
bitmapDrawable.setCallback(null);
Bitmap bitmap = bitmapDrawable.getBitmap();
if (bitmap != null && !bitmap.isRecycled()) {
bitmap.recycle();
}
}
}
catch (Exception exception) {
exception.printStackTrace();
}
}
}

public static void dismissPopup(PopupWindow popupWindow) {
if (popupWindow != null) {
popupWindow.dismiss();
}
}

/**
 * Left and right use zoomHorizontal and top and bottom use zoomVertical, so padding scales per
 * axis, including negative values.
 */
public static void setZoomedPadding(TextView textView, int left, int top, int right, int bottom, ZoomMode zoomMode) {
if (textView != null) {
textView.setPadding(UIHelper.zoomHorizontal(left, zoomMode), UIHelper.zoomVertical(top, zoomMode), UIHelper.zoomHorizontal(right, zoomMode), UIHelper.zoomVertical(bottom, zoomMode));
}
}

/**
 * Text size and padding take separate modes; the text always uses the smaller ratio through
 * zoomTextSize.
 */
public static void setZoomedLayout(TextView textView, int textSize, ZoomMode textZoomMode, int left, int top, int right, int bottom, ZoomMode paddingZoomMode) {
UIHelper.zoomTextSize(textView, textSize, textZoomMode);
UIHelper.setZoomedPadding(textView, left, top, right, bottom, paddingZoomMode);
}

/**
 * Same as the other overload, then turns fake bold on or off.
 */
public static void setZoomedLayout(TextView textView, int textSize, ZoomMode textZoomMode, int left, int top, int right, int bottom, ZoomMode paddingZoomMode, boolean bold) {
UIHelper.zoomTextSize(textView, textSize, textZoomMode);
UIHelper.setZoomedPadding(textView, left, top, right, bottom, paddingZoomMode);
UIHelper.setFakeBold(textView, bold);
}

public static void setZoomedTextSizeBold(TextView textView, int textSize, ZoomMode zoomMode, boolean bold) {
UIHelper.zoomTextSize(textView, textSize, zoomMode);
UIHelper.setFakeBold(textView, bold);
}

/**
 * Fake bold is drawn by the Paint, so it also works with typefaces that have no bold face.
 */
public static void setFakeBold(TextView textView, boolean bold) {
if (textView != null) {
textView.getPaint().setFakeBoldText(bold);
}
}

/**
 * Only VISIBLE (0) counts. INVISIBLE, GONE and null all return false.
 */
public static boolean isVisible(View view) {
return view != null && view.getVisibility() == 0;
}

/**
 * A null or empty array returns false, not true, and a single null or hidden view makes the result
 * false.
 */
public static boolean allVisible(View ... views) {
if (views == null || views.length == 0) {
return false;
}
int count = views.length;
int index = 0;
while (index < count) {
if (!UIHelper.isVisible(views[index])) {
return false;
}
++index;
}
return true;
}

/**
 * Float results are not rounded, for callers that round themselves or draw with sub-pixel values.
 */
public static float scaleWidthFloat(float value) {
return scaleX * value;
}

public static int getDesignWidth() {
return designWidth;
}

/**
 * Floors like scaleWidth: 100 at scaleY 1.828125 gives 182.
 */
public static int scaleHeight(int value) {
return (int)Math.floor((float)value * scaleY);
}

/**
 * Scales a width only when it is positive. Zero and negative values, such as MATCH_PARENT (-1) and
 * WRAP_CONTENT (-2), leave the switch through break and come back unchanged. KeepHV, KeepXYSizeH
 * and ForceH use scaleX, KeepXYSizeV and ForceV use scaleY, and the other modes use the smaller
 * ratio.
 */
public static int zoomPositiveWidth(int value, ZoomMode zoomMode) {
switch (zoomMode) {
case KeepHV: {
if (value <= 0) break;
return UIHelper.scaleWidth(value);
}
case KeepXYSizeH: {
if (value <= 0) break;
return UIHelper.scaleWidth(value);
}
case KeepXYSizeV: {
if (value <= 0) break;
return UIHelper.scaleHeight(value);
}
case KeepXYSizeMin: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
case KeepXMinOther: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
case KeepYMinOther: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
case ForceH: {
if (value <= 0) break;
return UIHelper.scaleWidth(value);
}
case ForceV: {
if (value <= 0) break;
return UIHelper.scaleHeight(value);
}
case Minimum: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
}
return value;
}

/**
 * Height counterpart, with the same pass-through for values that are not positive. KeepHV,
 * KeepXYSizeV and ForceV use scaleY, KeepXYSizeH and ForceH use scaleX, and the rest use the
 * smaller ratio. So KeepXYSizeH scales both sides of a size by scaleX and keeps its aspect ratio,
 * and KeepXYSizeV does the same with scaleY.
 */
public static int zoomPositiveHeight(int value, ZoomMode zoomMode) {
switch (zoomMode) {
case KeepHV: {
if (value <= 0) break;
return UIHelper.scaleHeight(value);
}
case KeepXYSizeH: {
if (value <= 0) break;
return UIHelper.scaleWidth(value);
}
case KeepXYSizeV: {
if (value <= 0) break;
return UIHelper.scaleHeight(value);
}
case KeepXYSizeMin: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
case KeepXMinOther: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
case KeepYMinOther: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
case ForceH: {
if (value <= 0) break;
return UIHelper.scaleWidth(value);
}
case ForceV: {
if (value <= 0) break;
return UIHelper.scaleHeight(value);
}
case Minimum: {
if (value <= 0) break;
return UIHelper.scaleToMin(value);
}
}
return value;
}

/**
 * Writes through setWidth3, whose fallback params are LinearLayout params.
 */
public static int zoomWidth2(View view, int width, ZoomMode zoomMode) {
width = UIHelper.zoomPositiveWidth(width, zoomMode);
UIHelper.setWidth3(view, width);
return width;
}

/**
 * Sets the left and top margins with a FrameLayout fallback.
 */
public static void setMargins2(View view, int leftMargin, int topMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin = leftMargin;
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Like zoomViewSize, but stores the margins with setMargins3 and falls back to LinearLayout
 * params.
 */
public static Point zoomViewSize2(View view, int x, int y, ZoomMode zoomMode) {
Point point = new Point(UIHelper.zoomHorizontal(x, zoomMode), UIHelper.zoomVertical(y, zoomMode));
UIHelper.setMargins3(view, point.x, point.y);
return point;
}

public static void setMarginsAndSize3(View view, int leftMargin, int topMargin, int width, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(width, height);
} else {
marginLayoutParams.width = width;
marginLayoutParams.height = height;
}
marginLayoutParams.leftMargin = leftMargin;
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Same rect as zoomAndApplyRect, written with applyRect3 and its LinearLayout fallback.
 */
public static Rect zoomAndApplyRect3(View view, int left, int top, int width, int height, ZoomMode zoomMode) {
Rect rect = new Rect();
rect.left = UIHelper.zoomHorizontal(left, zoomMode);
rect.top = UIHelper.zoomVertical(top, zoomMode);
rect.right = rect.left + UIHelper.zoomPositiveWidth(width, zoomMode);
rect.bottom = rect.top + UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.applyRect3(view, rect);
return rect;
}

/**
 * A null rect stays null and applyRect3 then does nothing.
 */
public static Rect zoomAndApplyRect3(View view, Rect rect, ZoomMode zoomMode) {
rect = UIHelper.zoomRect(rect, zoomMode);
UIHelper.applyRect3(view, rect);
return rect;
}

public static float scaleHeightFloat(float value) {
return scaleY * value;
}

public static float scaleWidthAsFloat(int value) {
return (float)value * scaleX;
}

public static int getDesignHeight() {
return designHeight;
}

/**
 * Params that are missing or are not margin params give an empty rect with all edges 0, never
 * null. Layout constants in width or height are added as sizes, as in getMarginRect.
 */
public static Rect getLayoutRect(View view) {
Rect rect = new Rect();
if (view != null) {
ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
rect.left = marginLayoutParams.leftMargin;
rect.top = marginLayoutParams.topMargin;
rect.right = rect.left + marginLayoutParams.width;
rect.bottom = rect.top + marginLayoutParams.height;
}
}
return rect;
}

/**
 * Newly created params get WRAP_CONTENT width, so only the height is set.
 */
public static void setHeight(View view, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new RelativeLayout.LayoutParams(-2, height);
} else {
marginLayoutParams.height = height;
}
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Writes through setHeight3, whose fallback params are LinearLayout params.
 */
public static int zoomHeight2(View view, int height, ZoomMode zoomMode) {
height = UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.setHeight3(view, height);
return height;
}

/**
 * Same as setSize, but the fallback params are FrameLayout params.
 */
public static void setSize2(View view, int width, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(width, height);
} else {
marginLayoutParams.width = width;
marginLayoutParams.height = height;
}
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Writes through setSize2, so the fallback params are FrameLayout params.
 */
public static IntPair zoomSize2(View view, int width, int height, ZoomMode zoomMode) {
IntPair intPair = new IntPair(UIHelper.zoomPositiveWidth(width, zoomMode), UIHelper.zoomPositiveHeight(height, zoomMode));
UIHelper.setSize2(view, intPair.first, intPair.second);
return intPair;
}

/**
 * Same per-axis padding as the TextView overload, for any view.
 */
public static void setZoomedPadding(View view, int left, int top, int right, int bottom, ZoomMode zoomMode) {
if (view != null) {
view.setPadding(UIHelper.zoomHorizontal(left, zoomMode), UIHelper.zoomVertical(top, zoomMode), UIHelper.zoomHorizontal(right, zoomMode), UIHelper.zoomVertical(bottom, zoomMode));
}
}

public static float scaleMinFloat(float value) {
return Math.min(scaleX, scaleY) * value;
}

public static float scaleHeightAsFloat(int value) {
return (float)value * scaleY;
}

/**
 * Read during init; 0 before it.
 */
public static int getStatusBarHeight() {
return statusBarHeight;
}

public static void setLeftMargin2(View view, int leftMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin = leftMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Writes through setWidth2, whose fallback params are FrameLayout params.
 */
public static int zoomWidth3(View view, int width, ZoomMode zoomMode) {
width = UIHelper.zoomPositiveWidth(width, zoomMode);
UIHelper.setWidth2(view, width);
return width;
}

/**
 * Sets the left and top margins with a LinearLayout fallback.
 */
public static void setMargins3(View view, int leftMargin, int topMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin = leftMargin;
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Like zoomViewSize, but stores the margins with setMargins2 and falls back to FrameLayout params.
 */
public static Point zoomViewSize3(View view, int x, int y, ZoomMode zoomMode) {
Point point = new Point(UIHelper.zoomHorizontal(x, zoomMode), UIHelper.zoomVertical(y, zoomMode));
UIHelper.setMargins2(view, point.x, point.y);
return point;
}

/**
 * Sets all four margins on the existing params object. Because setLayoutParams is not called,
 * requestLayout is what makes the change take effect. Params that are not margin params are left
 * alone.
 */
public static void setZoomedMargins(View view, int left, int top, int right, int bottom, ZoomMode zoomMode) {
if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
((ViewGroup.MarginLayoutParams)view.getLayoutParams()).setMargins(UIHelper.zoomHorizontal(left, zoomMode), UIHelper.zoomVertical(top, zoomMode), UIHelper.zoomHorizontal(right, zoomMode), UIHelper.zoomVertical(bottom, zoomMode));
view.requestLayout();
}
}

/**
 * Uses the larger ratio, for values that should cover both axes. 10 with ratios 1.5 and 1.828125
 * gives 18.28125.
 */
public static float scaleMaxFloat(float value) {
return Math.max(scaleX, scaleY) * value;
}

public static float scaleWidthAsFloat2(int value) {
return (float)value * scaleX;
}

/**
 * Writes through setHeight2, whose fallback params are FrameLayout params.
 */
public static int zoomHeight3(View view, int height, ZoomMode zoomMode) {
height = UIHelper.zoomPositiveHeight(height, zoomMode);
UIHelper.setHeight2(view, height);
return height;
}

/**
 * Writes through setSize3, whose fallback params are LinearLayout params.
 */
public static IntPair zoomSize3(View view, int width, int height, ZoomMode zoomMode) {
IntPair intPair = new IntPair(UIHelper.zoomPositiveWidth(width, zoomMode), UIHelper.zoomPositiveHeight(height, zoomMode));
UIHelper.setSize3(view, intPair.first, intPair.second);
return intPair;
}

public static void setSize3(View view, int width, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(width, height);
} else {
marginLayoutParams.width = width;
marginLayoutParams.height = height;
}
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

public static float getScaleX() {
return scaleX;
}

public static float scaleHeightAsFloat2(int value) {
return (float)value * scaleY;
}

public static void setTopMargin2(View view, int topMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(-2, -2);
}
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

public static float getScaleY() {
return scaleY;
}

public static float getMinScale() {
return Math.min(scaleX, scaleY);
}

public static float scaleMinAsFloat(int value) {
return (float)value * Math.min(scaleX, scaleY);
}

/**
 * Adds to the current margin, so repeated calls accumulate. The fallback here is FrameLayout
 * params, unlike setLeftMargin.
 */
public static void addLeftMargin(View view, int delta) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin += delta;
view.setLayoutParams(marginLayoutParams);
}
}

/**
 * Adds to the current top margin, so repeated calls accumulate, with a FrameLayout fallback.
 */
public static void addTopMargin(View view, int delta) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(-2, -2);
}
marginLayoutParams.topMargin += delta;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

public static float getMaxScale() {
return Math.max(scaleX, scaleY);
}

public static float scaleMaxAsFloat(int value) {
return (float)value * Math.max(scaleX, scaleY);
}

/**
 * Example: a 1080x1920 screen against the default 720x1280 gives 1.5 on both axes. Design sizes
 * must not be zero, since float division by zero yields Infinity rather than throwing.
 */
private static void updateScale() {
scaleX = (float)UIHelper.getScreenWidth() / (float)designWidth;
scaleY = (float)UIHelper.getScreenHeight() / (float)designHeight;
}

private static void readScreenMetrics(Activity activity, boolean landscape) {
// A null activity leaves every value at its default.
if (activity != null) {
DisplayMetrics metrics = new DisplayMetrics();
// The metrics follow the display's current rotation, which is why the sizes are reordered below.
// For example, a portrait layout started while the display reports 1920x1080 stores 1080x1920.
activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
screenWidth = metrics.widthPixels;
screenHeight = metrics.heightPixels;
density = metrics.density;
// Orient the stored size so that width is the longer side in landscape and the shorter one otherwise.
if (landscape) {
if (screenHeight > screenWidth) {
int width = screenWidth;
screenWidth = screenHeight;
screenHeight = width;
}
} else if (screenWidth > screenHeight) {
int width = screenWidth;
screenWidth = screenHeight;
screenHeight = width;
}
Rect frame = new Rect();
activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
// The top of the visible frame is taken as the status bar height.
statusBarHeight = frame.top;
if (statusBarHeight <= 0) {
// Fall back to the hidden system dimension when the visible frame reports no status bar.
try {
Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
Object dimen = dimenClass.newInstance();
// The field's value is the resource id; it is turned into text and parsed back to an int before it
// is resolved to pixels. Any failure is printed and leaves the frame value in place.
int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
}
catch (Exception exception) {
exception.printStackTrace();
}
}
}
}

/**
 * Sets the left margin with a LinearLayout fallback.
 */
public static void setLeftMargin3(View view, int leftMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin = leftMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Adds to the current left margin with a LinearLayout fallback, so repeated calls accumulate.
 */
public static void addLeftMargin2(View view, int delta) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
}
marginLayoutParams.leftMargin += delta;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Sets the top margin with a LinearLayout fallback.
 */
public static void setTopMargin3(View view, int topMargin) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
}
marginLayoutParams.topMargin = topMargin;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Adds to the current top margin with a LinearLayout fallback, so repeated calls accumulate.
 */
public static void addTopMargin2(View view, int delta) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
}
marginLayoutParams.topMargin += delta;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * FrameLayout fallback with WRAP_CONTENT height; otherwise only the width changes.
 */
public static void setWidth2(View view, int width) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(width, -2);
} else {
marginLayoutParams.width = width;
}
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * LinearLayout fallback with WRAP_CONTENT height; otherwise only the width changes.
 */
public static void setWidth3(View view, int width) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(width, -2);
} else {
marginLayoutParams.width = width;
}
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * FrameLayout fallback with WRAP_CONTENT width; otherwise only the height changes.
 */
public static void setHeight2(View view, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(-2, height);
} else {
marginLayoutParams.height = height;
}
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * LinearLayout fallback with WRAP_CONTENT width; otherwise only the height changes.
 */
public static void setHeight3(View view, int height) {
if (view != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(-2, height);
} else {
marginLayoutParams.height = height;
}
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Same storage as applyRect, but with a FrameLayout fallback. Inside a FrameLayout with default
 * gravity, the margins offset the view from the parent's top-left corner.
 */
public static void applyRect2(View view, Rect rect) {
if (view != null && rect != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
} else {
marginLayoutParams.width = rect.width();
marginLayoutParams.height = rect.height();
}
marginLayoutParams.leftMargin = rect.left;
marginLayoutParams.topMargin = rect.top;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Same storage as applyRect, but with a LinearLayout fallback. Inside a LinearLayout the margins
 * offset the view from its place in the sequence, not from the parent's corner.
 */
public static void applyRect3(View view, Rect rect) {
if (view != null && rect != null) {
ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
if (marginLayoutParams == null) {
marginLayoutParams = new LinearLayout.LayoutParams(rect.width(), rect.height());
} else {
marginLayoutParams.width = rect.width();
marginLayoutParams.height = rect.height();
}
marginLayoutParams.leftMargin = rect.left;
marginLayoutParams.topMargin = rect.top;
view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
}
}

/**
 * Same mapping as setVisible: true becomes VISIBLE and false becomes GONE.
 */
public static void setVisible2(View view, boolean visible) {
UIHelper.setVisibilityIfChanged(view, visible ? 0 : 8);
}

/**
 * Skips setVisibility when the value already matches.
 */
public static void setVisibilityIfChanged(View view, int visibility) {
if (view != null && view.getVisibility() != visibility) {
view.setVisibility(visibility);
}
}

/**
 * The mode argument is not read. Every call scales by the smaller ratio and floors, so 30 at
 * ratios 1.5 and 1.828125 gives 45.
 */
public static int zoomMin(int value, ZoomMode zoomMode) {
return UIHelper.scaleByFactor(Math.min(scaleX, scaleY), value);
}

private static void applyTextSize2(TextView textView, float size) {
// Zero and negative sizes are ignored and the current size is kept; other sizes are in raw pixels.
if (textView != null && !(size <= 0.0f)) {
textView.setTextSize(0, size);
}
}

public static boolean isPopupShowing(PopupWindow popupWindow) {
return popupWindow != null && popupWindow.isShowing();
}

/**
 * Only FrameLayout and LinearLayout params carry a gravity field here; other params, or none,
 * leave the view unchanged. The params object is changed in place without setLayoutParams or
 * requestLayout.
 */
public static void setGravity(View view, int gravity) {
if (view != null) {
ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
if (layoutParams != null) {
if (layoutParams instanceof FrameLayout.LayoutParams) {
((FrameLayout.LayoutParams)layoutParams).gravity = gravity;
} else if (layoutParams instanceof LinearLayout.LayoutParams) {
((LinearLayout.LayoutParams)layoutParams).gravity = gravity;
}
}
}
}

/**
 * Frees bitmaps behind a view's background. A BitmapDrawable is removed and its bitmap recycled, a
 * StateListDrawable has each child bitmap recycled, and a running AnimationDrawable is only
 * stopped and stays attached. Exceptions are printed and not rethrown.
 */
public static void removeDrawable(View view) {
if (view != null) {
try {
Drawable background = view.getBackground();
if (background instanceof BitmapDrawable) {
BitmapDrawable bitmapDrawable = (BitmapDrawable)background;
// The background is removed before recycling, so the view stops drawing the bitmap that is about
// to be freed.
view.setBackgroundResource(0);
bitmapDrawable.setCallback(null);
Bitmap bitmap = bitmapDrawable.getBitmap();
if (bitmap != null && !bitmap.isRecycled()) {
bitmap.recycle();
}
} else if (background instanceof StateListDrawable) {
StateListDrawable stateListDrawable = (StateListDrawable)background;
// The child count comes from the constant state; a state list with no children is left attached.
DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
if (containerState != null && containerState.getChildCount() > 0) {
view.setBackgroundResource(0);
stateListDrawable.setCallback(null);
int length = containerState.getChildCount();
for (int i = 0; i < length; ++i) {
// selectDrawable makes child i the current one so getCurrent returns it; an index that cannot be
// selected is skipped.
if (!stateListDrawable.selectDrawable(i)) continue;
Drawable current = stateListDrawable.getCurrent();
if (!(current instanceof BitmapDrawable)) continue;
Bitmap bitmap = ((BitmapDrawable)current).getBitmap();
if (bitmap == null || bitmap.isRecycled()) continue;
bitmap.recycle();
}
}
} else if (background instanceof AnimationDrawable) {
AnimationDrawable animationDrawable = (AnimationDrawable)background;
if (animationDrawable.isRunning()) {
animationDrawable.stop();
}
}
}
catch (Exception exception) {
exception.printStackTrace();
}
}
}
}
