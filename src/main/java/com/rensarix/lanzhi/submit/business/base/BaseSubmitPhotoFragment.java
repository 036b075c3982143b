/*
 * Base for photo-capture fragments that listen on EventBus from onCreate to onDestroy. Each
 * EventMessage is checked for its payload type and for a page key equal to getPageKey(). For codes
 * 100, 101 and 102, the view named by the payload's view key gets that code as its status, and
 * then onPhotoKeyData or onPhotoKeyUpload is called. Any other code is ignored.
 */
package com.rensarix.lanzhi.submit.business.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyDataBean;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyUploadBean;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍摄的Base
 */
public abstract class BaseSubmitPhotoFragment<VM extends AndroidViewModel, SV extends ViewDataBinding>
        extends BaseMVVMFragment<VM, SV> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage<SubmitPhotoKeyDataBean> event) {
        // Generic types are erased, so both subscribers receive every EventMessage. The instanceof
        // check sends each payload type to one handler only.
        Object payload = ((EventMessage<?>) event).data;
        if (!(payload instanceof SubmitPhotoKeyDataBean)) return;
        SubmitPhotoKeyDataBean data = (SubmitPhotoKeyDataBean) payload;
        // Drops events meant for other pages, so several photo fragments can listen at the same
        // time.
        if (!TextUtils.equals(data.getPageKey(), getPageKey())) return;
        switch (event.code) {
            case 100:
            case 101:
            case 102:
                // The status is applied through the view tree in binding, which onCreateView sets.
                TextStatusUtils.applyStatusById(binding.getRoot(), data.getViewKey(), event.code);// 更新状态
                onPhotoKeyData(data);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage2(EventMessage<SubmitPhotoKeyUploadBean> event) {
        Object payload = ((EventMessage<?>) event).data;
        if (!(payload instanceof SubmitPhotoKeyUploadBean)) return;
        SubmitPhotoKeyUploadBean data = (SubmitPhotoKeyUploadBean) payload;
        if (data == null) return;
        if (!TextUtils.equals(data.getPageKey(), getPageKey())) return;
        switch (event.code) {
            case 100:
            case 101:
            case 102:
                // 更新状态
                TextStatusUtils.applyStatusById(binding.getRoot(), data.getViewKey(), event.code);
                onPhotoKeyUpload(data);
                break;
        }
    }

    /**
     * Called on the main thread after the status view has been updated, for the three handled
     * codes.
     */
    public abstract void onPhotoKeyData(SubmitPhotoKeyDataBean data);

    /**
     * Does nothing by default; override to react to upload events.
     */
    public void onPhotoKeyUpload(SubmitPhotoKeyUploadBean data) {
    }
}
