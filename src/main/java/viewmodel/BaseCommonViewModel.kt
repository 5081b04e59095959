/*
 * Gives every view model subclass one shared user-info event channel, reached through an
 * overridable property.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

import data.UserInfoEntity

//全局数据
open class BaseCommonViewModel : ViewModel() {
    companion object {
         var userInfoBus: Observable<UserInfoEntity> = LiveEventBus.get("userInfo", UserInfoEntity::class.java)
    }
    /**
     * Reads the companion's var on each access, so later reassignments show through unless a
     * subclass overrides this.
     */
    open val userInfoBusValue: Observable<UserInfoEntity>
        get() = userInfoBus
}
