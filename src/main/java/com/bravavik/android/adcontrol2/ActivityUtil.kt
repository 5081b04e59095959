/*
 * Keeps a process-wide stack of Activity references, reached through the lazily created instance
 * from getInstance, so screens can be finished one at a time, by class, by type, or all at once.
 * Callers push each activity as it opens. Every finishing path goes through finishActivity, which
 * drops the entry from the stack before calling finish, so the stack and the running activities
 * stay in step. moveToTop and remove adjust entries without finishing them, and setActivities
 * swaps in a whole new backing stack. isTopActivity asks the system ActivityManager rather than
 * this stack.
 */
package com.bravavik.android.adcontrol2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity
import java.util.Stack

class ActivityUtil private constructor() {
    /**
     * Nullable and replaceable through setActivities; the methods using !! need it non-null, while
     * push, getActivity, getTopActivity, moveToTop and remove tolerate null.
     */
    private var activities: Stack<Activity?>? = Stack<Activity?>()

    /**
     * No duplicate check, so pushing the same activity twice keeps two entries, and
     * finishActivity's remove drops only the first.
     */
    fun push(activity: Activity?) {
        activities?.add(activity)
    }

    fun exitApp() {
        try {
            finishAll()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even when finishing throws, so the process ends either way.
            System.exit(0)
        }
    }

    /**
     * 删除
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // Only activities tracked here are finished; an untracked one keeps running.
            if (activities!!.contains(activity)) {
                activities!!.remove(activity)
                activity.finish()
            }
        }
    }

    /**
     * 删除
     */
    fun finishActivityOfClass(clazz: Class<*>) {
        for (activity in activities!!) {
            if (activity?.javaClass == clazz) {
                finishActivity(activity)
                // Leaving the loop right away matters because finishActivity removed an element
                // from the stack being iterated. Only the bottom-most exact-class match is
                // finished.
                break
            }
        }
    }

    /**
     * 退出所有
     */
    fun finishAll() {
        // Indexes are walked from the top down so each removal shifts only entries already
        // visited; with size 3 the loop sees 2, 1, 0.
        var size = activities!!.size
        while (--size >= 0) {
            if (activities!![size] != null) {
                finishActivity(activities!![size])
            }
        }
        // Also drops null entries, which the loop skipped.
        activities!!.clear()
    }

    fun getActivity(cls: Class<*>): Activity? {
        if (activities != null) {
            val iterator: Iterator<Activity?> = activities!!.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity?.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * 除了该类业务，其他都退出
     */
    fun finishAllExcept(clazz: Class<*>) {
        var size = activities!!.size
        while (--size >= 0) {
            // Exact class comparison, so subclasses of clazz are finished too.
            if (activities!![size] != null && activities!![size]?.javaClass != clazz) {
                finishActivity(activities!![size])
            }
        }
    }

    /**
     * 结束到栈顶
     */
    fun finishTop() {
        // lastElement throws NoSuchElementException on an empty stack.
        finishActivity(activities!!.lastElement())
    }

    /**
     * 删除 FragmentActivies
     */
    fun finishFragmentActivities() {
        var size = activities!!.size
        while (--size >= 0) {
            // The is check also matches subclasses, unlike the javaClass equality used elsewhere.
            if (activities!![size] != null && activities!![size] is BaseFragmentActivity) {
                finishActivity(activities!![size])
            }
        }
    }

    fun getTopActivity(): Activity? {
        // A null is returned when the stack itself is null or holds no entries.
        return activities?.lastOrNull()
    }

    companion object {
        private const val TAG = "ActivityUtil"
        private var instance : ActivityUtil? = null

        /**
         * 当前是否在该activity下
         */
        fun isTopActivity(context: Context?, className: String): Boolean {
            if (context == null || TextUtils.isEmpty(className)) {
                return false
            }
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the front task is requested; its top activity is compared by fully qualified
            // class name.
            val runningTaskInfos = activityManager.getRunningTasks(1)
            if (runningTaskInfos != null && runningTaskInfos.size > 0) {
                val cn = runningTaskInfos[0].topActivity
                if (className == cn?.className) {
                    return true
                }
            }
            return false
        }
        fun getInstance(): ActivityUtil? {
            if (instance == null)
                synchronized(ActivityUtil::class.java) { if (instance == null) instance = ActivityUtil() }
            return instance
        }
    }

    /**
     * Returns the live stack itself, so a caller's changes act on this instance.
     */
    fun getActivities1(): Stack<Activity?>? {
        return activities
    }

    fun moveToTop(activity: Activity?) {
        val stack = activities
        if (stack!=null)
            if (stack.contains(activity)){
                stack.remove(activity)
                // Re-adding puts the entry at the end, which lastElement and getTopActivity treat
                // as the top; untracked activities are not added.
                stack.add(activity)
            }
    }

    fun setActivities(stack: Stack<Activity?>?) {
        activities =stack
    }

    fun remove(activity: Activity?) {
        if (activity!=null){
            val stack = activities
            if (stack!=null){
                if (stack.contains(activity)){
                    stack.remove(activity)
                }
            }
        }
    }


}
