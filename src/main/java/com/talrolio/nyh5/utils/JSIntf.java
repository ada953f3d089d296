/*
 * Bridge object whose annotated methods page JavaScript can call once it is registered with a
 * WebView. Both methods open WebActivity with the given title and with param01 as the URL.
 */
package com.talrolio.nyh5.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.talrolio.nyh5.activity.WebActivity;

public class JSIntf {

    private Context mContext;
    public JSIntf(Context context) {
        mContext = context;
    }

    /**
     * Only title and param01 reach the intent; actionType and param02 do not change what opens.
     */
    @JavascriptInterface
    public void callAndroid(String actionType, String title, String param01, String param02) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("WEB_TITLE",title);
        intent.putExtra("WEB_URL",param01);

        mContext.startActivity(intent);

    }

    @JavascriptInterface
    public void callAndroidWithEnvent(String enventType, String actionType, String title, String param01, String param02) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("WEB_TITLE",title);
        intent.putExtra("WEB_URL",param01);

        mContext.startActivity(intent);
    }
}
