/*
 * Clears a cache directory and measures directory trees. It walks them recursively and turns a
 * byte count into a two-decimal KB, MB, GB or TB label.
 */
package com.bravavik.android.mine

import android.content.Context
import android.os.Environment
import com.zm.common.BaseActivity
import java.io.File
import java.math.BigDecimal

class CacheManager {
    companion object {
        fun clearCache(context: Context) {
            // Acts only while external storage reports MEDIA_MOUNTED. It empties the cache
            // directory of BaseActivity.activity.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                deleteRecursively(BaseActivity.activity.cacheDir)
            }
        }

        fun deleteRecursively(directory: File) {
            // Only regular files are deleted. The directory and its subdirectories remain,
            // emptied.
            if (directory.exists() && directory.isDirectory) {
                for (file in directory.listFiles()) {
                    if (file.isDirectory) {
                        deleteRecursively(file)
                    } else {
                        file.delete()
                    }
                }
            }
        }

        fun getFormattedSize(file: File): String {
            return formatSize(calculateSize(file))
        }

        fun calculateSize(file: File): Long {
            var size: Long = 0
            // Any throwable is printed and the sum gathered so far is returned. A regular file,
            // whose listing is null, therefore gives 0.
            try {
                val fileList = file.listFiles()
                var i = 0
                while (i < fileList.size) {
                    size += if (fileList[i].isDirectory) {
                        calculateSize(
                            fileList[i]
                        )
                    } else {
                        fileList[i].length()
                    }
                    i++
                }
            } catch (exception: Throwable) {
                exception.printStackTrace()
            }
            return size
        }

        fun formatSize(size: Long): String {
            // Units step by 1024. For example, 1,572,864 bytes is 1536 KB, which is 1.5 MB and
            // shows as "1.50 MB". Anything under 1 MB, such as 512 bytes, shows as "0.50 KB".
            val kbSize = size / 1024.0
            val mbSize = kbSize / 1024.0
            if (mbSize < 1) {
                // Building the BigDecimal from the double's string form rounds half-up on its
                // printed decimal value.
                return BigDecimal(kbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB"
            }
            val gbSize = mbSize / 1024.0
            if (gbSize < 1) {
                return BigDecimal(mbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB"
            }
            val tbSize = gbSize / 1024.0
            if (tbSize < 1) {
                return BigDecimal(gbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB"
            }
            return BigDecimal(tbSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB"
        }
    }
}
