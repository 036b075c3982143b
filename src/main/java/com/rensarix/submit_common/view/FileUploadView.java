/*
 * Callbacks that report uploaded files and removed files, each as a FileUploadInfo list, alongside
 * those inherited from PairListener.
 */
package com.rensarix.submit_common.view;

import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.libs.common.base.PairListener;

import java.util.List;

public interface FileUploadView extends PairListener {
    //上传成功返回
    void onFilesUploaded(List<FileUploadInfo> data);

    void onFilesRemoved(List<FileUploadInfo> data);

}
