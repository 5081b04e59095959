package com.bravavik.android.device;

import com.bravavik.android.http.HttpCall;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Device endpoints. The api path is "common" or "api" (DeviceRepository.getApiPath); the reports
 * on the backup host carry the app key.
 */
public interface DeviceApi {
    @POST("device/reportBasic")
    HttpCall<String> reportBasic(@Query("app_key") String appKey, @Body JSONObject params);

    @POST("{path}/device/uploadInfo")
    HttpCall<String> uploadInfo(@Path("path") String apiPath, @Body JSONObject params);

    @POST("device/reportAnchor")
    HttpCall<String> reportAnchor(@Query("app_key") String appKey, @Body JSONObject params);

    @POST("{path}/device/startAppState")
    HttpCall<String> startAppState(@Path("path") String apiPath, @Body JSONObject params);

    @POST("device/syncDeviceInfo")
    HttpCall<String> syncDeviceInfo(@Query("app_key") String appKey, @Body JSONObject params);

    @POST("{path}/device/createUdi")
    HttpCall<String> createUdi(@Path("path") String apiPath, @Body JSONObject params);
}
