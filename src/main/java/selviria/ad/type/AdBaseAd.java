package selviria.ad.type;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.UUID;

import ad.AdView;
import ad.repository.AdInfo;
import com.bravavik.android.adcontrol.AdSlotConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import selviria.ad.data.AdScript;
import selviria.ad.data.PreloadAd;
import selviria.ad.repository.AdConfigManager;

/**
 * Base of every ad view of the ad layer: keeps the slot identity (ssp name, pos id, strategy
 * index), the load/show state, the container, and the callbacks registered through {@link AdView}.
 * Subclasses fire the events through the getOnXxx()/xxxCallback/xxxListener accessors, which all
 * end in the callbacks the screen registered.
 */
public abstract class AdBaseAd implements AdView {
    public String _sspName = "";
    public String _posId = "";
    public int _index;

    private int adType;
    private String requestId = "";
    private AdSlotConfig adSlotConfig;
    private AdScript script;
    private PreloadAd preloadAd;
    private ViewGroup container;

    private int status;
    private boolean ready;
    private boolean loading;
    private boolean loaded;
    private int loadType;
    private boolean fromCache;
    private boolean showing;
    private Integer errorCode;
    private String errorMsg;
    private String errorMessage = "";
    private String impressionData;

    private Function0<Unit> noAd = AdBaseAd::none;
    private Function0<Unit> timeOut = AdBaseAd::none;
    private Function0<Unit> splashSkip = AdBaseAd::none;
    private Function0<Unit> videoSkip = AdBaseAd::none;
    private Function0<Unit> videoComplete = AdBaseAd::none;
    private Function0<Unit> click = AdBaseAd::none;
    private Function0<Unit> show = AdBaseAd::none;
    private Function1<? super Map<String, String>, Unit> show2 = m -> Unit.INSTANCE;
    private Function0<Unit> close = AdBaseAd::none;
    private Function0<Unit> reward = AdBaseAd::none;

    private static Unit none() {
        return Unit.INSTANCE;
    }

    // ---- ad.AdView ----

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** Fresh request: new request id, slot config and script of this ssp/strategy, loading state. */
    @Override
    public AdView create(String posId, String sspName, int strategyId) {
        _posId = posId;
        _sspName = sspName;
        _index = strategyId;
        requestId = UUID.randomUUID().toString();
        adSlotConfig = new AdSlotConfig(sspName, posId);
        script = AdConfigManager.INSTANCE.getScript(sspName, strategyId);
        status = 1;
        loading = true;
        return this;
    }

    @Override
    public void loadAD(ViewGroup container, boolean lazyLoad) throws IllegalAccessException, NoSuchFieldException {
        this.container = container;
    }

    @Override
    public void onSplashAdSkip(Function0<Unit> callback) { splashSkip = callback; }

    @Override
    public void onNoAD(Function0<Unit> callback) { noAd = callback; }

    @Override
    public void onAdVideoSkip(Function0<Unit> callback) { videoSkip = callback; }

    @Override
    public void onTimeOut(Function0<Unit> callback) { timeOut = callback; }

    @Override
    public void onVideoComplete(Function0<Unit> callback) { videoComplete = callback; }

    @Override
    public void onAdClick(Function0<Unit> callback) { click = callback; }

    @Override
    public void onAdShow(Function0<Unit> callback) { show = callback; }

    @Override
    public void onAdShow2(Function1<? super Map<String, String>, Unit> callback) { show2 = callback; }

    @Override
    public void onAdClose(Function0<Unit> callback) { close = callback; }

