/*
 * Static entry points that open the merchant-submission screens. The category and bank pickers
 * delegate to the static starters on their activities, with fragment or activity variants chosen
 * by the type of caller. The photo upload and preview screens are reached through ARouter path
 * strings, with the title, the photo list and optional extras packed under string keys. Every
 * upload variant passes the launching activity and a request code to navigation. Only the preview
 * is opened with neither.
 */
package com.rensarix.submit_common.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;
import com.rensarix.submit_common.ui.ChooseBankActivity;

import java.util.ArrayList;

/**
 * 商户提交模块下的页面路由
 */
@SuppressWarnings({"unused"})
public class SubmitNavigator {
    // The fragment variant passes sdjgbm through unchanged to the activity's fragment starter.
    public static void openBusinessCategory(Fragment fragment, int requestCode, String sdjgbm) {
        BusinessCategoryActivity.startForResultFromFragment(fragment, requestCode, sdjgbm);
    }

    // Has no sdjgbm argument and uses a different starter from the three-argument activity
    // overload.
    public static void openBusinessCategory(Activity activity, int requestCode) {
        BusinessCategoryActivity.startForResultFromActivity(activity, requestCode);
    }

    public static void openBusinessCategory(Activity activity, int requestCode, String sdjgbm) {
        BusinessCategoryActivity.startForResultFromActivityWithType(activity, requestCode, sdjgbm);
    }

    public static void openBankChooser(Fragment fragment, int requestCode) {
        ChooseBankActivity.startForResultFromFragment(fragment, requestCode);
    }

    public static void openBankChooser(Activity activity, int requestCode) {
        ChooseBankActivity.startForResultFromActivity(activity, requestCode);
    }

    // Uses the activity's Ew starter rather than the ForResult one; how the two differ is decided
    // inside ChooseBankActivity.
    public static void openBankChooserAlt(Activity activity, int requestCode) {
        ChooseBankActivity.startEwFromActivity(activity, requestCode);
    }

    // Fragment counterpart of openBankChooserAlt, also going through the Ew starter.
    public static void openBankChooser2(Fragment fragment, int requestCode) {
        ChooseBankActivity.startEwFromFragment(fragment, requestCode);
    }

    // Targets the first upload route. pageMemoryAddress and viewId are sent as Serializable
    // extras, and the int viewId is auto-boxed to an Integer for that.
    public static void openPhotoUpload(Activity activity, String title, ArrayList<SubmitPhotoBean> photos, int requestCode, String pageMemoryAddress, int viewId) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoUploadActivity")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", photos)
                .withSerializable("key_host_page_memory_address", pageMemoryAddress)
                .withSerializable("key_target_view_id", viewId)
                .navigation(activity, requestCode);
    }

    // Targets the second route and sends needImageExample boxed as a Serializable Boolean. The
    // overload that also takes a cache list sends it with withBoolean instead.
    public static void openPhotoUploadWithExample(Activity activity, String title, ArrayList<SubmitPhotoBean> photos, int requestCode, boolean needImageExample) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoUploadActivity2")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", photos)
                .withSerializable("key_need_image_example", needImageExample)
                .navigation(activity, requestCode);
    }

    // Same extras as openPhotoUpload, but routed to the second upload path.
    public static void openPhotoUploadSecondary(Activity activity, String title, ArrayList<SubmitPhotoBean> photos, int requestCode, String pageMemoryAddress, int viewId) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoUploadActivity2")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", photos)
                .withSerializable("key_host_page_memory_address", pageMemoryAddress)
                .withSerializable("key_target_view_id", viewId)
                .navigation(activity, requestCode);
    }

    // Adds the cached image ids as a string array list and a boolean cache flag. The key strings
    // are matched literally, spelling included, so any edit must be mirrored wherever these extras
    // are read.
    public static void openPhotoUploadCached(Activity activity, String title, ArrayList<SubmitPhotoBean> photos, ArrayList<String> cache, int requestCode, String pageMemoryAddress, int viewId, boolean isCache) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoUploadActivity")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", photos)
                .withStringArrayList("key_submit_iamge_id_info", cache)
                .withSerializable("key_host_page_memory_address", pageMemoryAddress)
                .withSerializable("key_target_view_id", viewId)
                .withBoolean("key_submit_iamge_neeed_cache", isCache)
                .navigation(activity, requestCode);
    }

    // Here the cache list goes in as a Serializable, unlike the string-array-list extra used by
    // openPhotoUploadCached.
    public static void openPhotoUploadWithExample(Activity activity, String title, ArrayList<SubmitPhotoBean> photos, ArrayList<String> cache, int requestCode, boolean needImageExample) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoUploadActivity2")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", photos)
                .withSerializable("key_submit_iamge_id_info", cache)
                .withBoolean("key_need_image_example", needImageExample)
                .navigation(activity, requestCode);
    }

    // Second-route counterpart of openPhotoUploadCached, without the boolean cache flag.
    public static void openPhotoUploadSecondary(Activity activity, String title, ArrayList<SubmitPhotoBean> photos, ArrayList<String> cache, int requestCode, String pageMemoryAddress, int viewId) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoUploadActivity2")
                .withString("key_submit_photo_title", title)
                .withSerializable("key_submit_photo_info", photos)
                .withSerializable("key_submit_iamge_id_info", cache)
                .withSerializable("key_host_page_memory_address", pageMemoryAddress)
                .withSerializable("key_target_view_id", viewId)
                .navigation(activity, requestCode);
    }

    // Calls navigation() with no activity and no request code, so no result is requested. Photos
    // here are plain strings rather than SubmitPhotoBean objects.
    public static void openPhotoPreview(String title, ArrayList<String> photos) {
        ARouter.getInstance()
                .build("/submit_common/submitPhotoPreviewActivity")
                .withString("key_submit_photo_title", title)
                .withStringArrayList("key_submit_photo_info", photos)
                .navigation();
    }
}
