/*
 * Manages a device's unique id (udi) and channel qid against two backend APIs. It derives a local
 * udi, asks the server to create or confirm it, reports start-app state and anchor codes, uploads
 * device details, and pushes qid results to listeners. init must run first, because the other
 * methods read appContext, appConfig and the two DeviceApi instances it sets. Server replies
 * converge on updateQid and applyQid, which store a changed qid in DeviceIdentity and notify
 * qidListener; successful detail uploads also fill syncParams for pendingQidListener. Udi,
 * start-app, anchor and detail outcomes go to StatReporter as lists from the log helpers, and
 * several success paths re-schedule the start-app report at growing delays.
 */
package com.bravavik.android.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.agile.frame.network.NetworkApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavik.android.callback.EmptyCallback;
import com.bravavik.android.common.BackgroundTask;
import com.bravavik.android.common.NetworkState;
import com.bravavik.android.common.PrivacyChecker;
import com.bravavik.android.common.Scheduler;
import com.bravavik.android.common.TaskRunner;
import com.bravavik.android.http.HttpCall;
import com.bravavik.android.http.HttpCallback;
import com.bravavik.android.oaid.OaidValidator;
import com.bravavik.android.stat.StatReporter;
import com.bravavik.android.util.AppLog;
import com.bravavik.android.util.HashUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import magic.oaid.MagicOAID;

import selviria.device.model.CreateUdiModel;
import selviria.device.model.DeviceModel;
import selviria.device.model.StateModel;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Holds only static members, so every field below is process-wide state shared by all callers and
 * by the network callbacks.
 */
public final class DeviceRepository {
    public static final String TAG = "DeviceRepository";
    /**
     * Captured once at class load from elapsedRealtime, so it measures time since boot rather than
     * wall-clock time; scheduleRetry measures its windows from it.
     */
    public static final long launchElapsedTime;
    /**
     * Retry intervals are kept in seconds and converted to milliseconds in scheduleRetry; both are
     * public and mutable.
     */
    public static long shortRetryIntervalSec;
    public static long longRetryIntervalSec;
    /**
     * Bound to the main looper, so delayed retries posted here run on the UI thread.
     */
    private static final Handler mainHandler;
    /**
     * Built in init from baseUrl; carries udi creation, start-app state and detail upload, all
     * with the "common" or "api" path segment.
     */
    private static DeviceApi deviceApi;
    /**
     * Built in init from backupBaseUrl; carries the basic, anchor and device-sync reports, all
     * keyed by appConfig.appKey.
     */
    private static DeviceApi backupDeviceApi;
    /**
     * Set by applyQid only for source type 1 (detail upload), so it reflects whether the last
     * detail reply changed the stored qid.
     */
    private static boolean qidUpdated;
    /**
     * Set to true by the first qid change applyQid sees and not reset in this class;
     * applyQidCallback replays the stored qid only when it is set.
     */
    private static boolean qidChanged;
    /**
     * Null until the first detail upload whose reply has error_code 0 and a data object; that
     * reply replaces it with a fresh map holding qid and udi.
     */
    private static Map<String, String> syncParams;
    /**
     * At most one listener is held; a later registration replaces it, and it stays set after being
     * notified.
     */
    private static QidListener pendingQidListener;
    /**
     * Self-referencing retry callback built by createUdiRequest and read back inside its own
     * result method.
     */
    private static TaskRunner.ResultCallback pendingUdiCallback;
    /**
     * Notified by every applyQid call, whether or not the qid changed.
     */
    private static QidListener qidListener;
    /**
     * Holds whatever context init received for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static AppConfig appConfig;
    /**
     * Null until a useProvider variant runs; the token, mode and timeout getters fall back to
     * defaults while it is null.
     */
    private static DeviceRepository.ProviderConfig providerConfig;

    static {
        // Static initialisation order matters only for launchElapsedTime, which must be fixed
        // before any retry window is computed.
        launchElapsedTime = SystemClock.elapsedRealtime();
        shortRetryIntervalSec = 10L;
        longRetryIntervalSec = 60L;
        mainHandler = new Handler(Looper.getMainLooper());
        qidUpdated = false;
        qidChanged = false;
        syncParams = null;
    }

    /**
     * Without a provider the token is the udi, so token-gated reports stay silent until a udi
     * exists.
     */
    private static String getToken() {
        return providerConfig == null ? DeviceIdentity.getUniqueDeviceId() : providerConfig.getToken();
    }

    /**
     * Must run before any other method, since every request path reads appContext, appConfig and
     * the API instances set here.
     */
    public static void init(Context context, AppConfig config) {
        appContext = context;
        appConfig = config;
        // Prefs are initialised with the app id and salt before the udi or any stored state is
        // read.
        DevicePrefs.init(context, config.appId, config.salt);
        NetworkApi.Companion networkApi = NetworkApi.Companion;
        deviceApi = networkApi.getInstance().getApi(DeviceApi.class, config.baseUrl);
        backupDeviceApi = networkApi.getInstance().getApi(DeviceApi.class, config.backupBaseUrl);
        // Saved before the privacy check; the saved UUID is later attached to every udi-request
        // log entry.
        CreateUdiModel.saveUUID(context);
        // Without privacy agreement, init sends nothing and generates no udi.
        if (PrivacyChecker.isAgreed(context)) {
            generateUdiIfNeeded();
            // Five delays in milliseconds (0, 5 s, 10 s, 30 s, 60 s) go to Scheduler.scheduleAll;
            // each run is gated again by token and start-app state inside reportStartAppState.
            scheduleStartAppReport(0L, 5000L, 10000L, 30000L, 60000L);
        }

    }

