/*
 * Runs a full-screen form for reviewing and editing a user profile: user name, password, birthday,
 * sex, province and city, and occupation. A four-segment progress bar and four gold amounts track
 * how much of the profile is filled in. Each chooser is a child layout that is shown and hidden
 * over the form: a three-column scrolling birthday picker, a two-option sex list, a province grid
 * with a city popup under it, an occupation radio grid and a reward dialog. D-pad focus between
 * their buttons is wired through view ids. Province, city and occupation lists come from XML cache
 * files in the data directory or else from server requests; parse results go back through the
 * handler, and the static sequence counters, which onHide, onCancel and the back key bump, decide
 * whether a result is still current. The ready flag is cleared while a request runs, and onLoad
 * (and onShow when resetOnShow is set) fetches the saved profile, which setUserData copies into
 * the form and into the key submit compares against.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.sellania.advertlib.widget.MarqueeButton;

import golive.common.UIHelper;
import golive.controls.ScrollFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringUtils;
import unnamed.NumberUtil;
import unnamed.ViewUtil;
import unnamed.AdvertXmlParser;
import unnamed.ToastUtil;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.AdvertCacheReader;
import unnamed.InputModeHelper;
import unnamed.ImageOptions;
import unnamed.AdvertColorRes;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AccountManager;
import unnamed.RegionItem;
import unnamed.AdvertMessenger;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.HandlerCallback;
import unnamed.WorkImageCallback;
import unnamed.WorkListCallback;
import unnamed.SubmitCallback;
import unnamed.HarvestImageCallback;
import unnamed.ProvinceClickListener;
import unnamed.CityClickListener;
import unnamed.CheckedChangeListener;
import unnamed.CheckedClickListener;
import unnamed.UserDataCallback;
import unnamed.ProvinceListCallback;
import unnamed.LoadCityFailureTask;
import unnamed.CityListCallback;

/**
 * Layer for the profile screen; it receives clicks and focus changes from its own form and picker
 * buttons, and its public static methods taking the layer expose private fields and methods to
 * other classes.
 */
public final class UserInfoLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener
{
   /**
    * Same value that getLayerIndex returns.
    */
   public static final int LAYER_INDEX = 12;
   // sequence numbers used to drop results of outdated requests
   private static int userDataSeq;
   /**
    * Bumped whenever an address popup opens, closes or starts a load; showProvinces and showCities
    * compare the seq of a result against it.
    */
   private static int addressSeq;
   /**
    * Counts occupation loads; showWorks makes the occupation layout visible and moves focus only
    * for the latest one.
    */
   private static int workSeq = 0;
   /**
    * Pre-incremented for each submit and bumped on hide and cancel; the new value is handed to
    * SubmitCallback.
    */
   private static int submitSeq = 0;
   private TextView birthdayLabel;
   private Button yearInput;
   private TextView yearHint;
   private Button monthInput;
   private TextView monthHint;
   private Button dayInput;
   private TextView dayHint;
   private TextView birthdayError;
   private View birthdayLayout;
   private View birthdayBackground;
   private TextView birthdayTitle;
   private ImageView upArrow1;
   private ImageView upArrow2;
   private ImageView upArrow3;
   private ImageView downArrow1;
   private ImageView downArrow2;
   private ImageView downArrow3;
   private Button yearButton;
   private Button monthButton;
   private Button dayButton;
   private ScrollFrameLayout yearScroll;
   private ScrollFrameLayout monthScroll;
   private ScrollFrameLayout dayScroll;
   private LinearLayout yearLine;
   private Button womanButton;
   private FrameLayout addressLayout;
   private FrameLayout cityLayout;
   private ScrollView cityScroll;
   private FrameLayout cityItems;
   private View loadingView;
   private FrameLayout workLayout;
   private ImageView workBackground;
   private TextView workTitle;
   private View harvestLayout;
   private ImageView harvestBackground;
   private TextView harvestTitle;
   private Button harvestOkButton;
   /**
    * Last view that gained focus; in touch mode the list builders also store here the button they
    * would have focused.
    */
   private View focusedView;
   /**
    * Form button that opened the current popup; closing a popup with back returns focus to it.
    */
   private View lastClickedView;
   /**
    * Focus target restored when back closes the city popup; it is set from outside through
    * setSavedFocusView.
    */
   private View savedFocusView;
   private LinearLayout monthLine;
   private LinearLayout dayLine;
   private Scroller yearScroller;
   private Scroller monthScroller;
   private Scroller dayScroller;
   private TextView addressLabel;
   private Button provinceButton;
   private MarqueeButton cityButton;
   private TextView workLabel;
   private Button workButton;
   private TextView userNameLabel;
   private EditText userNameInput;
   private TextView passwordLabel;
   private EditText passwordInput;
   private Button okButton;
   private FrameLayout sexLayout;
   private Button manButton;
   private View imageTagLine;
   private RequestHandle submitRequest;
   private RequestHandle userDataRequest;
   /**
    * Height of a province button plus its vertical gap, set by showProvinces; showCities rounds
    * the city popup height to multiples of it, so the provinces must be laid out before any city
    * list is shown.
    */
   private int rowHeight;
   private TextView tagBackgroundLabel;
   private TextView userInfoLabel;
   private View backgroundImage;
   private View dingzi1Image;
   private View dingzi2Image;
   private View dingzi3Image;
   private View dingzi4Image;
   private TextView jinduHintLabel;
   private View jinduImage;
   private View jinduImage1;
   private View jinduImage2;
   private View jinduImage3;
   private View jinduImage4;
   private View goldImage1;
   private View goldImage2;
   private View goldImage3;
   private View goldImage4;
   private TextView goldLabel1;
   private TextView goldLabel2;
   private TextView goldLabel3;
   private TextView goldLabel4;
   private TextView userSexLabel;
   private Button sexButton;
   private View sexIcon;
   /**
    * Profile as last loaded or saved, in the comma-joined form that submit builds; an equal key
    * means nothing has changed.
    */
   private String lastSubmitKey = "";
   /**
    * False while a request is pending; handleKey then acts only on the back key.
    */
   private boolean ready = false;
   /**
    * Date string last validated by checkBirthday, so the same date is not checked twice in a row.
    */
   private String lastBirthdayKey = "";
   /**
    * Handler message codes; the parse methods send 2 and 4 for provinces, 3 and 5 for cities, and
    * 6 and 7 for occupations, matching these fields.
    */
   private final int msgUserData;
   private final int msgLoadProvince;
   private final int msgLoadCity;
   private final int msgShowProvince;
   private final int msgShowCity;
   private final int msgLoadWork;
   private final int msgShowWork;
   private final int msgSubmitOk;
   private final int msgSubmitFail;
   private Handler handler;
   /**
    * Height of one picker row in pixels, a third of the year scroll area's height; it stays zero
    * until the birthday picker is built for the first time.
    */
   private int pickerItemHeight;
   /**
    * Time of the last accepted arrow-key scroll; scrollPicker ignores presses less than 150 ms
    * after it.
    */
   private long lastScrollTime;
   private int scrollDuration;
   /**
    * True until the birthday picker has been opened once; while it is set, an empty year makes the
    * year column start at 1980.
    */
   private boolean firstOpen;
   private final String provinceCachePath;
   /**
    * Format string whose %s is filled with the province id, giving one cache file per province:
    * for example, id 11 gives userinfo_city_11.xml in the data directory.
    */
   private final String cityCachePathFormat;
   private View.OnClickListener provinceClickListener;
   /**
    * Popup sizes in pixels, computed by showCityLoading from design units the first time each is
    * still zero.
    */
   private int popupWidth;
   private int popupHeight;
   private int cityPopupMaxWidth;
   private int cityColumnWidth;
   private View.OnClickListener cityClickListener;
   private final String workCachePath;
   /**
    * Set through setWorkBackgroundLoaded; until it is true, each opening of the occupation popup
    * requests the background image again.
    */
   private boolean workBackgroundLoaded;
   private final int workColumns;
   private CompoundButton.OnCheckedChangeListener checkedChangeListener;
   private View.OnClickListener checkedClickListener;
   /**
    * Same role as workBackgroundLoaded, for the reward dialog's background image.
    */
   private boolean harvestBackgroundLoaded;
   private Resources resources;

   /**
    * Sets the message codes, the cache paths, the listener objects and a scroll animation time of
    * 150 ms, and reads the resources from the context before the final call.
    */
   public UserInfoLayer(Context context)
   {
      super(context);
      msgUserData = 1;
      msgLoadProvince = 2;
      msgLoadCity = 3;
      msgShowProvince = 4;
      msgShowCity = 5;
      msgLoadWork = 6;
      msgShowWork = 7;
      msgSubmitOk = 8;
      msgSubmitFail = 9;
      handler = new HandlerCallback(this);
      pickerItemHeight = 0;
      lastScrollTime = 0L;
      scrollDuration = 150;
      firstOpen = true;
      // All three cache files are placed in the directory returned by ImageOptions.getDataDir().
      provinceCachePath = new StringBuilder(String.valueOf(ImageOptions.getDataDir())).append("/userinfo_province.xml").toString();
      cityCachePathFormat = new StringBuilder(String.valueOf(ImageOptions.getDataDir())).append("/userinfo_city_%s.xml").toString();
      provinceClickListener = new ProvinceClickListener(this);
      popupWidth = 0;
      popupHeight = 0;
      cityPopupMaxWidth = 0;
      cityColumnWidth = 0;
      cityClickListener = new CityClickListener(this);
      workCachePath = new StringBuilder(String.valueOf(ImageOptions.getDataDir())).append("/userinfo_work.xml").toString();
      workBackgroundLoaded = false;
      workColumns = 2;
      checkedChangeListener = new CheckedChangeListener(this);
      checkedClickListener = new CheckedClickListener(this);
      harvestBackgroundLoaded = false;
      resources = context.getResources();
      b(context);
   }

