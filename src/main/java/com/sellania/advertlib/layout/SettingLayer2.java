/*
 * Runs a settings layer with up to two option rows and a confirm button. One row picks a start
 * entry from a list of module codes, and the other picks a default video definition from a
 * configured list of code and text pairs. onViewReady finds the views and lays them out once. Each
 * onShow2 rebuilds both option lists, restores the saved choices, hides a row that has nothing to
 * choose, places the definition row and focuses the first visible control. Left and right keys or
 * arrow clicks cycle the focused row with wraparound, and the confirm button saves each visible
 * row's choice.
 */
package com.sellania.advertlib.layout;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.TipsResourceStore;
import unnamed.DebugLog;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.ImageConfig;
import unnamed.LayoutRes;
import unnamed.PrefsHelper;
import unnamed.SettingLayer2Entry;
import unnamed.SettingLayer2Handler;
import unnamed.SettingLayer2HideFirstTask;
import unnamed.SettingLayer2HideSecondTask;
import unnamed.StringResIds;
import unnamed.ViewIds2;

/**
 * Acts as its own click and focus listener. The handler and both hide runnables are built in field
 * initializers with a reference to this layer, so they exist before onViewReady runs.
 */
public class SettingLayer2 extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener {
    public static final int LAYER_ID = 601;
    public static final String KEY_DEFAULT_DEFINITION = "key_default_definition";
    private FrameLayout rootLayout4;
    /**
     * Position in CODES of the saved start layer, or 0 when it is not found; it is copied into
     * definitionIndex on each show.
     */
    private int defaultEntryIndex = 0;
    private Button entryButton;
    private View backgroundRoot;
    private TextView titleText;
    private TextView entryLabel;
    private TextView entryOptionsText;
    private ImageView entryLeftArrow;
    private ImageView entryLeftArrowSel;
    private ImageView entryLeftArrowSelFocus;
    private ImageView entryRightArrow;
    private ImageView entryRightArrowSel;
    private ImageView entryRightArrowSelFocus;
    private Button defButton;
    private TextView defLabel;
    private TextView defOptionsText;
    private ImageView defLeftArrow;
    private ImageView defLeftArrowSel;
    private ImageView defLeftArrowSelFocus;
    private ImageView defRightArrow;
    private ImageView defRightArrowSel;
    private ImageView defRightArrowSelFocus;
    private Button sureButton;
    private View focusedView;
    private Resources resources14;
    /**
     * Label (the numeric code text) of the chosen datas entry. onShow2 clears it before
     * loadDefinitions so that a label from an earlier show cannot survive.
     */
    private String selectedDefinition = "";
    /**
     * Preference value read in onShow2 before loadDefinitions, which selects it only if a loaded
     * entry has the same label.
     */
    private String savedDefinition = "";
    private String mDefinition = "";
    /**
     * SettingLayer2Entry objects in config order, replaced on every loadDefinitions call and read
     * by position in cycleDefinition.
     */
    private ArrayList datas = null;
    /**
     * Index into CODES and OPTIONS for the entry row, despite its name; cycleEntry moves it and
     * onClick saves CODES at this index.
     */
    private int definitionIndex = 0;
    /**
     * String resource ids kept parallel to CODES, so OPTIONS[i] is the option text for CODES[i].
     */
    private int[] OPTIONS = null;
    /**
     * Start-layer codes for the entry row, with slot 0 holding -1; the row is shown only when this
     * holds more than one code.
     */
    private int[] CODES = null;
    /**
     * Shared by both cycle methods. Each removes its pending hide task before posting a new one,
     * so rapid presses keep the focus arrow showing until 200 ms after the last press.
     */
    private Handler handler = new SettingLayer2Handler(this);
    private Runnable hideEntryTextViewR = new SettingLayer2HideFirstTask(this);
    private Runnable hideDefTextViewR = new SettingLayer2HideSecondTask(this);

    // Accessors for the focus arrows used by the delayed hide tasks
    public static ImageView getEntryLeftArrowSelFocus(SettingLayer2 layer) {
        return layer.entryLeftArrowSelFocus;
    }

    public static ImageView getEntryRightArrowSelFocus(SettingLayer2 layer) {
        return layer.entryRightArrowSelFocus;
    }

    public static ImageView getDefLeftArrowSelFocus(SettingLayer2 layer) {
        return layer.defLeftArrowSelFocus;
    }

