/*
 * Shows a splash screen for four seconds while asking two servers for a start configuration, then
 * opens the home page. getStartCfg sends one asynchronous request per server and, when a reply
 * carries both a page type and a URL, saves them through Config. The delayed runnable reads Config
 * first and falls back to manifest meta-data. A reply that arrives after the four seconds
 * therefore only takes effect on a later launch. onDestroy cancels the pending runnable.
 */
package com.talrolio.nyh5.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.talrolio.nyh5.R;
import com.talrolio.nyh5.bean.StartConfigBean;
import com.talrolio.nyh5.net.ConverterAesJsonFactory;
import com.talrolio.nyh5.net.HttpInterface;
import com.talrolio.nyh5.utils.Config;
import com.talrolio.nyh5.utils.Utility;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IntroActivity extends BaseActivity {
    /**
     * Kept as a field so onDestroy can remove the delayed launch posted from onCreate.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Both requests run at once; if both succeed, whichever callback runs last decides the
        // stored values.
        getStartCfg("http://203.0.113.1:8080");
        getStartCfg("http://203.0.113.2:8080");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A type stored from an earlier reply wins over the manifest URL_TYPE value.
                String url_type = Config.getInstance(IntroActivity.this).getHomePageType();
                if (TextUtils.isEmpty(url_type)) {
                    url_type = Utility.getMetaDataFromApp(IntroActivity.this, "URL_TYPE");
                }

                // Only type "0" opens MainActivity; any other value, including an empty one, opens
                // NoheaderWebActivity.
                if ("0".equals(url_type)) {
                    Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                    String url = Utility.getMetaDataFromApp(IntroActivity.this, "URL_TO");
                    // A stored home page overrides the manifest URL_TO, the same precedence as for
                    // the type.
                    if (!TextUtils.isEmpty(Config.getInstance(IntroActivity.this).getHomePage())){
                        url = Config.getInstance(IntroActivity.this).getHomePage();
                    }
                    intent.putExtra("TARGET_URL_KEY", url);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(IntroActivity.this, NoheaderWebActivity.class);
                    String url = Utility.getMetaDataFromApp(IntroActivity.this, "URL_TO");
                    if (!TextUtils.isEmpty(Config.getInstance(IntroActivity.this).getHomePage())){
                        url = Config.getInstance(IntroActivity.this).getHomePage();
                    }
                    // The extra key differs from the MainActivity branch, which uses
                    // TARGET_URL_KEY.
                    intent.putExtra("WEB_URL", url);

                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not return here.
                IntroActivity.this.finish();

            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending launch, so a splash closed within the four seconds does not start
        // the next screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getStartCfg(String domain) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domain + "/api/noauth/common/")
                .addConverterFactory(ConverterAesJsonFactory.create())
                .client(httpClient.build())
                .build();

        HttpInterface httpInterface = retrofit.create(HttpInterface.class);
        String umengKey = Utility.getMetaDataFromApp(this, "UMENG_APPKEY").trim();   //获取UMENG KEY
        String channel = Utility.getMetaDataFromApp(this, "UMENG_CHANNEL").trim();   //获取渠道
        // Stays empty if the package lookup throws; otherwise holds versionCode as decimal text,
        // so version code 12 is sent as "12".
        String appversion = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),0);
            appversion += packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // enqueue returns at once and delivers the result to the callback later, so onCreate does
        // not wait on the network.
        Call<StartConfigBean> call = httpInterface.getStartConfig(umengKey, channel, appversion);
        call.enqueue(new Callback<StartConfigBean>() {
            @Override
            public void onResponse(Call<StartConfigBean> call, Response<StartConfigBean> response) {
                try {
                    // A null body or data throws here and is swallowed by the catch, leaving the
                    // stored values unchanged.
                    if (response.body().isSuccess()) {
                        String type = response.body().getData().getType();
                        String url = response.body().getData().getUrl();

                        // Both values are written only together, so the stored type and URL always
                        // come from the same reply.
                        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url)) {
                            Config.getInstance(IntroActivity.this).setHomePageType(type);
                            Config.getInstance(IntroActivity.this).setHomePage(url);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<StartConfigBean> call, Throwable t) {
            }
        });
    }
}
