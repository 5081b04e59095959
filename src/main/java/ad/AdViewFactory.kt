/*
 * Fronts an ad implementation that is reached only through AdViewFactoryExtra calls by method
 * name, parameter types and arguments. init runs doInit directly, or, when BuildConfig.DYNC is
 * set, waits for DyncWrapper to report the "ad" module first. doInit marks the factory ready and
 * runs queued work. invokeAfterInit either runs a call at once or queues it until that point. The
 * request and query methods skip that gate and turn null results into fallback values.
 */
package ad

import ad.data.AdStatus
import ad.data.MutableAdStatus
import ad.install.RequestApkListener
import ad.repository.AdInfo
import ad.utils.AdViewFactoryExtra
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.cp.busi.DyncWrapper
import com.android.cp.busi.DyncWrapperConfig
import com.bravavik.android.device.i
import com.qq.e.ads.dfa.GDTApk
import selviria.ad.BuildConfig
import java.util.concurrent.atomic.AtomicBoolean

object AdViewFactory {

    /**
     * Checked and set only under lock, so no call can be queued after doInit has already drained
     * the queue.
     */
    private val init = AtomicBoolean(false)

    private val listeners = ArrayList<InitCallback>()
    private val lock=Any()


    /**
     * The implementation's init is called before the flag is set, so every queued call reaches it
     * after init has returned.
     */
    private fun doInit(context: Application, config: MagicAdConfig){
        AdViewFactoryExtra.invokeOnly("init",
            arrayOf(
                Application::class.java,
                MagicAdConfig::class.java
            ),
            arrayOf(
                context,
                config
            )
        )
        synchronized(lock){
            init.set(true)
            // Queued callbacks run in the order they were registered, on the thread that called
            // doInit, while the lock is held.
            listeners.forEach { it.afterInit() }
        }

    }

    fun init(context: Application, config: MagicAdConfig) {
        if (BuildConfig.DYNC) {
            val config1 = DyncWrapperConfig()
            // A non-null, non-String value here makes the cast throw ClassCastException.
            config1.appId = config.info["app_id"] as String?
            config1.qid = i.s()
            config1.udi = i.y()
            config1.uid = config.info["uid"] as String?
            val debug = config.debug()
            DyncWrapper.init(debug, context, config1, null, object : DyncWrapper.DyncCallback() {
                override fun callbackInUI(isSuccess: Boolean, zdcName: String?, err: String?, classLoader: Any?) {
                    try {
                        // Only a module named "ad" continues, with case ignored: "AD" runs doInit.
                        // A null zdcName compares as unequal and returns early.
                        if ((zdcName.equals("ad", true)).not()) {
                            return
                        }
                        doInit(context, config)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }

                override fun callback(success: Boolean, zdcName: String?, err: String?, bytes: Any?) {

                }
            })
        }else{
            doInit(context,config)
        }
    }
    fun requestSplash(sspName:String): AdStatus<AdInfo> {
        val result = MutableAdStatus<AdInfo>()
        // This call does not wait for init. A null result falls through to a fresh status whose
        // value is posted as null.
        val status = AdViewFactoryExtra.invoke("requestSplash",
            arrayOf(
                String::class.java
            ),
            arrayOf(sspName)) as AdStatus<AdInfo>?
        if (status != null) {
            return status
        }
        result.postValue(null)
       return result;
    }
    fun requestAd(sspName: String): LiveData<AdInfo>{
        val liveData= MutableLiveData<AdInfo>()
        val data = AdViewFactoryExtra.invoke("requestAd",
            arrayOf(
                String::class.java
            ),
            arrayOf(sspName)) as LiveData<AdInfo>?
        if (data != null) {
            return data
        }
        // This uses setValue, so the fallback path must run on the main thread.
        liveData.value = null
        return liveData;
    }

    fun allowReadAppList(allow: Boolean){
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("allowReadAppList",
            arrayOf(
                Boolean::class.javaPrimitiveType!!
            ),
            arrayOf(allow)) }
    }
    fun requestPermission(context: Context) {
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("requestPermission",
            arrayOf(
                Context::class.java
            ),
            arrayOf(context)) }
    }

    /*
    * 返回空列表表示广告不可用
    * */
    fun getPreLoadAd(sspName: String): List<Map<String, Any>> {
        // Runs immediately, even before init. A null result becomes a new empty list.
        return AdViewFactoryExtra.invoke("getPreLoadAd",
            arrayOf(
                String::class.java
            ),
            arrayOf(sspName)) as List<Map<String,Any>>? ?: ArrayList()
    }

    fun preLoad(){
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("preLoad",
            arrayOf(),
            arrayOf()) }
    }

        fun preLoad(section_preload: String){
        // Shares the name "preLoad" with the no-argument overload; only the parameter type array
        // picks this one.
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("preLoad",
            arrayOf(
                String::class.java
            ),
            arrayOf(section_preload)) }
    }

    fun updateInfo(info: Map<String,String>){
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("updateInfo",
            arrayOf(
                Map::class.java
            ),
            arrayOf(info)) }
    }
    fun registerListener(listener: MagicAdListener){
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("registerListener",
            arrayOf(
                MagicAdListener::class.java
            ),
            arrayOf(listener)) }
    }
    fun requestApk(listener: RequestApkListener){
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("requestApk",
            arrayOf(
                RequestApkListener::class.java
            ),
            arrayOf(listener)) }
    }
    fun hasBlackConfig(): Boolean {
        //返回值exception,强制返回true
        return AdViewFactoryExtra.invoke("hasBlackConfig",
            arrayOf(),
            arrayOf()) as Boolean? ?: return true
    }

    fun installApk(apk: GDTApk){
        invokeAfterInit { AdViewFactoryExtra.invokeOnly("installApk",
            arrayOf(
                GDTApk::class.java
            ),
            arrayOf(apk)) }
    }
    /**
     * If the factory is ready, the callback runs on the caller's thread. Otherwise it runs later
     * inside doInit. Because the lock is reentrant and the flag is already true by then, a
     * callback that calls this method again runs that call at once.
     */
    fun invokeAfterInit(callback:(()->Unit)){
        synchronized(lock){
            if (init.get()){
                callback.invoke()
            }else{
                listeners.add(object :InitCallback{
                    override fun afterInit() {
                        callback.invoke()
                    }

                })
            }
        }
    }

}
