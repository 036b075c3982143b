/*
 * Dialog fragment that reads a hdid and an extras map from its arguments in onCreate and
 * immediately requests the matching RightBean. A successful response is handed to onRightLoaded,
 * an empty hook that subclasses override to use the data.
 */
package com.quaravel.lanzhi.mvp.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.quaravel.lib_bean.bean.RightBean;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;

import java.util.HashMap;

/**
 * 权益详情Fragment
 */
public class RightDetailFragment extends DialogFragment {

    protected String hdId = "";
    private HashMap<String, String> extras;

    /**
     * Runs only on success; failures go to the default ErrorConsumer and never reach this hook.
     */
    protected void onRightLoaded(RightBean rightBean) {
    }

    public void loadRightDetail() {
        ApiRepository.queryByHdid(hdId).as(CommonUtils.bindLifecycle(getActivity())).subscribe
                (new ResponseConsumer<RightBean>() {
                    @Override
                    protected void onSuccess(RightBean rightBean) {
                        onRightLoaded(rightBean);
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hdId keeps its empty default until this line, so the request only gets a real id once
        // onCreate has run.
        hdId = getArguments().getString("hdid");
        extras = (HashMap<String, String>) getArguments().getSerializable("extras");
        loadRightDetail();
    }
}
