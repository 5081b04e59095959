/*
 * Keeps an in-memory list of DPDramaModel records and mirrors it to a JSON file under the app
 * cache directory. loadVideoData reads the file on the IO dispatcher, refills videoList and hands
 * it to the callback on that background thread. saveVideo moves a record to the end of videoList,
 * then writes a snapshot of the whole list as one object holding a bill array. The renewing flag
 * lets only one write run at a time. Call loadVideoData before saveVideo, because a save rewrites
 * the file with only what is in memory.
 */
package com.ys.module.mine.helper

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.MyApplication
import com.google.gson.Gson
import com.ys.module.mine.model.DPDramaModel
import com.ys.module.mine.model.ListVideo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

object SaveVideoUtilsTemp {
    private val videoDir = MyApplication.instance()?.cacheDir?.absolutePath + "/video/"
    private val fileName = "videoData.json"
    private val filePath = videoDir + fileName
    var maxSize=3
    var batchSize=2
    // 正在写入文件时为 true，避免重复启动写入
    private var renewing = false
    var videoList = arrayListOf<DPDramaModel>()
    // 加载视频数据
    fun loadVideoData(result: (ArrayList<DPDramaModel>) -> Unit) {
        // The callback runs later on an IO thread, so the caller gets no result from the return
        // value.
        runCatching {
            GlobalScope.async(Dispatchers.IO) {
                val dir = File(videoDir)
                // On first run the folder and an empty file are created and the current in-memory
                // list is passed on unchanged.
                if (!dir.exists()) {
                    dir.mkdirs()
                    File(filePath).createNewFile()
                    result(videoList)
                } else {
                    // The list is cleared before reading so entries are not duplicated when this
                    // is called more than once.
                    videoList.clear()
                    val json = File(filePath).readText()
                    // Gson returns null for an empty file, so a freshly created file leaves
                    // videoList empty.
                    val video = Gson().fromJson(json, ListVideo::class.java)
                    video?.let {
                        it.bill?.let { bill -> videoList.addAll(bill) }
                    }
                    result(videoList)
                }
            }

        }.onFailure {
            //处理异常
            Log.e("SaveVideoUtils", it.toString())
        }
    }
    // 保存视频数据
    @RequiresApi(Build.VERSION_CODES.O)
    fun saveVideo(data: DPDramaModel) {
        runCatching {
            //判断有没有重复的数据追加
            for (i in videoList.indices){
                if (data.id==videoList[i].id){
                    videoList.removeAt(i)
                    break
                }
            }
            videoList.add(data)
            // While a write is running, the change stays in memory and is written by a later
            // saveVideo call.
            if (renewing) {
                return
            }
            if (videoList.size == 0) {
                return
            }
            renewing = true
            // The coroutine serializes this copy, so later saveVideo calls can change videoList
            // during the write.
            val snapshot = ArrayList(videoList)
            GlobalScope.async(Dispatchers.IO) {
                try {
                val jsonObj=JSONObject()
                val jsonArray=JSONArray()
                for (i in snapshot){
                    val item=JSONObject()
                    item.put("id",i.id)
                    item.put("title",i.title)
                    item.put("coverImage",i.coverImage)
                    item.put("status",i.status)
                    item.put("total",i.total)
                    item.put("current",i.current)
                    item.put("type",i.type)
                    item.put("desc",i.desc)
                    item.put("scriptName",i.scriptName)
                    item.put("scriptAuthor",i.scriptAuthor)
                    item.put("maxUnlock",i.maxUnlock)
                    jsonArray.put(item)
                }
                // The list is stored under bill, the field that loadVideoData reads back through
                // ListVideo.
                jsonObj.put("bill",jsonArray)
                File(filePath).writeText(jsonObj.toString())
                } catch (e: Exception) {
                    Log.e("SaveVideoUtils-->", e.toString())
                } finally {
                    // The flag is cleared inside the coroutine once the write has finished or failed.
                    renewing = false
                }
            }
        }.onFailure {
            //处理异常
            Log.e("SaveVideoUtils-->", it.toString())
            // Clears the flag when the setup throws before the coroutine has started.
            renewing = false
        }
    }
}
