/*
 * Lets the merchant view and change the nickname and head image on the shared user-info page, with
 * an editable name row labelled as the nickname. Tapping the head row opens the media picker for
 * one clipped item under request code 1, and onActivityResult passes the chosen path to the
 * service presenter's submitFeedback. The name row's text is filled from showServiceAction and
 * replaced later by EventBus messages with code 3002.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.NetClipUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.contract.ServiceContract.ServicePresenter;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置商户昵称、头像
 */
public class NickNameFragment extends BaseUserInfoFragment {

    public static NickNameFragment newInstance() {
        return new NickNameFragment();
    }

    @Override
    protected int getShopNameResId() {
        return R.string.user_info_nick_name;
    }

    @Override
    protected boolean isShopNameEditable() {
        return true;
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Relabels the shared head row and shows its arrow, since only this page makes that row
        // tappable.
        headText.setText(R.string.user_info_setting_head);
        pic_arrow.setVisibility(View.VISIBLE);
        mShopNameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        // Keeps the base listeners, then adds the head-row tap.
        super.setListeners();
        //点击更换头像
        RxViews.bindClick(mHeadLayout, this, this::pickHeadImage);
    }

    private void pickHeadImage(){
        // Picks a single item of media type 1 with clip options from NetClipUtils, using request
        // code 1, which onActivityResult matches.
        MediaPicker.INSTANCE
                .setMaxCount(1)
                .setClipList(NetClipUtils.getClipOptions("0"))
                .setMediaType(1)
                .start((Activity) getContext(), 1);
    }

    @Override
    public void showServiceAction(QueryHeaderActionInfo headerActionInfo) {
        super.showServiceAction(headerActionInfo);
        // A null info leaves the current nickname text as it is.
        if(headerActionInfo != null){
            mShopNameLayout.setSubText(headerActionInfo.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                List<MediaEntity> list = MediaPicker.getResult(data);
                String filePath = "";
                // Only the first picked entry is used; with no result the path stays empty and is
                // still submitted.
                if(list != null && list.size()>0){
                    filePath = list.get(0).getPath();
                }
                ((ServicePresenter)getPresenter()).submitFeedback(filePath);
                break;
        }

    }

    /**
     * Runs on the main thread because it updates a view; messages with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountNickNameEditEvent(EventMessage<String> messageEvent) {
        if (3002 == messageEvent.code) {
            //昵称修改结果
            mShopNameLayout.setSubText(messageEvent.data);
        }
    }
}
