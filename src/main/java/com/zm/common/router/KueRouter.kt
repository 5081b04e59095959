package com.zm.common.router

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * The app's page router over ARouter. Routed fragments are shown in the current activity's content
 * view: the first one as the root, each later one added on top (the one below hidden) on the
 * fragment back stack under its path, so [back] pops it. Routes to activities are started by
 * ARouter. Operations asked for while the activity's state is saved wait until
 * [executeAllPending].
 */
object KueRouter {

    private var contextRef: WeakReference<BaseActivity>? = null

    /** The activity that hosts routed pages (the last one created or resumed). */
    var context: BaseActivity?
        @JvmName("contextValue") get() = contextRef?.get()
        set(value) {
            contextRef = value?.let { WeakReference(it) }
        }

    fun getContext(): BaseActivity? = context

    /** Time of the last click or ad request let through, shared by click throttles (each throttle sets it). */
    var mLastClickTime: Long = 0L

    private val pending = ArrayList<() -> Unit>()

    private val fragmentManager: FragmentManager? get() = context?.supportFragmentManager

    /** The top routed page. */
    val currentFragment: BaseFragment?
        @JvmName("currentFragmentValue") get() = fragmentManager?.findFragmentById(android.R.id.content) as? BaseFragment

    fun getCurrentFragment(): BaseFragment? = currentFragment

    /** The path of the top routed page. */
    val currentLocation: String?
        @JvmName("currentLocationValue") get() = currentFragment?.tag

    fun getCurrentLocation(): String? = currentLocation

    /** The visible child page of [fragment] (e.g. the selected tab of the main page). */
    fun getChildCurrentFragment(fragment: BaseFragment?): BaseFragment? {
        if (fragment == null || !fragment.isAdded) return null
        return fragment.childFragmentManager.fragments.lastOrNull { it is BaseFragment && it.isAdded && !it.isHidden } as? BaseFragment
    }

    fun push(path: String) = push(path, emptyMap())

    fun push(path: String, params: Map<String, Any?>) {
        run {
            val fm = fragmentManager ?: return@run
            val fragment = getFragment(path, params) ?: return@run
            val current = currentFragment
            val transaction = fm.beginTransaction().add(android.R.id.content, fragment, path)
            if (current == null) {
                transaction.commit()
            } else {
                transaction.hide(current).addToBackStack(path).commit()
            }
        }
    }

    /** Pushes a route written as an address: "/group/page?key=value". */
    fun pushUri(uri: String) = push(uri.split("?")[0], getMapByUri(uri))

    /** Shows [path] in place of the top page. */
    fun replace(path: String) = run {
        val fm = fragmentManager ?: return@run
        val fragment = getFragment(path, emptyMap()) ?: return@run
        val current = currentFragment
        if (current != null && fm.backStackEntryCount > 0) {
            fm.popBackStack()
            fm.beginTransaction().add(android.R.id.content, fragment, path).hide(current).addToBackStack(path).commit()
            // The popped entry restored the page under the old top; it must stay hidden.
            fm.beginTransaction().also { t -> fm.fragments.filter { it != fragment && it.id == android.R.id.content && it.tag != null }.forEach { t.hide(it) } }.commit()
        } else {
            val transaction = fm.beginTransaction()
            if (current != null) transaction.remove(current)
            transaction.add(android.R.id.content, fragment, path).commit()
        }
    }

    /** Goes back to the page [path] if it is in the stack, popping those above it; else pushes it. */
    fun forward(path: String) = run {
        val fm = fragmentManager ?: return@run
        val target = fm.findFragmentByTag(path)
        if (target == null) {
            push(path)
            return@run
        }
        val inStack = (0 until fm.backStackEntryCount).any { fm.getBackStackEntryAt(it).name == path }
        if (inStack) {
            fm.popBackStack(path, 0)
        } else if (fm.backStackEntryCount > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Pops the top page. */
    fun back() = run {
        val fm = fragmentManager ?: return@run
        if (fm.backStackEntryCount > 0) fm.popBackStack()
    }

    /** A new page for [path] with [params] as its arguments, not shown; null for non-page routes. */
    fun getFragment(path: String, params: Map<String, Any?>): Fragment? {
        val postcard = ARouter.getInstance().build(path).with(toBundle(params))
        val target = postcard.navigation(context)
        return target as? Fragment
    }

    /** The query parameters of an address (values may be urls: only the part after the first "?" is the query). */
    fun getMapByUri(uri: String): Map<String, String> {
        val parsed = Uri.Builder().encodedQuery(uri.substringAfter('?', "")).build()
        return parsed.queryParameterNames.associateWith { parsed.getQueryParameter(it) ?: "" }
    }

    /** The service registered at [path]. */
    fun service(path: String): Any? = ARouter.getInstance().build(path).navigation()

    @JvmName("serviceOf")
    @Suppress("UNCHECKED_CAST")
    fun <T> service(path: String): T = ARouter.getInstance().build(path).navigation() as T

    /** Creates the service at [path] ahead of its first use. */
    fun init(path: String) {
        service(path)
    }

    /** Runs the operations that waited for the host activity's state to be writable again. */
    fun executeAllPending() {
        val ops = ArrayList(pending)
        pending.clear()
        ops.forEach { it() }
    }

    private fun run(op: () -> Unit) {
        val fm = fragmentManager
        if (fm != null && fm.isStateSaved) pending.add(op) else op()
    }

    private fun toBundle(params: Map<String, Any?>): Bundle = Bundle().apply {
        params.forEach { (k, v) ->
            when (v) {
                is String -> putString(k, v)
                is Int -> putInt(k, v)
                is Long -> putLong(k, v)
                is Boolean -> putBoolean(k, v)
                is Double -> putDouble(k, v)
                is Float -> putFloat(k, v)
                is Parcelable -> putParcelable(k, v)
                is Serializable -> putSerializable(k, v)
                null -> putString(k, null)
                else -> putString(k, v.toString())
            }
        }
    }
}
