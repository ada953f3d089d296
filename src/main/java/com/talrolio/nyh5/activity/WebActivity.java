/*
 * Same web page screen, then titled from the WEB_TITLE extra once the page fragment is set up.
 */
package com.talrolio.nyh5.activity;

import android.os.Bundle;

public class WebActivity extends NoheaderWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("WEB_TITLE"));
    }
}
