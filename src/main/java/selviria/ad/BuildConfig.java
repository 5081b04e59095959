package selviria.ad;

/** Build flags of the ad module: DYNC loads it as a dynamic plugin; here it is linked into the app. */
public final class BuildConfig {
    public static final boolean DYNC = false;
}
