/*
 * Keeps withdraw records in a JSON file under the app cache directory and formats millisecond
 * timestamps for display. addWithdrawRecord first calls loadRecords, which reads the file on the
 * IO dispatcher and replaces recordList with its contents. It then appends the new record and
 * starts another IO coroutine that rewrites the whole file as an object holding a bill array. The
 * format helpers use the device's default time zone and locale.
 */
package com.ys.module.mine.helper

import android.util.Log
import app.MyApplication
import com.google.gson.Gson
import com.ys.module.mine.model.ListVideo2
import com.ys.module.mine.model.WithdrawRecordModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

object WithdrawRecordHelper {
    private val recordDir = MyApplication.instance()?.cacheDir?.absolutePath + "/withdraw/"
    private val fileName = "record.json"
    private val filePath = recordDir + fileName
    var recordList = arrayListOf<WithdrawRecordModel>()

    fun addWithdrawRecord(data: WithdrawRecordModel) {
        runCatching {
            // The file is reloaded before appending, so the new record joins what is on disk
            // rather than a stale in-memory list.
            loadRecords {
                recordList.add(data)
                if (recordList.size == 0) {
                    return@loadRecords
                }
                GlobalScope.async(Dispatchers.IO) {
                    val jsonObj = JSONObject()
                    val jsonArray = JSONArray()
                    // Each record keeps only time, money, timeLong and isTitle. Other fields of
                    // WithdrawRecordModel are not written to the file.
                    for (i in recordList) {
                        val item = JSONObject()
                        item.put("time", i.time)
                        item.put("money", i.money)
                        item.put("timeLong", i.timeLong)
                        item.put("isTitle", i.isTitle)
                        jsonArray.put(item)
                    }
                    jsonObj.put("bill", jsonArray)
                    File(filePath).writeText(jsonObj.toString())
                }
            }
        }
    }

    /**
     * Gives a zero-padded year-month-day string, for example 4-digit year, 2-digit month and
     * 2-digit day joined by hyphens.
     */
    fun formatDate(milSecond: Long): String? {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
    fun formatMonth(milSecond: Long): String? {
        val date = Date(milSecond)
        // MM gives a two-digit month with zero padding, so March becomes 03.
        val format = SimpleDateFormat("MM")
        return format.format(date)
    }

    fun formatYearMonth(milSecond: Long): String? {
        val date = Date(milSecond)
        // Gives the four-digit year, the character 年, the two-digit month and the character 月.
        val format = SimpleDateFormat("yyyy年MM月")
        return format.format(date)
    }

    fun loadRecords(result: (ArrayList<WithdrawRecordModel>) -> Unit) {
        runCatching {
            GlobalScope.async(Dispatchers.IO) {
                val dir = File(recordDir)
                // On first run this creates the folder and an empty file, then passes the current
                // list without reading it.
                if (!dir.exists()) {
                    dir.mkdirs()
                    File(filePath).createNewFile()
                    result(recordList)
                } else {
                    recordList.clear()
                    val json = File(filePath).readText()
                    // An empty file parses to null, which leaves recordList empty after the clear
                    // above.
                    val bill = Gson().fromJson(json, ListVideo2::class.java)
                    bill?.let {
                        it.bill?.let { it1 -> recordList.addAll(it1) }
                    }
                    result(recordList)
                }
            }

        }.onFailure {
            //处理异常
            Log.e("WithdrawRecordHelper", it.toString())
        }
    }

}
