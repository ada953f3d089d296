/*
 * Keeps a process-wide list of each screen whose onCreate ran here and not yet its onDestroy, so
 * exit() can finish them all together.
 */
package com.talrolio.nyh5.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Static, so one list is shared by every subclass instance across the process.
     */
    private static final List<BaseActivity> sActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        super.onDestroy();
    }

    public void exit() {
        for (BaseActivity activity : sActivities) {
            activity.finish();
        }
    }
}
