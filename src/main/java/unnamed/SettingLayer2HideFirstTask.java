/*
 * When run, hides the left and right focus arrows of the SettingLayer2's entry row.
 * SettingLayer2HideSecondTask hides the other pair of arrows.
 */
package unnamed;

import com.sellania.advertlib.layout.SettingLayer2;

import golive.common.UIHelper;

public class SettingLayer2HideFirstTask implements Runnable {

    final SettingLayer2 settingLayer;

    public SettingLayer2HideFirstTask(SettingLayer2 layer) {
        this.settingLayer = layer;
    }

    @Override
    public void run() {
        UIHelper.setVisible(SettingLayer2.getEntryLeftArrowSelFocus(settingLayer), false);
        UIHelper.setVisible(SettingLayer2.getEntryRightArrowSelFocus(settingLayer), false);
    }
}
