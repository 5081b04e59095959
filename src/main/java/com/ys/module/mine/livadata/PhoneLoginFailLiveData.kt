package com.ys.module.mine.livadata

import androidx.lifecycle.MutableLiveData

/** Posted (true) when a phone login is refused, so the phone login page can leave its wait. */
object PhoneLoginFailLiveData : MutableLiveData<Boolean>() {
    val instance: MutableLiveData<Boolean> get() = this
}
