/*
 * When run, hides the left and right focus arrows of the SettingLayer2's default row.
 * SettingLayer2HideFirstTask hides the entry row's pair.
 */
package unnamed;

import com.sellania.advertlib.layout.SettingLayer2;

import golive.common.UIHelper;

public class SettingLayer2HideSecondTask implements Runnable {

    final SettingLayer2 settingLayer;

    public SettingLayer2HideSecondTask(SettingLayer2 layer) {
        this.settingLayer = layer;
    }

    @Override
    public void run() {
        UIHelper.setVisible(SettingLayer2.getDefLeftArrowSelFocus(settingLayer), false);
        UIHelper.setVisible(SettingLayer2.getDefRightArrowSelFocus(settingLayer), false);
    }
}
