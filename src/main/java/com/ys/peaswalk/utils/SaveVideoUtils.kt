/*
 * Keeps an in-memory list of saved dramas and mirrors it to a JSON file under the app cache
 * directory. Object init starts an IO read that merges the file into billList. saveVideo edits the
 * list under the object lock and starts one writer coroutine at a time, which joins that read
 * before overwriting the file.
 */
package com.ys.peaswalk.utils

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.MyApplication
import com.google.gson.Gson
import com.ys.peaswalk.data.DPDramaModel
import com.ys.peaswalk.data.ListVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

 object SaveVideoUtils {

    private val videoFileName = "videoData.json"
    private val videoDir = MyApplication.application()?.cacheDir?.absolutePath + "/video/"
    private val videoDataPath = videoDir + videoFileName

    // 已保存的剧集数据
    var billList: ArrayList<DPDramaModel> = ArrayList()
    /**
     * True from the moment a writer is started until its finally block runs.
     */
    private var isSaving = false
    /**
     * The writer joins this so the file is not overwritten before its entries reach billList.
     */
    private var loadJob: Job? = null
    var cap = 3

    var limit = 2

    init {
        loadVideoData()
    }

    private fun loadVideoData() {
        try {
            loadJob = GlobalScope.async(Dispatchers.IO) {
                val file = File(videoDir)
                if (!file.exists()) {
                    // 目录不存在，创建目录和一个空文件
                    file.mkdirs()
                    File(videoDataPath).createNewFile()
                } else {
                    // 文件存在，读取文件内容并将其转换为列表对象
                    val jsonData = File(videoDataPath).readText()
                    // An empty file makes Gson return null, which the null-safe chain below skips.
                    val list = Gson().fromJson(jsonData, ListVideo::class.java)
                    // The read runs on an IO thread, so billList can still be filling while
                    // saveVideo changes it on the caller's thread; both hold the object lock.
                    list?.bill?.let { saved ->
                        synchronized(SaveVideoUtils) {
                            // Entries saved before the read finished win: file entries sharing
                            // their id are dropped and the rest go in front, e.g. file [1,2] with
                            // list [2'] gives [1,2'].
                            billList.addAll(0, saved.filter { s -> billList.none { it.id == s.id } })
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("SaveVideoUtils", "$e")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun saveVideo(data: DPDramaModel) {
        try {
            synchronized(this) {
            // 如果列表中已有相同 id 的对象，则删除旧对象
            for ((index, item) in billList.withIndex()) {
                if (data.id == item.id) {
                    billList.removeAt(index)
                    break
                }
            }
            // 添加新的对象
            billList.add(data)
            // A pending writer copies the list only after loadJob finishes, so changes made before
            // that copy are still written.
            if (isSaving) {
                return
            }
            if(billList.size == 0){
                return
            }
            isSaving = true
            }
            GlobalScope.async(Dispatchers.IO) {
                loadJob?.join()
                try {
                // 将对象列表转换为 JSON 字符串
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                // Copying under the lock lets saveVideo keep editing billList while the JSON is
                // built.
                val snapshot = synchronized(SaveVideoUtils) { ArrayList(billList) }
                snapshot.forEach { item ->
                    val jsonObjectItem = JSONObject().apply {
                        put("id", item.id)
                        put("title", item.title)
                        put("coverImage", item.coverImage)
                        put("status", item.status)
                        put("total", item.total)
                        put("current", item.current)
                        put("type", item.type)
                        put("desc", item.desc)
                        put("scriptName", item.scriptName)
                        put("scriptAuthor", item.scriptAuthor)
                        put("maxUnlock", item.maxUnlock)
                    }
                    jsonArray.put(jsonObjectItem)
                }
                jsonObject.put("bill", jsonArray)
                File(videoDataPath).writeText(jsonObject.toString())
                } catch (e: Throwable) {
                    Log.e("SaveVideoUtils-->", "$e")
                } finally {
                    // Cleared in finally so a failed write does not block later saves.
                    synchronized(SaveVideoUtils) { isSaving = false }
                }
            }

        } catch (e: Throwable) {
            Log.e("SaveVideoUtils-->", "$e")
            isSaving = false
        }
    }

}
