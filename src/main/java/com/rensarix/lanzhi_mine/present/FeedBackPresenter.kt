/*
 * Uploads feedback attachments and then submits the feedback with the collected attachment ids.
 * uploadFeedbackFiles clears the shared uploadedFiles list and adds each upload result to it. Once
 * the list's size matches the path list, it joins the fjid values with ";" and calls
 * submitFeedback. A failure in either stage reports false, and only a successful submit reports
 * true. getUploadedFiles returns the same mutable list, so callers see it change as results
 * arrive.
 */
package com.rensarix.lanzhi_mine.present

import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.ListUtils
import com.rensarix.lanzhi_mine.api.MineRepository

/**
 * 意见反馈页的 Presenter
 */
class FeedBackPresenter : BasePresenter() {

    /**
     * Holds the results of the current upload round; every uploadFeedbackFiles call empties it, so
     * overlapping calls share and reset the same list.
     */
    private val uploadedFiles = ArrayList<FileUploadInfo>()

    fun getUploadedFiles(): ArrayList<FileUploadInfo> = uploadedFiles

    /**
     * 上传附件 -> 提交反馈 串联流程
     * @param filePathList 附件路径列表
     * @param callBack 是否成功
     */
    fun uploadFeedbackFiles(wtms: String, filePathList: List<String>, content: String, callBack: (Boolean) -> Unit) {
        // Clearing first makes the size comparison below count only this round's results.
        uploadedFiles.clear()
        UploadRepository.uploadFilesCompressed(filePathList)
                .compose(RxSchedulers.ioToMainSingle())
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<FileUploadInfo>() {
                    override fun onSuccess(result: FileUploadInfo) {
                        uploadedFiles.add(result)
                        // 全部附件上传完成后，拼接附件 id 并提交反馈
                        if (ListUtils.size(filePathList) == ListUtils.size(uploadedFiles)) {
                            var fileIds = ""
                            for (info in uploadedFiles) {
                                // For ids a and b this builds "a;b;", leaving one trailing
                                // separator.
                                fileIds += info.fjid + ";"
                            }
                            // Drops the last character, the trailing ";", so "a;b;" becomes "a;b".
                            if (fileIds.contains(";")) {
                                fileIds = fileIds.substring(0, fileIds.length - 1)
                            }
                            submitFeedback(wtms, fileIds, content, callBack)
                        }
                    }
                }, object : ErrorConsumer() {
                    override fun shouldHandle(throwable: Throwable): Boolean {
                        // An upload failure reports false; results already collected stay in
                        // uploadedFiles until the next call clears them.
                        callBack(false)
                        return super.shouldHandle(throwable)
                    }
                })
    }

    /**
     * Public, so it can also be called directly without attachments; fjids may be null and is
     * passed through as given.
     */
    fun submitFeedback(wtms: String, fjids: String?, content: String?, callBack: (Boolean) -> Unit) {
        MineRepository.submitFeedback(wtms, fjids, content)
                .compose(RxSchedulers.ioToMainSingle())
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<NullInfo?>() {
                    override fun onSuccess(info: NullInfo?) {
                        // True is reported only here, after the server accepts the submission, not
                        // when the uploads finish.
                        callBack(true)
                    }
                }, object : ErrorConsumer() {
                    override fun shouldHandle(e: Throwable?): Boolean {
                        callBack(false)
                        return super.shouldHandle(e)
                    }
                })
    }
}
