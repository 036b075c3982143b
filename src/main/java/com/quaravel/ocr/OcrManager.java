/*
 * Wraps the OCR SDK to read bank cards, ID cards and business licences from images, and opens a
 * camera screen to capture them. A singleton keeps the application context for token setup and
 * release, while the static recognizers take a context per call and report back through the nested
 * callback interfaces. Every recognizer follows the same flow: SDK listener, validate or parse,
 * then the caller's onSuccess followed by a success toast, or onFailure plus an analytics event.
 * On SDK errors it first logs an OcrCollectionInfo record as JSON under a per-user "-ocrfeedback"
 * event. startOcrCamera chooses one of two camera activities from a session flag and rewrites the
 * request code so results can be told apart.
 */
package com.quaravel.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.ocr.bean.OcrCollectionInfo;
import com.quaravel.ocr.bean.OcrYyzzInfo;
import com.rensarix.analytics.HyxAnalytics;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OCR功能管理类，封装百度AI OCR功能
 */
public class OcrManager {

    /**
     * Holds only the application context, so the singleton never keeps an Activity alive.
     */
    private Context appContext;

    /**
     * Set by the first getInstance call and cleared by release, so a later getInstance builds a
     * new manager.
     */
    private static OcrManager instance;

    private OcrManager(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * The whole check-and-create runs under the class lock. Only the first caller's context is
     * used; contexts passed later are ignored until release clears the instance.
     */
    public static OcrManager getInstance(Context context) {
        synchronized (OcrManager.class) {
            if (instance == null) {
                synchronized (OcrManager.class) {
                    if (instance == null) {
                        // Converting to the application context means passing an Activity here is
                        // harmless for the singleton's lifetime.
                        instance = new OcrManager(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }
    }

    /**
     * 初始化OCR，获取百度AI权限
     */
    public void initOcr() {
        // Asks the SDK for its access token using the stored application context; the outcome
        // arrives asynchronously on this listener, not before initOcr returns.
        OCR.getInstance(appContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                handleToken(accessToken);
            }

            @Override
            public void onError(OCRError error) {
            }
            public void handleToken(AccessToken accessToken) {
                accessToken.getAccessToken();
            }
        }, appContext);
    }



    /**
     * 释放OCR SDK
     */
    public void release() {
        // The SDK is released first and the singleton dropped after, so the next getInstance call
        // creates a fresh manager with whatever context it is given.
        OCR.getInstance(appContext).release();
        instance = null;
    }

    /**
     * 统一错误回调
     */
    private static void reportError(String text, Throwable throwable) {
        // Every failure path funnels through here; throwable may be null, as in the validation
        // failures below, where there is no exception to attach.
        HyxAnalytics.onEvent(text, throwable);
    }

    /**
     * 识别银行卡
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @param callback 结果回掉
     */
    public static void recognizeBankCard(final Context context, String filePath, final BankCardCallback callback) {
        // The path is wrapped in a File as given; the SDK reads the image from it.
        BankCardParams params = new BankCardParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBankCard(params, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                handleResult(result);
            }
            public void handleResult(BankCardResult result) {
                // Both the bank name and the card number must be non-empty. A null result or
                // either field empty is treated as a recognition failure with the generic
                // localized message.
                if (result == null || TextUtils.isEmpty(result.getBankName()) || TextUtils.isEmpty(result.getBankCardNumber())) {
                    callback.onFailure(context.getResources().getString(R.string.ocr_fail_text));
                    reportError("银行卡名称或银行卡号为空", null);
                } else {
                    // Spaces are stripped from the number before it reaches the caller, e.g. "6222
                    // 0000 1111" becomes "622200001111".
                    if (!TextUtils.isEmpty(result.getBankCardNumber()))
                        result.setBankCardNumber(result.getBankCardNumber().replaceAll(" ", ""));
                    // The caller's onSuccess runs before the success toast is shown.
                    callback.onSuccess(result);
                    ToastUtils.showToast(context.getResources().getString(R.string.ocr_recognize_success));
                }
            }
            @Override
            public void onError(OCRError error) {
                // Feedback record for a failed call: sbpt and tpdx are fixed, sblx is "4" for this
                // recognizer, kssj is left empty, jssj is the current time in milliseconds, and
                // cwm/cwms carry the SDK error code and message.
                OcrCollectionInfo info = new OcrCollectionInfo();
                info.sbpt = "1";
                info.sblx = "4";
                info.tpdx = "0";
                info.kssj = "";
                info.jssj = String.valueOf(System.currentTimeMillis());
                info.cwm = String.valueOf(error.getErrorCode());
                info.cwms = error.getMessage();
                // The event name is built from the current session's user id, so each user's OCR
                // failures are grouped under their own "-ocrfeedback" event.
                HyxAnalytics.onEvent(UserSession.getUserId() + "-ocrfeedback", GsonUtils.toJson(info));
                // The caller receives the SDK's own message here, not a localized resource string.
                callback.onFailure(error.getMessage());
                reportError(error.getMessage(), error.getCause());
            }
        });
    }

    /**
     * 银行卡识别的回调接口
     */
    public interface BankCardCallback {

        /**
         * 识别成功
         *
         * @param result 识别结果
         */
        void onSuccess(BankCardResult result);

        /**
         * 识别失败
         *
         * @param message 错误信息
         */
        void onFailure(String message);
    }


    /**
     * 识别身份证
     *
     * @param context  上下文
     * @param params   百度AI OCR识别所需数据
     * @param callback 结果回掉
     */
    public static void recognizeIdCard(final Context context, final IDCardParams params, final IdCardCallback callback) {
        // The side stored in params decides which fields must be present in the result.
        OCR.getInstance(context).recognizeIDCard(params, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                handleResult(result);
            }
            public void handleResult(IDCardResult result) {
                // A null result fails before the side is looked at.
                if (result == null) {
                    callback.onFailure(context.getResources().getString(R.string.ocr_fail_text));
                    reportError("身份证信息为空", null);
                } else {
                    // Only "front" and "back" are matched. A side with any other value reaches
                    // neither branch, so neither callback method is called.
                    if (params.getIdCardSide().equals("front")) {//正面
                        // The front side needs a non-null name and ID number. This is a null check
                        // only, unlike the empty-string check used for bank cards.
                        if (result.getName() == null || result.getIdNumber() == null) {
                            callback.onFailure(context.getResources().getString(R.string.ocr_fail_text));
                            reportError("身份证姓名或身份证号为空", null);
                        } else {
                            callback.onSuccess(result);
                            ToastUtils.showToast(context.getResources().getString(R.string.ocr_recognize_success));
                        }
                    } else if (params.getIdCardSide().equals("back")) {//背面
                        // The back side needs both the sign date and the expiry date to be
                        // non-null.
                        if (result.getSignDate() == null || result.getExpiryDate() == null) {
                            callback.onFailure(context.getResources().getString(R.string.ocr_fail_text));
                            reportError("身份证有效开始日期或有效结束日期为空", null);
                        } else {
                            callback.onSuccess(result);
                            ToastUtils.showToast(context.getResources().getString(R.string.ocr_recognize_success));
                        }
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                OcrCollectionInfo info = new OcrCollectionInfo();
                info.sbpt = "1";
                // sblx is "2" for the front side and "1" otherwise, so "back" and any unmatched
                // side are logged alike.
                info.sblx = params.getIdCardSide().equals("front") ? "2" : "1";
                info.tpdx = "0";
                info.kssj = "";
                info.jssj = String.valueOf(System.currentTimeMillis());
                info.cwm = String.valueOf(error.getErrorCode());
                info.cwms = error.getMessage();
                HyxAnalytics.onEvent(UserSession.getUserId() + "-ocrfeedback", GsonUtils.toJson(info));
                // Two specific SDK error codes are turned into localized resource messages, and
                // the same text is both passed to the caller and reported. Every other code passes
                // the SDK message through unchanged.
                if (error.getErrorCode() == 216600) {
                    callback.onFailure(context.getResources().getString(R.string.ocr_id_card_format_error));
                    reportError(context.getResources().getString(R.string.ocr_id_card_format_error), error.getCause());
                } else if (error.getErrorCode() == 216601) {
                    callback.onFailure(context.getResources().getString(R.string.ocr_id_card_name_error));
                    reportError(context.getResources().getString(R.string.ocr_id_card_name_error), error.getCause());
                } else {
                    callback.onFailure(error.getMessage());
                    reportError(error.getMessage(), error.getCause());
                }
            }
        });
    }

    /**
     * 身份证识别的回调接口
     */
    public interface IdCardCallback {

        /**
         * 识别成功
         *
         * @param result 识别结果
         */
        void onSuccess(IDCardResult result);

        /**
         * 识别失败
         *
         * @param message 错误信息
         */
        void onFailure(String message);
    }

    /**
     * 识别营业执照
     *
     * @param context  上下文
     * @param filePath 照片路径
     * @param callback 结果回掉
     */
    public static void recognizeBusinessLicense(final Context context, final String filePath, final BusinessLicenseCallback callback) {
        // Same file-based input as the bank card path, but the SDK returns raw JSON rather than a
        // typed result.
        OcrRequestParams ocrRequestParams = new OcrRequestParams();
        ocrRequestParams.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBusinessLicense(ocrRequestParams, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                handleResult(result);
            }
            public void handleResult(OcrResponseResult result) {
                // onSuccess always receives the parsed object. If parsing throws, it gets the
                // blank OcrYyzzInfo that parseBusinessLicense falls back to, not an onFailure
                // call.
                OcrYyzzInfo ocrYyzzInfo = parseBusinessLicense(result.getJsonRes());
                callback.onSuccess(ocrYyzzInfo);
                ToastUtils.showToast(context.getResources().getString(R.string.ocr_recognize_success));
            }
            @Override
            public void onError(OCRError error) {
                OcrCollectionInfo info = new OcrCollectionInfo();
                info.sbpt = "1";
                // sblx "3" marks business-licence failures in the feedback record; the other
                // fields follow the same pattern as the bank card path.
                info.sblx = "3";
                info.tpdx = "0";
                info.kssj = "";
                info.jssj = String.valueOf(System.currentTimeMillis());
                info.cwm = String.valueOf(error.getErrorCode());
                info.cwms = error.getMessage();
                HyxAnalytics.onEvent(UserSession.getUserId() + "-ocrfeedback", GsonUtils.toJson(info));
                callback.onFailure(error.getMessage());
                reportError(error.getMessage(), error.getCause());
            }
        });
    }

    /**
     * 营业执照识别的回调接口
     */
    public interface BusinessLicenseCallback {

        /**
         * 识别成功
         *
         * @param ocrYyzzInfo 识别结果
         */
        void onSuccess(OcrYyzzInfo ocrYyzzInfo);

        /**
         * 识别失败
         *
         * @param message 错误信息
         */
        void onFailure(String message);
    }

    /**
     * 解析营业执照数据
     */
    private static OcrYyzzInfo parseBusinessLicense(String result) {
        // All eight getJSONObject lookups run before any setter. A single missing key therefore
        // throws before anything is copied, and the default OcrYyzzInfo is returned with no fields
        // set.
        OcrYyzzInfo ocrYyzzInfo = new OcrYyzzInfo();
        try {
            //解析成能识别的JSONObject对象
            JSONObject jsonObject = new JSONObject(result);
            //取出"words_result"对应的JSONObject对象
            JSONObject jsonObjectResult = jsonObject.getJSONObject("words_result");
            //提取"words_result"中的值
            JSONObject jsonObjectFr = jsonObjectResult.getJSONObject("法人");
            // optString yields "" when an entry has no "words" value, so a present key with no
            // text gives an empty field rather than an exception.
            String fr_words = jsonObjectFr.optString("words");
            JSONObject jsonObjectDwmc = jsonObjectResult.getJSONObject("单位名称");
            String dwmc_words = jsonObjectDwmc.optString("words");
            JSONObject jsonObjectShxydm = jsonObjectResult.getJSONObject("社会信用代码");
            String shxydm_words = jsonObjectShxydm.optString("words");
            JSONObject jsonObjectClrq = jsonObjectResult.getJSONObject("成立日期");
            String clrq_words = jsonObjectClrq.optString("words");
            JSONObject jsonObjectYxq = jsonObjectResult.getJSONObject("有效期");
            String yxq_words = jsonObjectYxq.optString("words");
            JSONObject jsonObjectZyyw = jsonObjectResult.getJSONObject("经营范围");
            String zyyw_words = jsonObjectZyyw.optString("words");
            JSONObject jsonObjectZczb = jsonObjectResult.getJSONObject("注册资本");
            String zczb_words = jsonObjectZczb.optString("words");
            JSONObject jsonObjectZcdz = jsonObjectResult.getJSONObject("地址");
            String zcdz_words = jsonObjectZcdz.optString("words");

            // A literal "无" in any field is stored as an empty string, e.g. a 注册资本 entry whose
            // words are "无" becomes "".
            ocrYyzzInfo.setFr_words(TextUtils.equals("无", fr_words) ? "" : fr_words);
            ocrYyzzInfo.setDwmc_words(TextUtils.equals("无", dwmc_words) ? "" : dwmc_words);
            ocrYyzzInfo.setShxydm_words(TextUtils.equals("无", shxydm_words) ? "" : shxydm_words);
            ocrYyzzInfo.setClrq_words(TextUtils.equals("无", clrq_words) ? "" : clrq_words);
            ocrYyzzInfo.setYxq_words(TextUtils.equals("无", yxq_words) ? "" : yxq_words);
            ocrYyzzInfo.setZyyw_words(TextUtils.equals("无", zyyw_words) ? "" : zyyw_words);
            ocrYyzzInfo.setZczb_words(TextUtils.equals("无", zczb_words) ? "" : zczb_words);
            ocrYyzzInfo.setZcdz_words(TextUtils.equals("无", zcdz_words) ? "" : zcdz_words);
            return ocrYyzzInfo;
        } catch (JSONException e) {
            // The parse failure is reported but swallowed, which is why the caller still gets a
            // result object.
            e.printStackTrace();
            reportError("营业执照信息解析异常", e);
        }
        return ocrYyzzInfo;
    }

    /**
     * 打开OCR拍照/相册选图界面
     * @param activity          调起界面的activity
     * @param outputFilePath    输出文件路径
     * @param contentType       OCR照片类型【"general", "IDCardFront", "IDCardBack", "bankCard", "accountOpening"】
     * @param requestCode       请求码
     */
    public static void startOcrCamera(Activity activity, String outputFilePath, String contentType, int businessNo1, int requestCode) {
        // The session's ocrqx flag picks the capture screen: "1" opens OcrCameraActivity, "2"
        // opens ALiOcrCameraActivity, and any other value starts nothing.
        if (UserSession.getPayCodeStateInfo().xtyxcs.ocrqx.equals("1")) {
            int oCameraRequestCode; //OCR相机返回码
            String oContentType; //OCR照片类型
            //OCR拍照页面返回码为原请求码+1
            switch (requestCode) {
                case 101:
                    oCameraRequestCode = 102;
                    break;
                case 110:
                    oCameraRequestCode = 111;
                    break;
                case 122:
                    oCameraRequestCode = 123;
                    break;
                default:
                    oCameraRequestCode = requestCode;
            }
            //OCR照片类型
            switch (contentType) {
                case "general"://通用
                    oContentType = "general";
                    break;
                case "IDCardFront"://身份证正面
                    oContentType = "IDCardFront";
                    break;
                case "IDCardBack"://身份证反面
                    oContentType = "IDCardBack";
                    break;
                case "bankCard"://银行卡
                    oContentType = "bankCard";
                    break;
                default:
                    oContentType = contentType;
            }
            // The output path and content type travel as the "outputFilePath" and "contentType"
            // extras; the launched activity receives nothing else from this call.
            Intent intent = new Intent(activity, OcrCameraActivity.class);
            intent.putExtra("outputFilePath", outputFilePath);
            intent.putExtra("contentType", oContentType);
            activity.startActivityForResult(intent, oCameraRequestCode);
        } else if (UserSession.getPayCodeStateInfo().xtyxcs.ocrqx.equals("2")) {
            String oContentType;
            // Same pass-through mapping as above with "accountOpening" listed too; the resulting
            // value is identical to contentType either way.
            switch (contentType) {
                case "general"://通用
                    oContentType = "general";
                    break;
                case "accountOpening"://开户
                    oContentType = "accountOpening";
                    break;
                case "IDCardFront"://身份证正面
                    oContentType = "IDCardFront";
                    break;
                case "IDCardBack"://身份证反面
                    oContentType = "IDCardBack";
                    break;
                case "bankCard"://银行卡
                    oContentType = "bankCard";
                    break;
                default:
                    oContentType = contentType;
            }
            int oCameraRequestCode;
            // This branch maps 101, 110 and 122 to 103, 112 and 124. A result handler can
            // therefore tell this camera from the other one by code, e.g. 102 versus 103 for a
            // request made with 101.
            switch (requestCode) {
                case 101:
                    oCameraRequestCode = 103;
                    break;
                case 110:
                    oCameraRequestCode = 112;
                    break;
                case 122:
                    oCameraRequestCode = 124;
                    break;
                default:
                    oCameraRequestCode = requestCode;
            }
            // The content type, businessNo1 and the remapped request code are handed to the
            // launcher together with the calling activity.
            ALiOcrCameraActivity.launcher.launch(activity, oContentType, businessNo1, oCameraRequestCode);
        }
    }
}
