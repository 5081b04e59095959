/*
 * Base activity that keeps KueRouter and the companion's activity references pointed at the live
 * activity, and passes key, back and back-stack events on to the router's current fragment. Both
 * onCreate and onResume record this instance, and onResumeFragments runs the router's pending
 * work. A back-stack pop is detected when the entry count falls, and it is reported to the current
 * fragment and its current child. Activity results go out through a shared LiveData, and after
 * onStop and after each state save the fragment manager is told its state is not saved.
 */
package com.zm.common

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManagerHelper
import com.zm.common.livedata.ActivityResult
import com.zm.common.livedata.OnActivityResultLiveData
import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

open class BaseActivity : com.android.sdk.lib.common.BaseActivity() {

    companion object {
        var isAppRunning = false
        /**
         * Both this and context are reassigned in onCreate and onResume, so they follow the
         * activity that was most recently created or resumed.
         */
        var activity: BaseActivity by Weak()
        var context: BaseActivity? by WeakRef()
    }

    /**
     * The last back-stack size seen by the listener; a smaller new size means an entry was popped.
     */
    private var backStackEntryCount = 0
    /**
     * This is the router object itself, shared by every activity, so the context set on it is
     * overwritten by whichever activity resumes.
     */
    val mRouter = KueRouter

    override fun onPause() {
        super.onPause()
        LogUtils.tag("1BaseActivity").i("onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.tag("1BaseActivity").i("onStop")
        // The same call follows onStop and both onSaveInstanceState overloads, so the fragment
        // manager is cleared after each point where the framework may have marked its state as
        // saved.
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment: BaseFragment? = mRouter.currentFragment

        // If the current fragment returns true, the router pops and the key is consumed. A false
        // or null result leaves the key to the default handling.
        val onKeyDown = fragment?.onKeyDown(keyCode, event)
        if (onKeyDown != null && onKeyDown) {
            mRouter.back()

            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replacing the stored intent makes later getIntent() calls return this newest intent
        // instead of the one that started the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.activity = this
        BaseActivity.context = this
        mRouter.context = this
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs queued router work once the activity's fragments have resumed and transactions can
        // be committed.
        KueRouter.executeAllPending()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersiveModeUtil.requestFullScreen(this)
        super.onCreate(savedInstanceState)


        BaseActivity.activity = this
        BaseActivity.context = this
        mRouter.context = this

        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Only a shrinking count notifies fragments. For example, 3→2 notifies the current
                // fragment and its child, while 2→3 only stores 3. Because the stored count starts
                // at 0, the first push never notifies.
                if (supportFragmentManager.backStackEntryCount < backStackEntryCount) {
                    val currentFragment: BaseFragment? = KueRouter.currentFragment
                    currentFragment?.onBackStackChanged()
                    val childCurrentFragment = KueRouter.getChildCurrentFragment(currentFragment)
                    childCurrentFragment?.onBackStackChanged()
                }

                backStackEntryCount = supportFragmentManager.backStackEntryCount
            }
        })
    }

    override fun onBackPressed() {
        val fragment: BaseFragment? = mRouter.currentFragment

        // A true result means the fragment handled the press itself, so neither the router nor the
        // default handling runs.
        val onBackPressed = fragment?.onBackPressed()
        // The router pops only when a current fragment exists and declines the event; default back
        // handling then runs too. With no current fragment, only the default back handling runs.
        if (onBackPressed == null) {
            super.onBackPressed()
        } else if (!onBackPressed) {
            mRouter.back()

            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.tag("1BaseActivity").i("onSaveInstanceState")
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    /**
     * Walks from the object's runtime class up through its superclasses and stops before Object.
     * It returns the first declared match, private ones included, and ignores the lookup failure
     * at each level. Returns null when no class in the chain declares the method.
     */
    private fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {

        var method: Method? = null

        var clazz: Class<*> = `object`::class.java
        while (clazz != Any::class.java) {
            try {
                method = clazz.getDeclaredMethod(methodName, *parameterTypes)
                return method
            } catch (e: Exception) {
            }

            clazz = clazz.superclass
        }

        return null
    }

    /**
     * Searches only the given class and not its superclasses, and makes the field accessible
     * before returning it. A null class throws NoSuchFieldException.
     */
    private fun prepareField(fragmentActivityClass: Class<*>?, fieldName: String): Field {
        if (fragmentActivityClass == null) {
            throw NoSuchFieldException()
        }

        try {
            val field = fragmentActivityClass.getDeclaredField(fieldName)
            field.isAccessible = true
            return field
        } finally {
            fragmentActivityClass.superclass
        }
    }

    /**
     * Simple class names that stop the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    private val activityClassName = arrayOf("Activity", "FragmentActivity")
    private lateinit var fragmentMgr: Any

    // cached result of the reflective lookup
    private var noteStateNotSavedMethod: Method? = null

    // Reflectively calls noteStateNotSaved() on the activity's mFragments controller
    @Deprecated("change to call FragmentManagerHelper.noteStateNotSaved", ReplaceWith(""), DeprecationLevel.WARNING)
    private fun invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return
        }
        try {
            // After the first lookup succeeds, later calls reuse the cached method and controller
            // object without reflection.
            if (noteStateNotSavedMethod != null
                    && fragmentMgr != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            // The walk starts at the direct superclass and climbs until a class whose simple name
            // is Activity or FragmentActivity, then reads that class's mFragments field from this
            // instance.
            var cls: Class<*> = this::class.java
            do {
                cls = cls.superclass
            } while (activityClassName[0] != cls.simpleName && activityClassName[1] != cls.simpleName)

            val fmField = prepareField(cls, "mFragments")
            if (fmField != null) {
                fragmentMgr = fmField[this]
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved")
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod!!.invoke(fragmentMgr)
                }
            }
        } catch (ex: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result replaces the previous value, so observers see only the most recent request
        // code, result code and data.
        OnActivityResultLiveData.value = ActivityResult(requestCode, resultCode, data)
    }
}
