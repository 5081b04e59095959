// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): AdMob native options of a slot.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
