/*
 * Retrofit GET of startConfig, relative to the base URL, sending app key, channel and version as
 * query parameters.
 */
package com.talrolio.nyh5.net;

import com.talrolio.nyh5.bean.StartConfigBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HttpInterface {
    @GET("startConfig")
    Call<StartConfigBean> getStartConfig(@Query("appKey") String umengKey, @Query("channel") String channel,
            @Query("appVersion") String appversion);
}
