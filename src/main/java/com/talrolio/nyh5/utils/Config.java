/*
 * Singleton wrapper over the private "stdk_sp" preferences file, storing the home page URL and its
 * type. Each setter writes one key and commits it at once. Each getter returns "" for a key that
 * was never set.
 */
package com.talrolio.nyh5.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
    private static Context mContext;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;
    private static Config sIntance;

    /**
     * The fields are static, so they hold whatever the single instance was built with.
     */
    private Config(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences("stdk_sp", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Only the first call's context is used, converted to the application context; later calls
     * ignore their argument.
     */
    public static Config getInstance(Context context) {
        synchronized (Config.class) {
            if (sIntance == null) {
                synchronized (Config.class) {
                    sIntance = new Config(context.getApplicationContext());
                }
            }
            return sIntance;
        }
    }

    public void setHomePage(String  homePage) {
        mEditor.putString("home_page_key", homePage);
        // commit writes synchronously on the calling thread before returning.
        mEditor.commit();
    }

    public String getHomePage() {
        return mSharedPreferences.getString("home_page_key", "");
    }

    public void setHomePageType(String homePageType) {
        mEditor.putString("home_page_type_key", homePageType);
        mEditor.commit();
    }

    public String getHomePageType() {
        return mSharedPreferences.getString("home_page_type_key", "");
    }
}
