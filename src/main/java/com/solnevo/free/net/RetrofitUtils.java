/*
 * Builds one Retrofit instance on first request and reuses it for every later call, so all service
 * interfaces created from it share the same OkHttp client, timeouts and base URL.
 */
package com.solnevo.free.net;

import com.solnevo.free.base.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit的封装
 */
public abstract class RetrofitUtils {

    private static Retrofit mRetrofit;

    /**
     * 获取Retrofit对象
     */
    protected static Retrofit getRetrofit() {
        // Later calls skip this block and reuse the cached instance.
        if (mRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.SERVER_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
