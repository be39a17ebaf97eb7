/*
 * Draws a month calendar grid of day cells from day data fetched by an async calendar request. It
 * marks each cell with sign, activity and today overlays and gathers the day messages into an HTML
 * panel that has pulsing scroll arrows. requestTrackData posts the request with a
 * TrackCalendarCallback. That callback and TrackLayerHandler reach this layer's private state
 * through the static accessors, which set the current date, fill dayDataMap and call
 * renderCalendar. onViewReady must run first, since it finds every view and computes the grid
 * geometry that addDayCell uses. Message 2 queued on the handler rechecks the arrows, and message
 * 4 is posted for an unsigned reference day.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.AdvertController;
import unnamed.ApiRequest;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.TrackCalendarCallback;
import unnamed.TrackCalendarItem;
import unnamed.TrackLayerHandler;
import unnamed.TrackSignCallback;
import unnamed.UserSession;
import unnamed.ViewIds2;

public final class TrackLayer extends Layer2 {
   public static final int LAYER_ID = 201;
   /**
    * Grid metrics in pixels. getHostView replaces these defaults with scaled values, so it must
    * run before any cell is laid out.
    */
   private int cellWidth = 100;
   private int cellHeight = 100;
   private int rowHeight = 60;
   private int cellGap = 0;
   /**
    * Shared by all instances and incremented before each calendar request, so the first request
    * carries 1.
    */
   private static int sRequestSeq = 0;
   private Resources resources;
   /**
    * Maps a day key, year-month-day without zero padding, to an ArrayList of TrackCalendarItem. It
    * is replaced with an empty map when a request starts and is read by addDayCell.
    */
   private HashMap dayDataMap;
   /**
    * Key of the reference day, built in renderCalendar in the same unpadded format and compared
    * case-insensitively with each cell key.
    */
   private String todayKey;
   private int gridLeft;
   private int gridTop;
   private int gridWidth;
   private Date currentDate;
   /**
    * HTML for the activity panel. renderCalendar resets it to empty and addDayCell appends to it
    * for every day that has messages.
    */
   private String actionText;
   private TextView monthView;
   private TextView titleView;
   private TextView weekLabel1;
   private TextView weekLabel2;
   private TextView weekLabel3;
   private TextView weekLabel4;
   private TextView weekLabel5;
   private TextView weekLabel6;
   private TextView weekLabel7;
   private FrameLayout tableLayout;
   private TextView actTitleView;
   private TextView actText;
   private ScrollView actScroll;
   private View upArrow;
   private View downArrow;
   private View hitImage;
   private ImageView todayActImage;
   private ImageView background;
   @SuppressLint({"HandlerLeak"})
   private Handler handler = new TrackLayerHandler(this);
   /**
    * Starts at -1 and becomes 0 when requestTrackData starts a request; other values arrive only
    * through setLoadState. onShow2 sends a new request whenever this is not 0.
    */
   private int loadState2 = -1;
   /**
    * Records whether each arrow is already shown, so its pulse animation starts once when it
    * appears rather than restarting on every recheck.
    */
   private boolean upVisible = false;
   private boolean downVisible = false;
   /**
    * Set while a sign request is outstanding and cleared only through setSignLoading, so
    * requestSign posts at most one at a time.
    */
   private boolean signLoading = false;

   /**
    * Shows an arrow for each direction the activity scroll can still move, hides the other one and
    * queues a recheck. Does nothing before actScroll is found.
    */
   private void refreshScrollArrows() {
      if(this.actScroll != null) {
         // canScrollVertically(-1) is true when content lies above the visible part; the (1) call
         // below tests for content beneath it.
         boolean bUp = this.actScroll.canScrollVertically(-1);
         if(bUp) {
            if(!this.upVisible) {
               this.upVisible = true;
               UIHelper.setVisible(this.upArrow, true);
               this.startPulseAnimation(this.upArrow);
            }
         } else {
            this.upVisible = false;
            GoliveViewUtils.clearAnimation(this.upArrow);
            UIHelper.setVisible(this.upArrow, false);
         }

         boolean bDown = this.actScroll.canScrollVertically(1);
         if(bDown) {
            if(!this.downVisible) {
               this.downVisible = true;
               UIHelper.setVisible(this.downArrow, true);
               this.startPulseAnimation(this.downArrow);
            }
         } else {
            this.downVisible = false;
            GoliveViewUtils.clearAnimation(this.downArrow);
            UIHelper.setVisible(this.downArrow, false);
         }

         // check the arrows again in a second
         GoliveViewUtils.removeMessage(this.handler, 2);
         // Removing the pending message first keeps at most one recheck queued, so repeated calls
         // don't stack timers.
         HandlerUtil.sendEmptyDelayed(this.handler, 2, 1000L);
      }

   }

   private void requestSign() {
      if(!this.signLoading) {
         this.signLoading = true;
         ApiRequest request = ApiRequest.buildUserSign();
         HttpRequests.postAsync(request.getAction(), request.getBody(), new TrackSignCallback(this));
      }
   }

   /**
    * Swings hitImage between 0 and -60 degrees around the middle of its bottom edge, with pivots
    * relative to its own size, reversing each 800 ms without end. Any running animation is cleared
    * first.
    */
   private void startHitAnimation() {
      GoliveViewUtils.clearAnimation(this.hitImage);
      RotateAnimation ra = new RotateAnimation(0.0F, -60.0F, 1, 0.5F, 1, 1.0F);
      ra.setDuration(800L);
      ra.setRepeatMode(2);
      ra.setRepeatCount(-1);
      ra.setInterpolator(new AccelerateDecelerateInterpolator());
      this.hitImage.startAnimation(ra);
   }

   // accessors used by the handler and the request callbacks
   public static TextView getMonthView(TrackLayer layer) {
      return layer.monthView;
   }

   public static String formatMonthLabelOf(TrackLayer layer, Date date) {
      return layer.formatMonthLabel(date);
   }

   public static void setLoadState(TrackLayer layer, int loadState) {
      // Any value other than 0 makes the next onShow2 request the data again.
      layer.loadState2 = loadState;
   }

   public static void setSignLoading(TrackLayer layer, boolean signLoading) {
      layer.signLoading = signLoading;
   }

   public static Date getCurrentDateOf(TrackLayer layer) {
      return layer.getCurrentDate();
   }

   public static void renderCalendarOf(TrackLayer layer, Date date) {
      layer.renderCalendar(date);
   }

   public static void refreshScrollArrowsOf(TrackLayer layer) {
      layer.refreshScrollArrows();
   }

   public static void setCurrentDate(TrackLayer layer, Date date) {
      // A non-null date here wins over the session sync date and the clock in getCurrentDate.
      layer.currentDate = date;
   }

   public static void requestTrackDataOf(TrackLayer layer) {
      layer.requestTrackData();
   }

   public static void startHitAnimationOf(TrackLayer layer) {
      layer.startHitAnimation();
   }

   public static HashMap getDayDataMap(TrackLayer layer) {
      // Returns the live map, so changes made by the caller affect what the next renderCalendar
      // draws.
      return layer.dayDataMap;
   }

   public static Handler getHandler(TrackLayer layer) {
      return layer.handler;
   }

   public static Resources getLayerResources(TrackLayer layer) {
      return layer.resources;
   }

   /**
    * Adds one cell to parent at an absolute position, overlays it from the items stored under key
    * and appends the day's messages to actionText. The left edge is gridLeft + (cellWidth +
    * cellGap) * col, and the top is gridTop + rowHeight + (cellHeight + cellGap) * row, where
    * rowHeight leaves room for the week labels. With cellWidth 106 and no gap, column 3 starts 318
    * px right of gridLeft. isDayOfMonth only picks the colour of the day number.
    */
   private void addDayCell(Context context, ViewGroup parent, int row, int col, String day, String key, boolean isDayOfMonth) {
      ZoomMode zm = ZoomMode.KeepHV;
      ArrayList list = null;
      if(this.dayDataMap != null) {
         list = (ArrayList)this.dayDataMap.get(key);
      }

      FrameLayout f = new FrameLayout(context);
      UIHelper.setMarginsAndSize2(f, this.gridLeft + (this.cellWidth + this.cellGap) * col, this.gridTop + this.rowHeight + (this.cellHeight + this.cellGap) * row, this.cellWidth, this.cellHeight);
      parent.addView(f);
      ImageView iv = new ImageView((Context)context);
      iv.setScaleType(ImageView.ScaleType.FIT_XY);
      iv.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_track_item_bg));
      UIHelper.setSize(iv, this.cellWidth, this.cellHeight);
      f.addView(iv);
      TextView tv = new TextView(context);
      tv.setText(day);
      tv.setTextColor(isDayOfMonth?-9426661:-2571072);
      UIHelper.zoomTextSize(tv, 36, zm);
      UIHelper.zoomViewSize3(tv, 30, 10, zm);
      f.addView(tv);
      boolean isToday = key.equalsIgnoreCase(this.todayKey);
      boolean hasAct = false;
      boolean hasSign = false;
      // Only the first item's date is parsed, to get the month and day used in the message text.
      if(list != null && !list.isEmpty()) {
         TrackCalendarItem m = (TrackCalendarItem)list.get(0);
         int month = 0;
         int idx = 0;

         Date date;
         try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            date = df.parse(m.date);
            Calendar actDateCal = Calendar.getInstance();
            actDateCal.setTime(date);
            idx = actDateCal.get(5);
            month = actDateCal.get(2) + 1;
         } catch (Exception e) {
            ;
         }

         if(month > 0 && idx > 0) {
            int msgCount = 0;

            int i;
            TrackCalendarItem item;
            // First pass: hasAct and hasSign become true if any item has a message or is signed,
            // and msgCount counts the items that have messages.
            for(int actTxt = 0; actTxt < list.size(); ++actTxt) {
               item = (TrackCalendarItem)list.get(actTxt);
               if(!hasAct) {
                  hasAct = item.hasMessage();
               }

               if(!hasSign) {
                  hasSign = item.isSigned();
               }

               if(item.hasMessage()) {
                  ++msgCount;
               }
            }

            String multiText = "";
            int count = list.size();

            // Second pass. With exactly one message, that message is formatted with the month and
            // day and the loop stops. With several, each is numbered i + 1, its position in the
            // whole list, so the list no-message, message, message yields numbers 2 and 3.
            for(i = 0; i < count; ++i) {
               item = (TrackCalendarItem)list.get(i);
               if(item.hasMessage()) {
                  if(msgCount == 1) {
                     this.actionText = this.actionText + this.resources.getString(StringResIds.track_act_format, new Object[]{Integer.valueOf(month), Integer.valueOf(idx), item.message});
                     break;
                  }

                  multiText = multiText + this.resources.getString(StringResIds.track_act_format2, new Object[]{Integer.valueOf(i + 1), item.message});
               }
            }

            // When there are several messages, a header with the month and day is added, then the
            // numbered lines, then a closing string.
            if(msgCount > 1 && !StringUtils.isBlank(multiText)) {
               this.actionText += this.resources.getString(StringResIds.track_act_format1, new Object[]{Integer.valueOf(month), Integer.valueOf(idx)});
               this.actionText += multiText;
               this.actionText += this.resources.getString(StringResIds.track_act_format3);
            }
         }
      }

      // Overlays stack in the order sign, activity, today, each stretched over the full cell. The
      // today overlay uses a different image when the day is not signed.
      boolean[] visible = new boolean[]{hasSign, hasAct, isToday};
      int[] resIds = new int[]{DrawableIds.t_track_sign, DrawableIds.t_track_act, isToday && !hasSign?DrawableIds.t_track_today_unsign:DrawableIds.t_track_today};

      for(int img = 0; img < visible.length; ++img) {
         if(visible[img]) {
            ImageView overlay = new ImageView((Context)context);
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageBitmap(GoliveViewUtils.loadBitmap(resIds[img]));
            UIHelper.setSize(overlay, this.cellWidth, this.cellHeight);
            f.addView(overlay);
         }
      }

      // For an unsigned reference day, hitImage is moved 130 scaled px right of and 40 scaled px
      // above the cell's top-left corner, and message 4 is posted. For a signed one it is hidden.
      // Its animation is cleared in both cases.
      if(isToday) {
         UIHelper.setVisible(this.hitImage, !hasSign);
         GoliveViewUtils.clearAnimation(this.hitImage);
         if(!hasSign) {
            Rect rect = UIHelper.getLayoutRect(f);
            UIHelper.setMargins2(this.hitImage, rect.left + UIHelper.zoomHorizontal(130, zm), rect.top - UIHelper.zoomVertical(40, zm));
            HandlerUtil.sendEmpty(this.handler, 4);
         }
      }

      // The reference day also decides whether the activity banner shows and which title text and
      // colour the title view gets.
      if(isToday) {
         UIHelper.setVisible(this.todayActImage, hasAct);
         if(this.titleView != null) {
            this.titleView.setTextColor(hasAct?-1:-12632497);
            this.titleView.setText(hasAct?StringResIds.track_title2:StringResIds.track_title1);
         }
      }

   }

   /**
    * Shrinks the view to 80% around its centre and back, one second each way, without end.
    */
   private void startPulseAnimation(View view) {
      ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
      scaleAnimation.setDuration(1000L);
      scaleAnimation.setRepeatCount(-1);
      scaleAnimation.setRepeatMode(Animation.REVERSE);
      view.startAnimation(scaleAnimation);
   }

   /**
    * Rebuilds the whole grid for the month of curDate: the trailing days of the previous month,
    * every day of the month, then leading days of the next month to finish the last row. It ends
    * by writing the collected messages into the panel.
    */
   private void renderCalendar(Date curDate) {
      this.setWeekLabelsVisible(true);
      this.tableLayout.removeAllViews();
      this.actionText = "";
      // The reference day comes from getCurrentDate, not curDate, so its marker appears only when
      // the grid being drawn contains that day.
      Date thisDate = this.getCurrentDate();
      Calendar ct1 = Calendar.getInstance();
      ct1.setTime(thisDate);
      this.todayKey = String.format("%d-%d-%d", new Object[]{Integer.valueOf(ct1.get(1)), Integer.valueOf(ct1.get(2) + 1), Integer.valueOf(ct1.get(5))});
      ct1.setTime(curDate);
      // Moving to day 1 gives the column the month starts in and, through getActualMaximum, how
      // many days it has.
      ct1.set(5, 1);
      int startWeekDay = this.weekdayToColumn(ct1.get(7));
      int dayCount = ct1.getActualMaximum(5);
      boolean newRow = true;
      int currentRow = -1;
      Context ctx = this.getAppContext();
      // A month that does not start on Monday first fills row 0 with the previous month's last
      // days. A Wednesday start gives startWeekDay 3; with a 31-day previous month, i runs 2 then
      // 1, placing 30 in column 0 and 31 in column 1.
      if(startWeekDay > 1) {
         currentRow = 0;
         Calendar tr = Calendar.getInstance();
         tr.setTime(curDate);
         tr.add(2, -1);
         int td = tr.getActualMaximum(5);

         // trailing days of the previous month
         for(int i = startWeekDay - 1; i > 0; --i) {
            // Clearing newRow keeps day 1 on row 0 instead of opening row 1.
            newRow = false;
            int i1 = td - i + 1;
            String key = String.format("%d-%d-%d", new Object[]{Integer.valueOf(tr.get(1)), Integer.valueOf(tr.get(2) + 1), Integer.valueOf(i1)});
            String sday = String.format("%d", new Object[]{Integer.valueOf(i1)});
            this.addDayCell(ctx, this.tableLayout, 0, startWeekDay - i - 1, sday, key, false);
         }
      }

      // startWeekDay walks through columns 1 to 7 and wraps to 1 after 7, and the next day then
      // opens a new row. On a Monday start newRow is still true, so day 1 raises currentRow from
      // -1 to 0.
      for(int day = 1; day <= dayCount; ++day) {
         if(newRow) {
            newRow = false;
            ++currentRow;
            // The TableRow stays empty. Cells are positioned by margins inside tableLayout, so
            // currentRow alone sets each cell's height in the grid.
            TableRow row = new TableRow(ctx);
            this.tableLayout.addView(row);
            if(currentRow > 0) {
               UIHelper.setTopMargin2(row, -this.cellGap);
            }
         }

         String key1 = String.format("%d-%d-%d", new Object[]{Integer.valueOf(ct1.get(1)), Integer.valueOf(ct1.get(2) + 1), Integer.valueOf(day)});
         String sday2 = String.format("%d", new Object[]{Integer.valueOf(day)});
         this.addDayCell(ctx, this.tableLayout, currentRow, startWeekDay - 1, sday2, key1, true);
         ++startWeekDay;
         if(startWeekDay == 8) {
            startWeekDay = 1;
            newRow = true;
         }
      }

      // leading days of the next month to fill the last row
      if(!newRow) {
         Calendar tr1 = Calendar.getInstance();
         tr1.setTime(curDate);
         tr1.add(2, 1);

         // If the last day landed in column 7, newRow is true and this block is skipped. Otherwise
         // columns startWeekDay to 7 get days 1, 2, … of the next month; for example, startWeekDay
         // 5 fills columns 4 to 6 with days 1 to 3.
         for(int td1 = startWeekDay; td1 <= 7; ++td1) {
            int i2 = td1 - startWeekDay + 1;
            String key2 = String.format("%d-%d-%d", new Object[]{Integer.valueOf(tr1.get(1)), Integer.valueOf(tr1.get(2) + 1), Integer.valueOf(i2)});
            String sday3 = String.format("%d", new Object[]{Integer.valueOf(i2)});
            this.addDayCell(ctx, this.tableLayout, currentRow, td1 - 1, sday3, key2, false);
         }
      }

      // actionText is complete only after every cell has run. Focusing the scroll when there is
      // text lets the remote keys scroll it.
      GoliveViewUtils.setHtmlText(this.actText, this.actionText);
      if(!StringUtils.isBlank(this.actionText)) {
         this.actScroll.requestFocus();
      }

   }

   /**
    * Uses the date set through setCurrentDate first, then UserSession.lastSyncDate, then the
    * device clock.
    */
   private Date getCurrentDate() {
      Date result;
      if(this.currentDate != null) {
         result = this.currentDate;
      } else if(UserSession.lastSyncDate != null) {
         result = UserSession.lastSyncDate;
      } else {
         result = new Date();
      }

      return result;
   }

   private String formatMonthLabel(Date date) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      int year = cal.get(1);
      int month = cal.get(2) + 1;
      // Calendar months start at 0, which is why 1 is added before the year and month are
      // formatted into the track_date string.
      return this.resources.getString(StringResIds.track_date, new Object[]{Integer.valueOf(year), Integer.valueOf(month)});
   }

   private void setWeekLabelsVisible(boolean b) {
      TextView[] vs = new TextView[]{this.weekLabel1, this.weekLabel2, this.weekLabel3, this.weekLabel4, this.weekLabel5, this.weekLabel6, this.weekLabel7};

      for(int i = 0; i < vs.length; ++i) {
         UIHelper.setVisible((View)vs[i], b);
      }

   }

   private int getCurrentMonth() {
      Date date = this.getCurrentDate();
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      // Returns the month of getCurrentDate, counted from 1.
      return cal.get(2) + 1;
   }

   // Calendar day of week (Sunday = 1) to a Monday-first column 1..7
   private int weekdayToColumn(int calendarDayOfWeek) {
      byte col;
      switch(calendarDayOfWeek) {
      case 1:
         col = 7;
         break;
      case 2:
         col = 1;
         break;
      case 3:
         col = 2;
         break;
      case 4:
         col = 3;
         break;
      case 5:
         col = 4;
         break;
      case 6:
         col = 5;
         break;
      case 7:
         col = 6;
         break;
      default:
         col = 0;
      }

      return col;
   }

   /**
    * Sizes the header views and computes the grid geometry and week-label positions. Everything is
    * scaled from fixed design values with ZoomMode.KeepHV.
    */
   private void getHostView() {
      ZoomMode zm = ZoomMode.KeepHV;
      UIHelper.zoomHeight3(this.background, 965, zm);
      UIHelper.zoomAndApplyRect2(this.todayActImage, 443, 234, 1034, 115, zm);
      UIHelper.setTopMargin(this.monthView, UIHelper.zoomVertical(144, zm));
      UIHelper.zoomTextSize(this.monthView, 36, zm);
      UIHelper.setTopMargin(this.titleView, UIHelper.zoomVertical(246, zm));
      UIHelper.zoomTextSize(this.titleView, 48, zm);
      UIHelper.zoomSize2(this.hitImage, 48, 90, zm);
      int layoutHeight = 60;
      this.cellWidth = UIHelper.zoomPositiveWidth(106, zm);
      this.cellHeight = UIHelper.zoomPositiveHeight(106, zm);
      this.rowHeight = UIHelper.scaleToMin(layoutHeight);
      this.cellGap = UIHelper.scaleToMin(0);
      // Seven columns with six gaps between them, centred horizontally. With cellWidth 106 and gap
      // 0 the grid is 742 px wide, which puts gridLeft at 589 on a 1920 px screen.
      this.gridWidth = this.cellWidth * 7 + 6 * this.cellGap;
      this.gridLeft = (UIHelper.getScreenWidth() - this.gridWidth) / 2;
      this.gridTop = UIHelper.zoomVertical(364, zm);
      TextView[] weeks = new TextView[]{this.weekLabel1, this.weekLabel2, this.weekLabel3, this.weekLabel4, this.weekLabel5, this.weekLabel6, this.weekLabel7};

      // The week labels fill the row just above the cells and stay hidden until renderCalendar
      // shows them.
      for(int i = 0; i < weeks.length; ++i) {
         TextView tv = weeks[i];
         UIHelper.setVisible((View)tv, false);
         UIHelper.zoomTextSize(tv, 28, zm);
         UIHelper.setMarginsAndSize2(tv, this.gridLeft + (this.cellWidth + this.cellGap) * i, this.gridTop, this.cellWidth, this.rowHeight);
      }

   }

   /**
    * Places the activity title, scroll area and arrows at scaled design coordinates. The up arrow
    * sits just above the scroll area and the down arrow just below its bottom edge.
    */
   private void layoutActivityPanel() {
      ZoomMode zm = ZoomMode.KeepHV;
      UIHelper.zoomAndApplyRect2(this.actTitleView, 1420, 300, 482, 80, zm);
      UIHelper.zoomTextSize(this.actTitleView, 40, zm);
      UIHelper.zoomAndApplyRect2(this.actScroll, 1420, 480, 482, 320, zm);
      UIHelper.zoomTextSize(this.actText, 32, zm);
      UIHelper.zoomAndApplyRect2(this.upArrow, 1618, 400, 66, 66, zm);
      UIHelper.zoomAndApplyRect2(this.downArrow, 1618, 810, 66, 66, zm);
   }

   @Override
   public void onViewReady() {
      // Must be set here, because addDayCell and formatMonthLabel format strings through it.
      this.resources = this.getResourcesOf();
      this.background = (ImageView)this.findImageView(ViewIds2.background);
      this.todayActImage = (ImageView)this.findImageView(ViewIds2.bgTodayAct);
      this.background.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_track_bg));
      this.todayActImage.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_track_todayact_bg));
      this.titleView = this.findTextView(ViewIds2.lblTitle);
      this.monthView = this.findTextView(ViewIds2.lblMonth);
      this.hitImage = this.findView(ViewIds2.imgHit);
      this.tableLayout = (FrameLayout)this.findFrameLayout(ViewIds2.table);
      this.weekLabel1 = this.findTextView(ViewIds2.lblWeek1);
      this.weekLabel2 = this.findTextView(ViewIds2.lblWeek2);
      this.weekLabel3 = this.findTextView(ViewIds2.lblWeek3);
      this.weekLabel4 = this.findTextView(ViewIds2.lblWeek4);
      this.weekLabel5 = this.findTextView(ViewIds2.lblWeek5);
      this.weekLabel6 = this.findTextView(ViewIds2.lblWeek6);
      this.weekLabel7 = this.findTextView(ViewIds2.lblWeek7);
      this.actTitleView = this.findTextView(ViewIds2.lblActTitle);
      this.actScroll = (ScrollView)this.findView(ViewIds2.actScroll);
      this.actText = this.findTextView(ViewIds2.lblAct);
      this.upArrow = this.findView(ViewIds2.imgUp);
      this.downArrow = this.findView(ViewIds2.imgDown);
      // Layout runs after every lookup because it sizes those views and sets the grid metrics that
      // addDayCell reads.
      this.getHostView();
      this.layoutActivityPanel();
   }

   @Override
   public void onShow2(int index) {
      AdvertController.setAdvertAllowSkip(true);
      // The initial -1 makes the first show request data. While the state is 0, showing again does
      // not send a second request.
      if(this.loadState2 != 0) {
         this.requestTrackData();
      }

      if(this.actScroll != null) {
         // Every show starts the activity text from the top and gives the scroll focus.
         this.actScroll.smoothScrollTo(0, 0);
         this.actScroll.requestFocus();
      }

   }

   @Override
   public int getLayerId() {
      return 201;
   }

   @Override
   public int getLayoutResId() {
      return LayoutRes.layer_track;
   }

   /**
    * Shows the loading view, hides hitImage, discards the previous day data and marks the request
    * as started before posting. Each request carries a new sequence number.
    */
   private void requestTrackData() {
      this.setLoadingVisible(true);
      UIHelper.setVisible(this.hitImage, false);
      this.dayDataMap = new HashMap();
      this.loadState2 = 0;
      ApiRequest request = ApiRequest.buildCalendarData();
      HttpRequests.postAsync(++sRequestSeq, request.getAction(), request.getBody(), new TrackCalendarCallback(this));
   }

   /**
    * Returns the sequence number of the most recent calendar request, or 0 before any request.
    */
   public static int addLoadingSpinner() {
      return sRequestSeq;
   }

   @Override
   public boolean onKey(int keyCode) {
      // Key codes 23 and 66 are Android's DPAD_CENTER and ENTER. Either posts message 11 with 209
      // when signing is not enabled, and message 3 with the sign-again string and 80 when it is.
      // The key always goes on to the base class too.
      if(keyCode == 23 || keyCode == 66) {
         if(!UserSession.getInstance().isSignEnabled()) {
            HandlerUtil.sendArg1(null, 11, 209);
         } else {
            HandlerUtil.sendArgs(null, 3, StringResIds.top_sign_again, 80);
         }
      }
      return super.onKey(keyCode);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Drops the pending arrow recheck so the polling stops while paused; onResume restarts it
      // through refreshScrollArrows.
      GoliveViewUtils.removeMessage(this.handler, 2);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.refreshScrollArrows();
   }
}