    public static ImageView getDefRightArrowSelFocus(SettingLayer2 layer) {
        return layer.defRightArrowSelFocus;
    }

    /**
     * Shows or hides the whole entry row, including both the plain and Sel arrows; onFocusChange
     * then keeps one pair. The SelFocus arrow is not touched here, because cycleEntry and the task
     * it posts handle that image.
     */
    private void setEntryVisible(boolean state) {
        UIHelper.setVisible((View) this.entryButton, state);
        UIHelper.setVisible((View) this.entryLabel, state);
        UIHelper.setVisible((View) this.entryOptionsText, state);
        UIHelper.setVisible(this.entryLeftArrow, state);
        UIHelper.setVisible(this.entryLeftArrowSel, state);
        UIHelper.setVisible(this.entryRightArrow, state);
        UIHelper.setVisible(this.entryRightArrowSel, state);
    }

    private void setDefVisible(boolean state) {
        UIHelper.setVisible((View) this.defButton, state);
        UIHelper.setVisible((View) this.defLabel, state);
        UIHelper.setVisible((View) this.defOptionsText, state);
        UIHelper.setVisible(this.defLeftArrow, state);
        UIHelper.setVisible(this.defLeftArrowSel, state);
        UIHelper.setVisible(this.defRightArrow, state);
        UIHelper.setVisible(this.defRightArrowSel, state);
    }

    /**
     * While the row's button has focus the Sel arrows replace the plain ones; only the Sel arrows
     * get click listeners in layoutWidgets.
     */
    private void setEntryArrowsState(boolean addFocus) {
        UIHelper.setVisible(this.entryLeftArrow, !addFocus);
        UIHelper.setVisible(this.entryLeftArrowSel, addFocus);
        UIHelper.setVisible(this.entryRightArrow, !addFocus);
        UIHelper.setVisible(this.entryRightArrowSel, addFocus);
    }

    private void setDefArrowsState(boolean addFocus) {
        UIHelper.setVisible(this.defLeftArrow, !addFocus);
        UIHelper.setVisible(this.defLeftArrowSel, addFocus);
        UIHelper.setVisible(this.defRightArrow, !addFocus);
        UIHelper.setVisible(this.defRightArrowSel, addFocus);
    }

    // The config is a comma separated list of numeric code / display text pairs
    private void loadDefinitions() {
        // The list is replaced on each call, so entries never pile up across shows.
        this.datas = new ArrayList();
        String advertText = TipsResourceStore.getAdvertText("video_definition");
        if(!TextUtils.isEmpty(advertText)){
            String[] split = advertText.split(",");
            ArrayList arrayList = new ArrayList();
            // Entries pair up by position after empty items are dropped: with "1,A,2,B" the even
            // items 1 and 2 become labels and A and B become their values, giving two entries.
            if(split != null && split.length > 0){
                for(int i = 0; i < split.length; i++){
                    if(!TextUtils.isEmpty(split[i])){
                        arrayList.add(split[i]);
                    }
                }
                SettingLayer2Entry defObj = null;
                for(int alCnt = 0; alCnt < arrayList.size(); alCnt++){
                    // An even item must parse as an integer. If it does not, defObj becomes null
                    // and the next odd item is ignored, so "x,A,2,B" yields only the entry 2/B. A
                    // final label with no value after it is never added.
                    if(alCnt % 2 == 0){
                        try{
                            Integer.valueOf((String) arrayList.get(alCnt));
                            defObj = new SettingLayer2Entry(this, null);
                            defObj.label = (String) arrayList.get(alCnt);
                        }catch(NumberFormatException nfe){
                            defObj = null;
                            nfe.printStackTrace();
                        }
                    }
                    else if(defObj != null){
                        defObj.value = (String) arrayList.get(alCnt);
                        this.datas.add(defObj);
                    }
                }
                if(this.datas != null && this.datas.size() > 0){
                    // A saved label that matches no entry leaves selectedDefinition empty, so the
                    // next block falls back to the first entry.
                    if(!TextUtils.isEmpty(this.savedDefinition)){
                        int foundIndex = 0;
                        while(true){
                            if(foundIndex < this.datas.size()){
                                if(this.savedDefinition.equals(((SettingLayer2Entry) this.datas.get(foundIndex)).label)){
                                    this.selectedDefinition = this.savedDefinition;
                                    this.defOptionsText.setText(((SettingLayer2Entry) this.datas.get(foundIndex)).value);
                                    break;
                                }
                                foundIndex++;
                            }
                            else{
                                break;
                            }
                        }
                    }
                    if(TextUtils.isEmpty(this.selectedDefinition)){
                        this.selectedDefinition = ((SettingLayer2Entry) this.datas.get(0)).label;
                        this.defOptionsText.setText(((SettingLayer2Entry) this.datas.get(0)).value);
                    }
                    setDefVisible(true);
                    return;
                }
            }
        }
        // Reached when the config is empty or no valid pair was parsed. The definition row is
        // hidden, and onClick then skips saving a definition.
        setDefVisible(false);
    }