    /**
     * Forwards to deliverOrStoreQidListener exactly like setQidListener; quietMode does not change
     * the behaviour.
     */
    @Deprecated
    public static void setQidListenerQuiet(QidListener listener, boolean quietMode) {
        deliverOrStoreQidListener(listener);
    }

    /**
     * Behaves the same as addQidListener; the boolean is not read.
     */
    @Deprecated
    public static void addQidListenerQuiet(QidListener listener, boolean quietMode) {
        deliverOrStoreQidListener(listener);
    }

    /**
     * Set and add share one path, so only one pending listener can be waiting at a time.
     */
    public static void setQidListener(QidListener listener) {
        deliverOrStoreQidListener(listener);
    }

    /**
     * Despite the name, this replaces any listener stored earlier rather than adding a second one.
     */
    public static void addQidListener(QidListener listener) {
        deliverOrStoreQidListener(listener);
    }

    // Delivers the last synced qid right away, or keeps the listener until the sync finishes
    private static void deliverOrStoreQidListener(QidListener listener) {
        AppLog.logger.info("DeviceRepository", "调用syncDevice方法，update=" + qidUpdated + ",params=" + syncParams);
        // Delivers at once only when the last successful detail upload changed the qid; otherwise
        // the listener waits for the next successful detail reply.
        if (qidUpdated && !syncParams.isEmpty()) {
            listener.onQIDUpdate(qidUpdated, syncParams);
        } else {
            // Overwrites any earlier pending listener.
            pendingQidListener = listener;
        }

    }

    @Deprecated
    public static void setQidCallback(QidListener callback) {
        // Passes true for syncData, which applyQidCallback does not read.
        applyQidCallback(callback, true);
    }

    @Deprecated
    public static void applyQidCallback(QidListener listener, boolean syncData) {
        // This listener is separate from pendingQidListener and is notified from every applyQid
        // call.
        qidListener = listener;
        if (qidChanged) {
            // Replays the stored qid with a null scope. Because the type equals the stored value,
            // changed is false and nothing is re-stored; source 0 makes the listener see
            // updated=true.
            applyQid(DeviceIdentity.getChannelQidValue(), null, 0);
        }
    }

    /**
     * Re-runs applyQidCallback after a delay, but only within 10 minutes of class load. Example:
     * 90 s after load gives 10 s (10000 ms); 300 s after load gives 60 s; 700 s after load posts
     * nothing.
     */
    private static void scheduleRetry(QidListener callback, boolean syncData) {
        long elapsed = SystemClock.elapsedRealtime();
        long launchElapsedTime = DeviceRepository.launchElapsedTime;
        long interval = elapsed - launchElapsedTime > 120000L ? longRetryIntervalSec : shortRetryIntervalSec;
        if (SystemClock.elapsedRealtime() - launchElapsedTime < 600000L) {
            Handler handler = mainHandler;
            Runnable task = () -> {
                applyQidCallback(callback, syncData);
            };
            long delayMillis = interval * 1000L;
            handler.postDelayed(task, delayMillis);
        }
    }

    public static void reportBasicInfo() {
        // Sends device ids but no user agents, and the reply is discarded through EmptyCallback.
        backupDeviceApi.reportBasic(appConfig.appKey, new JSONObject(buildDeviceParams(true, false))).enqueue(new EmptyCallback<>());
    }

