/*
 * Speaks payment prompts by playing pre-recorded clips through one AudioTrack that a background
 * thread feeds, or hands the text to SpeechHelper when the session's tts flag is "1" and the
 * helper is ready. speak() raises the volumes and builds a list of VoiceSegment entries: asset
 * clips for digits, units and known phrases, or per-text files in the TTS directory named by an
 * MD5 of the text. It wraps them in a SpeakTask and puts it on a blocking queue. The play thread
 * takes one task at a time under LOCK and streams all of its segments into the AudioTrack. It then
 * may speak trailing text and posts a VoiceCheckEvent for known voice ids; focus and volume are
 * restored once the queue is empty. numberToChinese and sectionToChinese turn digit strings into
 * Chinese numerals, and each character of the result matches a clip key.
 */
package com.quaravel.libs.common.ljctemp;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.PushMessageInfo;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.ljctemp.exception.SpeakErrorException;
import com.quaravel.libs.common.ljctemp.exception.SpeakFailException;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.Md5Utils;
import com.rensarix.analytics.HyxAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached only through getInstance; the queue, the AudioTrack, the play thread and the saved
 * volumes are shared by every caller.
 */
public class VoicePlayer {

    private static final String TAG = VoicePlayer.class.getSimpleName();

    /**
     * 语音队列锁对象
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * 中文数字字符，对应整数0~9
     */
    private static final char[] CHINESE_DIGITS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    /**
     * 大数位，对应亿、万位的汉字
     */
    private static final Character[] LARGE_UNITS = {'亿', '万', null};
    /**
     * 分段（四位一段）转换时的位数汉字，对应千、百、十、个位
     */
    private static final Character[] SMALL_UNITS = {'千', '百', '十', null};
    /**
     * Collapses runs of two or more 零 into one, so "一千零零五" becomes "一千零五".
     */
    private static final String REPEATED_ZERO_REGEX = CHINESE_DIGITS[0] + "{2,}";
    /**
     * Used only on the first section of a number, where a leading 零 must not be spoken.
     */
    private static final String LEADING_ZERO_REGEX = "^" + CHINESE_DIGITS[0] + "+";
    /**
     * Strips trailing 零. For 1000 the section "一千零零零" first collapses to "一千零" and is then trimmed
     * to "一千".
     */
    private static final String TRAILING_ZERO_REGEX = CHINESE_DIGITS[0] + "+$";

    /**
     * 播放线程，会不断从队列获取任务并播放
     */
    private Thread playThread;
    /**
     * AudioTrack的实例，需要同步访问
     */
    private AudioTrack audioTrack;
    /**
     * 记录播放一段语音前的铃声音量，用于播放结束后还原，-1表示未保存过
     */
    private int savedSystemVolume = -1;
    /**
     * 记录播放一段语音前的媒体音量，用于播放结束后还原，-1表示未保存过
     */
    private int savedMusicVolume = -1;
    /**
     * 需要通过VoiceCheckEvent通知播放结果的语音ID
     */
    private Set<String> knownVoiceIds = new HashSet<>();
    /**
     * 文本与assets目录中语音文件路径的对应关系
     */
    private Map<String, String> voiceFiles = new HashMap<>();
    /**
     * 用于在多线程间交换语音内容，播放线程不断从队列获取任务播放
     */
    private BlockingQueue<SpeakTask> speakQueue = new LinkedBlockingQueue<>();
    /**
     * 音乐播放用的缓冲区，辅助AudioTrack.write
     */
    private byte[] buffer = new byte[1024];

    /**
     * 用于播放时控制音量
     */
    private AudioManager audioManager;

    /**
     * If the AudioManager lookup fails, the error is logged and the field stays null; every later
     * focus or volume step checks for null and is skipped.
     */
    private VoicePlayer() {
        try {
            Context context = BaseCleanApplication.getApplication();
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            LogUtil.errorThrowable(TAG, e);
            HyxAnalytics.onEvent(TAG, e.getMessage());
        }
    }

    public static VoicePlayer getInstance() {
        // The instance is built once, when the enum constant is first initialised on the first
        // call.
        return SingletonHolder.INSTANCE.player;
    }

