package com.ys.module.mine.repository

import androidx.lifecycle.MutableLiveData
import com.ys.module.mine.model.FeedBackListEntity
import com.zm.common.Kue
import configs.getHttp

/** Loads the user's feedback thread into [feedBackList]. */
class FeedBackListRepository(val feedBackList: MutableLiveData<FeedBackListEntity>) {

    fun getList() {
        getHttp(Kue.kue).post(FeedBackListRepositoryGetListClosure(this))
    }
}
