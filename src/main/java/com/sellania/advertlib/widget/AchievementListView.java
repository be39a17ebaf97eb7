/*
 * A ListView that adds only the constructor LayoutInflater uses when inflating from XML.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 成就列表
 */
public class AchievementListView extends ListView {

    public AchievementListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
