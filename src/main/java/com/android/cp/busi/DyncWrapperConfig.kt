package com.android.cp.busi

/** Who asks for the dynamic modules: app id, channel qid, device udi, user id. */
class DyncWrapperConfig {
    var appId: String? = null
    var qid: String = ""
    var udi: String = ""
    var uid: String? = null
}
