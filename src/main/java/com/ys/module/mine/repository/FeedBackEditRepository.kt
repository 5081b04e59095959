package com.ys.module.mine.repository

import androidx.lifecycle.MutableLiveData
import com.ys.module.mine.model.FeedBackEditEntity
import com.zm.common.Kue
import configs.getHttp
import java.io.File

/** Sends feedback and uploads its picture; results go to [liveData]. */
class FeedBackEditRepository(val liveData: MutableLiveData<FeedBackEditEntity>) {

    fun sendFeedBack(content: String, way: String, imgUrl: String) {
        getHttp(Kue.kue).post(FeedBackEditRepositorySendFeedBackClosure(this, content, way, imgUrl))
    }

    fun uploadPic(path: String) {
        getHttp(Kue.kue).post(FeedBackEditRepositoryUploadPicClosure(this, File(path), path))
    }
}
