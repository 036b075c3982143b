/*
 * Handles the result of a Glide download-only request for a store environment picture. On failure
 * it closes the loading dialog and shows a toast. On success it copies Glide's cached file into
 * the temp directory under a name built from tpid, passes it to ImageUtils.scanFile, closes the
 * dialog and shows a toast. Both callbacks return false, so Glide still notifies the request's
 * target.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaravel.lanzhi.mvp.data.bean.StoreEnvPicInfo
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.IoUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lib_widget.dialog.LoadingDialog
import java.io.File

class StoreEnvPicSaveListener(private val info: StoreEnvPicInfo,
                              private val activity: StoreEnvPreviewActivity) : RequestListener<File> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
        LoadingDialog.close()
        ToastUtils.showToast("下载失败")
        return false
    }

    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        val fileName = "Store-env-${info.tpid}.png"
        val saveFile = File(StorageDirs.TEMP_DIR + fileName)
        // This test is true only when the parent exists and is missing; a null parentFile skips
        // makeDirs.
        if (saveFile.parentFile?.exists() == false) {
            IoUtils.makeDirs(saveFile)
        }
        IoUtils.copyFile(resource, saveFile)
        LoadingDialog.close()
        ImageUtils.scanFile(activity, saveFile)
        ToastUtils.showToast("保存成功")
        return false
    }
}
