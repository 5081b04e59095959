package com.zm.module.task.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zm.common.router.KueRouter
import service.ITaskFragment
import service.ITaskService

/**
 * The task module's service ("/task/service"): asks the task tabs on screen to reload their tasks;
 * with [force] also the tabs that are not visible.
 */
class TaskService : ITaskService {

    override fun init(context: Context?) {
    }

    override fun refresh(force: Boolean) {
        KueRouter.context?.supportFragmentManager?.let { refreshIn(it, force) }
    }

    private fun refreshIn(fm: FragmentManager, force: Boolean) {
        for (fragment: Fragment in fm.fragments) {
            if (fragment is ITaskFragment && fragment.isAdded && (force || fragment.isVisible)) fragment.refresh()
            if (fragment.isAdded) refreshIn(fragment.childFragmentManager, force)
        }
    }
}
