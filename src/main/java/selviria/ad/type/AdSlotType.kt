package selviria.ad.type

/** Ad source types, by the code the slot config's adtype carries (old and new codes of a type both listed). */
enum class AdSlotType(val code: Int) {
    TT_Template(1), TT_TEMPLATE_TYPE(101),
    TT_Reward_Video(2), TT_REWARD_TYPE(102),
    GDT_Reward_Video(3), GDT_REWARD_TYPE(103),
    GDT_Template(4), GDT_TEMPLATE_TYPE(104),
    KS_Ad(5), KS_AD_NEW(105),
    KS_SELF_RENDER_NEW(6), KS_SELF_RENDER_NEW_2(106),
    KS_Reward_Video(7), KS_REWARD_VIDEO_NEW(107),
    KS_Template(8), KS_TEMPLATE_NEW(108),
    KS_INTERSTITIAL(9),
    KS_DRAW_TYPE(10),
    ZK_Reward_Video(11),
    TT_FullScreen_Video(12), TT_FULLSCREEN_TYPE(112),
    GDT_Interstitial_AD(13), GDT_INTERSTITIAL_TYPE(113), GDT_INTERSTITIAL_V2_TYPE(213),
    TT_INTERSTITIAL_AD(14), TT_INTERSTITIAL_TYPE(114), TT_INTERSTITIAL_V2_TYPE(214),
    TT_BANNER_AD(15), TT_BANNER_TYPE(115),
    TT_DRAW_TYPE(16),
    GDT_BANNER_AD(17), GDT_BANNER_TYPE(117),
    GDT_SELF_RENDER(18), GDT_SELF_RENDER_NEW(118),
    DSP_VIDEO(19), DSP_FEED(20), DSP_INTER(21),
    BAIDU_INTERSTITIAL_AD(22), BAIDU_INTERSTITIAL_AD_2(122), BAIDU_EXPRESS_INTERSTITIAL_AD(222),
    BAIDU_REWARD_VIDEO_AD(23), BAIDU_FEED_AD(24),
    // GroMore mediation sources, loaded by the gromore producers through ProxyAdFactory
    GM_REWARD_VIDEO(30), GM_FULL_VIDEO(31), GM_INTERSTITIAL(32), GM_INTERSTITIAL_FULL(33), GM_NATIVE(34)
}
