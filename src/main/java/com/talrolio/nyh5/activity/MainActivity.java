/*
 * Hosts a FragmentLoan that shows a target URL, and turns the back key into a press-twice-to-exit
 * gesture. The URL comes from the launching intent, or from manifest URL_TO when that extra is
 * missing or empty.
 */
package com.talrolio.nyh5.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talrolio.nyh5.R;
import com.talrolio.nyh5.fragment.FragmentLoan;
import com.talrolio.nyh5.utils.Utility;

public class MainActivity extends BaseActivity {
    /**
     * Time of the last back press that showed the hint; starting at 0 means the first press always
     * shows it.
     */
    private long mExitStartTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String targetUrl = getIntent().getStringExtra("TARGET_URL_KEY");

        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = Utility.getMetaDataFromApp(this, "URL_TO");
        }
        ft.replace(R.id.main_container, FragmentLoan.newInstance(targetUrl));
        ft.commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms shows the toast and records 10000; a second press at
            // 11500 (gap 1500) calls exit(), while one at 12500 (gap 2500) only shows the toast
            // again.
            if (System.currentTimeMillis() - mExitStartTime > 2000) {
                mExitStartTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            } else {
                exit();
            }
            // Back is reported as handled on both paths, so the default back handling does not
            // finish the activity.
            ret = true;
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }
}
