/*
 * Declares the voice record view's eight child views as public final fields and offers a static
 * inflate. VoiceRecordBaseBindingImpl finds the views and passes them to the constructor, which
 * stores each one in the field of the same name.
 */
package com.rensarix.chat.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.rensarix.chat.view.LineWaveVoiceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.chat.R;

/**
 * Views of layout view_voice_record.
 */
public abstract class VoiceRecordBaseBinding extends ViewDataBinding {
    public final TextView tvRecordTime;
    public final LineWaveVoiceView normalVoiceTip;
    public final LineWaveVoiceView cancelVoiceTip;
    public final ImageView cancelVoiceImage;
    public final LinearLayout layoutVoice;
    public final TextView tvReleaseCancel;
    public final TextView tvReleaseSend;
    public final ImageView voiceImage;

    /**
     * Arguments go by position, and both LineWaveVoiceView parameters share a type, as do the
     * TextView ones, so a swap compiles unnoticed.
     */
    protected VoiceRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvRecordTime,
            LineWaveVoiceView normalVoiceTip,
            LineWaveVoiceView cancelVoiceTip,
            ImageView cancelVoiceImage,
            LinearLayout layoutVoice,
            TextView tvReleaseCancel,
            TextView tvReleaseSend,
            ImageView voiceImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecordTime = tvRecordTime;
        this.normalVoiceTip = normalVoiceTip;
        this.cancelVoiceTip = cancelVoiceTip;
        this.cancelVoiceImage = cancelVoiceImage;
        this.layoutVoice = layoutVoice;
        this.tvReleaseCancel = tvReleaseCancel;
        this.tvReleaseSend = tvReleaseSend;
        this.voiceImage = voiceImage;
    }

    /**
     * Inflates view_voice_record with DataBindingUtil's default component. The object returned is
     * the binding that DataBinderMapperImpl builds for the root's layout/view_voice_record_0 tag.
     */
    public static VoiceRecordBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<VoiceRecordBaseBinding>inflateInternal(inflater, R.layout.view_voice_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
