package com.zm.common.livedata

import android.content.Intent
import androidx.lifecycle.MutableLiveData

/** An activity result as the host activity received it. */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

/** The last activity result of the host activity, for pages that started another activity. */
object OnActivityResultLiveData : MutableLiveData<ActivityResult>()

/** Set when the app comes back to the foreground through the splash pages (hot start). */
object HotStartLiveData : MutableLiveData<Boolean>()
