package ad.install

/** Told of the downloaded ad apps waiting to be installed (passed to the ad module by name). */
interface RequestApkListener
