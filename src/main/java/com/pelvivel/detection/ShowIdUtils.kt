/*
 * Loads a set of show IDs from a text asset, copied once into the cache directory, and checks them
 * against an encoded blocklist. initialize must run first because it sets the context that the
 * lazy cache path depends on, then copies the asset and fills showIdSet. hashBlackShowIdExt
 * Base64-decodes a payload and RC4-decrypts it. It splits the result on ';', decodes each entry
 * and stops at the first one found in the set.
 */
package com.pelvivel.detection

import android.content.Context
import android.util.Base64
import com.pelvivel.detection.utils.decryptShowId
import com.bravavik.android.n4.d
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

object ShowIdUtils {
    lateinit var mContext: WeakReference<Context>
    /**
     * Resolved on first access and then cached; it throws if used before initialize or if the
     * context has already been collected.
     */
    val context by lazy { mContext.get()!! }
    val ShowIdListFileName = "showid_list.txt"
    val showIdFileName by lazy { "${context.cacheDir.absolutePath}/$ShowIdListFileName" }
    val showIdSet = HashSet<String>()

    fun initialize(context: Context) {
        mContext = WeakReference(context)
        copyShowIdListFromAssets()
        loadShowIdList()
    }

    fun loadShowIdList() {
        // Every line becomes an entry, blank lines included; repeated loads add nothing new
        // because this is a set.
        File(showIdFileName).readLines().forEach {
            showIdSet.add(it)
        }
    }

    /**
     * 将showid_list.txt文件复制到缓存目录
     */
    fun copyShowIdListFromAssets() {
        val targetFile = File(showIdFileName)
        // An existing cached copy is never refreshed from the asset.
        if (targetFile.exists()) {
            // 如果目标文件已存在，则不需要再复制
            return
        }

        val assetManager = context.resources.assets
        val inputStream = assetManager.open(ShowIdListFileName)

        FileOutputStream(targetFile).use { output ->
            output.write(inputStream.readBytes())
        }
    }

    fun hasShowId(): Boolean {
        // The empty callback means only the boolean result matters here.
        return hashBlackShowIdExt { blackShowId ->

        }
    }

    fun hashBlackShowIdExt(function: (ShowId: String) -> Unit = {}): Boolean {
        val data = d.a.e()
        val buffer = Base64.decode(data, Base64.NO_WRAP)
        // The key is the decimal text of the buffer length, so a 120-byte buffer gives the key
        // bytes '1', '2', '0'.
        val keyBuffer = buffer.size.toString().toByteArray()

        // RC4初始化
        val S = ByteArray(256) { i -> i.toByte() }

        if (keyBuffer.isNotEmpty()) {
            var j = 0
            for (k in 0 until 256) {
                // Masking with 0xFF turns signed bytes into indices 0..255.
                j = (j + (S[k].toInt() and 0xFF) + (keyBuffer[k % keyBuffer.size].toInt() and 0xFF)) and 0xFF
                val temp = S[k]
                S[k] = S[j]
                S[j] = temp
            }
        }

        // RC4解码
        val mmbuDec = ByteArray(buffer.size)
        var i = 0
        var j = 0
        for (k in buffer.indices) {
            i = (i + 1) and 0xFF
            j = (j + (S[i].toInt() and 0xFF)) and 0xFF
            val temp = S[i]
            S[i] = S[j]
            S[j] = temp
            val t = ((S[i].toInt() and 0xFF) + (S[j].toInt() and 0xFF)) and 0xFF
            mmbuDec[k] = (buffer[k].toInt() xor S[t].toInt()).toByte()
        }


        val decodedBlackShowIds = String(mmbuDec, Charsets.UTF_8)
        //{showid}; 以;为分割符
        decodedBlackShowIds.split(";").forEach { encodeBlackShowId ->
            if (encodeBlackShowId.isNotEmpty()) {
                val blackShowId = decryptShowId(encodeBlackShowId)
                if (showIdSet.contains(blackShowId)) {
                    // Passes the still-encoded entry, not the decoded ID, and stops at the first
                    // match.
                    function(encodeBlackShowId)
                    return true
                }
            }
        }
        // Reached when no entry matches, including an empty payload.
        return false
    }

}