   /**
    * Places every form view at design coordinates scaled in KeepHV mode, sets text sizes and
    * adjusts padding. The form has two columns, labels at x 0 and x 825, and three rows whose
    * labels sit at y 440, 550 and 660, with the OK button centred below them.
    */
   private void layoutMainViews()
   {
      UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
      UIHelper.placeScaled(imageTagLine, 83, 153, UIHelper.getScreenWidth() - 83 - 83, 2, mode);
      UIHelper.placeScaled(tagBackgroundLabel, 83, 148, -2, 7, mode);
      UIHelper.setTextSize(tagBackgroundLabel, 42, mode);
      UIHelper.moveScaled(userInfoLabel, 83, 100, mode);
      UIHelper.setTextSize(userInfoLabel, 42, mode);
      UIHelper.placeScaled(backgroundImage, 83, 190, 1738, 796, mode);
      UIHelper.placeScaled(dingzi1Image, 113, 220, 26, 26, mode);
      UIHelper.placeScaled(dingzi2Image, 1761, 220, 26, 26, mode);
      UIHelper.placeScaled(dingzi3Image, 1761, 926, 26, 26, mode);
      UIHelper.placeScaled(dingzi4Image, 113, 926, 26, 26, mode);
      UIHelper.moveScaled(jinduHintLabel, 200, 250, mode);
      UIHelper.setTextSize(jinduHintLabel, 24, mode);
      UIHelper.placeScaled(jinduImage, 170, 300, 1562, 77, mode);
      UIHelper.placeScaled(jinduImage1, 200, 324, 366, 27, mode);
      UIHelper.placeScaled(jinduImage2, 578, 324, 366, 27, mode);
      UIHelper.placeScaled(jinduImage3, 956, 324, 366, 27, mode);
      UIHelper.placeScaled(jinduImage4, 1334, 324, 366, 27, mode);
      UIHelper.placeScaled(goldImage1, 500, 280, 45, 50, mode);
      UIHelper.placeScaled(goldImage2, 866, 280, 45, 50, mode);
      UIHelper.placeScaled(goldImage3, 1232, 280, 45, 50, mode);
      UIHelper.placeScaled(goldImage4, 1598, 280, 45, 50, mode);
      UIHelper.moveScaled(goldLabel1, 545, 283, mode);
      UIHelper.moveScaled(goldLabel2, 911, 283, mode);
      UIHelper.moveScaled(goldLabel3, 1277, 283, mode);
      UIHelper.moveScaled(goldLabel4, 1643, 283, mode);
      UIHelper.setTextSize(goldLabel1, 28, mode);
      UIHelper.setTextSize(goldLabel2, 28, mode);
      UIHelper.setTextSize(goldLabel3, 28, mode);
      UIHelper.setTextSize(goldLabel4, 28, mode);
      UIHelper.placeScaled(userNameLabel, 0, 440, 382, -2, mode);
      UIHelper.placeScaled(userNameInput, 382, 432, 503, 70, mode);
      UIHelper.placeScaled(birthdayLabel, 0, 550, 382, -2, mode);
      UIHelper.placeScaled(yearInput, 382, 542, 161, 70, mode);
      UIHelper.placeScaled(yearHint, 382, 542, 151, 70, mode);
      UIHelper.placeScaled(monthInput, 553, 542, 161, 70, mode);
      UIHelper.placeScaled(monthHint, 553, 542, 151, 70, mode);
      UIHelper.placeScaled(dayInput, 724, 542, 161, 70, mode);
      UIHelper.placeScaled(dayHint, 724, 542, 151, 70, mode);
      UIHelper.moveScaled(birthdayError, 392, 612, mode);
      UIHelper.placeScaled(addressLabel, 0, 660, 382, -2, mode);
      UIHelper.placeScaled(provinceButton, 382, 652, 246, 70, mode);
      UIHelper.placeScaled(cityButton, 638, 652, 246, 70, mode);
      UIHelper.placeScaled(passwordLabel, 825, 440, 382, -2, mode);
      UIHelper.placeScaled(passwordInput, 1207, 432, 503, 70, mode);
      UIHelper.placeScaled(userSexLabel, 825, 550, 382, -2, mode);
      UIHelper.placeScaled(sexButton, 1207, 542, 503, 70, mode);
      UIHelper.placeScaled(sexIcon, 1679, 551, 21, 50, mode);
      UIHelper.placeScaled(workLabel, 825, 660, 382, -2, mode);
      UIHelper.placeScaled(workButton, 1207, 652, 503, 70, mode);
      UIHelper.placeScaled(okButton, (UIHelper.getScreenWidth() - 524) / 2, 820, 524, 100, mode);
      UIHelper.setTextSize(okButton, 40, mode);
      // Labels and inputs of the three form rows all share text size 36.
      TextView[] views = {userNameLabel, userNameInput, birthdayLabel, yearInput, yearHint, monthInput, monthHint, dayInput, dayHint,
              addressLabel, provinceButton, cityButton, passwordLabel, passwordInput, userSexLabel, sexButton, workLabel, workButton};
      for (TextView view : views) {
         UIHelper.setTextSize(view, 36, mode);
      }
      UIHelper.setTextSize(birthdayError, 20, mode);
      // keep the typed value clear of the unit hint drawn on top of the button
      yearInput.setPadding(yearInput.getPaddingLeft(), yearInput.getPaddingTop(), ViewUtil.getTextWidth(yearHint) + UIHelper.scaleWidth(10, mode), yearInput.getPaddingBottom());
      monthInput.setPadding(monthInput.getPaddingLeft(), monthInput.getPaddingTop(), ViewUtil.getTextWidth(monthHint) + UIHelper.scaleWidth(10, mode), monthInput.getPaddingBottom());
      dayInput.setPadding(dayInput.getPaddingLeft(), dayInput.getPaddingTop(), ViewUtil.getTextWidth(dayHint) + UIHelper.scaleWidth(10, mode), dayInput.getPaddingBottom());
      // Indents the text of the wide inputs and buttons by 30 scaled units; the birthday inputs
      // keep their left padding and get the hint-based right padding above.
      int paddingLeft = UIHelper.scaleWidth(30, mode);
      for (TextView view : new TextView[]{userNameInput, provinceButton, cityButton, passwordInput, sexButton, workButton}) {
         view.setPadding(paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
      }
      // Spinner size uses Minimum zoom mode, unlike the KeepHV mode used for the rest of the form.
      UIHelper.setScaledSize(loadingView, 120, 120, UIHelper.ZoomMode.Minimum);
   }

   /**
    * Lays out the birthday popup as three columns of arrows, selection buttons and scroll areas.
    * The middle column is centred, and the other two sit 247 units to each side: the arrow width
    * of 77 plus a gap of 170.
    */
   private void layoutBirthdayViews()
   {
      UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
      UIHelper.setTopMargin(birthdayTitle, UIHelper.scaleHeight(300, mode));
      UIHelper.setTextSize(birthdayTitle, 38, mode);
      UIHelper.placeScaled(birthdayBackground, 470, 255, 980, 612, mode);
      int centerX = (UIHelper.getScreenWidth() - 77) / 2;
      int leftX = centerX - 170 - 77;
      int rightX = centerX + 77 + 170;
      UIHelper.placeScaled(upArrow1, leftX, 380, 77, 54, mode);
      UIHelper.placeScaled(upArrow2, centerX, 380, 77, 54, mode);
      UIHelper.placeScaled(upArrow3, rightX, 380, 77, 54, mode);
      UIHelper.placeScaled(downArrow1, leftX, 774, 77, 54, mode);
      UIHelper.placeScaled(downArrow2, centerX, 774, 77, 54, mode);
      UIHelper.placeScaled(downArrow3, rightX, 774, 77, 54, mode);
      // Buttons are 226 wide and start 74 left of the 77-wide arrow, so their centres line up: the
      // arrow centre is at x+38.5 and the button centre at x−74+113 = x+39.
      int leftButtonX = leftX - 74;
      int centerButtonX = centerX - 74;
      int rightButtonX = rightX - 74;
      UIHelper.placeScaled(yearButton, leftButtonX, 530, 226, 150, mode);
      UIHelper.placeScaled(monthButton, centerButtonX, 530, 226, 150, mode);
      UIHelper.placeScaled(dayButton, rightButtonX, 530, 226, 150, mode);
      // Each scroll area is 300 high, three rows of 100 design units; it spans y 455 to 755, so
      // its middle row is centred at 605, the same as the 150-high button placed at y 530.
      UIHelper.placeScaled(yearScroll, leftButtonX, 455, 226, 300, mode);
      UIHelper.placeScaled(monthScroll, centerButtonX, 455, 226, 300, mode);
      UIHelper.placeScaled(dayScroll, rightButtonX, 455, 226, 300, mode);
   }

   /**
    * Positions the sex popup under the sex button, overlapping the button's bottom by 30 scaled
    * units and tall enough for two rows of the button's height; nothing happens if getBounds
    * returns null.
    */
   private void layoutSexViews()
   {
      UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
      Rect rect = UIHelper.getBounds(sexButton);
      if (rect != null) {
         int offset = UIHelper.scaleHeight(30, mode);
         UIHelper.place(sexLayout, rect.left, rect.bottom - offset, rect.width(), offset + rect.height() * 2);
      }
   }

   /**
    * Positions the occupation popup's title and background.
    */
   private void layoutWorkViews()
   {
      UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
      UIHelper.setTopMargin(workTitle, UIHelper.scaleHeight(250, mode));
      UIHelper.setTextSize(workTitle, 38, mode);
      UIHelper.placeScaled(workBackground, 300, 124, 1212, 902, mode);
   }

   /**
    * Positions the reward dialog; its background uses the same rectangle as the occupation popup.
    */
   private void layoutHarvestViews()
   {
      UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
      UIHelper.placeScaled(harvestTitle, 590, 400, 740, -2, mode);
      UIHelper.setTextSize(harvestTitle, 40, mode);
      UIHelper.placeScaled(harvestBackground, 300, 124, 1212, 902, mode);
      UIHelper.placeScaled(harvestOkButton, (UIHelper.getScreenWidth() - 300) / 2, 620, 300, 100, mode);
      UIHelper.setTextSize(harvestOkButton, 40, mode);
   }

   /**
    * Counts how many of seven profile parts are filled: year, month, day, sex text, and the
    * province, city and occupation ids kept in button tags. It then shows the four progress
    * segments at 1, 3, 5 and 7 filled parts; for example, a complete birthday alone gives 3 and
    * shows two segments. User name and password are not counted.
    */
   private void updateProgress()
   {
      boolean full = true;
      String year = yearInput.getText().toString();
      String month = monthInput.getText().toString();
      String day = dayInput.getText().toString();
      String sex = sexButton.getText().toString();
      String provinceId = (String) provinceButton.getTag();
      String cityId = (String) cityButton.getTag();
      String workId = (String) workButton.getTag();
      int filled;
      if (!StringUtils.isEmpty(year)) {
         filled = 1;
      } else {
         filled = 0;
      }
      if (!StringUtils.isEmpty(month)) {
         filled++;
      }
      if (!StringUtils.isEmpty(day)) {
         filled++;
      }
      if (!StringUtils.isEmpty(sex)) {
         filled++;
      }
      if (!StringUtils.isEmpty(provinceId)) {
         filled++;
      }
      if (!StringUtils.isEmpty(cityId)) {
         filled++;
      }
      if (!StringUtils.isEmpty(workId)) {
         filled++;
      }
      UIHelper.setVisible(jinduImage1, filled >= 1);
      UIHelper.setVisible(jinduImage2, filled >= 3);
      UIHelper.setVisible(jinduImage3, filled >= 5);
      // The last segment appears only when all seven parts are filled.
      UIHelper.setVisible(jinduImage4, filled < 7 ? false : full);
   }

   /**
    * Builds the two sex options on first use, while sexLayout still holds only its original child,
    * then shows the popup and focuses the option matching the current text.
    */
   private void showSexPicker()
   {
      if (sexLayout != null && sexLayout.getChildCount() == 1) {
         womanButton = UIHelper.createButton(getContext(), DrawableRes.userinfo_sex_bg, -16777216, sexButton.getTextSize(), this);
         manButton = UIHelper.createButton(getContext(), DrawableRes.userinfo_sex_bg, -16777216, sexButton.getTextSize(), this);
         womanButton.setText(StringIds.userinfo_woman);
         manButton.setText(StringIds.userinfo_man);
         womanButton.setId(IdRes.tag_1);
         manButton.setId(IdRes.tag_2);
         // Focus stays between the two options: left, right, up from woman and down from man all
         // keep focus on the same button.
         womanButton.setNextFocusLeftId(womanButton.getId());
         womanButton.setNextFocusUpId(womanButton.getId());
         womanButton.setNextFocusRightId(womanButton.getId());
         womanButton.setNextFocusDownId(manButton.getId());
         manButton.setNextFocusLeftId(manButton.getId());
         manButton.setNextFocusUpId(womanButton.getId());
         manButton.setNextFocusRightId(manButton.getId());
         manButton.setNextFocusDownId(manButton.getId());
         Rect rect = UIHelper.getBounds(sexButton);
         if (rect != null) {
            int offset = UIHelper.scaleHeight(30, UIHelper.ZoomMode.KeepHV);
            // Options are stacked just below the 30-unit overlap, each the size of the sex button.
            UIHelper.place(womanButton, 0, offset, rect.width(), rect.height());
            UIHelper.place(manButton, 0, offset + rect.height(), rect.width(), rect.height());
         }
         sexLayout.addView(womanButton);
         sexLayout.addView(manButton);
      }
      UIHelper.setVisible(sexLayout, true);
      // Any non-empty text other than the woman label selects the man option; an empty field
      // starts on woman.
      if (!StringUtils.isEmpty(sexButton.getText().toString()) && !sexButton.getText().toString().equalsIgnoreCase(womanButton.getText().toString())) {
         manButton.requestFocus();
      } else {
         womanButton.requestFocus();
      }
   }

   /**
    * Validates the three birthday inputs and shows or hides birthdayError. It runs only when at
    * least one part is set and the joined date differs from the last one checked, so clearing all
    * three leaves the error's visibility unchanged.
    */
   private void checkBirthday()
   {
      boolean invalid = true;
      String year = yearInput.getText().toString();
      String month = monthInput.getText().toString();
      String day = dayInput.getText().toString();
      // Parts are joined without padding: year 1980, month 5 and day 7 give 1980-5-7, and the same
      // string is kept in lastBirthdayKey.
      String date = String.format("%s-%s-%s", year, month, day);
      if ((!StringUtils.isEmpty(year) || !StringUtils.isEmpty(month) || !StringUtils.isEmpty(day)) && !lastBirthdayKey.equalsIgnoreCase(date)) {
         lastBirthdayKey = date;
         int inRange;
         // inRange becomes 0 for a year before 1930 or a date after the server date; with an empty
         // year the range is not checked and isValidDate alone decides.
         if (!StringUtils.isEmpty(year)) {
            inRange = 1;
            // If parsing throws, inRange stays 1 and the result rests on isValidDate.
            try {
               int yearValue = NumberUtil.parseInt(year, 0);
               int monthValue = NumberUtil.parseInt(month, 0);
               int dayValue = NumberUtil.parseInt(day, 0);
               if (yearValue < 1930) {
                  inRange = 0;
               } else if (AccountManager.serverDate != null) {
                  // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH,
                  // hence the +1 on the month.
                  Calendar instance = Calendar.getInstance();
                  instance.setTime(AccountManager.serverDate);
                  int currentYear = instance.get(1);
                  int currentMonth = instance.get(2) + 1;
                  int currentDay = instance.get(5);
                  // a birthday after today is out of range
                  if (yearValue > currentYear || yearValue == currentYear && monthValue > currentMonth
                          || yearValue == currentYear && monthValue == currentMonth && dayValue > currentDay) {
                     inRange = 0;
                  } else {
                     inRange = 1;
                  }
               } else {
                  inRange = 1;
               }
            } catch (Exception e) {}
         } else {
            inRange = 1;
         }
         // The error is hidden only when the date is in range and isValidDate accepts it.
         if (inRange != 0 && ViewHelper.isValidDate(date)) {
            invalid = false;
         }
         if (invalid && birthdayError != null) {
            // Out-of-range dates get the second message; dates rejected by isValidDate get the
            // general one.
            birthdayError.setText(inRange == 0 ? StringIds.userinfo_date_error2 : StringIds.userinfo_date_error);
         }
         UIHelper.setVisible((View) birthdayError, invalid);
      }
   }

   /**
    * Opens the province grid and bumps addressSeq, which makes any pending address result stale.
    * If the buttons already exist, it hides the city popup and spinner and, with key navigation,
    * focuses the button whose tag matches the chosen province id. Otherwise it loads the
    * provinces, trying the cache first.
    */
   private void showProvincePicker()
   {
      if (addressLayout != null) {
         addressSeq++;
         if (addressLayout.getChildCount() > 1) {
            UIHelper.setVisible(addressLayout, true);
            UIHelper.setVisible(cityLayout, false);
            UIHelper.setVisible(loadingView, false);
            if (!InputModeHelper.isTouchMode()) {
               String provinceId = (String) provinceButton.getTag();
               // Province buttons were inserted at index 0, so they come first in reverse list
               // order and the layout's original child stays last; count leaves that child out.
               int count = addressLayout.getChildCount() - 1;
               int found = 0;
               for (int index = 0; index < count; index++) {
                  Button childAt = (Button) addressLayout.getChildAt(index);
                  String tag = (String) childAt.getTag();
                  if (provinceId != null && provinceId.equalsIgnoreCase(tag)) {
                     childAt.requestFocus();
                     found = 1;
                  }
                  // With no match, focus goes to the button at count−1, which is the first
                  // province in list order.
                  if (found == 0 && index == count - 1) {
                     childAt.requestFocus();
                  }
               }
            }
         } else {
            loadProvinces(true);
         }
      }
   }

   /**
    * Queues LoadCityFailureTask on the handler, so it runs after the current call returns rather
    * than inside it.
    */
   private void postCityLoadFailure()
   {
      handler.post(new LoadCityFailureTask(this));
   }

   /**
    * Opens the occupation popup and requests its background image until that has loaded. If the
    * radio buttons already exist, it shows them; otherwise it loads the list from the cache or the
    * server.
    */
   private void showWorkPicker()
   {
      if (workLayout != null) {
         if (!workBackgroundLoaded && workBackground != null) {
            ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3, workBackground, 2, new WorkImageCallback(this));
         }
         // the first two children are the background and the title
         if (workLayout.getChildCount() > 2) {
            UIHelper.setVisible(workLayout, true);
            String workId = (String) workButton.getTag();
            // With key navigation, each radio is checked or unchecked against the id in the
            // occupation button's tag, with its listeners removed first so the change does not
            // fire them; the first radio gets focus unless the chosen one takes it later.
            if (!InputModeHelper.isTouchMode()) {
               int childCount = workLayout.getChildCount();
               for (int index = 2; index < childCount; index++) {
                  RadioButton childAt = (RadioButton) workLayout.getChildAt(index);
                  if (index == 2) {
                     childAt.requestFocus();
                  }
                  childAt.setOnCheckedChangeListener(null);
                  childAt.setOnClickListener(null);
                  if (workId != null && workId.equalsIgnoreCase((String) childAt.getTag())) {
                     childAt.setChecked(true);
                     childAt.requestFocus();
                  } else {
                     childAt.setChecked(false);
                  }
                  childAt.setOnCheckedChangeListener(checkedChangeListener);
                  // Only the checked radio gets the click listener back.
                  childAt.setOnClickListener(childAt.isChecked() ? checkedClickListener : null);
               }
            }
         } else {
            loadWorks(true);
         }
      }
   }

