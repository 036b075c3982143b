/*
 * Declares the chat message screen's fourteen views as public final fields, so callers reach them
 * without looking them up. It holds no data and no binding logic. ActivityChatMessageBindingImpl
 * finds the views and passes them to the constructor, which stores each one in the field of the
 * same name.
 */
package com.rensarix.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.chat.view.VoiceRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.chat.R;

/**
 * Views of layout activity_chat_message.
 */
public abstract class ActivityChatMessageBinding extends ViewDataBinding {
    /**
     * Several fields are typed as plain View, so a caller that needs a subclass's methods must
     * cast them.
     */
    public final View titleBar;
    public final TextView titleText;
    public final View settingButton;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView messageList;
    public final View chatDisabledLayout;
    public final View inputLayout;
    public final ImageView voiceSwitchButton;
    public final EditText chatEditMessage;
    public final View recordButton;
    public final View mediaButton;
    public final View sendButton;
    public final VoiceRecordView voiceRecordView;
    public final View backButton;

    /**
     * Views arrive by position, and many neighbours share the View type, so swapping two arguments
     * compiles and silently wires the wrong view.
     */
    protected ActivityChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View titleBar,
            TextView titleText,
            View settingButton,
            SmartRefreshLayout refreshLayout,
            RecyclerView messageList,
            View chatDisabledLayout,
            View inputLayout,
            ImageView voiceSwitchButton,
            EditText chatEditMessage,
            View recordButton,
            View mediaButton,
            View sendButton,
            VoiceRecordView voiceRecordView,
            View backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.settingButton = settingButton;
        this.refreshLayout = refreshLayout;
        this.messageList = messageList;
        this.chatDisabledLayout = chatDisabledLayout;
        this.inputLayout = inputLayout;
        this.voiceSwitchButton = voiceSwitchButton;
        this.chatEditMessage = chatEditMessage;
        this.recordButton = recordButton;
        this.mediaButton = mediaButton;
        this.sendButton = sendButton;
        this.voiceRecordView = voiceRecordView;
        this.backButton = backButton;
    }
}
