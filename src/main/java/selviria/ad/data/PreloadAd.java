package selviria.ad.data;

import java.util.Map;

/** One entry of the preload pool: the loaded ad, its config, when it expires and extra info. */
public class PreloadAd {
    private AdConfig adConfig;
    private Long expiresTime;
    private Object ad;
    private Map<String, Object> extra;

    public AdConfig getAdConfig() { return adConfig; }

    public void setAdConfig(AdConfig adConfig) { this.adConfig = adConfig; }

    public Long getExpiresTime() { return expiresTime; }

    public void setExpiresTime(Long expiresTime) { this.expiresTime = expiresTime; }

    public Object getAd() { return ad; }

    public void setAd(Object ad) { this.ad = ad; }

    public Map<String, Object> getExtra() { return extra; }

    public void setExtra(Map<String, Object> extra) { this.extra = extra; }

    @Override
    public String toString() {
        return "PreloadAd{posid=" + (adConfig == null ? null : adConfig.getPosid()) + ", expiresTime=" + expiresTime + ", ad=" + ad + "}";
    }
}
