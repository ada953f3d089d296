/*
 * Static helpers for reading a manifest meta-data value as text and for building the loading
 * dialog.
 */
package com.talrolio.nyh5.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talrolio.nyh5.R;

public class Utility {

    /**
     * Returns "" when the package lookup fails; otherwise returns the stored value's toString, so
     * an integer entry of 5 comes back as "5".
     */
    public static String getMetaDataFromApp(Context context, String metaKey) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.get(metaKey).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static Dialog creatProgressDialog(Context context) {
        // The dialog is returned unshown; the caller shows and dismisses it.
        Dialog dialog = new Dialog(context, R.style.stdk_loadingStyle);
        dialog.setContentView(R.layout.loading_content);

        return dialog;
    }
}
