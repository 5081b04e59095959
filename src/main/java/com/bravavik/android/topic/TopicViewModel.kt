package com.bravavik.android.topic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zm.common.BaseApplication
import com.zm.module_king.model.TopicImageModel
import com.zm.module_king.model.TopicModel
import org.json.JSONArray

/**
 * The picture quiz's question bank, read from the app's asset king/topics.json: one entry per
 * question with its picture (a drawable name), the id of the right answer and the answers offered.
 * [images] holds the pictures in question order; [loadTopics] publishes the answers of a page
 * (page 1 is the first question).
 */
class TopicViewModel : ViewModel() {

    private val bank: JSONArray by lazy {
        val app = BaseApplication.app
        JSONArray(app.assets.open("king/topics.json").bufferedReader().use { it.readText() })
    }

    val images: List<TopicImageModel> by lazy {
        val app = BaseApplication.app
        (0 until bank.length()).map {
            val entry = bank.getJSONObject(it)
            TopicImageModel(app.resources.getIdentifier(entry.getString("image"), "drawable", app.packageName), entry.getInt("id"))
        }
    }

    private val topicsData = MutableLiveData<List<TopicModel>>()
    val topics: LiveData<List<TopicModel>> = topicsData

    fun loadTopics(page: Int) {
        val options = bank.getJSONObject((page - 1).mod(bank.length())).getJSONArray("options")
        topicsData.value = (0 until options.length()).map {
            val option = options.getJSONObject(it)
            TopicModel(option.getInt("id"), option.getString("title"), 0)
        }
    }
}