   /**
    * Validates the form in a fixed order and shows a toast for the first failure: invalid
    * birthday, empty birthday, missing province or city, missing sex, missing occupation. When all
    * pass, it builds the submit key and posts the save unless the key equals lastSubmitKey.
    */
   private void submit()
   {
      String sex = sexButton.getText().toString();
      String birthday = "";
      String provinceId = (String) provinceButton.getTag();
      String cityId = (String) cityButton.getTag();
      String workId = (String) workButton.getTag();
      String userName = userNameInput.getText().toString();
      String year = yearInput.getText().toString();
      String month = monthInput.getText().toString();
      String day = dayInput.getText().toString();
      // The birthday stays empty when the year is empty, even if month and day are set.
      if (!StringUtils.isEmpty(year)) {
         birthday = String.format("%s-%s-%s", year, month, day);
      }
      if (UIHelper.isVisible(birthdayError)) {
         ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.userinfo_date_error, 0);
      } else if (StringUtils.isEmpty(birthday)) {
         ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.userinfo_must_birthday, 0);
      } else if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId)) {
         if (StringUtils.isEmpty(sex)) {
            ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.userinfo_must_sex, 0);
         } else if (StringUtils.isEmpty(workId)) {
            ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.userinfo_must_work, 0);
         } else {
            String sexValue;
            // The sex label is mapped to the server code: the man label gives 1, and any other
            // text gives 2.
            if (sex.equalsIgnoreCase(resources.getString(StringIds.userinfo_man))) {
               sexValue = "1";
            } else {
               sexValue = "2";
            }
            // Same layout as the key setUserData builds, for example 1980-5-7,11,1101,1,3,name;
            // the user name is part of it but the password is not.
            String submitKey = String.format("%s,%s,%s,%s,%s,%s", birthday, provinceId, cityId, sexValue, workId, userName);
            if (submitKey.equalsIgnoreCase(lastSubmitKey)) {
               ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.userinfo_submit_no_change, 0);
            } else {
               // ready stays false until the reply arrives; ++submitSeq gives this request its own
               // number, which goes to the callback together with the key.
               ready = false;
               showLoadingText(StringIds.userinfo_submitting);
               ApiRequests request = ApiRequests.saveUserInfo(userName, sexValue, birthday, provinceId, cityId, workId);
               submitRequest = AdvertLoader.post(request.getUrl(), request.getBody(), new SubmitCallback(this, ++submitSeq, submitKey));
            }
         }
      } else {
         ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.userinfo_must_address, 0);
      }
   }

   public static FrameLayout getWorkLayout(UserInfoLayer layer)
   {
      return layer.workLayout;
   }

   /**
    * Returns the text of the row in the middle of the three visible rows, or an empty string when
    * the index is out of range. A scrollY of −1 means the current scroll position; callers pass a
    * target position when an animation toward it has only just started.
    */
   private String getPickerText(LinearLayout line, ScrollFrameLayout scroll, int scrollY)
   {
      int y = scrollY == -1 ? scroll.getScrollY() : scrollY;
      int itemHeight = this.pickerItemHeight;
      // the selected item sits in the middle of three visible rows
      int index = (y + itemHeight) / itemHeight;
      // Index 0 is a blank row: with a row height of 100, scrollY 0 gives index 1 (the first
      // value), and scrollY 250 gives index 3.
      return index >= 0 && index < line.getChildCount() ? ((TextView) line.getChildAt(index)).getText().toString() : "";
   }

   /**
    * Hides day rows 29 to 31 that the selected month lacks and, if the selected day no longer
    * exists, scrolls the day column back to the last valid day. Empty year, month or day arguments
    * are read from the pickers, and picker names the column whose given scrollY replaces its
    * current position.
    */
   private void updateDayRange(int picker, int scrollY, String year, String month, String day)
   {
      String yearText = StringUtils.isEmpty(year) ? getPickerText(yearLine, yearScroll, picker == 1 ? scrollY : -1) : year;
      String monthText = StringUtils.isEmpty(month) ? getPickerText(monthLine, monthScroll, picker != 2 ? -1 : scrollY) : month;
      String dayText = StringUtils.isEmpty(day) ? getPickerText(dayLine, dayScroll, -1) : day;
      int yearValue = NumberUtil.parseInt(yearText, 0);
      int monthValue = NumberUtil.parseInt(monthText, 0);
      int dayValue = NumberUtil.parseInt(dayText, 0);
      // A zero or unknown month falls to the default of 31 days.
      int days = getDaysInMonth(yearValue, monthValue);
      // The day line holds a blank, days 1 to 31 at indices 1 to 31, and a trailing blank, so a
      // child's index equals its day and end stops before the trailing blank.
      int end = dayLine.getChildCount() - 1;
      int lastDay = -1;
      for (int index = 29; index < end; index++) {
         View childAt = dayLine.getChildAt(index);
         boolean visible;
         if (index <= days) {
            visible = true;
         } else {
            visible = false;
         }
         UIHelper.setVisible(childAt, visible);
         // lastDay holds the day before the first hidden row: 28 for February 2023, 30 for April.
         lastDay = !visible && lastDay == -1 ? index - 1 : lastDay;
      }
      if (lastDay != -1 && dayValue > lastDay) {
         // Scrolling to lastDay−1 rows puts lastDay in the middle row; for example, day 31 in
         // February 2023 becomes 28 at a scrollY of 27 row heights.
         int y = (lastDay - 1) * pickerItemHeight;
         dayScroll.scrollTo(0, y);
      }
   }

   /**
    * Opens the city popup under the anchor button with only the spinner visible. Old city buttons
    * are removed, the popup starts at 290 by 200 scaled units, and the spinner is centred in it.
    */
   private void showCityLoading(View anchor)
   {
      if (anchor != null) {
         if (popupWidth == 0) {
            popupWidth = UIHelper.scaleWidth(290, UIHelper.ZoomMode.KeepHV);
         }
         if (popupHeight == 0) {
            popupHeight = UIHelper.scaleHeight(200, UIHelper.ZoomMode.KeepHV);
         }
         if (cityPopupMaxWidth == 0) {
            cityPopupMaxWidth = UIHelper.scaleWidth(433, UIHelper.ZoomMode.KeepHV);
         }
         if (cityColumnWidth == 0) {
            cityColumnWidth = UIHelper.scaleWidth(145, UIHelper.ZoomMode.KeepHV);
         }
         while (cityItems.getChildCount() > 0) {
            cityItems.removeViewAt(0);
         }
         Rect rect = UIHelper.getBounds(anchor);
         Rect loadingRect = UIHelper.getBounds(loadingView);
         UIHelper.place(cityLayout, rect.left, rect.bottom, popupWidth, popupHeight);
         UIHelper.move(loadingView, (popupWidth - loadingRect.width()) / 2, (popupHeight - loadingRect.height()) / 2);
         UIHelper.setVisible(cityLayout, true);
         UIHelper.setVisible(cityScroll, false);
         UIHelper.setVisible(loadingView, true);
      }
   }

   /**
    * Fills a picker column with a blank row, the values from to to in order, and a trailing blank,
    * so index i holds from−1+i; with from 1, each index equals its value.
    */
   private void fillPickerLine(LinearLayout line, int from, int to)
   {
      line.removeAllViews();
      // Sets the line height from the number of values, to−from+1, plus room for five more rows.
      UIHelper.setHeight(line, pickerItemHeight * (to - from + 6));
      int last = to + 1;
      int blank = 1;
      // one empty item before and after the values
      for (int value = from - 1; value <= last; value++) {
         line.addView(createPickerItem(blank != 0 ? "" : String.valueOf(value)));
         // blank becomes 1 only after the value last−1, which is to, has been added, so the row
         // for last is the only other blank.
         blank = value == last - 1 ? 1 : 0;
      }
   }

   public static void setSavedFocusView(UserInfoLayer layer, View view)
   {
      layer.savedFocusView = view;
   }

   public static void callShowHarvest(UserInfoLayer layer, String gold)
   {
      layer.showHarvest(gold);
   }

   /**
    * Static forwarders like this one let other classes run the layer's private load, parse and
    * show steps.
    */
   public static void callShowProvinces(UserInfoLayer layer, ArrayList list, int seq)
   {
      layer.showProvinces(list, seq);
   }

   public static void callLoadProvinces(UserInfoLayer layer, boolean useCache)
   {
      layer.loadProvinces(useCache);
   }

   public static void callLoadCities(UserInfoLayer layer, boolean useCache, String provinceId)
   {
      layer.loadCities(useCache, provinceId);
   }

   public static void callParseProvinces(UserInfoLayer layer, boolean fromCache, String xml, int seq)
   {
      layer.parseProvinces(fromCache, xml, seq);
   }

   public static void callParseCities(UserInfoLayer layer, boolean fromCache, String xml, String provinceId, int seq)
   {
      layer.parseCities(fromCache, xml, provinceId, seq);
   }

   public static void callSetUserData(UserInfoLayer layer, String[] data)
   {
      layer.setUserData(data);
   }

   /**
    * Builds the province grid, eight buttons per row with ids 1 to n and focus links between
    * neighbours. The layout is made visible only if seq is still the current addressSeq, and no
    * buttons are built for an empty or null list.
    */
   private void showProvinces(ArrayList list, int seq)
   {
      if (list != null && list.size() != 0) {
         UIHelper.setVisible(addressLayout, seq == addressSeq);
         UIHelper.setVisible(cityLayout, false);
         UIHelper.setVisible(loadingView, false);
         UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
         int left = UIHelper.scaleX(395, mode);
         int top = UIHelper.scaleY(280, mode);
         int width = UIHelper.scaleWidth(143, mode);
         int height = UIHelper.scaleHeight(98, mode);
         int gapX = UIHelper.scaleWidth(2, mode);
         int gapY = UIHelper.scaleHeight(2, mode);
         int textSize = UIHelper.scaleTextSize(36, mode);
         // Kept for showCities, which rounds the city popup height to whole province rows.
         rowHeight = height + gapY;
         Context context = getContext();
         Resources res = context.getResources();
         ColorStateList colorStateList = res.getColorStateList(AdvertColorRes.userinfo_province);
         String provinceName = provinceButton.getText().toString();
         int size = list.size();
         for (int index = 0; index < size; index++) {
            int row = index / 8;
            int column = index % 8;
            int id = index + 1;
            RegionItem item = (RegionItem) list.get(index);
            Button button = new Button(context);
            button.setText((CharSequence) item.name);
            button.setTextColor(colorStateList);
            button.setTag(item.id);
            button.setId(id);
            button.setOnClickListener(provinceClickListener);
            ViewHelper.setButtonBackground(button, res, DrawableRes.button3_bg, DrawableRes.button3_1, DrawableRes.button3_2);
            UIHelper.setTextSizePx(button, textSize);
            UIHelper.place(button, left + (width + gapX) * column, top + (height + gapY) * row, width, height);
            // Inserting at 0 keeps the layout's original child last, which is the order
            // showProvincePicker relies on.
            addressLayout.addView(button, 0);
            // Left goes to id−1 (equal to index) unless in column 0, up goes 8 ids back unless in
            // row 0, right stops at column 7 or the last button, and down goes 8 ids on when that
            // button exists; with 20 provinces, id 12 links left to 11, up to 4, right to 13 and
            // down to 20.
            button.setNextFocusLeftId(column == 0 ? id : index);
            button.setNextFocusUpId(row == 0 ? id : id - 8);
            button.setNextFocusRightId(column != 7 && id != size ? id + 1 : id);
            if (index + 8 < size) {
               id += 8;
            }
            button.setNextFocusDownId(id);
            // The first province and the one named on the province button both qualify, so the
            // later requestFocus wins; in touch mode the button is only remembered in focusedView.
            if (seq == addressSeq && (index == 0 || provinceName != null && provinceName.equalsIgnoreCase((String) item.name)) && UIHelper.isVisible(addressLayout)) {
               if (!InputModeHelper.isTouchMode()) {
                  button.requestFocus();
               } else {
                  focusedView = button;
               }
            }
         }
      }
   }

   /**
    * Tries the cached province XML first and falls back to the server when the cache is empty.
    * Either path takes a new addressSeq, and showProvinces makes the grid visible only for a seq
    * that is still current.
    */
   private void loadProvinces(boolean useCache)
   {
      if (useCache) {
         String xml = AdvertCacheReader.read(provinceCachePath);
         if (!StringUtils.isEmpty(xml)) {
            parseProvinces(true, xml, ++addressSeq);
            return;
         }
      }
      ready = false;
      showLoadingText(StringIds.userinfo_load_priovince);
      ApiRequests request = ApiRequests.getProvinces();
      // The loading text stays until the parse step either sends the list or reports failure.
      AdvertLoader.post(request.getUrl(), request.getBody(), new ProvinceListCallback(this, ++addressSeq));
   }

   /**
    * Same cache-then-server flow for one province's cities, using that province's cache file;
    * unlike the province and occupation loads, no loading text is shown.
    */
   private void loadCities(boolean useCache, String provinceId)
   {
      if (useCache) {
         String xml = AdvertCacheReader.read(String.format(cityCachePathFormat, provinceId));
         if (!StringUtils.isEmpty(xml)) {
            parseCities(true, xml, provinceId, ++addressSeq);
            return;
         }
      }
      ready = false;
      ApiRequests request = ApiRequests.getCities(provinceId);
      AdvertLoader.post(request.getUrl(), request.getBody(), new CityListCallback(this, ++addressSeq, provinceId));
   }

   /**
    * Parses province XML into RegionItem id and name pairs from /response/data/province when
    * getError finds no error. The finally block then decides the next step whether or not parsing
    * threw. An empty list from the cache asks for message 2, and an empty list from the server
    * clears the loading text and reports failure. A non-empty list is cached if it came from the
    * server and is sent as message 4 with seq.
    */
   private void parseProvinces(boolean fromCache, String xml, int seq)
   {
      ArrayList list = new ArrayList<>();
      try {
         if (!StringUtils.isEmpty(xml)) {
            Document document = AdvertXmlParser.parse(xml);
            if (ApiRequests.getError(document) == null) {
               NodeList nodes = AdvertXmlParser.selectNodes(document, "/response/data/province");
               if (nodes != null && nodes.getLength() > 0) {
                  int length = nodes.getLength();
                  for (int index = 0; index < length; index++) {
                     Node node = nodes.item(index);
                     String id = AdvertXmlParser.getAttribute(node, "id");
                     String name = AdvertXmlParser.getAttribute(node, "name");
                     list.add(new RegionItem(id, name));
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (list.isEmpty()) {
            if (fromCache) {
               // cached data unusable, load from the server
               AdvertMessenger.send(handler, 2);
            } else {
               ready = true;
               hideLoadingText();
               AdvertMessenger.sendWithArg(null, 15, StringIds.userinfo_fail_province);
            }
         } else {
            // Only server XML is written, so a cache hit is not rewritten with its own contents.
            if (!fromCache) {
               AdvertCacheReader.write(provinceCachePath, xml);
            }
            ready = true;
            AdvertMessenger.sendWithData(handler, 4, seq, list);
         }
      }
   }

   /**
    * Same parse-and-dispatch as for provinces, for /response/data/city. An empty list from the
    * cache sends message 3 with the province id, and an empty server result runs the city failure
    * task and reports failure. A good list is cached and sent as message 5.
    */
   private void parseCities(boolean fromCache, String xml, String provinceId, int seq)
   {
      ArrayList list = new ArrayList<>();
      try {
         if (!StringUtils.isEmpty(xml)) {
            Document document = AdvertXmlParser.parse(xml);
            if (ApiRequests.getError(document) == null) {
               NodeList nodes = AdvertXmlParser.selectNodes(document, "/response/data/city");
               if (nodes != null && nodes.getLength() > 0) {
                  int length = nodes.getLength();
                  for (int index = 0; index < length; index++) {
                     Node node = nodes.item(index);
                     String id = AdvertXmlParser.getAttribute(node, "id");
                     String name = AdvertXmlParser.getAttribute(node, "name");
                     list.add(new RegionItem(id, name));
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (list.isEmpty()) {
            if (fromCache) {
               AdvertMessenger.sendWithData(handler, 3, seq, provinceId);
            } else {
               ready = true;
               postCityLoadFailure();
               AdvertMessenger.sendWithArg(null, 15, StringIds.userinfo_fail_city);
            }
         } else {
            if (!fromCache) {
               AdvertCacheReader.write(String.format(cityCachePathFormat, provinceId), xml);
            }
            ready = true;
            AdvertMessenger.sendWithData(handler, 5, seq, list);
         }
      }
   }

   public static View getSavedFocusView(UserInfoLayer layer)
   {
      return layer.savedFocusView;
   }

   /**
    * Animates one birthday column by a single row on an up or down key; picker is 1 for year, 2
    * for month and 3 for day, and other values do nothing. Presses within 150 ms of the last
    * accepted one are ignored.
    */
   private void scrollPicker(int picker, boolean down)
   {
      long currentTimeMillis = System.currentTimeMillis();
      if (currentTimeMillis - lastScrollTime >= 150L) {
         lastScrollTime = currentTimeMillis;
         LinearLayout line;
         ScrollFrameLayout scroll;
         Scroller scroller;
         switch (picker) {
            case 1:
               scroller = this.yearScroller;
               scroll = yearScroll;
               line = yearLine;
               break;
            case 2:
               scroller = monthScroller;
               scroll = monthScroll;
               line = monthLine;
               break;
            case 3:
               scroller = dayScroller;
               scroll = dayScroll;
               line = dayLine;
               break;
            default:
               line = null;
               scroll = null;
               scroller = null;
               break;
         }
         if (scroller != null && scroll != null && line != null) {
            int childCount = line.getChildCount();
            if (picker == 3) {
               // days beyond the end of the month are hidden
               childCount = 0;
               for (int index = 0; index < line.getChildCount(); index++) {
                  if (UIHelper.isVisible(line.getChildAt(index))) {
                     childCount++;
                  }
               }
            }
            int scrollY = scroll.getScrollY();
            int itemHeight = this.pickerItemHeight;
            // maxY is the scroll that brings the last row to the bottom of the three visible rows:
            // 33 day rows of height 100 give 3000.
            int maxY = childCount * this.pickerItemHeight - itemHeight * 3;
            // Rounds the current position up to a whole row, then moves one row, so a position
            // between rows snaps to the grid: with row height 100, scrollY 250 becomes 300, and
            // the target is 400 for down or 200 for up.
            int targetY = (scrollY + itemHeight - 1) / itemHeight * itemHeight + (down ? itemHeight : -itemHeight);
            // Moves past either end are dropped without scrolling.
            if (targetY >= 0 && targetY <= maxY) {
               if (!scroller.isFinished()) {
                  scroller.abortAnimation();
               }
               scroller.startScroll(0, scrollY, 0, targetY - scrollY, scrollDuration);
               scroll.postInvalidate();
               // A year or month move recomputes the day range from the target position, because
               // the scroll has only just started.
               if (picker != 3) {
                  updateDayRange(picker, targetY, null, null, null);
               }
            }
         }
      }
   }

   public static void callShowCityLoading(UserInfoLayer layer, View anchor)
   {
      layer.showCityLoading(anchor);
   }

   public static void callRequestCities(UserInfoLayer layer, String provinceId)
   {
      layer.requestCities(provinceId);
   }

   public static void callShowCities(UserInfoLayer layer, ArrayList list, int seq)
   {
      layer.showCities(list, seq);
   }

   public static void callLoadWorks(UserInfoLayer layer, boolean useCache)
   {
      layer.loadWorks(useCache);
   }

   public static void callParseWorks(UserInfoLayer layer, boolean fromCache, String xml, int seq)
   {
      layer.parseWorks(fromCache, xml, seq);
   }

   /**
    * Fills the city popup with four buttons per row, ids starting at 101, and sizes the popup to
    * its content. Results whose seq is no longer current are ignored, and an empty list hides the
    * popup and spinner.
    */
   private void showCities(ArrayList list, int seq)
   {
      if (seq == addressSeq) {
         if (list != null && list.size() != 0) {
            UIHelper.setVisible(cityLayout, true);
            UIHelper.setVisible(cityScroll, true);
            UIHelper.setVisible(loadingView, false);
            UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
            int left = UIHelper.scaleX(13, mode);
            int top = UIHelper.scaleY(20, mode);
            int width = UIHelper.scaleWidth(90, mode);
            int height = UIHelper.scaleHeight(40, mode);
            int gapX = UIHelper.scaleWidth(10, mode);
            int gapY = UIHelper.scaleHeight(10, mode);
            int textSize = UIHelper.scaleTextSize(28, mode);
            Context context = getContext();
            int extraHeight = 0;
            int rowExtra = 0;
            int lineHeight = 0;
            int size = list.size();
            for (int index = 0; index < size; index++) {
               int row = index / 4;
               int column = index % 4;
               int x = left + (width + gapX) * column;
               // extraHeight holds the added height of all finished rows whose names wrapped.
               int y = (height + gapY) * row + top + extraHeight;
               int id = index + 100 + 1;
               RegionItem item = (RegionItem) list.get(index);
               Button button = new Button(context);
               button.setText((CharSequence) item.name);
               button.setTextColor(-16772560);
               button.setTag(item.id);
               button.setPadding(0, 0, 0, 0);
               button.setGravity(0);
               button.setBackgroundResource(DrawableRes.userinfo_city_button_bg);
               button.setId(id);
               button.setOnClickListener(cityClickListener);
               UIHelper.setTextSizePx(button, textSize);
               UIHelper.place(button, x, y, width, -2);
               cityItems.addView(button);
               if (lineHeight == 0) {
                  // Height of a single text line, measured once from a one-character sample string
                  // at the button width.
                  lineHeight = ViewUtil.measureTextHeight(button, "\u6b63", width);
               }
               // names that wrap make their row taller
               int textHeight = ViewUtil.getTextHeight(button, width);
               int extra;
               if (textHeight > lineHeight) {
                  extra = textHeight - lineHeight;
                  if (rowExtra >= extra) {
                     extra = rowExtra;
                  }
               } else {
                  extra = rowExtra;
               }
               // At the fourth button of a row, the row's largest extra height is added to
               // extraHeight and the row tracker resets; otherwise the tracker carries the row's
               // maximum so far.
               if ((index + 1) % 4 == 0) {
                  rowExtra = 0;
                  extraHeight = extra > 0 ? extra + extraHeight : extraHeight;
               } else {
                  rowExtra = extra;
               }
               // Focus links follow the province grid's rules with four columns: left −1, up −4,
               // right +1 until column 3 or the last button, and down +4 when that button exists.
               button.setNextFocusLeftId(column == 0 ? id : id - 1);
               button.setNextFocusUpId(row == 0 ? id : id - 4);
               button.setNextFocusRightId(column != 3 && index + 1 != size ? id + 1 : id);
               if (index + 4 < size) {
                  id += 4;
               }
               button.setNextFocusDownId(id);
               if (seq == addressSeq && index == 0 && UIHelper.isVisible(cityLayout)) {
                  if (!InputModeHelper.isTouchMode()) {
                     button.requestFocus();
                  } else {
                     focusedView = button;
                  }
               }
            }
            // Height of ceil(n/4) rows plus wrap extras and padding, rounded up to whole province
            // rows: with rowHeight 100, 230 pixels of content give 300.
            int contentHeight = (extraHeight + rowExtra + ((list.size() + 4 - 1) / 4 * (height + gapY) + cityLayout.getPaddingTop() + cityLayout.getPaddingBottom())
                    + rowHeight - 1) / rowHeight * rowHeight;
            // The popup shows at most three province rows, while cityItems keeps the full content
            // height.
            int maxHeight = rowHeight * 3;
            // The width is at least two columns and at most cityPopupMaxWidth: with 145 and 433
            // scaled units, one city gives 290 and three or more give 433 instead of 435.
            int popupWidthValue = Math.min(cityPopupMaxWidth, Math.max(2, list.size()) * cityColumnWidth);
            UIHelper.resize(cityLayout, popupWidthValue, Math.min(contentHeight, maxHeight));
            UIHelper.resize(cityItems, popupWidthValue, contentHeight);
            return;
         }
         UIHelper.setVisible(cityLayout, false);
         UIHelper.setVisible(loadingView, false);
      }
   }

   /**
    * Same cache-then-server flow as the provinces, for the occupation list, numbered by workSeq.
    */
   private void loadWorks(boolean useCache)
   {
      if (useCache) {
         String xml = AdvertCacheReader.read(workCachePath);
         if (!StringUtils.isEmpty(xml)) {
            parseWorks(true, xml, ++workSeq);
            return;
         }
      }
      ready = false;
      showLoadingText(StringIds.userinfo_load_work);
      ApiRequests request = ApiRequests.getJobs();
      AdvertLoader.post(request.getUrl(), request.getBody(), new WorkListCallback(this, ++workSeq));
   }

   /**
    * Parses /response/data/job into id and name pairs, but only when isSuccess accepts the
    * response. An empty list from the cache sends message 6, and an empty server result clears the
    * loading text and reports failure. A good list is cached and sent as message 7.
    */
   private void parseWorks(boolean fromCache, String xml, int seq)
   {
      ArrayList list = new ArrayList<>();
      try {
         if (!StringUtils.isEmpty(xml)) {
            Document document = AdvertXmlParser.parse(xml);
            if (ApiRequests.isSuccess(document)) {
               NodeList nodes = AdvertXmlParser.selectNodes(document, "/response/data/job");
               if (nodes != null && nodes.getLength() > 0) {
                  int length = nodes.getLength();
                  for (int index = 0; index < length; index++) {
                     Node node = nodes.item(index);
                     String id = AdvertXmlParser.getAttribute(node, "id");
                     String name = AdvertXmlParser.getAttribute(node, "name");
                     list.add(new RegionItem(id, name));
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (list.isEmpty()) {
            if (fromCache) {
               AdvertMessenger.send(handler, 6);
            } else {
               ready = true;
               hideLoadingText();
               AdvertMessenger.sendWithArg(null, 15, StringIds.userinfo_fail_work);
            }
         } else {
            if (!fromCache) {
               AdvertCacheReader.write(workCachePath, xml);
            }
            ready = true;
            AdvertMessenger.sendWithData(handler, 7, seq, list);
         }
      }
   }

   /**
    * Days in a month under the Gregorian leap-year rule: February has 29 days in 2000 and 2024 and
    * 28 in 1900 and 2023; April, June, September and November have 30, and every other value gives
    * 31.
    */
   private int getDaysInMonth(int year, int month)
   {
      int days = 31;
      switch (month) {
         case 2:
            days = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28;
            break;
         case 4:
         case 6:
         case 9:
         case 11:
            days = 30;
            break;
         default:
            break;
      }
      return days;
   }

   public static Button getProvinceButton(UserInfoLayer layer)
   {
      return layer.provinceButton;
   }

   /**
    * Creates one picker row: text centred (gravity 17) at size 44, no background, full width and
    * pickerItemHeight tall, so pickerItemHeight must be set before fillPickerLine runs.
    */
   private TextView createPickerItem(String text)
   {
      TextView view = new TextView(getContext());
      view.setText(text);
      view.setTextColor(-1);
      view.setGravity(17);
      UIHelper.setTextSize(view, 44, UIHelper.ZoomMode.KeepHV);
      ViewHelper.setBackground((View) view, (Drawable) null);
      UIHelper.setLayoutSize(view, -1, pickerItemHeight);
      return view;
   }

   public static void setAddressSeq(int seq)
   {
      UserInfoLayer.addressSeq = seq;
   }

   public static void setLastSubmitKey(UserInfoLayer layer, String key)
   {
      layer.lastSubmitKey = key;
   }

   public static void callShowWorks(UserInfoLayer layer, ArrayList list, int seq)
   {
      layer.showWorks(list, seq);
   }

   public static void setReady(UserInfoLayer layer, boolean ready)
   {
      layer.ready = ready;
   }

   /**
    * Adds occupation radio buttons in two columns at fixed scaled positions with ids from 1, each
    * drawing a left drawable as its check mark instead of the default one. When the layout is
    * visible and seq is current, focus goes to the first radio or the selected one. The radio
    * matching the occupation button's tag is checked after the loop.
    */
   private void showWorks(ArrayList list, int seq)
   {
      if (list != null && list.size() != 0) {
         UIHelper.setVisible(workLayout, seq == workSeq);
         UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
         int left = UIHelper.scaleX(600, mode);
         int top = UIHelper.scaleY(370, mode);
         int width = UIHelper.scaleWidth(380, mode);
         int height = UIHelper.scaleHeight(70, mode);
         int gapX = UIHelper.scaleWidth(0, mode);
         int gapY = UIHelper.scaleHeight(0, mode);
         int textSize = UIHelper.scaleTextSize(32, mode);
         String workId = (String) workButton.getTag();
         Context context = getContext();
         RadioButton checkedButton = null;
         int size = list.size();
         for (int index = 0; index < size; index++) {
            int row = index / 2;
            int column = index % 2;
            int x = left + (width + gapX) * column;
            int y = top + (height + gapY) * row;
            int id = index + 1;
            RegionItem item = (RegionItem) list.get(index);
            // A drawable is fetched for each button, with its bounds set because
            // setCompoundDrawables draws with the bounds already on the drawable.
            Drawable drawable = resources.getDrawable(DrawableRes.radiobutton_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            RadioButton button = new RadioButton(context);
            button.setText((CharSequence) item.name);
            button.setTextColor(-16777216);
            button.setTag(item.id);
            button.setId(id);
            button.setCompoundDrawables(drawable, null, null, null);
            ViewHelper.setBackground((View) button, (Drawable) null);
            button.setButtonDrawable(android.R.color.transparent);
            button.setOnCheckedChangeListener(checkedChangeListener);
            UIHelper.setTextSizePx(button, textSize);
            UIHelper.place(button, x, y, -2, -2);
            workLayout.addView(button);
            // Two-column links: left −1 except in column 0, up −2 except in row 0, right +1 except
            // in column 1 or at the last button, and down +2 when that button exists.
            button.setNextFocusLeftId(column == 0 ? id : index);
            button.setNextFocusUpId(row == 0 ? id : id - 2);
            button.setNextFocusRightId(column != 1 && id != size ? id + 1 : id);
            if (index + 2 < size) {
               id += 2;
            }
            button.setNextFocusDownId(id);
            if (seq == workSeq) {
               int selected;
               if (workId != null && workId.equalsIgnoreCase((String) item.id)) {
                  selected = 1;
               } else {
                  selected = 0;
               }
               // Whether the selected radio is marked as checkedButton also depends on the layout
               // being visible.
               if ((index == 0 || selected != 0) && UIHelper.isVisible(workLayout)) {
                  if (selected != 0) {
                     checkedButton = button;
                  }
                  if (!InputModeHelper.isTouchMode()) {
                     button.requestFocus();
                  } else {
                     focusedView = button;
                  }
               }
            }
         }
         if (checkedButton != null) {
            // check without triggering the listeners
            checkedButton.setOnCheckedChangeListener(null);
            checkedButton.setOnClickListener(null);
            checkedButton.setChecked(true);
            checkedButton.setOnCheckedChangeListener(checkedChangeListener);
            checkedButton.setOnClickListener(checkedClickListener);
         }
      }
   }

   public static MarqueeButton getCityButton(UserInfoLayer layer)
   {
      return layer.cityButton;
   }

   public static void setWorkBackgroundLoaded(UserInfoLayer layer, boolean loaded)
   {
      layer.workBackgroundLoaded = loaded;
   }

   /**
    * Starts a city load for a province, trying the cache first; addressSeq is bumped here and
    * again inside loadCities.
    */
   private void requestCities(String provinceId)
   {
      if (addressLayout != null) {
         addressSeq++;
         loadCities(true, provinceId);
      }
   }

   public static View getLastClickedView(UserInfoLayer layer)
   {
      return layer.lastClickedView;
   }

   public static void setHarvestBackgroundLoaded(UserInfoLayer layer, boolean loaded)
   {
      layer.harvestBackgroundLoaded = loaded;
   }

   /**
    * Shows the reward dialog with the gold amount followed by AccountManager.goldUnit, focuses its
    * confirm button, and requests the background image until it has loaded.
    */
   private void showHarvest(String gold)
   {
      if (harvestTitle != null) {
         harvestTitle.setText(resources.getString(StringIds.userinfo_submit_ok_has_gold,
                 new StringBuilder(String.valueOf(gold)).append(AccountManager.goldUnit).toString()));
      }
      UIHelper.setVisible(harvestLayout, true);
      if (harvestOkButton != null) {
         harvestOkButton.requestFocus();
      }
      if (!harvestBackgroundLoaded && harvestBackground != null) {
         ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3, harvestBackground, 2, new HarvestImageCallback(this));
      }
   }

   public static void callPostCityLoadFailure(UserInfoLayer layer)
   {
      layer.postCityLoadFailure();
   }

   public static FrameLayout getAddressLayout(UserInfoLayer layer)
   {
      return layer.addressLayout;
   }

   /**
    * Value to preselect in the year column: the typed year, else 1980 on the first opening, else
    * an empty string, which scrollToCurrent ignores.
    */
   private String getInitYear()
   {
      String year = yearInput.getText().toString();
      if (StringUtils.isEmpty(year)) {
         if (firstOpen) {
            year = "1980";
         } else {
            year = "";
         }
      }
      return year;
   }

   /**
    * Loads the saved profile: clears lastSubmitKey, cancels an earlier profile request, blocks
    * keys through ready, shows loading, and posts the request tagged with a new userDataSeq.
    */
   private void getUserData()
   {
      lastSubmitKey = "";
      if (userDataRequest != null) {
         userDataRequest.cancel();
         userDataRequest = null;
      }
      ready = false;
      showLoading(true);
      ApiRequests request = ApiRequests.getUserInfo();
      userDataRequest = AdvertLoader.postTagged(++userDataSeq, request.getUrl(), request.getBody(), new UserDataCallback(this));
   }

   public static int getUserDataSeq()
   {
      return userDataSeq;
   }

   public static Button getWorkButton(UserInfoLayer layer)
   {
      return layer.workButton;
   }

   public static Handler getHandler(UserInfoLayer layer)
   {
      return layer.handler;
   }

   public static int getAddressSeq()
   {
      return addressSeq;
   }

   public static FrameLayout getCityLayout(UserInfoLayer layer)
   {
      return layer.cityLayout;
   }

   public static int getSubmitSeq()
   {
      return submitSeq;
   }

   public static View getLoadingView(UserInfoLayer layer)
   {
      return layer.loadingView;
   }

   public static int getWorkSeq()
   {
      return workSeq;
   }

   public static ImageView getWorkBackground(UserInfoLayer layer)
   {
      return layer.workBackground;
   }

   public static void setWorkSeq(int seq)
   {
      UserInfoLayer.workSeq = seq;
   }

   public static boolean isWorkBackgroundLoaded(UserInfoLayer layer)
   {
      return layer.workBackgroundLoaded;
   }

   public static Resources getLayerResources(UserInfoLayer layer)
   {
      return layer.resources;
   }

   /**
    * Opens the birthday popup, storing picker (1 year, 2 month, 3 day) in its tag and focusing
    * that column. The first call builds the gradient, arrows, button backgrounds and the three
    * columns; a null background shows that this has not happened yet. Each call then trims the day
    * column to the month and scrolls all three columns to the current values.
    */
   private void showBirthdayPicker(int picker)
   {
      UIHelper.setVisible(birthdayLayout, true);
      if (birthdayLayout != null) {
         birthdayLayout.setTag(Integer.valueOf(picker));
      }
      // build the picker on first use
      if (birthdayBackground.getBackground() == null) {
         Rect rect = UIHelper.getBounds(birthdayBackground);
         // The panel background is a rounded vertical gradient over its own height, so getBounds
         // must already report the laid-out size.
         ViewHelper.setBackground(birthdayBackground, UIHelper.createGradient(UIHelper.scale(6.0F), 0, 0, 0, rect.height(), new int[]{-13975828, -13016613}));
         ViewHelper.setImageResource(upArrow1, DrawableRes.userinfo_up);
         ViewHelper.setImageResource(upArrow2, DrawableRes.userinfo_up);
         ViewHelper.setImageResource(upArrow3, DrawableRes.userinfo_up);
         ViewHelper.setImageResource(downArrow1, DrawableRes.userinfo_down);
         ViewHelper.setImageResource(downArrow2, DrawableRes.userinfo_down);
         ViewHelper.setImageResource(downArrow3, DrawableRes.userinfo_down);
         ViewHelper.setFocusBackground(yearButton, resources, DrawableRes.userinfo_birthday_1, DrawableRes.userinfo_birthday_2);
         ViewHelper.setFocusBackground(monthButton, resources, DrawableRes.userinfo_birthday_1, DrawableRes.userinfo_birthday_2);
         ViewHelper.setFocusBackground(dayButton, resources, DrawableRes.userinfo_birthday_1, DrawableRes.userinfo_birthday_2);
         // A row is a third of the scroll height, so exactly three rows are visible.
         pickerItemHeight = UIHelper.getBounds(yearScroll).height() / 3;
         for (int column = 1; column <= 3; column++) {
            // Years run from 1930, the lower bound checkBirthday enforces, to the server year, or
            // the device year when there is no server date.
            int from = column == 1 ? 1930 : 1;
            int to;
            LinearLayout line;
            if (column == 1) {
               Calendar instance = Calendar.getInstance();
               instance.setTime(AccountManager.serverDate != null ? AccountManager.serverDate : new Date());
               to = instance.get(1);
               line = yearLine;
            } else {
               to = column == 2 ? 12 : 31;
               line = column == 2 ? monthLine : dayLine;
            }
            fillPickerLine(line, from, to);
         }
      }
      // Passing the initial year means that on the first opening the day column is trimmed for
      // 1980 rather than for an empty year.
      updateDayRange(3, -1, getInitYear(), monthInput.getText().toString(), dayInput.getText().toString());
      scrollToCurrent(1);
      scrollToCurrent(2);
      scrollToCurrent(3);
      if (picker == 1 && yearButton != null) {
         yearButton.requestFocus();
      }
      if (picker == 2 && monthButton != null) {
         monthButton.requestFocus();
      }
      if (picker == 3 && dayButton != null) {
         dayButton.requestFocus();
      }
      firstOpen = false;
   }

   public static ImageView getHarvestBackground(UserInfoLayer layer)
   {
      return layer.harvestBackground;
   }

   /**
    * Scrolls a column so the row whose text equals the field value sits in the middle; a value not
    * found in the column leaves it where it is. For example, 1980 is at index 51 of the year line
    * (1930 is at index 1), so the target is 50 row heights.
    */
   private void scrollToCurrent(int picker)
   {
      String initYear;
      LinearLayout line;
      ScrollFrameLayout scroll;
      Scroller scroller;
      switch (picker) {
         case 1:
            scroller = this.yearScroller;
            scroll = yearScroll;
            line = yearLine;
            if (StringUtils.isEmpty("")) {
               initYear = getInitYear();
               break;
            }
            initYear = "";
            break;
         case 2:
            scroller = monthScroller;
            scroll = monthScroll;
            line = monthLine;
            if (StringUtils.isEmpty("")) {
               initYear = monthInput.getText().toString();
               break;
            }
            initYear = "";
            break;
         case 3:
            scroller = dayScroller;
            scroll = dayScroll;
            line = dayLine;
            if (StringUtils.isEmpty("")) {
               initYear = dayInput.getText().toString();
               break;
            }
            initYear = "";
            break;
         default:
            initYear = "";
            line = null;
            scroll = null;
            scroller = null;
            break;
      }
      if (scroller != null && scroll != null && !StringUtils.isEmpty(initYear)) {
         int childCount = line.getChildCount();
         int index = 0;
         while (true) {
            if (index >= childCount) {
               index = -1;
               break;
            }
            if (initYear.equalsIgnoreCase(((TextView) line.getChildAt(index)).getText().toString())) {
               break;
            }
            index++;
         }
         if (index != -1) {
            // put the value in the middle row
            index--;
            // dy is measured from the Scroller's current Y, and the running animation is stopped
            // before the new one starts from there.
            int dy = index * pickerItemHeight - scroller.getCurrY();
            if (!scroller.isFinished()) {
               scroller.abortAnimation();
            }
            scroller.startScroll(0, scroller.getCurrY(), 0, dy, scrollDuration);
            scroll.postInvalidate();
         }
      }
   }

   /**
    * Copies the middle row of all three columns into the birthday inputs, returns focus to the
    * input of the column whose button was pressed, and hides the popup.
    */
   private void applyBirthday(int picker)
   {
      if (yearInput != null) {
         yearInput.setText(getPickerText(yearLine, yearScroll, -1));
      }
      if (monthInput != null) {
         monthInput.setText(getPickerText(monthLine, monthScroll, -1));
      }
      if (dayInput != null) {
         dayInput.setText(getPickerText(dayLine, dayScroll, -1));
      }
      switch (picker) {
         case 2:
            if (monthInput != null) {
               monthInput.requestFocus();
            }
            break;
         case 3:
            if (dayInput != null) {
               dayInput.requestFocus();
            }
            break;
         default:
            if (yearInput != null) {
               yearInput.requestFocus();
            }
            break;
      }
      UIHelper.setVisible(birthdayLayout, false);
   }

   public static boolean isHarvestBackgroundLoaded(UserInfoLayer layer)
   {
      return layer.harvestBackgroundLoaded;
   }

   /**
    * Fills the form from the eleven-element profile array: user name, birthday, province id and
    * name, city id and name, password, sex code, occupation id and name, and the gold list. It
    * records lastSubmitKey so that an untouched form counts as unchanged on submit.
    */
   private void setUserData(String[] data)
   {
      if (data != null) {
         String userName = data[0];
         String birthday = data[1];
         String provinceId = data[2];
         String provinceName = data[3];
         String cityId = data[4];
         String cityName = data[5];
         String password = data[6];
         String sex = data[7];
         String workId = data[8];
         String workName = data[9];
         String gold = data[10];
         // Provisional key using the raw birthday; it is rebuilt below once the date parses.
         lastSubmitKey = String.format("%s,%s,%s,%s,%s,%s", birthday, provinceId, cityId, sex, workId, userName);
         if (!StringUtils.isEmpty(gold)) {
            // Gold is four comma-separated amounts for the four progress steps, and the fourth one
            // also fills the hint; any other count leaves the gold views as they are.
            String[] golds = gold.split(",");
            if (golds != null && golds.length == 4) {
               if (jinduHintLabel != null) {
                  jinduHintLabel.setText(resources.getString(StringIds.userinfo_jindu,
                          new StringBuilder(String.valueOf(golds[3])).append(AccountManager.goldUnit).toString()));
               }
               if (goldLabel1 != null) {
                  goldLabel1.setText(new StringBuilder(String.valueOf(AccountManager.goldPrefix)).append(golds[0]).toString());
               }
               if (goldLabel2 != null) {
                  goldLabel2.setText(new StringBuilder(String.valueOf(AccountManager.goldPrefix)).append(golds[1]).toString());
               }
               if (goldLabel3 != null) {
                  goldLabel3.setText(new StringBuilder(String.valueOf(AccountManager.goldPrefix)).append(golds[2]).toString());
               }
               if (goldLabel4 != null) {
                  goldLabel4.setText(new StringBuilder(String.valueOf(AccountManager.goldPrefix)).append(golds[3]).toString());
               }
               UIHelper.setVisible(goldImage1, true);
               UIHelper.setVisible(goldImage2, true);
               UIHelper.setVisible(goldImage3, true);
               UIHelper.setVisible(this.goldImage4, true);
            }
         }
         if (userNameInput != null) {
            userNameInput.setText(userName);
         }
         if (provinceButton != null) {
            provinceButton.setTag(provinceId);
            if (StringUtils.isEmpty(provinceName)) {
               provinceButton.setText(StringIds.userinfo_address_province);
            } else {
               provinceButton.setText(provinceName);
            }
         }
         if (cityButton != null) {
            cityButton.setTag(cityId);
            if (!StringUtils.isEmpty(cityName)) {
               cityButton.setText(cityName);
            } else {
               cityButton.setText(StringIds.userinfo_address_city);
            }
         }
         if (passwordInput != null) {
            passwordInput.setText(password);
         }
         if (sexButton != null) {
            sexButton.setText(sex);
         }
         if (workButton != null) {
            workButton.setTag(workId);
            workButton.setText(workName);
         }
         if (!StringUtils.isEmpty(birthday)) {
            try {
               Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
               Calendar instance = Calendar.getInstance();
               instance.setTime(date);
               // Values are written without zero padding, so 1980-05-07 becomes 1980, 5 and 7.
               yearInput.setText(String.valueOf(instance.get(1)));
               monthInput.setText(String.valueOf(instance.get(2) + 1));
               dayInput.setText(String.valueOf(instance.get(5)));
               // key the birthday exactly as submit rebuilds it from the inputs
               lastSubmitKey = String.format("%s,%s,%s,%s,%s,%s", String.format("%s-%s-%s", yearInput.getText().toString(),
                       monthInput.getText().toString(), dayInput.getText().toString()), provinceId, cityId, sex, workId, userName);
            } catch (Exception e) {}
         }
         // The raw code written above is replaced by the label for 1 or 2; any other code stays as
         // text.
         if (!StringUtils.isEmpty(sex)) {
            if ("1".equalsIgnoreCase(sex)) {
               sexButton.setText(StringIds.userinfo_man);
            } else if ("2".equalsIgnoreCase(sex)) {
               sexButton.setText(StringIds.userinfo_woman);
            }
         }
         // Progress is recounted from the fields just filled.
         updateProgress();
      }
   }

   /**
    * Looks up every view by id, lays out the form and popups, and registers this layer as the
    * click and focus listener; the three column buttons of the birthday picker get only click
    * handling.
    */
   @Override
   protected void initViews()
   {
      imageTagLine = findView(IdRes.imageTagLine);
      tagBackgroundLabel = findTextView(IdRes.lblTagBackground);
      userInfoLabel = findTextView(IdRes.lblUserInfo);
      backgroundImage = findView(IdRes.imageBackground);
      dingzi1Image = findView(IdRes.imageDingzi1);
      dingzi2Image = findView(IdRes.imageDingzi2);
      dingzi3Image = findView(IdRes.imageDingzi3);
      dingzi4Image = findView(IdRes.imageDingzi4);
      jinduHintLabel = findTextView(IdRes.lblJinduHint);
      jinduImage = findView(IdRes.imageJindu);
      jinduImage1 = findView(IdRes.imageJindu1);
      jinduImage2 = findView(IdRes.imageJindu2);
      jinduImage3 = findView(IdRes.imageJindu3);
      jinduImage4 = findView(IdRes.imageJindu4);
      goldImage1 = findView(IdRes.imageGold1);
      goldImage2 = findView(IdRes.imageGold2);
      goldImage3 = findView(IdRes.imageGold3);
      goldImage4 = findView(IdRes.imageGold4);
      goldLabel1 = findTextView(IdRes.lblGold1);
      goldLabel2 = findTextView(IdRes.lblGold2);
      goldLabel3 = findTextView(IdRes.lblGold3);
      goldLabel4 = findTextView(IdRes.lblGold4);
      userSexLabel = findTextView(IdRes.lblUserSex);
      sexButton = findButton(IdRes.btnUserSex);
      sexIcon = findView(IdRes.imageUserSex);
      birthdayLabel = findTextView(IdRes.lblBirthday);
      yearInput = findButton(IdRes.txtYear);
      yearHint = findTextView(IdRes.lblYearHint);
      monthInput = findButton(IdRes.txtMonth);
      monthHint = findTextView(IdRes.lblMonthHint);
      dayInput = findButton(IdRes.txtDay);
      dayHint = findTextView(IdRes.lblDayHint);
      birthdayError = findTextView(IdRes.lblBirthdayInput);
      birthdayLayout = findView(IdRes.birthdayLayout);
      birthdayBackground = findView(IdRes.imageBirthdayBackground);
      birthdayTitle = findTextView(IdRes.lblBirthdayTitle);
      upArrow1 = findImageView(IdRes.imageUp1);
      upArrow2 = findImageView(IdRes.imageUp2);
      upArrow3 = findImageView(IdRes.imageUp3);
      downArrow1 = findImageView(IdRes.imageDown1);
      downArrow2 = findImageView(IdRes.imageDown2);
      downArrow3 = findImageView(IdRes.imageDown3);
      yearButton = findButton(IdRes.btnYY);
      monthButton = findButton(IdRes.btnMM);
      dayButton = findButton(IdRes.btnDD);
      yearScroll = (ScrollFrameLayout) findView(IdRes.yyLayout);
      monthScroll = (ScrollFrameLayout) findView(IdRes.mmLayout);
      dayScroll = (ScrollFrameLayout) findView(IdRes.ddLayout);
      yearLine = (LinearLayout) findView(IdRes.lineYY);
      monthLine = (LinearLayout) findView(IdRes.lineMM);
      dayLine = (LinearLayout) findView(IdRes.lineDD);
      addressLabel = findTextView(IdRes.lblAddress);
      provinceButton = findButton(IdRes.btnProvince);
      cityButton = (MarqueeButton) findButton(IdRes.btnCity);
      workLabel = findTextView(IdRes.lblWork);
      workButton = findButton(IdRes.btnWork);
      userNameLabel = findTextView(IdRes.lblUserName);
      userNameInput = (EditText) findView(IdRes.txtUserName);
      passwordLabel = findTextView(IdRes.lblPassword);
      passwordInput = (EditText) findView(IdRes.txtPassword);
      okButton = findButton(IdRes.btnOK);
      sexLayout = findFrameLayout(IdRes.sexLayout);
      addressLayout = findFrameLayout(IdRes.addressLayout);
      cityLayout = findFrameLayout(IdRes.cityLayout);
      cityScroll = (ScrollView) findView(IdRes.scrollCity);
      cityItems = findFrameLayout(IdRes.cityitems);
      loadingView = (ProgressBar) findView(IdRes.loadingCity);
      workLayout = findFrameLayout(IdRes.workLayout);
      workBackground = findImageView(IdRes.imageWorkBackground);
      workTitle = findTextView(IdRes.lblWorkTitle);
      harvestLayout = findFrameLayout(IdRes.harvestLayout);
      harvestBackground = findImageView(IdRes.imageHarvestBackground);
      harvestTitle = findTextView(IdRes.lblHarvestTitle);
      harvestOkButton = findButton(IdRes.btnOKHarvest);
      // Layout runs after all lookups because each layout method reads several of these views.
      layoutMainViews();
      layoutBirthdayViews();
      layoutSexViews();
      layoutWorkViews();
      layoutHarvestViews();
      yearInput.setOnClickListener(this);
      monthInput.setOnClickListener(this);
      dayInput.setOnClickListener(this);
      sexButton.setOnClickListener(this);
      provinceButton.setOnClickListener(this);
      cityButton.setOnClickListener(this);
      workButton.setOnClickListener(this);
      okButton.setOnClickListener(this);
      harvestOkButton.setOnClickListener(this);
      userNameInput.setOnFocusChangeListener(this);
      yearInput.setOnFocusChangeListener(this);
      monthInput.setOnFocusChangeListener(this);
      dayInput.setOnFocusChangeListener(this);
      provinceButton.setOnFocusChangeListener(this);
      cityButton.setOnFocusChangeListener(this);
      passwordInput.setOnFocusChangeListener(this);
      sexButton.setOnFocusChangeListener(this);
      workButton.setOnFocusChangeListener(this);
      okButton.setOnFocusChangeListener(this);
      harvestOkButton.setOnFocusChangeListener(this);
      yearButton.setOnClickListener(this);
      monthButton.setOnClickListener(this);
      dayButton.setOnClickListener(this);
   }

   /**
    * Handles back and D-pad up and down. While ready is false or loading is showing, every key
    * except back is consumed and nothing happens. Back closes open popups; the city and reward
    * popups return at once, and the others end by refocusing lastClickedView. Up and down on a
    * focused column button scroll that column, and all other keys go to Layer.handleKey.
    */
   @Override
   public boolean handleKey(int keyCode)
   {
      boolean down = false;
      boolean handled = true;
      if (ready && !isLoading() || keyCode == 4) {
         // back closes the topmost popup first
         if (keyCode == 4) {
            int closed;
            if (UIHelper.isVisible(birthdayLayout)) {
               UIHelper.setVisible(birthdayLayout, false);
               closed = 1;
            } else {
               closed = 0;
            }
            if (UIHelper.isVisible(sexLayout)) {
               UIHelper.setVisible(sexLayout, false);
               closed = 1;
            }
            // Closing the city popup restores the saved focus, runs the failure task and bumps
            // addressSeq so the pending city result is stale; the province grid stays open.
            if (UIHelper.isVisible(cityLayout)) {
               if (savedFocusView != null) {
                  savedFocusView.requestFocus();
               }
               postCityLoadFailure();
               hideLoading();
               addressSeq++;
               ready = true;
               return handled;
            }
            // Bumping addressSeq here also makes a pending province result stale.
            if (UIHelper.isVisible(addressLayout)) {
               UIHelper.setVisible(addressLayout, false);
               hideLoading();
               showLoading(false);
               addressSeq++;
               closed = 1;
            }
            if (UIHelper.isVisible(workLayout)) {
               UIHelper.setVisible(workLayout, false);
               hideLoading();
               showLoading(false);
               closed = 1;
            }
            if (UIHelper.isVisible(harvestLayout)) {
               UIHelper.setVisible(harvestLayout, false);
               hideLoading();
               showLoading(false);
               if (okButton != null) {
                  okButton.requestFocus();
               }
               ready = true;
               return handled;
            }
            // When nothing was open, back falls through to the base handler.
            if (closed != 0) {
               if (lastClickedView != null) {
                  lastClickedView.requestFocus();
               }
               ready = true;
               return handled;
            }
         }
         // Key codes 19 and 20 are the D-pad up and down keys; 20 scrolls down.
         if (keyCode == 19 || keyCode == 20) {
            if (keyCode == 20) {
               down = true;
            }
            if (yearButton != null && yearButton.isFocused()) {
               scrollPicker(1, down);
               return handled;
            }
            if (monthButton != null && monthButton.isFocused()) {
               scrollPicker(2, down);
               return handled;
            }
            if (dayButton != null && dayButton.isFocused()) {
               scrollPicker(3, down);
               return handled;
            }
         }
         handled = super.handleKey(keyCode);
      }
      return handled;
   }

   /**
    * When resetOnShow is set, clears every field, tag, progress segment and gold label, hides all
    * popups, bumps addressSeq and reloads the profile.
    */
   @Override
   public void onShow()
   {
      super.onShow();
      if (resetOnShow) {
         if (!InputModeHelper.isTouchMode()) {
            if (yearInput != null) {
               yearInput.requestFocus();
            } else {
               requestFocus();
            }
         }
         UIHelper.setVisible(jinduImage1, false);
         UIHelper.setVisible(jinduImage2, false);
         UIHelper.setVisible(jinduImage3, false);
         UIHelper.setVisible(jinduImage4, false);
         UIHelper.setVisible(goldImage1, false);
         UIHelper.setVisible(goldImage2, false);
         UIHelper.setVisible(goldImage3, false);
         UIHelper.setVisible(goldImage4, false);
         UIHelper.setVisible((View) birthdayError, false);
         if (goldLabel1 != null) {
            goldLabel1.setText("");
         }
         if (goldLabel2 != null) {
            goldLabel2.setText("");
         }
         if (goldLabel3 != null) {
            goldLabel3.setText("");
         }
         if (goldLabel4 != null) {
            goldLabel4.setText("");
         }
         if (userNameInput != null) {
            userNameInput.setText("");
         }
         if (yearInput != null) {
            yearInput.setText("");
         }
         if (monthInput != null) {
            monthInput.setText("");
         }
         if (dayInput != null) {
            dayInput.setText("");
         }
         if (provinceButton != null) {
            provinceButton.setTag(null);
            provinceButton.setText(StringIds.userinfo_address_province);
         }
         if (cityButton != null) {
            cityButton.setTag(null);
            cityButton.setText(StringIds.userinfo_address_city);
         }
         if (passwordInput != null) {
            passwordInput.setText("");
         }
         if (sexButton != null) {
            sexButton.setText("");
         }
         if (workButton != null) {
            workButton.setTag(null);
            workButton.setText("");
         }
         hideLoading();
         resetLayer();
         UIHelper.setVisible(birthdayLayout, false);
         UIHelper.setVisible(sexLayout, false);
         UIHelper.setVisible(addressLayout, false);
         UIHelper.setVisible(workLayout, false);
         addressSeq++;
         lastSubmitKey = "";
         getUserData();
      }
   }

   /**
    * Gives each column its own Scroller, which scrollPicker and scrollToCurrent animate, sets the
    * city button's normal drawable, and loads the profile.
    */
   @Override
   public void onLoad()
   {
      super.onLoad();
      yearScroller = new Scroller(getContext());
      monthScroller = new Scroller(getContext());
      dayScroller = new Scroller(getContext());
      yearScroll.setScroller(yearScroller);
      monthScroll.setScroller(monthScroller);
      dayScroll.setScroller(dayScroller);
      if (yearInput != null) {
         yearInput.requestFocus();
      } else {
         requestFocus();
      }
      if (cityButton != null) {
         Drawable drawable = resources.getDrawable(DrawableRes.edittext_1);
         cityButton.setNormalDrawable(drawable);
         ViewHelper.setBackground(cityButton, drawable);
      }
      getUserData();
   }

   /**
    * Bumps the profile, address and submit counters so callbacks holding the old numbers no longer
    * match them, and cancels the profile request.
    */
   @Override
   public void onHide()
   {
      super.onHide();
      userDataSeq++;
      addressSeq++;
      submitSeq++;
      if (userDataRequest != null) {
         userDataRequest.cancel();
         userDataRequest = null;
      }
   }

   /**
    * Drops the backgrounds and images of the layer's views.
    */
   @Override
   public void onRelease()
   {
      super.onRelease();
      ViewHelper.zeroBackground(imageTagLine);
      ViewHelper.zeroBackground(tagBackgroundLabel);
      ViewHelper.zeroBackground(backgroundImage);
      ViewHelper.zeroBackground(dingzi1Image);
      ViewHelper.zeroBackground(dingzi2Image);
      ViewHelper.zeroBackground(dingzi3Image);
      ViewHelper.zeroBackground(dingzi4Image);
      ViewHelper.zeroBackground(jinduImage);
      ViewHelper.zeroBackground(jinduImage1);
      ViewHelper.zeroBackground(jinduImage2);
      ViewHelper.zeroBackground(jinduImage3);
      ViewHelper.zeroBackground(jinduImage4);
      ViewHelper.zeroBackground(goldImage1);
      ViewHelper.zeroBackground(goldImage2);
      ViewHelper.zeroBackground(goldImage3);
      ViewHelper.zeroBackground(goldImage4);
      ViewHelper.zeroBackground(yearInput);
      ViewHelper.zeroBackground(monthInput);
      ViewHelper.zeroBackground(dayInput);
      ViewHelper.zeroBackground(womanButton);
      ViewHelper.zeroBackground(manButton);
      ViewHelper.zeroBackground(sexButton);
      ViewHelper.zeroBackground(sexIcon);
      ViewHelper.zeroBackground(provinceButton);
      ViewHelper.zeroBackground(cityButton);
      ViewHelper.zeroBackground(workButton);
      ViewHelper.zeroBackground(userNameInput);
      ViewHelper.zeroBackground(passwordInput);
      ViewHelper.zeroBackground(okButton);
      ViewHelper.zeroBackground(cityLayout);
      UIHelper.releaseImage(workBackground);
      UIHelper.releaseImage(harvestBackground);
      ViewHelper.zeroBackground(harvestOkButton);
   }

   @Override
   public int getLayerIndex()
   {
      return 12;
   }

   @Override
   public int getLayoutResource()
   {
      return LayoutIds.layer_userinfo;
   }

   /**
    * Sends each form button to its popup and remembers it in lastClickedView; the province and
    * city buttons both open the province grid. The column buttons apply the birthday, the sex
    * options set the text and close the popup, OK submits, and the reward confirm closes its
    * dialog.
    */
   @Override
   public void onClick(View v)
   {
      if (v == yearInput) {
         this.lastClickedView = v;
         showBirthdayPicker(1);
      } else if (v == monthInput) {
         this.lastClickedView = v;
         showBirthdayPicker(2);
      } else if (v == dayInput) {
         this.lastClickedView = v;
         showBirthdayPicker(3);
      } else if (v == sexButton) {
         this.lastClickedView = v;
         showSexPicker();
      } else if (v != provinceButton && v != cityButton) {
         if (v == workButton) {
            this.lastClickedView = v;
            showWorkPicker();
         } else if (v == yearButton) {
            applyBirthday(1);
         } else if (v == monthButton) {
            applyBirthday(2);
         } else if (v == dayButton) {
            applyBirthday(3);
         } else if (v == manButton) {
            sexButton.setText(manButton.getText());
            sexButton.requestFocus();
            UIHelper.setVisible(sexLayout, false);
         } else if (v == womanButton) {
            sexButton.setText(womanButton.getText());
            sexButton.requestFocus();
            UIHelper.setVisible(sexLayout, false);
         } else if (v == okButton) {
            submit();
         } else if (v == harvestOkButton) {
            UIHelper.setVisible(harvestLayout, false);
            if (okButton != null) {
               okButton.requestFocus();
            }
         }
      } else {
         this.lastClickedView = v;
         showProvincePicker();
      }
   }

   /**
    * Focus moving onto any view other than the three birthday inputs validates the birthday, so
    * the check runs once the user moves on; losing focus recounts progress.
    */
   @Override
   public void onFocusChange(View v, boolean hasFocus)
   {
      if (hasFocus) {
         this.focusedView = v;
         if (v != yearInput && v != monthInput && v != dayInput) {
            checkBirthday();
         }
      } else {
         updateProgress();
      }
   }

   /**
    * Bumps the address, occupation and submit counters so pending results carry stale numbers,
    * unblocks keys, and cancels the submit request.
    */
   @Override
   public void onCancel()
   {
      addressSeq++;
      workSeq++;
      submitSeq++;
      ready = true;
      if (submitRequest != null) {
         submitRequest.cancel();
         submitRequest = null;
      }
   }
}
