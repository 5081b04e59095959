/*
 * Fetches a list of dialog entries from a server endpoint on an IO thread, then passes a non-empty
 * list together with the host fragment to a lazily created worker. Before the empty check, it ties
 * the worker's pause, resume and cancel calls to the host's lifecycle through one shared observer.
 * A single instance is exposed through the companion object.
 */
package com.zm.module.walk.kingdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bravavik.android.cb.a_2
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.repository.http.okhttp.HttpResponse
import com.zm.common.util.LogUtils
import com.zm.module.walk.data.KingDialogEntity
import configs.getArray
import configs.getHttp
import configs.http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KingDialogManager {
    companion object {
        val INSTANCE by lazy { KingDialogManager() }
        fun getInstance() = INSTANCE
    }

    private val tag = "KingDialogManager"
    private val worker: a_2 by lazy { KingDialogWorkerImpl() }

    /**
     * One observer object serves every host, because the manager itself is a single shared
     * instance.
     */
    private val fragmentLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onHostDestroy() {
            worker.cancel()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onHostPause() {
            worker.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onHostResume() {
            worker.resume()
        }
    }

    fun load(host: BaseFragment) {
        MainScope().launch {
            val list = loadConfig()

            // 生命周期处理
            host.lifecycle.removeObserver(fragmentLifecycleObserver)
            host.lifecycle.addObserver(fragmentLifecycleObserver)

            if (list.isEmpty()) return@launch

            // 任务处理
            worker.a(list, host)
        }
    }

    /**
     * 获取配置
     */
    suspend fun loadConfig(): List<KingDialogEntity> {
        val data = withContext(Dispatchers.IO) {
            val response: HttpResponse? = Kue.kue.http.post {
                isSynch = true
                url = "walk/strategy_dialog/get_list"
            }
            LogUtils.tag(tag).i("KingDialog loadConfig res=$response")
            response?.getArray(KingDialogEntity::class.java)
        }
        // A null response or a null parse result becomes an empty list, which makes load return
        // early.
        return data ?: emptyList()
    }
}