    @Override
    public void onReward(Function0<Unit> callback) { reward = callback; }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        showing = false;
        container = null;
    }

    // ---- events, as the subclasses fire them ----

    private void fireError() {
        status = 3;
        loading = false;
        noAd.invoke();
    }

    private void fireLoaded() {
        status = 2;
        loaded = true;
        ready = true;
        loading = false;
    }

    private void fireShow() {
        showing = true;
        show.invoke();
        show2.invoke(impressionData == null ? null : java.util.Collections.singletonMap("impression", impressionData));
    }

    private void fireClose() {
        showing = false;
        close.invoke();
    }

    public Function0<Unit> getOnAdError() { return () -> { fireError(); return Unit.INSTANCE; }; }

    public Function0<Unit> getOnAdRequest() { return () -> { status = 1; loading = true; return Unit.INSTANCE; }; }

    public Function0<Unit> getOnAdShow() { return () -> { fireShow(); return Unit.INSTANCE; }; }

    public Function0<Unit> getOnAdClick() { return () -> click.invoke(); }

    public Function0<Unit> getOnAdClose() { return () -> { fireClose(); return Unit.INSTANCE; }; }

    public Function0<Unit> getOnVideoComplete() { return () -> videoComplete.invoke(); }

    public Function0<Unit> getOnReward() { return () -> reward.invoke(); }

    public Function0<Unit> getLoadErrorCallback() { return getOnAdError(); }

    public Function0<Unit> getLoadSuccessCallback() { return () -> { fireLoaded(); return Unit.INSTANCE; }; }

    public Function0<Unit> getShowCallback() { return getOnAdShow(); }

    public Function0<Unit> getClickCallback() { return getOnAdClick(); }

    public Function1<AdInfo, Unit> getAdShowListener() { return info -> { fireShow(); return Unit.INSTANCE; }; }

    public Function0<Unit> getAdClickListener() { return getOnAdClick(); }

    public Function0<Unit> getAdCloseListener() { return getOnAdClose(); }

    /** A full video counts as watched when it completes, so completion also grants the reward. */
    public Function0<Unit> getVideoCompleteListener() { return getOnVideoComplete(); }

    public Function0<Unit> getAdEndListener() { return getOnReward(); }

    public Function0<Unit> getAdLoadedListener() { return getLoadSuccessCallback(); }

    public Function0<Unit> getAdFailedListener() { return getOnAdError(); }

    public Function0<Unit> getOnClick() { return getOnAdClick(); }

    public Function0<Unit> getOnClose() { return getOnAdClose(); }

    public Function0<Unit> getOnExposure() { return getOnAdShow(); }

    public void onReceive() { fireLoaded(); }

    public void onError() { fireError(); }

    // ---- identity ----

    public String getSspName() { return _sspName; }

    public void setSspName(String sspName) { _sspName = sspName; }

    public String getPosId() { return _posId; }

    public void setPosId(String posId) { _posId = posId; }

    public int getStrategyId() { return _index; }

    public void setStrategyId(int strategyId) { _index = strategyId; }

    public void setAdIndex(int index) { _index = index; }

    public void setAdCount(int count) { _index = count; }

    public int getIndex() { return _index; }

    public String getRequestId() { return requestId; }

    /** The preload pool is keyed by pos id. */
    public String getPreloadKey() { return _posId; }

    public String getCacheKey() { return _posId; }

    public String getAdKey() { return _posId; }

    public String getAdSlotId() { return _sspName; }

    public int getAdSlotType() { return _index; }

    /** The network the slot's script names (its ssp source), else the ssp name. */
    public String getAdSource() {
        return script != null && script.getSource() != null ? script.getSource() : _sspName;
    }

    // ---- config / preload ----

    public AdSlotConfig getAdSlotConfig() { return adSlotConfig; }

    public View getAdView() { return container; }

    public AdScript getScript() { return script; }

    public PreloadAd getPreloadAd() { return preloadAd; }

    public void attachPreloadAd(PreloadAd preloadAd) {
        this.preloadAd = preloadAd;
        if (preloadAd != null && preloadAd.getAd() != null) {
            fromCache = true;
            loadType = 2;
        }
    }

    /** A preload miss: the request goes on as a normal (network) load. */
    public void onPreloadMiss() {
        fromCache = false;
        loadType = 1;
    }

    /** Falls back to loading from the network after the pool had nothing. */
    public void loadFallback() {
        onPreloadMiss();
        status = 1;
        loading = true;
    }

    // ---- state ----

    public void setState(int state) { status = state; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public void setReady(boolean ready) { this.ready = ready; }

    public boolean isReady() { return ready; }

    public void setLoading(boolean loading) { this.loading = loading; }

    public boolean isLoading() { return loading; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }

    public boolean isLoaded() { return loaded; }

    public void setLoadType(int loadType) { this.loadType = loadType; }

    public int getLoadType() { return loadType; }

    public boolean getFromCache() { return fromCache; }

    public void setFromCache(boolean fromCache) { this.fromCache = fromCache; }

    public boolean isShowing() { return showing; }

    public void setShowing(boolean showing) { this.showing = showing; }

    public Integer getErrorCode() { return errorCode; }

    public void setErrorCode(Integer errorCode) { this.errorCode = errorCode; }

    public String getErrorMsg() { return errorMsg; }

    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

    public String getErrorMessage() { return errorMessage; }

    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public void setImpressionData(String impressionData) { this.impressionData = impressionData; }

    // ---- container ----

    public ViewGroup getContainer() { return container; }

    public void attachContainer(ViewGroup container) { this.container = container; }

    public void attachView(ViewGroup container) { this.container = container; }

    public void bindContainer(ViewGroup container) { this.container = container; }
}
