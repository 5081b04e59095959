package ad.data

import android.os.Handler
import android.os.Looper

/** Watches an AdStatus; told of each value on the main thread. */
abstract class AdStatusWatcher<T> {
    abstract fun onChanged(value: T?)
}

/**
 * A one-shot result holder like LiveData but without a lifecycle: a watcher added after the value
 * came is told at once.
 */
open class AdStatus<T> {
    private val watchers = ArrayList<AdStatusWatcher<T>>()
    private var set = false
    protected var value: T? = null

    fun watch(watcher: AdStatusWatcher<T>) {
        watchers.add(watcher)
        if (set) watcher.onChanged(value)
    }

    protected fun dispatch(value: T?) {
        this.value = value
        set = true
        ArrayList(watchers).forEach { it.onChanged(value) }
    }
}

class MutableAdStatus<T> : AdStatus<T>() {
    private val main = Handler(Looper.getMainLooper())

    fun postValue(value: T?) {
        main.post { dispatch(value) }
    }
}
