/*
 * Holds a label and value pair for a SettingLayer2. Both constructors set only the layer, so the
 * label and value stay null until assigned.
 */
package unnamed;

import com.sellania.advertlib.layout.SettingLayer2;

public class SettingLayer2Entry {

    public String label;

    public String value;

    final SettingLayer2 settingLayer;

    private SettingLayer2Entry(SettingLayer2 layer) {
        this.settingLayer = layer;
    }

    public SettingLayer2Entry(SettingLayer2 layer, SettingLayer2Entry entry) {
        this(layer);
    }
}
