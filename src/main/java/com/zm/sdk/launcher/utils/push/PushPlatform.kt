/*
 * Push channels; reordering them changes the ordinal that GeTuiIntentService reports as platform.
 */
package com.zm.sdk.launcher.utils.push

enum class PushPlatform {
    GT, HUAWEI, XIAOMI, OPPO, VIVO
}
