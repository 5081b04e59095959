/*
 * Exposes a feedback-list LiveData and starts loading through a repository that was handed that
 * same LiveData at construction; loadList itself returns nothing.
 */
package com.ys.module.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ys.module.mine.model.FeedBackListEntity
import com.ys.module.mine.repository.FeedBackListRepository

class FeedBackListViewModel : ViewModel() {
    private val list = MutableLiveData<FeedBackListEntity>()
    private val repository = FeedBackListRepository(list)

    fun getList(): MutableLiveData<FeedBackListEntity> {
        return list
    }

    fun loadList() {
        repository.getList()
    }
}
