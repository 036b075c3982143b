/*
 * Opens the photo upload screen and the bank choosing screen by route path, for a result that
 * returns to the given activity under requestCode. The four upload variants share the title and
 * photo list extras. The cache variants add a list of image ids and a cache boolean, and the flag
 * variants add a further boolean. Bank choosing goes either through RouterUtils with no extras or
 * through ARouter with a boolean fixed to true.
 */
package com.rensarix.lanzhi_mine.util;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.utils.RouterUtils;

import java.util.ArrayList;

public class SubmitPhotoRouter {
    
    /**
     * 启动拍照上传页面（不带标志）
     */
    public static void startSubmitPhotoUpload(Activity activity, String title, ArrayList<SubmitPhotoBean> submitPhotoBeans, int requestCode) {
        // The route path and extra keys must match the receiving screen exactly, including their
        // spelling; a changed key is not an error, the value just never arrives.
        ARouter.getInstance().build("/submit_common/submitPhotoUploadActivity")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", submitPhotoBeans)
                .navigation(activity, requestCode);
    }
    
    /**
     * 启动拍照上传页面（带标志）
     */
    public static void startSubmitPhotoUploadWithFlag(Activity activity, String title, ArrayList<SubmitPhotoBean> submitPhotoBeans, int requestCode, boolean someFlag) {
        ARouter.getInstance().build("/submit_common/submitPhotoUploadActivity")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", submitPhotoBeans)
                .withBoolean("", someFlag)
                .navigation(activity, requestCode);
    }
    
    /**
     * 启动带缓存参数的拍照上传页面（不带标志）
     */
    public static void startSubmitPhotoUploadWithCache(Activity activity, String title, ArrayList<SubmitPhotoBean> submitPhotoBeans, 
                                                      ArrayList<String> imgIds, boolean isAuthSubmitNeedloadCache, int requestCode) {
        // The image ids travel as a string list next to the photo beans; the receiving screen
        // pairs them only if it reads both keys.
        ARouter.getInstance().build("/submit_common/submitPhotoUploadActivity")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", submitPhotoBeans)
                .withStringArrayList("key_submit_iamge_id_info", imgIds)
                .withBoolean("key_submit_iamge_neeed_cache", isAuthSubmitNeedloadCache)
                .navigation(activity, requestCode);
    }
    
    /**
     * 启动带缓存参数的拍照上传页面（带标志）
     */
    public static void startSubmitPhotoUploadWithCacheFlag(Activity activity, String title, ArrayList<SubmitPhotoBean> submitPhotoBeans, 
                                                          ArrayList<String> imgIds, boolean isAuthSubmitNeedloadCache, int requestCode, boolean someFlag) {
        ARouter.getInstance().build("/submit_common/submitPhotoUploadActivity")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", submitPhotoBeans)
                .withStringArrayList("key_submit_iamge_id_info", imgIds)
                .withBoolean("key_submit_iamge_neeed_cache", isAuthSubmitNeedloadCache)
                .withBoolean("", someFlag)
                .navigation(activity, requestCode);
    }
    
    /**
     * 启动选择银行页面（不带标志）
     */
    public static void startChooseBank(Activity activity, int requestCode) {
        // Unlike startChooseBankWithFlag, this goes through RouterUtils and passes no extras of
        // its own.
        RouterUtils.navigateForResult(activity, "/submit_common/ChooseBankActivity", requestCode, null);
    }
    
    /**
     * 启动选择银行页面（带标志）
     */
    public static void startChooseBankWithFlag(Activity activity, int requestCode) {
        // The boolean is always true, so callers of this variant cannot choose its value.
        ARouter.getInstance().build("/submit_common/ChooseBankActivity")
                .withBoolean("", true)
                .navigation(activity, requestCode);
    }
}
