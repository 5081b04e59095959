/*
 * Reacts to user-info updates on the settings screen, but only while the fragment is resumed. A
 * user with member 0 who needs no phone binding is treated as logged out. That case shows a toast,
 * goes back, and sets refreshFlags in background preferences. Any other user gets a log-out
 * button.
 */
package com.ys.module.mine.component

import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.ys.module.mine.R
import com.zm.common.Kue
import configs.getSp
import data.UserInfoEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemSettingFragmentInitViewClosure4(private val fragment: SystemSettingFragment) :
    Observer<UserInfoEntity> {
    override fun onChanged(t: UserInfoEntity) {
        // Updates that arrive while the fragment is paused or stopped are ignored by this method.
        if (fragment.lifecycle.currentState !=Lifecycle.State.RESUMED){
            return
        }
        if (t.member == 0 && !t.need_bind_phone) {
            // 如果是注销以后的退出，提示和普通退出有所区别
            if (t.isDelete) {
                fragment.toast("账号已注销")
            } else {
                fragment.toast("退出登录成功")
            }
            fragment.router.back()
            GlobalScope.launch {
                Kue.kue.getSp().edit {
                    putBoolean("refreshFlags", true)
                }
            }
        } else {
            // Reached when member is nonzero or need_bind_phone is true. Each such update sets the
            // label again and replaces the click listener on btn_login.
            with(fragment.requireView().findViewById<TextView>(R.id.btn_login)){
                this.text = "退出登录"
                this.setOnClickListener {
                    fragment.viewModel.logOutToTourist()
                }
            }
        }
    }
}
