/*
 * Listens for vivo push state changes. When the state is 0, it saves the client's regId under
 * VIVO_CID and asks MainRepository to upload it. Any other state does nothing.
 */
package com.ys.peaswalk.viewmodule

import androidx.core.content.edit

import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.ys.peaswalk.repository.MainRepository
import com.zm.common.Kue

import configs.getSp

class VivoPushStateListener(private val client: PushClient): IPushActionListener {
    override fun onStateChanged(state: Int) {
        if (state == 0) {
            getSp(Kue.getKue()).edit {
                putString("VIVO_CID", client.regId)
            }
            MainRepository.uploadCID()
        }
    }
}
