/*
 * Holds the feedback-editing screen's result LiveData and forwards send and image-upload requests
 * to a repository built around that same LiveData instance; screens read it through getResult or
 * the read-only getResultData.
 */
package com.ys.module.mine.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lzy.imagepicker.bean.ImageItem
import com.ys.module.mine.model.FeedBackEditEntity
import com.ys.module.mine.repository.FeedBackEditRepository

class FeedBackEditViewModel : ViewModel() {
    private var result = MutableLiveData<FeedBackEditEntity>()
    private val repository = FeedBackEditRepository(result)

    fun getResult(): MutableLiveData<FeedBackEditEntity> {
        return result
    }
    fun getResultData(): LiveData<FeedBackEditEntity> {
        return result
    }
    /**
     * Replaces only this field; the repository keeps the instance it received at construction.
     */
    fun setResult(result: MutableLiveData<FeedBackEditEntity>) {
        this.result = result
    }

    fun sendFeedBack(content: String, way: String, imgUrl: String){
        repository.sendFeedBack(content = content ,way= way, imgUrl = imgUrl)
    }

    fun uploadImage(item: ImageItem) {
        // A null or empty path skips the upload without any result.
        if (!TextUtils.isEmpty(item.path)) {
            val path = item.path
            repository.uploadPic(path)
        }
    }
}