    /**
     * Order: fill the lookup tables, make sure the track and the thread exist, then preload
     * SpeechHelper. speak() calls this again if either table is still empty.
     */
    public void init() {
        loadVoiceFiles();
        startPlayback();
        // 预加载SpeechSdk
        SpeechHelper.INSTANCE.init();
    }

    /**
     * Keys are single numeral characters or whole phrases, and values are asset-relative paths.
     * Every character that numberToChinese can produce (the ten digits, 十, 百, 千, 万, 亿, 点) has an
     * entry.
     */
    private void loadVoiceFiles() {
        Context context = BaseCleanApplication.getApplication();
        Resources resources = context.getResources();

        //只缓存一些基本的语言文件
        voiceFiles.put(CHINESE_DIGITS[0] + "", "voice/Zero.wav");
        voiceFiles.put(CHINESE_DIGITS[1] + "", "voice/One.wav");
        voiceFiles.put(CHINESE_DIGITS[2] + "", "voice/Two.wav");
        voiceFiles.put(CHINESE_DIGITS[3] + "", "voice/Three.wav");
        voiceFiles.put(CHINESE_DIGITS[4] + "", "voice/Four.wav");
        voiceFiles.put(CHINESE_DIGITS[5] + "", "voice/Five.wav");
        voiceFiles.put(CHINESE_DIGITS[6] + "", "voice/Six.wav");
        voiceFiles.put(CHINESE_DIGITS[7] + "", "voice/Seven.wav");
        voiceFiles.put(CHINESE_DIGITS[8] + "", "voice/Eight.wav");
        voiceFiles.put(CHINESE_DIGITS[9] + "", "voice/Nine.wav");
        voiceFiles.put("十", "voice/Ten.wav");
        voiceFiles.put("百", "voice/Hundred.wav");
        voiceFiles.put("千", "voice/Thousand.wav");
        voiceFiles.put("万", "voice/TenThousand.wav");
        voiceFiles.put("亿", "voice/HundredMillion.wav");
        voiceFiles.put("点", "voice/Dot.wav");

        // This key and the next ones come from string resources, so they match only text equal to
        // the resource string.
        voiceFiles.put(resources.getString(R.string.res_app_name), "app_name.mp3");

        voiceFiles.put(resources.getString(R.string.collect_money), "voice/check_play_jpush_text_shoukuan.wav");
        // 混合语音，app_name + 内容
        voiceFiles.put(resources.getString(R.string.res_app_name) + resources.getString(R.string.collect_money), "app_name_ShouKuan.wav");
        voiceFiles.put("用户取消支付", "voice/user_cancel_pay.wav");
        voiceFiles.put("核销成功", "voice/coupon_closure.wav");

        // These ids get a VoiceCheckEvent after playback. For every one except "default", speak()
        // looks the whole text up directly instead of parsing numbers.
        knownVoiceIds.add("voice_test"); // 语音测试
        knownVoiceIds.add("voice_test_jpush"); // 语音测试
        knownVoiceIds.add("voice_test_getui"); // 语音测试
        knownVoiceIds.add("default"); // 默认
    }