    /**
     * Skipped entirely until a udi exists, so no detail upload happens before generateUdiIfNeeded
     * or a server udi.
     */
    private static void uploadDeviceDetails() {
        if (!DeviceIdentity.getUniqueDeviceId().isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("udi", DeviceIdentity.getUniqueDeviceId());
            params.put("model", DeviceInfo.getModel());
            params.put("android_version", DeviceInfo.getAndroidVersion());
            // Width and height are joined with "*", e.g. 1080 and 2400 give "1080*2400".
            params.put("ratio", DeviceIdentity.getScreenWidth() + "*" + DeviceIdentity.getScreenHeight());
            params.put("imei", DeviceIdentity.getImei());
            params.put("imei1", DeviceIdentity.getImeiForSlot(0));
            params.put("imei2", DeviceIdentity.getImeiForSlot(1));
            params.put("device_id", DeviceIdentity.getDeviceId());
            params.put("ware_id", DeviceIdentity.getAndroidId());
            params.put("wifi_essid", DeviceIdentity.getSsid());
            params.put("per_tongzhi", String.valueOf(DeviceInfo.getNotifyFlag(appContext)));
            params.put("brand", DeviceInfo.getBrand());
            params.put("is_root", String.valueOf(DeviceIdentity.isRooted()));
            params.put("is_phone", String.valueOf(DeviceIdentity.isPhone()));
            params.put("cpu", DeviceIdentity.getCpuInfoValue());
            params.put("cpu_cores", String.valueOf(DeviceIdentity.getCpuCount()));
            params.put("psuedo_unique_id", DeviceIdentity.getBuildFingerprint());
            params.put("supported_abis", DeviceIdentity.getAbis());
            params.put("sim_operator", DeviceIdentity.getSimOperatorName());
            params.put("display_version", Build.DISPLAY);
            params.put("sdk_version_name", Build.VERSION.RELEASE);
            params.put("sdk_version_code", String.valueOf(Build.VERSION.SDK_INT));
            params.put("oaid", MagicOAID.get(appContext));
            // buildLogEntry("", "", "") yields four entries: three blanks and the process id.
            StatReporter.report("hxq", "sa", buildLogEntry("", "", ""));
            DeviceApi api = deviceApi;
            // The path is "common" in common mode and "api" otherwise.
            String apiPath = getApiPath();
            api.uploadInfo(apiPath, new JSONObject(params)).enqueue(new HttpCallback<String>() {
                @Override
                public void onResponse(@NotNull HttpCall<String> call, @NotNull Response<String> response) {
                    try {
                        String body = response.body();
                        if (body != null) {
                            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                            // Defaults to -1, so a reply without error_code is treated like a
                            // failure and skipped.
                            int errorCode = -1;
                            if (root.has("error_code") && root.get("error_code") != null) {
                                errorCode = root.get("error_code").getAsInt();
                            }

                            if (errorCode == 0 && root.has("data")) {
                                JsonObject dataObj = root.getAsJsonObject("data");
                                if (dataObj.has("udi") && !dataObj.get("udi").isJsonNull()) {
                                    String newUdi = dataObj.get("udi").getAsString();
                                    // The server udi replaces the local one only when it is
                                    // non-empty and differs from it.
                                    if (!newUdi.isEmpty() && !Objects.equals(DeviceIdentity.getUniqueDeviceId(), newUdi)) {
                                        DeviceIdentity.setUniqueDeviceId(newUdi);
                                        AppLog.logger.debug("DeviceRepository", "缓存更新udi，udi=" + newUdi);
                                    }
                                }

                                String qid = "";
                                if (dataObj.has("qid") && !dataObj.get("qid").isJsonNull()) {
                                    qid = dataObj.get("qid").getAsString();
                                }

                                // Logs the stored qid next to the received one before updateQid
                                // can overwrite the stored value.
                                StatReporter.report("hxq", "ss", DeviceRepository.buildLogParams(DeviceIdentity.getChannelQidValue(), qid, ""));
                                // Reset first so that, after updateQid with source 1, qidUpdated
                                // reflects only this reply.
                                DeviceRepository.setQidUpdated(false);
                                String requestQid = "";
                                if (dataObj.has("request_qid") && !dataObj.get("request_qid").isJsonNull()) {
                                    requestQid = dataObj.get("request_qid").getAsString();
                                }

                                DeviceRepository.updateQid(qid, requestQid, 1);
                                // A fresh map holds the received qid and the current udi, so
                                // callers see the latest values rather than merged old ones.
                                DeviceRepository.setSyncParams(new HashMap<>());
                                DeviceRepository.getSyncParams().put("qid", qid);
                                DeviceRepository.getSyncParams().put("udi", DeviceIdentity.getUniqueDeviceId());
                                // The pending listener is called on every successful reply and is
                                // not cleared afterwards.
                                if (DeviceRepository.getPendingQidListener() != null) {
                                    DeviceRepository.getPendingQidListener().onQIDUpdate(DeviceRepository.isQidUpdated(), DeviceRepository.getSyncParams());
                                }

                                return;
                            }

                            // A non-zero code or a missing data object ends here without a stat
                            // report; only exceptions (-2) and transport failures (-1) log "sf".
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatReporter.report("hxq", "sf", DeviceRepository.buildLogParams("-2", e.getMessage(), ""));
                    }

                }

                @Override
                public void onFailure(@NotNull HttpCall<String> call, @NotNull Throwable t) {
                    StatReporter.report("hxq", "sf", DeviceRepository.buildLogParams("-1", t.getMessage(), ""));
                }
            });
        }
    }

    /**
     * Returns false with no token. Returns true only when the start-app flag is unset, sending
     * nothing. Otherwise it returns false, whether or not a request was sent.
     */
    private static boolean reportAnchor(boolean syncDeviceInfo, boolean isMock, int anchor) {
        if (TextUtils.isEmpty(getToken())) {
            return false;
        } else if (!StateModel.isGetStartApp(appContext)) {
            return true;
        } else {
            // Mock reports are sent even without connectivity; real reports need a connection and
            // also trigger a full detail upload first.
            if (isMock || NetworkState.isConnected(appContext)) {
                if (!isMock) {
                    uploadDeviceDetails();
                }

                StatReporter.reportAnchorState(getPollMode(), StateModel.getBiggerLastAnchorCode(appContext), anchor, !isMock);
                Map<String, String> params = buildDeviceParams(syncDeviceInfo, true);
                // anchor carries the largest code ever saved and current_anchor the latest one, so
                // the server sees both the peak and the present value.
                params.put("anchor", String.valueOf(StateModel.getBiggerLastAnchorCode(appContext)));
                params.put("current_anchor", String.valueOf(StateModel.getCurrentAnchorCode(appContext)));
                // "1" marks a real report and "0" a mock one from updateAnchorCode.
                params.put("is_change", !isMock ? "1" : "0");
                backupDeviceApi.reportAnchor(appConfig.appKey, new JSONObject(params)).enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(@NotNull HttpCall<String> call, @NotNull Response<String> response) {
                        try {
                            // A null body reaches StringReader and throws, so it ends in the catch
                            // with code -2.
                            JsonObject jsonObject = JsonParser.parseString(response.body()).getAsJsonObject();
                            int code = -1;
                            if (jsonObject.has("code")) {
                                code = jsonObject.get("code").getAsInt();
                            }

                            String msg = "";
                            if (jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull()) {
                                msg = jsonObject.get("msg").getAsString();
                            }

                            // Only real reports mark the anchor as synced; mock reports leave the
                            // flag untouched on success.
                            if (!isMock) {
                                NetworkState.anchorSynced = true;
                            }

                            // Any parsed reply, whatever its code, re-schedules start-app reports
                            // at 1 s, 2 s, 3 s, 10 s, 30 s, 60 s and 120 s.
                            DeviceRepository.scheduleRetries(new long[]{1000L, 2000L, 3000L, 10000L, 30000L, 60000L, 120000L});
                            StatReporter.reportAnchorResult(code, msg);
                        } catch (Exception e) {
                            // Failures reset the synced flag and report -2 for parse errors and -3
                            // for transport errors.
                            NetworkState.anchorSynced = false;
                            e.printStackTrace();
                            StatReporter.reportAnchorResult(-2, e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(@NotNull HttpCall<String> call, @NotNull Throwable t) {
                        NetworkState.anchorSynced = false;
                        t.printStackTrace();
                        StatReporter.reportAnchorResult(-3, t.getMessage());
                    }
                });
            }

            return false;
        }
    }

    /**
     * Keeps a running maximum. Example: saved peak 5 and new code 3 leave peak 5 and current 3,
     * and the report sends anchor=5, current_anchor=3.
     */
    public static void updateAnchorCode(int anchorCode) {
        if (anchorCode > StateModel.getBiggerLastAnchorCode(appContext)) {
            StateModel.saveBiggerAnchorCode(appContext, anchorCode);
        }

        StateModel.saveCurrentAnchorCode(appContext, anchorCode);
        // Always a mock-mode report: no detail upload and no connectivity check.
        reportAnchor(true, true, anchorCode);
    }

    public static void useProvider(DeviceRepository.ProviderConfig config) {
        useProviderAndSync(config, true);
    }

    @Deprecated
    public static void useProviderAndSync(DeviceRepository.ProviderConfig config, boolean syncDeviceInfo) {
        // Stored before the background task starts, so the report already reads the new token and
        // mode.
        providerConfig = config;
        // Runs on a background task, unlike useProviderQuietAndSync, which reports on the caller's
        // thread.
        BackgroundTask.run(() -> {
            reportAnchor(syncDeviceInfo, false, 0);
        });
    }

    public static void useProviderQuiet(DeviceRepository.ProviderConfig config) {
        useProviderQuietAndSync(config, true);
    }

    @Deprecated
    public static void useProviderQuietAndSync(DeviceRepository.ProviderConfig config, boolean syncDeviceInfo) {
        providerConfig = config;
        // Runs synchronously, so detail collection and request setup happen on the caller's
        // thread.
        reportAnchor(syncDeviceInfo, false, 0);
    }

    private static void reportStartAppState() {
        // Sends only when a token exists and the start-app flag is set; both are checked on every
        // scheduled run.
        if (!TextUtils.isEmpty(getToken())) {
            if (StateModel.isGetStartApp(appContext)) {
                // Outside common mode the body is an empty JSON object.
                JSONObject params = new JSONObject();
                if (appConfig.commonMode) {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("udi", DeviceIdentity.getUniqueDeviceId());
                    paramsMap.put("ware_id", DeviceIdentity.getAndroidId());
                    paramsMap.put("imei", DeviceIdentity.getImei());
                    paramsMap.put("oaid", MagicOAID.get(appContext));
                    // The install date is formatted in the device's default time zone; a failed
                    // package lookup gives the epoch.
                    paramsMap.put("install_date", formatTime(getFirstInstallTime()));
                    params = new JSONObject(paramsMap);
                }

                StatReporter.report("binf", "a", null);
                DeviceApi api = deviceApi;
                String apiPath = getApiPath();
                api.startAppState(apiPath, params).enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(@NotNull HttpCall<String> call, @NotNull Response<String> response) {
                        try {
                            String body = response.body();
                            if (body != null) {
                                JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                                if (root.has("data")) {
                                    JsonObject dataObj = root.getAsJsonObject("data");
                                    // Defaults to 1 when the reply has no state field.
                                    int state = 1;
                                    if (dataObj.has("state")) {
                                        state = dataObj.get("state").getAsInt();
                                    }

                                    AppLog.logger.info("DeviceRepository", "调用startAppState返回值state---" + state);
                                    StateModel.startAppSaveState(DeviceRepository.appContext, state);
                                    String channel = "";
                                    if (dataObj.has("channel") && !dataObj.get("channel").isJsonNull()) {
                                        channel = dataObj.get("channel").getAsString();
                                    }

                                    String requestQid = "";
                                    if (dataObj.has("request_qid") && !dataObj.get("request_qid").isJsonNull()) {
                                        requestQid = dataObj.get("request_qid").getAsString();
                                    }

                                    // The reply's channel is treated as a qid candidate with
                                    // source type 2.
                                    DeviceRepository.updateQid(channel, requestQid, 2);
                                    // Defaults to "-1.0" when detect is absent or null, and that
                                    // default is stored too.
                                    String detect = "-1.0";
                                    if (dataObj.has("detect") && !dataObj.get("detect").isJsonNull()) {
                                        detect = dataObj.get("detect").getAsString();
                                    }

                                    DeviceModel.saveDetectValue(DeviceRepository.appContext, detect);
                                    List<String> list = new ArrayList<>();
                                    list.add(channel);
                                    list.add(String.valueOf(state));
                                    list.add(detect);
                                    // The success log holds channel, state and detect, in that
                                    // order.
                                    StatReporter.report("binf", "as", list);
                                } else {
                                    // A data-less reply logs "af" with code "0"; a null body logs
                                    // nothing at all.
                                    List<String> list = new ArrayList<>();
                                    list.add("0");
                                    list.add("respone is null");
                                    StatReporter.report("binf", "af", list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            List<String> list = new ArrayList<>();
                            list.add("0");
                            list.add(e.getMessage());
                            StatReporter.report("binf", "af", list);
                        }

                    }

                    @Override
                    public void onFailure(@NotNull HttpCall<String> call, @NotNull Throwable t) {
                        List<String> list = new ArrayList<>();
                        list.add("0");
                        list.add(t.getMessage());
                        StatReporter.report("binf", "af", list);
                    }
                });
            }

        }
    }

    /**
     * Checked once when scheduling and again inside each run, so clearing the flag after
     * scheduling stops later sends.
     */
    private static void scheduleStartAppReport(long... delays) {
        if (StateModel.isGetStartApp(appContext)) {
            Scheduler.scheduleAll(() -> {
                reportStartAppState();
            }, delays);
        }

    }

    /**
     * Public entry used by the anchor and udi success paths to queue further start-app reports.
     */
    public static void scheduleRetries(long[] delays) {
        scheduleStartAppReport(delays);
    }

    public static void syncDeviceInfo() {
        syncDeviceInfoForced(true);
    }

    @Deprecated
    public static void syncDeviceInfoForced(boolean domainReport) {
        // domainReport decides whether device ids are filled or blank; user agents are never added
        // on this path.
        backupDeviceApi.syncDeviceInfo(appConfig.appKey, new JSONObject(buildDeviceParams(domainReport, false))).enqueue(new EmptyCallback<>());
    }

    private static long getTimeoutMillis() {
        // Defaults to 5000 ms when no provider is set.
        return providerConfig == null ? 5000L : providerConfig.getTimeoutMillis();
    }

    private static int getPollMode() {
        // Defaults to 1 without a provider; the value is sent as is_pull and passed to the anchor
        // stat.
        return providerConfig == null ? 1 : providerConfig.getMode();
    }

    private static String formatTime(long timestamp) {
        // A new formatter per call, since SimpleDateFormat is not safe to share across threads; it
        // uses the default locale and time zone.
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(timestamp));
    }

    public static List<String> toList(String... args) {
        // Returns a fixed-size list backed by the array, so add and remove throw.
        return Arrays.asList(args);
    }

    // Log entry: code, message cut to 50 chars, extra value and the process id
    private static List<String> buildLogEntry(String method, String target, String message) {
        // Produces four entries: code, message cut to 50 characters, extra value, and the process
        // id. Example: an 80-character message keeps its first 50 characters; a null or empty one
        // becomes "".
        List<String> entry = new ArrayList<>();
        entry.add(method);
        if (!TextUtils.isEmpty(target)) {
            if (target.length() > 50) {
                entry.add(target.substring(0, 50));
            } else {
                entry.add(target);
            }
        } else {
            entry.add("");
        }

        entry.add(message);
        // The pid is stored as text, or "-1" if myPid threw.
        entry.add("" + getPid());
        return entry;
    }

    public static int getPid() {
        // -1 stays as the result when myPid fails.
        int pid = -1;

        try {
            pid = android.os.Process.myPid();
        } catch (Exception error) {
            error.printStackTrace();
        }

        return pid;
    }

    /**
     * Source types used in this class: 0 replay, 1 detail upload, 2 start-app state, 3 udi
     * creation.
     */
    public static void updateQid(String type, String scope, int sourceType) {
        applyQid(type, scope, sourceType);
    }

    // A qid counts as changed when it is set, differs from the request qid and from the stored one
    private static void applyQid(String type, String scope, int sourceType) {
        // Examples with stored "a": type "b" and scope "c" give true; type "b" and scope "b" give
        // false; type "" gives false; type "a" gives false.
        boolean changed = !TextUtils.isEmpty(type) && !Objects.equals(type, scope) ? !Objects.equals(DeviceIdentity.getChannelQidValue(), type) : false;
        // Only detail-upload replies feed qidUpdated, so start-app and udi replies never affect
        // immediate listener delivery.
        if (sourceType == 1) {
            qidUpdated = changed;
        }

        if (changed) {
            // The old-to-new change is reported before the store is overwritten, so the stat sees
            // the previous value.
            StatReporter.reportQidChange(DeviceIdentity.getChannelQidValue(), type, sourceType);
            DeviceIdentity.setChannelQid(type);
            qidChanged = true;
        }

        // The listener always receives the stored qid after any update, including calls where
        // nothing changed.
        if (qidListener != null) {
            Map<String, String> params = new HashMap<>();
            params.put("qid", DeviceIdentity.getChannelQidValue());
            params.put("udi", DeviceIdentity.getUniqueDeviceId());
            AppLog.logger.info("DeviceRepository", "回调给上层更新各种配置---" + changed + " " + params);
            // Source 0 (replay) always reports true; the other sources report the computed change.
            if (sourceType != 0) {
                qidListener.onQIDUpdate(changed, params);
            } else {
                qidListener.onQIDUpdate(true, params);
            }

        }
    }

    public static boolean isQidUpdated() {
        return qidUpdated;
    }

    /**
     * Returns the live map, not a copy; uploadDeviceDetails puts values into it through this
     * getter.
     */
    public static Map getSyncParams() {
        return syncParams;
    }

    /**
     * Returns the flag so it can be used inline.
     */
    public static boolean setQidUpdated(boolean flag) {
        qidUpdated = flag;
        return flag;
    }

    public static Map setSyncParams(Map params) {
        syncParams = params;
        return params;
    }

    public static QidListener getPendingQidListener() {
        return pendingQidListener;
    }

    /**
     * Public bridge so the anonymous callbacks can build four-entry log lists with the pid.
     */
    public static List buildLogParams(String method, String target, String message) {
        return buildLogEntry(method, target, message);
    }

    /**
     * Public bridge to createLogList for the udi callbacks.
     */
    public static List buildLogList4(String method, String target, String param1, String param2) {
        return createLogList(method, target, param1, param2);
    }

    /**
     * Like buildLogEntry but with two trailing values and no pid, giving four entries.
     */
    private static List<String> createLogList(String method, String target, String param1, String param2) {
        List<String> list = new ArrayList<>();
        list.add(method);
        if (!TextUtils.isEmpty(target)) {
            if (target.length() > 50) {
                list.add(target.substring(0, 50));
            } else {
                list.add(target);
            }
        } else {
            list.add("");
        }

        list.add(param1);
        list.add(param2);
        return list;
    }

    /**
     * Six entries: code, message cut to 50 characters, then four values, with no pid.
     */
    private static List<String> buildLogList6(String method, String target, String param1, String param2, String param3, String param4) {
        List<String> list = new ArrayList<>();
        list.add(method);
        if (!TextUtils.isEmpty(target)) {
            if (target.length() > 50) {
                list.add(target.substring(0, 50));
            } else {
                list.add(target);
            }
        } else {
            list.add("");
        }

        list.add(param1);
        list.add(param2);
        list.add(param3);
        list.add(param4);
        return list;
    }

    /**
     * Public bridge that lets the retry callback re-enter requestUdi.
     */
    public static void requestUdiWithCallback(JSONObject payload, UdiCallback callback, TaskRunner.ResultCallback internalCallback) {
        requestUdi(payload, callback, internalCallback);
    }

    public static TaskRunner.ResultCallback getPendingUdiCallback() {
        return pendingUdiCallback;
    }

    /**
     * Public bridge so the udi callbacks can log the install time.
     */
    public static long getInstallTime() {
        return getFirstInstallTime();
    }

    private static String getApiPath() {
        return appConfig.commonMode ? "common" : "api";
    }

    public static void createUdi(UdiCallback callback) {
        // Always includes the device identifiers in the payload and signature.
        createUdiWithDeviceInfo(callback, true);
    }

    @Deprecated
    public static void createUdiWithDeviceInfo(UdiCallback callback, boolean syncDeviceInfo) {
        // Needs a local udi, normally generated in init after consent; without one, nothing is
        // sent and the callback is never called.
        if (TextUtils.isEmpty(DeviceIdentity.getUniqueDeviceId())) {
            AppLog.logger.info("DeviceRepository", "创建UDI失败");
        } else {
            Map<String, Object> payload = new HashMap<>();
            String oaid = MagicOAID.get(appContext);
            String androidId = "";
            String imei = "";
            // When device info is off, android id and imei stay empty in the signature, and those
            // payload fields are omitted.
            if (syncDeviceInfo) {
                androidId = DeviceIdentity.getAndroidId();
                imei = DeviceIdentity.getImei();
            }

            // The same millisecond string goes into both the signature source and the payload.
            String time = String.valueOf(System.currentTimeMillis());
            // Signed with the configured secret in common mode, otherwise with the built-in key
            String signSource = oaid + androidId + imei + time + DeviceIdentity.getUniqueDeviceId() + (appConfig.commonMode ? appConfig.secret : "YOUR_SIGN_SECRET");
            // The signature is the hash of oaid, android id, imei, time, udi and secret,
            // concatenated in exactly that order; any change in order or content gives a different
            // sign.
            String signStr = HashUtils.hash(signSource);
            if (syncDeviceInfo) {
                payload.put("mac", DeviceIdentity.getMacAddress());
                payload.put("ware_id", androidId);
                payload.put("imei", imei);
                payload.put("imei1", DeviceIdentity.getImeiForSlot(0));
                payload.put("imei2", DeviceIdentity.getImeiForSlot(1));
                payload.put("device_id", DeviceIdentity.getDeviceId());
            }

            payload.put("time", time);
            payload.put("udi", DeviceIdentity.getUniqueDeviceId());
            payload.put("sign", signStr);
            payload.put("oaid", oaid);
            payload.put("installDate", formatTime(getFirstInstallTime()));
            // The type comes from CreateUdiModel, where generateUdiIfNeeded saved 1 or 2.
            payload.put("type", CreateUdiModel.getUdiType(appContext));
            JSONObject jsonObject = new JSONObject(payload);
            createUdiRequest(jsonObject, callback);
        }

    }

    // The stored callback re-sends the same request once the previous attempt has finished
    private static void createUdiRequest(JSONObject payload, UdiCallback callback) {
        // The callback re-sends on TaskRunner using itself as the next callback, so attempts chain
        // until CreateUdiModel records success; after that, requestUdi sends nothing and the chain
        // stops.
        pendingUdiCallback = new TaskRunner.ResultCallback() {
            @Override
            public void result() {
                TaskRunner.execute(() -> {
                    requestUdiWithCallback(payload, callback, getPendingUdiCallback());
                });
            }
        };
        requestUdi(payload, callback, pendingUdiCallback);
    }

    private static void requestUdi(JSONObject payload, UdiCallback callback, TaskRunner.ResultCallback internalCallback) {
        // Once success is recorded, this method returns without sending and without calling
        // internalCallback.
        if (!CreateUdiModel.isCreateUdiSucc(appContext)) {
            AppLog.logger.info("DeviceRepository", "尝试请求UDI");
            // The attempt log holds two blanks, the install time and the saved UUID.
            List<String> logParams = createLogList("", "", "" + getFirstInstallTime(), CreateUdiModel.getUUID(appContext));
            StatReporter.report("u", "a", logParams);
            deviceApi.createUdi(getApiPath(), payload).enqueue(new HttpCallback<String>() {
                @Override
                public void onResponse(@NotNull HttpCall<String> call, @NotNull Response<String> response) {
                    try {
                        String body = response.body();
                        if (body != null) {
                            JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
                            // Defaults to -5 when the reply has no error_code.
                            int code = -5;
                            if (jsonObject.has("error_code")) {
                                code = jsonObject.get("error_code").getAsInt();
                            }

                            String msg = "";
                            if (jsonObject.has("error_message") && !jsonObject.get("error_message").isJsonNull()) {
                                msg = jsonObject.get("error_message").getAsString();
                            }

                            if (code == 0) {
                                // Success is recorded as soon as the code is 0, even if data is
                                // missing, so the retry chain ends either way.
                                CreateUdiModel.createUdiSucc(DeviceRepository.appContext);
                                if (jsonObject.has("data")) {
                                    JsonObject data = jsonObject.getAsJsonObject("data");
                                    String newUdi = "";
                                    if (data.has("udi") && !data.get("udi").isJsonNull()) {
                                        newUdi = data.get("udi").getAsString();
                                        // Start-app reports are re-queued only when the reply
                                        // carries a udi.
                                        DeviceRepository.scheduleRetries(new long[]{1000L, 2000L, 3000L, 10000L, 30000L, 60000L, 120000L});
                                    }

                                    String channel = "";
                                    if (data.has("channel") && !data.get("channel").isJsonNull()) {
                                        channel = data.get("channel").getAsString();
                                    }

                                    String requestQid = "";
                                    if (data.has("request_qid") && !data.get("request_qid").isJsonNull()) {
                                        requestQid = data.get("request_qid").getAsString();
                                    }

                                    // The reply's channel is treated as a qid candidate with
                                    // source type 3.
                                    DeviceRepository.updateQid(channel, requestQid, 3);
                                    String time = "";
                                    if (data.has("c")) {
                                        time = data.get("c").getAsString();
                                    }

                                    // The udi is stored and the callback fires only for a
                                    // non-empty udi, so a success without one never completes the
                                    // callback.
                                    if (!TextUtils.isEmpty(newUdi)) {
                                        DeviceIdentity.setUniqueDeviceId(newUdi);
                                        if (callback != null) {
                                            callback.onComplete();
                                        }
                                    }

                                    if (!TextUtils.isEmpty(time)) {
                                        DeviceModel.saveCreateTime(DeviceRepository.appContext, time);
                                    }

                                    StatReporter.report("u", "as", DeviceRepository.buildLogList4("" + code, msg, "" + DeviceRepository.getInstallTime(), CreateUdiModel.getUUID(DeviceRepository.appContext)));
                                } else {
                                    // Failure codes in this callback: -1 missing data, the server
                                    // code itself, -2 empty body, -3 parse error, -4 transport
                                    // error.
                                    StatReporter.report("u", "af", DeviceRepository.buildLogList4("-1", "没有data", "" + DeviceRepository.getInstallTime(), CreateUdiModel.getUUID(DeviceRepository.appContext)));
                                }
                            } else {
                                StatReporter.report("u", "af", DeviceRepository.buildLogList4("" + code, msg, "" + DeviceRepository.getInstallTime(), CreateUdiModel.getUUID(DeviceRepository.appContext)));
                            }
                        } else {
                            StatReporter.report("u", "af", DeviceRepository.buildLogList4("-2", "body为空", "" + DeviceRepository.getInstallTime(), CreateUdiModel.getUUID(DeviceRepository.appContext)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatReporter.report("u", "af", DeviceRepository.buildLogList4("-3", e.getMessage(), "" + DeviceRepository.getInstallTime(), CreateUdiModel.getUUID(DeviceRepository.appContext)));
                    }

                    // Called after every response outcome, including success, so the chain moves
                    // on; on success the next requestUdi call returns at once.
                    internalCallback.result();
                }

                @Override
                public void onFailure(@NotNull HttpCall<String> call, @NotNull Throwable t) {
                    StatReporter.report("u", "af", DeviceRepository.buildLogList4("-4", t.getMessage(), "" + DeviceRepository.getInstallTime(), CreateUdiModel.getUUID(DeviceRepository.appContext)));
                    // Transport failures also advance the retry chain.
                    internalCallback.result();
                }
            });
        }
    }

    // Local udi: hash of the oaid (or a random UUID) plus the configured salt
    private static void generateUdiIfNeeded() {
        // Runs only while no udi is stored, so an existing local or server udi is never replaced
        // here.
        if (DeviceIdentity.getUniqueDeviceId().isEmpty()) {
            String oaid = MagicOAID.get(appContext);
            // Type 1 for a valid oaid and 2 otherwise; an empty oaid is replaced by a random UUID,
            // so that udi is new each time this branch runs.
            int udiType = !OaidValidator.isValid(oaid) ? 2 : 1;
            if (TextUtils.isEmpty(oaid)) {
                oaid = UUID.randomUUID().toString();
                udiType = 2;
            }

            // The salt is appended before hashing, so the same oaid with a different salt gives a
            // different udi.
            String udi = oaid + appConfig.salt;
            CreateUdiModel.saveUdiType(appContext, udiType);
            DeviceIdentity.setUniqueDeviceId(HashUtils.hash(udi));
        }

    }

    /**
     * With device info off, the same keys are still sent but blank, so the payload always has the
     * same key set; allowRequestHeaders adds encoded user agents, which only anchor reports
     * request.
     */
    private static Map<String, String> buildDeviceParams(boolean includeDeviceInfo, boolean allowRequestHeaders) {
        Map<String, String> params = new HashMap<>();
        if (includeDeviceInfo) {
            params.put("android_id", DeviceIdentity.getAndroidId());
            params.put("imei", DeviceIdentity.getImei());
            params.put("device_id", DeviceIdentity.getDeviceId());
            params.put("imei1", DeviceIdentity.getImeiForSlot(0));
            params.put("imei2", DeviceIdentity.getImeiForSlot(1));
        } else {
            params.put("android_id", "");
            params.put("imei", "");
            params.put("device_id", "");
            params.put("imei1", "");
            params.put("imei2", "");
        }

        params.put("oaid", MagicOAID.get(appContext));
        // idfa is always sent blank.
        params.put("idfa", "");
        params.put("is_pull", "" + getPollMode());
        if (allowRequestHeaders) {
            params.put("web_ua", DeviceModel.getEncodeWebUa(appContext));
            params.put("http_ua", DeviceModel.getEncodeHttpUa());
        }

        return params;
    }

    private static long getFirstInstallTime() {
        // Stays 0 when the package lookup fails, which later formats as the epoch.
        long installTime = 0L;

        try {
            installTime = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return installTime;
    }

    /**
     * Supplies the token, poll mode and timeout in place of the udi-based defaults.
     */
    public interface ProviderConfig {
        String getToken();

        int getMode();

        long getTimeoutMillis();
    }

    /**
     * Receives a map with qid and udi keys.
     */
    public interface QidListener {
        @WorkerThread
        void onQIDUpdate(boolean updated, Map<String, String> params);
    }

    /**
     * Called after a udi-creation reply with a non-empty udi has been stored.
     */
    public interface UdiCallback {
        @WorkerThread
        void onComplete();
    }
}
