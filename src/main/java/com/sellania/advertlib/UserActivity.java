/*
 * Hosts the user screen: after the superclass restores any saved state in onCreate, it inflates
 * the activity_user layout as its content.
 */
package com.sellania.advertlib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.LayoutIds;

public class UserActivity extends FragmentActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_user);
    }
}