    /**
     * Synchronized on the instance, and on LOCK for the track, so concurrent callers create at
     * most one track. The track plays 16000 Hz mono 16-bit PCM on STREAM_RING, and file bytes are
     * written to it unchanged.
     */
    private synchronized void startPlayback() {
        synchronized (LOCK) {
            if (audioTrack == null) {
                // Math.max keeps the buffer at 1024 bytes or more, including when getMinBufferSize
                // returns a negative error value.
                int minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

                audioTrack = new AudioTrack(AudioManager.STREAM_RING, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, 1024), AudioTrack.MODE_STREAM);
                try {
                    audioTrack.play();
                } catch (Exception e) {
                    e.printStackTrace();
                    HyxAnalytics.onEvent(TAG, e.getMessage());
                }
            }
        }
        // A new thread is started only when none is recorded. The thread itself clears this field
        // when it exits, so a later call can start another.
        if (playThread == null) {
            playThread = new Thread() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // Blocks until a task is queued; waiting happens outside LOCK, so
                            // stopPlayback can enqueue while the thread is idle.
                            SpeakTask task = speakQueue.take();
                            synchronized (LOCK) {
                                // A null voice id is the stop marker queued by stopPlayback. The
                                // thread drops pending tasks, releases the track and nulls both
                                // fields so the next speak() rebuilds them.
                                if (task.voiceId == null) {
                                    speakQueue.clear();
                                    audioTrack.stop();
                                    audioTrack.release();
                                    audioTrack = null;
                                    playThread = null;
                                    break;
                                }
                                // playTask runs while LOCK is held, so stopPlayback blocks until
                                // the current clip list has been written.
                                playTask(task);
                            }
                        } catch (Exception e) {
                            // On any failure this thread nulls its own reference, starts a
                            // replacement through startPlayback (which reuses the track if it is
                            // still set) and leaves its loop.
                            LogUtil.errorThrowable(TAG, e);
                            HyxAnalytics.onEvent(TAG, e.getMessage());
                            // 出错时重新启动播放线程
                            playThread = null;
                            startPlayback();
                            break;
                        }
                    }
                    LogUtil.debug(TAG, "Voice paly thread exit.");
                }
            };

            playThread.start();
        }
    }

    public void speak(String text) {
        // "default" is in knownVoiceIds, so the text is parsed for numbers and a VoiceCheckEvent
        // follows playback.
        speak(text, "default");
    }

    public void speak(String text, String voiceId) {
        speak(text, voiceId, null);
    }

    public void speak(String text, String voiceId, List<PushMessageInfo.VoiceBean> voiceBeanList) {
        // Volumes are raised before either path is chosen, including when SpeechHelper ends up
        // speaking.
        adjustVolume();

        // 转换简写
        text = CommonUtils.convertAppName(text);

        boolean speechFinish = false;
        // The SpeechHelper path needs flag "1", a ready helper, and non-empty text and id. If its
        // speak returns false, the clip path below runs instead.
        if ("1".equals(UserSession.getPayCodeStateInfo().xtyxcs.tts) && SpeechHelper.INSTANCE.isReady()) {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(voiceId)) {
                speechFinish = SpeechHelper.INSTANCE.speak(text, voiceId);
            }
        }
        if (speechFinish) {
            return;
        }

        // Rebuilds the track and thread after stopPlayback or a failed startup.
        if (playThread == null || audioTrack == null) {
            startPlayback();
        }

        if (voiceFiles.size() == 0 || knownVoiceIds.size() == 0) {
            init();
        }

        List<VoiceSegment> segments;
        String suggest = "";
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(voiceId)) {
            boolean knownVoice = knownVoiceIds.contains(voiceId);
            // Unknown ids and "default" are parsed; other known test ids play the whole text as
            // one clip key.
            if (!knownVoice || voiceId.equals("default")) {
                if (!ListUtils.isEmpty(voiceBeanList)) {
                    // Server-supplied segments take priority. An empty result, meaning a word clip
                    // was missing, falls back to parsing the text.
                    segments = buildVoiceListFromBeans(voiceBeanList);
                    if (segments.isEmpty()) {
                        segments = buildVoiceList(text);
                    }
                } else {
                    segments = buildVoiceList(text);
                    //只处理一次"元"的小数部分
                    String[] data = text.split("元");
                    if (data.length <= 2 && text.contains("元") && text.length() > text.indexOf("元") + 1) {
                        suggest = text.substring(text.indexOf("元") + 1);
                    }
                }
            } else {
                segments = new ArrayList<>();
                String voiceKey = String.valueOf(text);
                segments.add(new VoiceSegment(voiceFiles.get(voiceKey), true));
            }

            // Nothing playable (for example, a missing custom clip) means nothing is queued and no
            // event is posted.
            if (segments.isEmpty()) {
                return;
            }

            try {
                // The queue is an unbounded LinkedBlockingQueue, so put does not wait for space.
                speakQueue.put(new SpeakTask(voiceId, segments, suggest));
            } catch (Exception e) {
                LogUtil.errorThrowable(TAG, e);
                String errorMessage = e.getMessage();
                HyxAnalytics.onEvent("SpeakFailException", new SpeakFailException(text, voiceId, errorMessage).toString());

                // On failure, SpeechHelper gets a chance to speak the text, and known ids receive
                // this message instead of "success".
                String feedback = "Play voice fail, error=" + errorMessage;
                if (SpeechHelper.INSTANCE.isReady()) {
                    SpeechHelper.INSTANCE.speak(text, voiceId);
                }
                if (knownVoice) {
                    postVoiceCheckEvent(voiceId, feedback);
                }
            }
        } else {
            LogUtil.error(TAG, "No voice text or no voice id, text=" + text + ", id=" + voiceId);
        }
    }

    /**
     * 播放语音
     */
    private void playTask(SpeakTask task) {
        int numberRead;
        String voiceId = task.voiceId;
        // Membership is checked when the task plays, so the event decision follows knownVoiceIds
        // at that moment.
        boolean knownVoices = knownVoiceIds.contains(voiceId);
        if (audioManager != null) {
            //播放开始时获取焦点，队列播放完才释放
            audioManager.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
        InputStream inputStream = null;
        try {
            // Every segment is opened before any byte is written; one failed open aborts the whole
            // task into the catch below.
            List<InputStream> inputStreamList = task.openStreams();
            inputStream = new SequenceInputStream(Collections.enumeration(inputStreamList));
            // Copies through the shared 1024-byte buffer. In MODE_STREAM, write blocks until the
            // track accepts the data, which paces this loop to playback.
            while ((numberRead = inputStream.read(buffer)) > 0) {
                audioTrack.write(buffer, 0, numberRead);
            }
            LogUtil.debug(TAG, "Speech finish, voiceId=" + voiceId);
            // Trailing text after 元 is spoken only through SpeechHelper; if the helper is not
            // ready, it is dropped.
            if (!TextUtils.isEmpty(task.text)) {
                if (SpeechHelper.INSTANCE.isReady()) {
                    SpeechHelper.INSTANCE.speak(task.text, task.voiceId);
                }
            }
            if (knownVoices) {   //通知语音播放完成事件
                postVoiceCheckEvent(voiceId, "success");
            }
        } catch (Exception ex) {
            // The exception message is sent as the event payload, so listeners see something other
            // than "success".
            LogUtil.errorThrowable(TAG, ex);
            String errorMessage = ex.getMessage();
            HyxAnalytics.onEvent("SpeakErrorException", new SpeakErrorException(voiceId, errorMessage).toString());
            if (knownVoices) {   //通知语音播放完成事件
                postVoiceCheckEvent(voiceId, errorMessage);
            }
        } finally {
            // Closing the SequenceInputStream also closes its remaining component streams.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    LogUtil.errorThrowable(TAG, ex);
                }
            }
            // Restoring only when no task is waiting keeps the raised volume across back-to-back
            // prompts.
            if (audioManager != null && speakQueue.isEmpty()) {
                //当语音队列播放完，再把声音焦点放掉
                audioManager.abandonAudioFocus(null);
                // Volumes are restored once no task is waiting, to the values saved before the
                // volume was first raised.
                restoreVolume();
            }
        }
    }

    private void postCustomVoiceEvent(String text) {
        // Posted when a word has neither an asset clip nor a file in the TTS directory.
        EventBus.getDefault().post(new CheckCustomVoiceEvent(text));
    }

    private void postVoiceCheckEvent(String voiceId, String errorMessage) {
        // The second argument is "success" after playback, or an error message.
        EventBus.getDefault().post(new VoiceCheckEvent(voiceId, errorMessage));
    }

    /**
     * 根据语音对应的TEXT获取该文本语音所在本地的地址，用于新真人语音
     */
    public String getVoicePath(String text) {
        // The file name is the MD5 of the text with no extension, under AppPaths.ttsDir. Empty
        // text gives null.
        if (!TextUtils.isEmpty(text)) {
            String textHash = Md5Utils.md5(text, null);
            return AppPaths.ttsDir + "/" + textHash;
        }
        return null;
    }

    public boolean hasVoiceFile(String text) {
        // False for empty text or when no file exists at the MD5-derived path.
        String localVoiceSrc = getVoicePath(text);
        if (!TextUtils.isEmpty(localVoiceSrc)) {
            File localVoiceFile = new File(localVoiceSrc);
            return localVoiceFile.exists();
        }
        return false;
    }

    /**
     * 去除尾部的填充数据和开头的180个字节
     */
    public byte[] trimSilence(byte[] buffer) {
        // Counts down from the end past bytes equal to 0 or -1 (0xFF). A null input keeps i at 0
        // and is returned as null.
        int i = buffer == null ? 0 : buffer.length;
        for (; i - 1 >= 0 && (buffer[i - 1] == 0 || buffer[i - 1] == -1); i--) {
            //去除尾部的填充数据
        }
        // 只有剩余长度超过180时才截取，去掉开头的180个字节
        if (i > 180) {
            byte[] bytes = new byte[i - 180];
            System.arraycopy(buffer, 180, bytes, 0, bytes.length);
            buffer = bytes;
        }
        return buffer;
    }

    /**
     * 播放前把铃声和媒体音量调到最大音量的80%，并记录原音量
     */
    private void adjustVolume() {
        // Ring and music volumes are each saved only while the saved value is -1, so repeated
        // calls before restoreVolume keep the first values.
        try {
            if (audioManager != null) {
                if ("1".equals(UserSession.getPayCodeStateInfo().xtyxcs.tts) && SpeechHelper.INSTANCE.isReady()) {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                    if (savedSystemVolume < 0) savedSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    // 80% of the maximum, truncated. For example, a ring maximum of 7 gives 5 and
                    // a music maximum of 15 gives 12; music is never set below 1.
                    int targetVolume = (int) (maxVolume * 0.8);
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, targetVolume, AudioManager.FLAG_PLAY_SOUND);
                    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (savedMusicVolume < 0) savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max((int) (maxVolume * 0.8), 1), AudioManager.FLAG_PLAY_SOUND);
                } else {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                    if (savedSystemVolume < 0) savedSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    int targetVolume = (int) (maxVolume * 0.8);
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, targetVolume, AudioManager.FLAG_PLAY_SOUND);
                    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (savedMusicVolume < 0) savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max((int) (maxVolume * 0.8), 1), AudioManager.FLAG_PLAY_SOUND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only SecurityException is sent to analytics; other failures are only printed, and
            // playback goes on at the current volume.
            if (e instanceof SecurityException) {
                HyxAnalytics.onEvent(TAG, e);
            }
        }
    }

    /**
     * 恢复播放前的音量
     */
    private void restoreVolume() {
        if (audioManager != null) {
            if (savedSystemVolume >= 0) {
                LogUtil.debug(TAG, "恢复铃声音量： " + savedSystemVolume);
                audioManager.setStreamVolume(AudioManager.STREAM_RING, savedSystemVolume, AudioManager.FLAG_PLAY_SOUND);
                // Resetting to -1 lets the next adjustVolume capture fresh values.
                savedSystemVolume = -1;
            }
            if (savedMusicVolume >= 0) {
                LogUtil.debug(TAG, "恢复音乐音量： " + savedMusicVolume);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, AudioManager.FLAG_PLAY_SOUND);
                savedMusicVolume = -1;
            }
        }
    }

    public void clearQueue() {
        // Drops only waiting tasks; the task being played finishes, and afterwards the queue is
        // empty, so focus and volume are restored.
        speakQueue.clear();
    }

    /**
     * 停止播放语音
     */
    public void stopPlayback() {
        // Does nothing when no track exists. Because playTask holds LOCK, this waits for the
        // current task, then clears the queue so the stop marker is next.
        synchronized (LOCK) {
            if (audioTrack != null) {
                try {
                    speakQueue.clear();
                    speakQueue.put(new SpeakTask(null, null, null));
                } catch (Exception e) {
                    LogUtil.errorThrowable(TAG, e);
                    HyxAnalytics.onEvent(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * 数字转中文语音提示：
     *
     * <p>例如：numberToChinese("100010")返回：十万零一十</p>
     *
     * @param number 要转换的数字字符串，小数点可有可无，整数部分超过12位时只取后12位，小数部分的后导零会被去掉
     * @return 中文语音提示文字
     */
    public static String numberToChinese(String number) {
        // Empty or null input is returned unchanged.
        if (!TextUtils.isEmpty(number)) {
            String point = null;
            if (number.indexOf(".") >= 0) {
                String intPart = number.substring(0, number.indexOf("."));
                point = number.substring(number.indexOf(".") + 1);
                // Example: "12.50" gives the fraction "5" and the integer part "12", so the result
                // is "十二点五".
                point = point.replaceAll("0+$", "");
                number = intPart;
            }

            StringBuilder sb = new StringBuilder();
            // An integer part that is empty, as in ".5", is read as 零, giving "零点五".
            if (TextUtils.isEmpty(number)) {
                sb.append(CHINESE_DIGITS[0]);
            } else {
                StringBuilder fractionStringBuilder = new StringBuilder();
                int length = number.length();
                // Only the lowest 12 digits are kept, since LARGE_UNITS covers up to 亿.
                if (length > 12) {
                    number = number.substring(length - 12);
                    length = 12;
                }
                // The first section holds length % 4 digits, or 4; every later section holds
                // exactly 4. For "100010": unitCount 2, starting unit index 1 (万), first section
                // "10".
                int unitCount = (int) Math.ceil(length / 4f);
                int unit = LARGE_UNITS.length - unitCount;
                int pre = 0;
                int fraction;
                if (length % 4 == 0) {
                    fraction = 4;
                } else {
                    fraction = length % 4;
                }
                int i = 0;
                while (i < unitCount) {
                    // Later sections are passed true so their leading 零 is kept. "0010" becomes
                    // "零一十", and with "十万" before it the result is "十万零一十".
                    String chinese = sectionToChinese(number.substring(pre, fraction), i != 0);
                    fractionStringBuilder.append(chinese);
                    // An all-zero section adds no unit. 100000000 yields "一亿零零", which collapses
                    // to "一亿零" and is trimmed to "一亿".
                    if (LARGE_UNITS[unit] != null && !chinese.equals(CHINESE_DIGITS[0] + "")) {
                        fractionStringBuilder.append(LARGE_UNITS[unit]);
                    }
                    pre = fraction;
                    fraction += 4;
                    unit++;
                    i++;
                }
                String fractionString = fractionStringBuilder.toString();
                fractionString = fractionString.replaceAll(REPEATED_ZERO_REGEX, CHINESE_DIGITS[0] + "");
                // A lone "零", the result for "0", is left as is.
                if (fractionString.length() > 1) {
                    fractionString = fractionString.replaceAll(TRAILING_ZERO_REGEX, "");
                }
                sb.append(fractionString);
            }

            if (!TextUtils.isEmpty(point)) {
                sb.append('点');
                for (char d : point.toCharArray()) {
                    // Each fractional character must be a digit, or Integer.parseInt throws
                    // NumberFormatException.
                    sb.append(CHINESE_DIGITS[Integer.parseInt(String.valueOf(d))]);
                }
            }

            number = sb.toString();
        }
        return number;
    }

    /**
     * 四位以内的数字段转中文
     *
     * @param numberSection       需要转换中文的数字段，超过4位时只取后4位
     * @param needsAddLeadingZero 4位数以内的数字转成中文时，是否要补充前导0
     * @return 中文语音提示文字
     */
    public static String sectionToChinese(String numberSection, boolean needsAddLeadingZero) {
        // Empty or null input is returned unchanged.
        if (!TextUtils.isEmpty(numberSection)) {
            StringBuilder sb = new StringBuilder();
            int length = numberSection.length();
            if (length > 4) {
                numberSection = numberSection.substring(length - 4);
                length = 4;
            }
            if (needsAddLeadingZero && length < 4) {
                // int plus String concatenation, so a single '0' is prepended. A 3-digit section
                // with the flag becomes 4 digits long.
                numberSection = 0 + numberSection;
                length++;
            }
            int unitCount = SMALL_UNITS.length;
            // Aligns the first digit with its place. A 2-digit section starts at index 2 (十), so
            // "15" becomes "一十五".
            int unit = unitCount - length;
            for (char digit : numberSection.toCharArray()) {
                if (digit == '0') {
                    sb.append(CHINESE_DIGITS[0]);
                } else {
                    int i = Integer.parseInt(String.valueOf(digit));
                    sb.append(CHINESE_DIGITS[i]);
                    if (SMALL_UNITS[unit] != null) {
                        sb.append(SMALL_UNITS[unit]);
                    }
                }
                unit++;
            }
            String section = sb.toString();
            section = section.replaceAll(REPEATED_ZERO_REGEX, CHINESE_DIGITS[0] + "");
            // Single-character results such as "零" or "五" skip all trimming.
            if (section.length() > 1) {
                section = section.replaceAll(TRAILING_ZERO_REGEX, "");
                if (!needsAddLeadingZero) {
                    section = section.replaceFirst(LEADING_ZERO_REGEX, "");
                }
                // Drops the 一 only at the start of a section, so "一十五" is spoken "十五" while
                // "一千零一十" stays unchanged.
                if (section.startsWith("一十")) {
                    section = section.substring(1);
                }
            }
            numberSection = section;
        }
        return numberSection;
    }

    /**
     * 根据文本构造声音列表，如果有要播放的数字，也会在list中分别生成各个单独数字对应的音频
     */
    private List<VoiceSegment> buildVoiceList(String text) {
        // Only the first number in the text is voiced. Text after it is not turned into clips;
        // speak() handles what follows 元 separately.
        List<VoiceSegment> list = new ArrayList<>();

        String word = null;
        String number = null;
        //判断是否需要处理
        if (!TextUtils.isEmpty(text)) {
            //如果text中包含数字
            Pattern pattern = Pattern.compile("[0-9]+[.]?[0-9]*");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                //取包含的第一个数字
                int start = matcher.start();
                int end = matcher.end();

                word = text.substring(0, start);
                number = text.substring(start, end);
            }
        }

        // No number, or a number at the very start (empty word), means the whole text is treated
        // as one phrase.
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(number)) {
            String src = voiceFiles.get(text);
            if (src != null) {
                list.add(new VoiceSegment(src, true));
            } else {
                String localVoiceSrc = getVoicePath(text);
                File localVoiceFile = new File(localVoiceSrc);
                if (localVoiceFile.exists()) {
                    list.add(new VoiceSegment(localVoiceSrc, false));
                } else {
                    // No clip exists for the phrase, so the list stays empty and speak() queues
                    // nothing.
                    postCustomVoiceEvent(text);
                }
            }
        } else {
            //数字转换为"一二三"
            number = numberToChinese(number);
            String src = voiceFiles.get(word);
            if (src != null) {
                list.add(new VoiceSegment(src, true));
            } else {
                String localVoiceSrc = getVoicePath(word);
                File localVoiceFile = new File(localVoiceSrc);
                if (localVoiceFile.exists()) {
                    list.add(new VoiceSegment(localVoiceSrc, false));
                } else {
                    // A missing word clip is replaced by the combined app-name clip, and an event
                    // still reports the word.
                    list.add(new VoiceSegment("app_name_ShouKuan.wav", true));
                    postCustomVoiceEvent(word);
                }
            }
            // Every character of the converted number is a voiceFiles key, one clip per character.
            for (char digit : number.toCharArray()) {
                String key = String.valueOf(digit);
                list.add(new VoiceSegment(voiceFiles.get(key), true));
            }
            //增加元
            list.add(new VoiceSegment("voice/Yuan.wav", true));
        }
        return list;
    }

    /**
     * 根据自定义文本列表构造播放列表
     */
    private List<VoiceSegment> buildVoiceListFromBeans(List<PushMessageInfo.VoiceBean> voiceBeanList) {
        List<VoiceSegment> list = new ArrayList<>();
        // Turns false when any word clip is missing; number beans after that point are skipped.
        boolean download = true;
        for (PushMessageInfo.VoiceBean bean : voiceBeanList) {
            // Type "1" is an amount followed by 元, "2" is a bare number, and "0" is a word; other
            // types add nothing.
            switch (bean.type) {
                case "1"://数字，末尾加"元"
                    if (download) {
                        //数字转换为"一二三"
                        String number = numberToChinese(bean.voice);
                        for (char d : number.toCharArray()) {
                            String key = String.valueOf(d);
                            list.add(new VoiceSegment(voiceFiles.get(key), true));
                        }
                        //增加元
                        list.add(new VoiceSegment("voice/Yuan.wav", true));
                    }
                    break;
                case "2": //数字
                    if (download) {
                        String number = numberToChinese(bean.voice);
                        for (char d : number.toCharArray()) {
                            String key = String.valueOf(d);
                            list.add(new VoiceSegment(voiceFiles.get(key), true));
                        }
                    }
                    break;
                // Word beans are still looked up after a miss, so each missing word gets its own
                // event.
                case "0": //单词
                    String src = voiceFiles.get(bean.voice);
                    if (src != null) {
                        list.add(new VoiceSegment(src, true));
                    } else {
                        String localVoiceSrc = getVoicePath(bean.voice);
                        File localVoiceFile = new File(localVoiceSrc);
                        if (localVoiceFile.exists()) {
                            list.add(new VoiceSegment(localVoiceSrc, false));
                        } else {
                            download = false;
                            postCustomVoiceEvent(bean.voice);
                        }
                    }
                    break;
            }
        }
        //有单词语音文件缺失时，整个列表都不播放
        if (!download) {
            // The caller sees an empty list and falls back to parsing the plain text.
            list.clear();
        }
        return list;
    }

    /**
     * 通过这种方式让VoicePlayer是一个线程安全的单例
     */
    private enum SingletonHolder {
        INSTANCE;
        private VoicePlayer player;

        SingletonHolder() {
            player = new VoicePlayer();
        }
    }

    /**
     * Immutable pair read by SpeakTask.openStreams to choose between AssetManager and a file path.
     */
    private static class VoiceSegment {
        /**
         * 文件是assets文件时为true，否则为false；
         * assets文件需要通过AssetManager读取，其他文件直接按路径读取
         */
        private final boolean isAsset;
        /**
         * 相对于asset的路径，或本地绝对文件路径
         */
        private final String path;

        private VoiceSegment(String path, boolean isAsset) {
            this.isAsset = isAsset;
            this.path = path;
        }
    }

    /**
     * One queue entry. A null voiceId marks the stop request; text is the trailing phrase for
     * SpeechHelper.
     */
    private static class SpeakTask {
        /**
         * 文本对应的语音ID
         */
        private final String voiceId;
        private final List<VoiceSegment> segments;
        /***
         * 播放结束后，需要进行语音提示的文本
         */
        private final String text;

        /**
         * The suggest argument is stored as text and is spoken after the clips when it is
         * non-empty.
         */
        private SpeakTask(String voiceId, List<VoiceSegment> segments, String suggest) {
            this.voiceId = voiceId;
            this.segments = segments;
            this.text = suggest;
        }

        /**
         * Opens streams in segment order, and the caller owns the returned streams. If any open
         * fails, the ones already opened are closed before the exception is rethrown.
         */
        private List<InputStream> openStreams() throws Exception {
            List<InputStream> list = new ArrayList<>();
            try {
                for (VoiceSegment segment : segments) {
                    if (segment.isAsset) {
                        Context context = BaseCleanApplication.getApplication();
                        InputStream inputStream = context.getAssets().open(segment.path);
                        list.add(inputStream);
                    } else {
                        FileInputStream inputStream = new FileInputStream(segment.path);
                        list.add(inputStream);
                    }
                }
            } catch (Exception e) {
                for (InputStream opened : list) {
                    try {
                        opened.close();
                    } catch (Exception ignored) {
                    }
                }
                throw e;
            }
            return list;
        }
    }
}
