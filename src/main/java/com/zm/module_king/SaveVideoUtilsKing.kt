/*
 * Keeps an in-memory list of watched dramas and mirrors it to a JSON file under the app cache
 * directory. On first access, an IO coroutine merges the saved file into the list. addDrama moves
 * or appends a record to the end of the list, then writes the whole list back on another IO
 * coroutine. That write waits for the load to finish first, so the file is not overwritten before
 * it is read. The list is guarded by synchronizing on itself, and isSaving lets one write start at
 * a time.
 */
package com.zm.module_king

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.MyApplication
import com.google.gson.Gson
import com.zm.module_king.model.DPDramaModel
import com.zm.module_king.model.ListVideo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

object SaveVideoUtilsKing {

    private val videoDir = MyApplication.getInstance()?.cacheDir?.absolutePath + "/video/"
    private val dataFileName = "videoData.json"
    private val dataFilePath = videoDir + dataFileName

    private var isSaving = false;//是否正在写入缓存文件
    private var loadJob: Job? = null
    var pendingDrama: DPDramaModel? = null;
    var limit = 3;
    var batchSize = 2;

    //保存短剧列表
    var list = ArrayList<DPDramaModel>()

    var currentDrama: DPDramaModel? = null;

    // callers reach the store as SaveVideoUtilsKing.instance and its list as dramaList
    val instance get() = this
    val dramaList get() = list

    init {
        this.loadDataFile()
    }

    //创建或读取缓存文件
    private fun loadDataFile() {
        try {
            loadJob = GlobalScope.async(Dispatchers.IO) {
                var dir = File(videoDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                    File(dataFilePath).createNewFile()
                } else {
                    val jsonFileContent = File(dataFilePath).readText()
                    val gson = Gson()
                    val listVideoData = gson.fromJson(jsonFileContent, ListVideo::class.java)
                    listVideoData?.bill?.let { saved ->
                        synchronized(list) {
                            // Saved records whose id is not already in the list go in front, so
                            // entries added before the load finished stay last. Example: list [B]
                            // and file [A, B] give [A, B].
                            list.addAll(0, saved.filter { old -> list.none { it.id == old.id } })
                        }
                    };
                }
            }
        } catch (e: Throwable) {
            Log.e("SaveVideoUtils", e.toString())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun addDrama(data: DPDramaModel) {
        try {
            synchronized(list) {
                //移除重复的记录
                for (i in 0 until list.size) {
                    if (data.id == list[i].id) {
                        list.removeAt(i)
                        break;
                    }
                }

                list.add(data)
            }


            // While a write is running, the call only changes the in-memory list; the file picks
            // up that change on the next call that starts a write.
            if (isSaving) return;

            //缓存数至少保存一条
            if (list.size == 0) {
                return;
            }

            isSaving = true;
            GlobalScope.async(Dispatchers.IO) {
                // Waits for the initial load so its merge lands in the list before the list is
                // written out.
                loadJob?.join()
                //写入缓存文件
                val jsonObject = JSONObject()
                val array = JSONArray();
                // Iterates a copy of the shared list taken under its lock on an IO thread.
                for (record in synchronized(list) { ArrayList(list) }) {
                    val current = JSONObject()
                    // 将DPDramaModel对象的属性添加到JSONObject
                    current.put("id", record.id)
                    current.put("title", record.title)
                    current.put("coverImage", record.coverImage)
                    current.put("status", record.status)
                    current.put("total", record.total)
                    current.put("current", record.current)
                    current.put("type", record.type)
                    current.put("desc", record.desc)
                    current.put("scriptName", record.scriptName)
                    current.put("scriptAuthor", record.scriptAuthor)
                    current.put("maxUnlock", record.maxUnlock)
                    array.put(current)
                }
                // The bill key is the one the load path reads back through ListVideo.bill.
                jsonObject.put("bill", array)
                File(dataFilePath).writeText(jsonObject.toString())
                isSaving = false;
            }.invokeOnCompletion { cause ->
                cause?.let { Log.e("SaveVideoUtils-->", it.toString()) }
                // Runs whether the write finished or failed, so a thrown error cannot leave
                // isSaving stuck at true.
                isSaving = false
            }
        } catch (e: Throwable) {
            Log.e("SaveVideoUtils-->", e.toString());
            isSaving = false;
        }
    }

}
