/*
 * Shows a web page without extra chrome by reading the WEB_URL extra and placing a FragmentLoan
 * for that URL into the main container.
 */
package com.talrolio.nyh5.activity;

import android.os.Bundle;

import com.talrolio.nyh5.R;
import com.talrolio.nyh5.fragment.FragmentLoan;

public class NoheaderWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A missing extra gives null, which is passed on to the fragment unchanged.
        String url = getIntent().getStringExtra("WEB_URL");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, FragmentLoan.newInstance(url)).commit();
    }
}