    /**
     * Returns the position of label in datas, and 0 for an empty list, an empty label or no match,
     * so callers get a valid index whenever datas is non-empty.
     */
    private int indexOfDefinition(String label) {
        if(this.datas != null && this.datas.size() > 0 && !TextUtils.isEmpty(label)){
            for(int i = 0; i < this.datas.size(); i++){
                if(label.equals(((SettingLayer2Entry) this.datas.get(i)).label)){
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Maps a start-layer code to the string resource used as its option text. -1 is the slot-0
     * code set in addLoadingSpinner, and an unknown code yields 0.
     */
    private int getEntryNameRes(int code) {
        switch(code){
            case 100:
                return StringResIds.g_nav_money;
            case 200:
                return StringResIds.g_nav_home;
            case -1:
                return StringResIds.more_setting_defaultentry;
            case 300:
                return StringResIds.g_nav_cinema;
            case 400:
                return StringResIds.g_nav_gift;
            case 500:
                return StringResIds.g_nav_mall;
            case 600:
                return StringResIds.g_nav_more;
            default:
                return 0;
        }
    }

    /**
     * Steps selectedDefinition through datas with wraparound: forward true moves to the lower
     * index and false to the higher. With three entries, true from 0 gives 2 and false from 2
     * gives 0. datas must be non-empty.
     */
    private void cycleDefinition(boolean forward) {
        // The current position is found again by label on each call, so an unknown label starts
        // from 0.
        int i = indexOfDefinition(this.selectedDefinition);
        if(forward){
            if(i > 0){
                i--;
            }
            else{
                i = this.datas.size() - 1;
            }
        }
        else if(i < this.datas.size() - 1){
            i++;
        }
        else{
            i = 0;
        }
        this.selectedDefinition = ((SettingLayer2Entry) this.datas.get(i)).label;
        // mDefinition records the latest cycled choice, and only this method assigns it.
        this.mDefinition = this.selectedDefinition;
        DebugLog.info("当前默认清晰度：" + this.mDefinition);
        this.defOptionsText.setText(((SettingLayer2Entry) this.datas.get(i)).value);
        // Cancels the pending hide before showing the arrow for this press, so an older task
        // cannot hide it early; the new task is posted 200 ms later.
        this.handler.removeCallbacks(this.hideDefTextViewR);
        // Only the arrow on the side of the pressed direction is shown. The other is hidden in
        // case an earlier press in the opposite direction left it visible.
        if(forward){
            UIHelper.setVisible(this.defLeftArrowSelFocus, true);
            UIHelper.setVisible(this.defRightArrowSelFocus, false);
        }
        else{
            UIHelper.setVisible(this.defLeftArrowSelFocus, false);
            UIHelper.setVisible(this.defRightArrowSelFocus, true);
        }
        this.handler.postDelayed(this.hideDefTextViewR, 200);
    }

    /**
     * Uses the same wraparound stepping as cycleDefinition, but over definitionIndex within
     * OPTIONS, which must be non-null. With OPTIONS of length 3, true from 0 gives 2. The option
     * text is set from the resource id in OPTIONS.
     */
    private void cycleEntry(boolean forward) {
        if(forward){
            if(this.definitionIndex > 0){
                this.definitionIndex--;
            }
            else{
                this.definitionIndex = this.OPTIONS.length - 1;
            }
        }
        else if(this.definitionIndex < this.OPTIONS.length - 1){
            this.definitionIndex++;
        }
        else{
            this.definitionIndex = 0;
        }
        this.entryOptionsText.setText(this.OPTIONS[this.definitionIndex]);
        // Restarts the entry hide timer in the same way as cycleDefinition.
        this.handler.removeCallbacks(this.hideEntryTextViewR);
        if(forward){
            UIHelper.setVisible(this.entryLeftArrowSelFocus, true);
            UIHelper.setVisible(this.entryRightArrowSelFocus, false);
        }
        else{
            UIHelper.setVisible(this.entryLeftArrowSelFocus, false);
            UIHelper.setVisible(this.entryRightArrowSelFocus, true);
        }
        this.handler.postDelayed(this.hideEntryTextViewR, 200);
    }

    /**
     * Builds CODES and OPTIONS for the entry row and selects the saved start layer. Codes come
     * from the comma-separated module set list when it is non-empty, and otherwise from the saved
     * start layer alone.
     */
    private void addLoadingSpinner() {
        String moduleSetList = ImageConfig.getInstance().getModuleSetList();
        if(!TextUtils.isEmpty(moduleSetList)){
            String[] split = moduleSetList.split(",");
            ArrayList arrayList = new ArrayList();
            if(split != null && split.length > 0){
                int length = split.length;
                for(int i = 0; i < length; i++){
                    String str = split[i];
                    if(!TextUtils.isEmpty(str)){
                        arrayList.add(str);
                    }
                }
                if(arrayList != null && !arrayList.isEmpty()){
                    // Slot 0 is reserved for code -1, which maps to the default-entry name, and
                    // configured modules follow from slot 1. For "a,b" CODES has length 3. A
                    // module code with no match in ImageConfig.moduleCodes is skipped.
                    this.CODES = new int[arrayList.size() + 1];
                    this.CODES[0] = -1;
                    int codeCount = 1;
                    for(int i2 = 0; i2 < arrayList.size(); i2++){
                        for(int i3 = 0; i3 < ImageConfig.moduleCodes.length; i3++){
                            if(((String) arrayList.get(i2)).equals(ImageConfig.moduleCodes[i3])){
                                this.CODES[codeCount++] = ImageConfig.moduleIds[i3];
                                break;
                            }
                        }
                    }
                    // Trims slots left unused by unmatched modules: if only one of "a,b" matched,
                    // CODES shrinks from 3 to 2 entries.
                    this.CODES = Arrays.copyOf(this.CODES, codeCount);
                }
            }
        }
        else{
            int routeForModuleCode = ImageConfig.getInstance().getSavedStartLayer();//直接采用已经配置在ImageConfig的button的配置
            if(routeForModuleCode > 0){
                // With no module list, a positive saved start layer gives a two-code list, which
                // is enough to show the row.
                this.CODES = new int[]{-1, routeForModuleCode};
            }
        }
        if(this.CODES != null && this.CODES.length > 1){
            // OPTIONS is rebuilt index for index from CODES through getEntryNameRes.
            this.OPTIONS = new int[this.CODES.length];
            for(int optCnt = 0; optCnt < this.CODES.length; optCnt++){
                this.OPTIONS[optCnt] = getEntryNameRes(this.CODES[optCnt]);
            }
            this.defaultEntryIndex = 0;
            // Looks up the saved start layer in CODES. If it is not positive or not listed, the
            // default stays 0, the -1 slot. For example, CODES {-1, 300, 500} with a saved 500
            // gives index 2.
            int routeForModuleCode2 = ImageConfig.getInstance().getSavedStartLayer();
            if(routeForModuleCode2 > 0){
                int codeIndex = 0;
                while(codeIndex < this.CODES.length){
                    if(routeForModuleCode2 != this.CODES[codeIndex]){
                        codeIndex++;
                    }else{
                        this.defaultEntryIndex = codeIndex;
                        break;
                    }
                }
            }
            // Each show resets the current choice to the saved one, which discards any unconfirmed
            // cycling from an earlier show.
            this.definitionIndex = this.defaultEntryIndex;
            this.entryOptionsText.setText(this.OPTIONS[this.definitionIndex]);
            setEntryVisible(true);
            return;
        } else {//如果只有一个配置的button 则隐藏掉entry button
            setEntryVisible(false);
        }

    }

    // Places the definition row below the entry row
    private void getHostView() {
        // Called from layoutWidgets and again from onShow2 when the entry row is visible, because
        // positionDefRowDefault may have moved the row up on an earlier show.
        ZoomMode zoomMode = ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect3(this.defButton, 426, 570, 1068, 115, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLabel, 466, 600, 300, 60, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defOptionsText, 1090, 600, 200, 60, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLeftArrow, 970, 590, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLeftArrowSel, 970, 590, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLeftArrowSelFocus, 970, 590, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defRightArrow, 1330, 590, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defRightArrowSel, 1330, 590, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defRightArrowSelFocus, 1330, 590, 80, 80, zoomMode);
    }

    // Places the definition row where the entry row would be
    private void positionDefRowDefault() {
        // onShow2 uses this when the entry row is hidden, so the definition row takes the entry
        // row's slot.
        ZoomMode zoomMode = ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect3(this.defButton, 426, 380, 1068, 115, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLabel, 466, 410, 300, 60, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defOptionsText, 1090, 410, 200, 60, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLeftArrow, 970, 400, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLeftArrowSel, 970, 400, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defLeftArrowSelFocus, 970, 400, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defRightArrow, 1330, 400, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defRightArrowSel, 1330, 400, 80, 80, zoomMode);
        UIHelper.zoomAndApplyRect3(this.defRightArrowSelFocus, 1330, 400, 80, 80, zoomMode);
    }

    private void layoutWidgets() {
        Drawable bg;
        ZoomMode mode = ZoomMode.KeepHV;
        // Background panel rect; the stroked gradient below is built with the same 1510 by 900
        // size.
        UIHelper.zoomAndApplyRect3(this.backgroundRoot, 205,
                130, 1510, 900, mode);
        ShapeDrawable bgStroked = UIHelper.createStrokedGradientDrawable(
                0, UIHelper.scaleToMin(30), UIHelper.scaleToMin(0),
                UIHelper.scaleToMin(4),
                UIHelper.scaleWidth(0), UIHelper.scaleHeight(0),
                UIHelper.scaleWidth(1510), UIHelper.scaleHeight(900),
                new int[]{0xff4488EF, 0x33224C74, 0xff946DC5});
        GoliveViewUtils.setBackgroundCompat(this.backgroundRoot, bgStroked);

        UIHelper.zoomAndApplyRect3(this.titleText, 845, 250,
                230, 65, mode);
        UIHelper.zoomTextSize(this.titleText, 48, mode);

        UIHelper.zoomAndApplyRect3(this.entryButton, 426,
                380, 1068, 115, mode);
        bg = GoliveViewUtils.createStateDrawableById(this.resources14,
                DrawableIds.pic_setting_btunfocus, DrawableIds.pic_setting_btfocus);
        GoliveViewUtils.setBackgroundCompat(this.entryButton, bg);
        this.entryButton.setOnFocusChangeListener(this);

        UIHelper.zoomAndApplyRect3(this.entryLabel, 466, 410, 300, 60, mode);
        UIHelper.zoomTextSize(this.entryLabel, 42, mode);

        UIHelper.zoomAndApplyRect3(this.entryOptionsText, 1090,
                410, 200, 60, mode);
        UIHelper.zoomTextSize(this.entryOptionsText, 42, mode);

        // The plain, Sel and SelFocus arrows share one rect and sit on top of each other, so
        // visibility alone decides which one is seen.
        UIHelper.zoomAndApplyRect3(this.entryLeftArrow, 970,
                400, 80, 80, mode);
        GoliveViewUtils.setImageBitmapResource(this.entryLeftArrow,
                DrawableIds.pic_setting_left);
        UIHelper.zoomAndApplyRect3(this.entryLeftArrowSel,
                970, 400, 80, 80, mode);
        GoliveViewUtils.setImageBitmapResource(this.entryLeftArrowSel,
                DrawableIds.pic_setting_leftsel);
        UIHelper.zoomAndApplyRect3(this.entryLeftArrowSelFocus, 970,
                400, 80, 80, mode);
        GoliveViewUtils.setImageBitmapResource(this.entryLeftArrowSelFocus,
                DrawableIds.pic_setting_leftselfocus);
        // Only the Sel arrows take clicks, and they are the ones shown while the row's button has
        // focus.
        this.entryLeftArrowSel.setOnClickListener(this);

        UIHelper.zoomAndApplyRect3(this.entryRightArrow, 1330,
                400, 80, 80, mode);
        GoliveViewUtils.setImageBitmapResource(this.entryRightArrow,
                DrawableIds.pic_setting_right);
        UIHelper.zoomAndApplyRect3(this.entryRightArrowSel, 1330, 400, 80, 80, mode);
        GoliveViewUtils.setImageBitmapResource(this.entryRightArrowSel,
                DrawableIds.pic_setting_rightsel);
        UIHelper.zoomAndApplyRect3(this.entryRightArrowSelFocus, 1330,
                400, 80, 80, mode);
        GoliveViewUtils.setImageBitmapResource(this.entryRightArrowSelFocus,
                DrawableIds.pic_setting_rightselfocus);
        this.entryRightArrowSel.setOnClickListener(this);
//======================================================================================
        getHostView();
        // The definition row gets its positions from getHostView and the same drawables and
        // listener setup as the entry row.
        bg = GoliveViewUtils.createStateDrawableById(this.resources14,
                DrawableIds.pic_setting_btunfocus, DrawableIds.pic_setting_btfocus);
        GoliveViewUtils.setBackgroundCompat(this.defButton, bg);
        this.defButton.setOnFocusChangeListener(this);

        UIHelper.zoomTextSize(this.defLabel, 42, mode);
        UIHelper.zoomTextSize(this.defOptionsText, 42, mode);
        GoliveViewUtils.setImageBitmapResource(this.defLeftArrow,
                DrawableIds.pic_setting_left);
        GoliveViewUtils.setImageBitmapResource(this.defLeftArrowSel,
                DrawableIds.pic_setting_leftsel);
        this.defLeftArrowSel.setOnClickListener(this);
        GoliveViewUtils.setImageBitmapResource(this.defLeftArrowSelFocus,
                DrawableIds.pic_setting_leftselfocus);
        GoliveViewUtils.setImageBitmapResource(this.defRightArrow,
                DrawableIds.pic_setting_right);
        GoliveViewUtils.setImageBitmapResource(this.defRightArrowSel,
                DrawableIds.pic_setting_rightsel);
        this.defRightArrowSel.setOnClickListener(this);
        GoliveViewUtils.setImageBitmapResource(this.defRightArrowSelFocus,
                DrawableIds.pic_setting_rightselfocus);
//============================================================================================
        UIHelper.zoomSize3(this.sureButton, 326, 151, mode);
        // The confirm button is given a size and a top margin here rather than a full rect.
        UIHelper.setTopMargin2(this.sureButton, UIHelper.scaleHeight(847));
        bg = GoliveViewUtils.createStateDrawableById(this.resources14,
                DrawableIds.pic_setting_sure, DrawableIds.pic_setting_surefocus);
        GoliveViewUtils.setBackgroundCompat(this.sureButton, bg);
        this.sureButton.setText(StringResIds.future_ok);
        UIHelper.zoomTextSize(this.sureButton, 48, mode);
        // 17 is the value of Gravity.CENTER.
        this.sureButton.setGravity(17);
        this.sureButton.setPadding(UIHelper.scaleWidth(0), UIHelper.scaleHeight(5),
                UIHelper.scaleWidth(0), UIHelper.scaleWidth(0));
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        this.sureButton.setTextColor(-1);
        this.sureButton.setOnClickListener(this);
        // The confirm button also listens for focus, so focusedView switches to it when it gains
        // focus, and left and right keys then cycle neither row.
        this.sureButton.setOnFocusChangeListener(this);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_setting2;
    }

    @Override
    public void onViewReady() {
        // Every widget is looked up under rootLayout first, and layoutWidgets runs last because it
        // uses those fields.
        super.onViewReady();
        this.resources14 = getResourcesOf();
        this.rootLayout4 = (FrameLayout) this.rootLayout.findViewById(ViewIds2.fl_setting_root);
        this.backgroundRoot = this.rootLayout.findViewById(ViewIds2.v_setting_bgroot);
        this.titleText = (TextView) this.rootLayout.findViewById(ViewIds2.tv_setting_title);
        this.entryButton = (Button) this.rootLayout.findViewById(ViewIds2.bt_setting_entry);
        this.entryLabel = (TextView) this.rootLayout.findViewById(ViewIds2.tv_setting_entry);
        this.entryOptionsText = (TextView) this.rootLayout.findViewById(ViewIds2.tv_setting_entryoptions);
        this.entryLeftArrow = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_eleft);
        this.entryLeftArrowSel = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_eleftsel);
        this.entryLeftArrowSelFocus = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_eleftselfocus);
        this.entryRightArrow = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_eright);
        this.entryRightArrowSel = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_erightsel);
        this.entryRightArrowSelFocus = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_erightselfocus);
        this.defButton = (Button) this.rootLayout.findViewById(ViewIds2.bt_setting_def);
        this.defLabel = (TextView) this.rootLayout.findViewById(ViewIds2.tv_setting_def);
        this.defOptionsText = (TextView) this.rootLayout.findViewById(ViewIds2.tv_setting_defoptions);
        this.defLeftArrow = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_dleft);
        this.defLeftArrowSel = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_dleftsel);
        this.defLeftArrowSelFocus = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_dleftselfocus);
        this.defRightArrow = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_dright);
        this.defRightArrowSel = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_drightsel);
        this.defRightArrowSelFocus = (ImageView) this.rootLayout.findViewById(ViewIds2.iv_setting_drightselfocus);
        this.sureButton = (Button) this.rootLayout.findViewById(ViewIds2.bt_setting_sure);
        layoutWidgets();
    }

    @Override
    public void onShow2(int showType) {
        super.onShow2(showType);
        // The entry row is built first and the definition list second; both set the row visibility
        // that the focus choice below reads.
        addLoadingSpinner();
        // The saved label must be read and the old selection cleared before loadDefinitions, which
        // matches against savedDefinition and falls back only when selectedDefinition is empty.
        this.savedDefinition = PrefsHelper.getStringPref(KEY_DEFAULT_DEFINITION);
        this.selectedDefinition = "";
        loadDefinitions();
        // Focus goes to the first visible row. The definition row is placed below the entry row,
        // or moved up into its place, depending on whether the entry row is shown.
        if(UIHelper.isVisible(this.entryButton)){
            getHostView();
            this.entryButton.requestFocus();
        }
        else if(UIHelper.isVisible(this.defButton)){
            positionDefRowDefault();
            this.defButton.requestFocus();
        }
        else{
            // With both rows hidden, only the confirm button is left to focus.
            this.sureButton.requestFocus();
        }
    }

    @Override
    public int getLayerId() {
        return LAYER_ID;
    }

    @Override
    public boolean onKey(int keyCode) {
        // 21 and 22 are KeyEvent.KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT. Left passes true and
        // right passes false to the cycle method of the row whose button has focus.
        switch(keyCode){
            case 21:
                if(this.focusedView != null && this.focusedView.equals(this.entryButton)){
                    cycleEntry(true);
                }
                if(this.focusedView != null && this.focusedView.equals(this.defButton)){
                    cycleDefinition(true);
                    break;
                }
                break;
            case 22:
                if(this.focusedView != null && this.focusedView.equals(this.entryButton)){
                    cycleEntry(false);
                }
                if(this.focusedView != null && this.focusedView.equals(this.defButton)){
                    cycleDefinition(false);
                    break;
                }
                break;
        }
        // Returns false for every key, including the two it acts on.
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v.equals(this.sureButton)){
            if(UIHelper.isVisible(this.entryButton)){
                // A visible entry row means the last addLoadingSpinner found more than one code,
                // so definitionIndex is within CODES.
                ImageConfig.getInstance().saveAdvertLayer(this.CODES[this.definitionIndex]);
            }
            if(UIHelper.isVisible(this.defButton)){
                // Stores the label, not the display text, because loadDefinitions later compares
                // savedDefinition with labels.
                PrefsHelper.putStringPref(KEY_DEFAULT_DEFINITION, "" + this.selectedDefinition);
            }
            // Both settings are written before this message is sent.
            HandlerUtil.sendEmpty(null, 4);
        }
        else if(v.equals(this.entryLeftArrowSel)){
            cycleEntry(true);
        }
        else if(v.equals(this.entryRightArrowSel)){
            cycleEntry(false);
        }
        else if(v.equals(this.defLeftArrowSel)){
            cycleDefinition(true);
        }
        else if(v.equals(this.defRightArrowSel)){
            cycleDefinition(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only entryButton, defButton and sureButton register this listener, so focusedView is
        // always one of them or null.
        if(hasFocus){
            this.focusedView = v;
            if(v.equals(this.entryButton)){
                setEntryArrowsState(true);
            }
            else if(v.equals(this.defButton)){
                setDefArrowsState(true);
            }
        }
        else if(v.equals(this.entryButton)){
            setEntryArrowsState(false);
        }
        else if(v.equals(this.defButton)){
            setDefArrowsState(false);
        }
    }
}
