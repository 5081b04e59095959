package com.zm.module.share

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.zm.common.router.KueRouter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 分享本地图片到微信
 */
class ShareUntilShareLocalImageToWxClosure(private val imagePath: String) : suspend (CoroutineScope) -> Unit {

    /**
     * The work is launched in GlobalScope on Main, so it outlives the caller's scope and invoke
     * returns immediately.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalScope.launch(Dispatchers.Main) {
            val intent = Intent()
            val comp = ComponentName(
                ShareUntil.packageName(),
                "com.tencent.mm.ui.tools.ShareImgUI"
            )
            intent.component = comp
            intent.action = Intent.ACTION_SEND
            intent.type = "image/*"
            val imageUris = java.util.ArrayList<Uri?>()
            var uri: Uri? = null
            try {
                // With target and device both at 24 or above, the image is inserted into
                // MediaStore and shared by content URI; otherwise a plain file URI is used. The !!
                // throws if there is no context, and that exception lands in the catch, which ends
                // the share.
                uri = if (KueRouter.getContext()?.applicationInfo?.targetSdkVersion!! >= 24 && Build.VERSION.SDK_INT >= 24
                ) { //处理7.0
                    Uri.parse(
                        MediaStore.Images.Media.insertImage(
                            KueRouter.getContext()?.contentResolver,
                            imagePath, "share", null
                        )
                    )
                } else {
                    Uri.fromFile(File(imagePath))
                }
                imageUris.add(uri)
            } catch (e: Exception) {
                return@launch
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // NEW_TASK is required because the activity is started from a context that may not be
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            KueRouter.getContext()?.startActivity(Intent.createChooser(intent, "Share"))
        }
    }
}
