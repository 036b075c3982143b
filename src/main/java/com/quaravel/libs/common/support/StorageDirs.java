package com.quaravel.libs.common.support;

import android.os.Environment;

import java.io.File;

/**
 * 保存到相册的图片、临时文件和录音的目录（以 / 结尾的可直接拼接文件名），
 * 以及查看协议文件时带给文件服务的 fileDomain
 */
public class StorageDirs {

    /**
     * 保存到相册的图片目录
     */
    public static final String IMAGE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "lanzhi" + File.separator;

    /**
     * 临时文件目录
     */
    public static final String TEMP_DIR = AppPaths.ROOT + File.separator + "temp" + File.separator;

    /**
     * 录音目录
     */
    public static final String RECORD_DIR = AppPaths.ROOT + File.separator + "record";

    /**
     * 文件服务上协议文件所属的域
     */
    public static final String FILE_DOMAIN = "merchant";
}
