package com.zm.module.task.component

import androidx.lifecycle.Observer
import com.zm.module.task.data.ShareQrcodeEntity

/**
 * An Observer of ShareQrcodeEntity that ignores every change, including null values.
 */
object ShareQrcodeObserver : Observer<ShareQrcodeEntity> {
    override fun onChanged(it: ShareQrcodeEntity?) {
    }
}
