package selviria.ad.reward

/** The loaders name the zhike reward video ad by these names; it is one class, selviria.ad.video.RewardVideoAd. */
typealias RewardAd = selviria.ad.video.RewardVideoAd
typealias RewardVideoAd = selviria.ad.video.RewardVideoAd
