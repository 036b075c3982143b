/*
 * A background worker that, on its own thread, either initialises the voice player or makes sure a
 * spoken audio file exists for a piece of text. For the check action, cacheVoiceText picks the
 * text, given by the caller or built from the server's voice text plus a resource suffix. If no
 * cached file matches, it signals with an error, and the chain turns that signal into a Baidu TTS
 * token request, an audio download and a file write. One StringBuilder carries the chosen text
 * through every step, and the chain is consumed blocking so the work ends before the intent is
 * done.
 */
package com.quaravel.wallet.laijc.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.baidu.BaiduTtsTokenInfo;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.VoicePlayer;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.IoUtils;
import com.quaravel.wallet.laijc.R;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.lanzhi_mine.api.MineRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class LaiJCInitService extends IntentService {
    private static final String TAG = LaiJCInitService.class.getSimpleName();
    private static final String ACTION_INITIALIZE = "Init";
    private static final String ACTION_CHECK_CUSTOM_VOICE = "CheckCustomVoice";
    private static final String EXTRA_VOICE_TEXT = "VoiceText";
    /**
     * Resolved once when the class loads, so the application object must already exist; it is
     * appended to the server text, so the cached file key includes it.
     */
    private static final String collectMoneySuffix = BaseCleanApplication.getApplication().getResources().getString(R.string.collect_money);

    /**
     * Any exception from startService is caught and only logged, so a refused start does nothing;
     * voiceContent may be null, which makes the check action fall back to the server text.
     */
    public static void startWithAction(Context context, String action, String voiceContent) {
        Intent intent = new Intent(context, LaiJCInitService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_VOICE_TEXT, voiceContent);
        try {
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.debug(TAG, " " + e.toString());
        }
    }

    public LaiJCInitService() {
        super("LaiJCInit");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        LogUtil.debug(TAG, "Start invoke init method on service, action=" + action);
        if (action != null) {
            switch (action) {
                case ACTION_INITIALIZE:
                    VoicePlayer.getInstance().init();
                    break;
                case ACTION_CHECK_CUSTOM_VOICE:
                    String voiceContent = intent.getStringExtra(EXTRA_VOICE_TEXT);
                    cacheVoiceText(voiceContent);
                    break;
            }
        }
    }

    /**
     * 缓存话术
     */
    private void cacheVoiceText(String voiceContent) {
        if (!UserSession.isLoggedIn()) {
            LogUtil.error(TAG, "User not login.");
            return;
        }
        // Shared by the lambdas below, it stays empty unless synthesis is needed, and its length
        // later decides whether an error means synthesize or give up.
        StringBuilder textToConvert = new StringBuilder();
        Observable observable;
        if (TextUtils.isEmpty(voiceContent)) {
            // With no caller text, the text comes from the voice message list; a null result or a
            // classical voice completes empty, so nothing is synthesized.
            observable = MineRepository.fetchVoiceMsgList()
                    .flatMap((Function<CommonResp<VoiceMsgListInfo>, ObservableSource<CommonResp>>) resp -> {
                        Observable<CommonResp> result = Observable.empty();
                        VoiceMsgListInfo listInfo = resp == null ? null : resp.result;
                        if (listInfo != null && !listInfo.isClassicalVoice()) {
                            // The text that is checked and later saved is skyy followed by the
                            // suffix, so the file the chain writes is the one hasVoiceFile finds
                            // next time.
                            textToConvert.append(listInfo.skyy);
                            textToConvert.append(collectMoneySuffix);
                            if (VoicePlayer.getInstance().hasVoiceFile(textToConvert.toString())) {
                                LogUtil.debug(TAG, "Voice file for text " + listInfo.skyy + " already exists.");
                            } else {
                                // The error only signals a missing file; onErrorResumeNext below
                                // catches it with textToConvert already filled. If
                                // fetchVoiceMsgList itself fails, the builder is still empty and
                                // the chain ends quietly.
                                result = Observable.error(new Exception());
                            }
                        }
                        return result;
                    });
        } else {
            if (VoicePlayer.getInstance().hasVoiceFile(voiceContent)) {
                LogUtil.debug(TAG, "Voice file for text " + voiceContent + " already exists.");
                observable = Observable.empty();
            } else {
                // The text is appended before the error is created, so the builder is non-empty
                // when onErrorResumeNext checks it.
                textToConvert.append(voiceContent);
                observable = Observable.error(new Exception());
            }
        }

        // 出错且有待合成文本时表示需要合成语音：以空响应体继续，先获取百度TTS令牌
        observable.onErrorResumeNext((Function<Throwable, ObservableSource>) tr -> textToConvert.length() > 0
                        ? Observable.just(ResponseBody.create(null, "")) : Observable.empty())
                .flatMap((Function<ResponseBody, ObservableSource>) responseBody -> {
                    // The placeholder body has no content type, so handleTtsResponse takes its
                    // token branch and returns the token request instead of writing audio.
                    return handleTtsResponse(textToConvert, responseBody);
                })
                .flatMap((Function<BaiduTtsTokenInfo, ObservableSource>) baiduTtsTokenInfo -> {
                    return requestTtsAudio(textToConvert, baiduTtsTokenInfo);
                })
                .flatMap((Function<ResponseBody, ObservableSource>) responseBody -> {
                    return saveBaiduAudio(textToConvert, responseBody);
                })
                .compose(RxSchedulers.ioToMainSingle())
                .blockingSubscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo data) {
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable tr) {
                        return false;
                    }
                });
    }

    private ObservableSource handleTtsResponse(StringBuilder voiceText, ResponseBody responseBody) throws Exception {
        MediaType mediaType = responseBody.contentType();
        // A body without an audio content type is taken as a cue to fetch a token, using the key
        // and secret read from the meta-data keys below.
        if (mediaType == null || !TextUtils.equals("audio", mediaType.type())) {
            final String apiKey = AppVersionUtils.getMetaData(this, "BAIDU_APIKEY");
            final String appSecret = AppVersionUtils.getMetaData(this, "BAIDU_TTS_APP_SECRET");
            return CommonNetwork.INSTANCE.getBaiduTtsToken(apiKey, appSecret);
        } else {
            // An audio body is trimmed of silence and written under the path derived from the
            // text; this branch emits nothing further either way.
            byte[] voiceData = VoicePlayer.getInstance().trimSilence(responseBody.bytes());
            if (voiceData != null && voiceData.length > 0) {
                File voiceFile = new File(VoicePlayer.getInstance().getVoicePath(voiceText.toString()));
                File parent = voiceFile.getParentFile();
                if (!parent.exists()) {
                    IoUtils.makeDirs(parent);
                }
                IoUtils.writeBytes(voiceFile, voiceData, false);
            } else {
                LogUtil.error(TAG, "Voice data from server is null or empty.");
            }
            return Observable.empty();
        }
    }

    private ObservableSource requestTtsAudio(StringBuilder voiceText, BaiduTtsTokenInfo baiduTtsTokenInfo) throws Exception {
        // A null token info or an empty token gives an empty source, which ends the chain with no
        // download.
        final String token = baiduTtsTokenInfo == null ? null : baiduTtsTokenInfo.getAccess_token();
        Observable<ResponseBody> observable = null;
        if (!TextUtils.isEmpty(token)) {
            observable = CommonNetwork.INSTANCE.downloadBaiduTtsVoice(token, voiceText.toString(), AppVersionUtils.getDeviceId(this), false);
        }
        return observable == null ? Observable.empty() : observable;
    }

    private static ObservableSource saveBaiduAudio(StringBuilder voiceText, ResponseBody responseBody) throws Exception {
        MediaType mediaType = responseBody.contentType();
        // Only an audio response counts as success: the trimmed bytes are saved under the text's
        // voice path, and one CommonResp is emitted so the subscriber's success callback runs.
        if (mediaType != null && TextUtils.equals("audio", mediaType.type())) {
            byte[] voiceData = VoicePlayer.getInstance().trimSilence(responseBody.bytes());
            if (voiceData != null && voiceData.length > 0) {
                // 下载成功，保存录音到本地文件
                File voiceFile = new File(VoicePlayer.getInstance().getVoicePath(voiceText.toString()));
                File parent = voiceFile.getParentFile();
                if (!parent.exists()) {
                    IoUtils.makeDirs(parent);
                }
                IoUtils.writeBytes(voiceFile, voiceData, false);
                return Observable.just(new CommonResp());
            } else {
                LogUtil.error(TAG, "Voice data from baidu is null or empty.");
                return Observable.empty();
            }
        } else {
            // 上传语音合成错误数据
            HyxAnalytics.onEvent("onUploadTtsFailed", responseBody.string());
            return Observable.empty();
        }
    }
}
