/*
 * Serializable pair of strings: a file id and its upload state. No serialVersionUID is declared,
 * so Java computes one from the class shape, and changing the fields changes it.
 */
package com.quaravel.libs.common.bean;

import java.io.Serializable;

public class UploadInfo implements Serializable {
    // 文件编号
    private String fileId;
    // 上传状态
    private String uploadState;

    /**
     * Leaves both fields null until set.
     */
    public UploadInfo() {
    }

    public UploadInfo(String fileId, String uploadState) {
        this.fileId = fileId;
        this.uploadState = uploadState;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    @Override
    public String toString() {
        return "UploadInfo{" +
                "fileId='" + fileId + '\'' +
                ", uploadState='" + uploadState + '\'' +
                '}';
    }
}
