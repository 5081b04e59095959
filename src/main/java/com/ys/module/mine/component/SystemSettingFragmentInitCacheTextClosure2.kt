/*
 * Asks for confirmation before deleting all cached data. On confirm, it shows the loading bar and
 * clears the cache in a background coroutine. It then switches to the main thread to hide the bar,
 * set the size label to "0.00 KB" and show a toast.
 */
package com.ys.module.mine.component

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bravavik.android.mine.CacheManager
import com.ys.module.mine.R
import com.zm.common.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemSettingFragmentInitCacheTextClosure2(private val fragment: SystemSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog uses the activity held by BaseActivity rather than the fragment's context.
        // The negative button has a null listener, so it only closes the dialog.
        val builder = AlertDialog.Builder(BaseActivity.activity)
        builder.setPositiveButton("确认",dialogInterface)
        builder.setNegativeButton("取消",null)
        builder.setTitle("确定要删除所有缓存？")
        builder.show()
    }

    // Shows the loading bar, clears the cache off the main thread, then resets the size label on the main thread
    private val dialogInterface=  DialogInterface.OnClickListener { _, _ ->
        fragment.requireView().findViewById<ProgressBar>(R.id.progressbar_loading)?.visibility = View.VISIBLE
        GlobalScope.launch {
            CacheManager.clearCache(BaseActivity.activity)
            // clearCache has returned by this point, and view changes must run on the main thread,
            // hence the nested launch on Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                // The fragment's view may have been destroyed while clearing ran, and then every
                // UI update and the toast are skipped.
                val view = fragment.view ?: return@launch
                view.findViewById<ProgressBar>(R.id.progressbar_loading)?.visibility = View.GONE
                view.findViewById<TextView>(R.id.number_cache)?.text = "0.00 KB"
                fragment.toast("缓存清理完成")
            }
        }
    }

}
