/*
 * Shows the last page of special signing, where the done button and the system back button both
 * close the host activity instead of returning to earlier steps.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.quaravel.libs.common.base.BaseFragment;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;

public class SpecialSignSuccessFragment extends BaseFragment {

    private View doneButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_special_sign_success;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        doneButton = rootView.findViewById(R.id.bt_done);
    }


    /**
     * Finishing the activity closes the whole signing flow at once.
     */
    private void finishPage() {
        getHostActivity().finish();
    }

    @Override
    protected void initListeners() {
        // 完成事件
        RxViews.bindClick(doneButton, this, this::finishPage);
        // 拦截返回（系统返回）
        requireActivity().getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) {
                    // The callback is built enabled, so system back presses are consumed here
                    // rather than popping the navigation stack.
                    @Override
                    public void handleOnBackPressed() {
                        // 和页面完成按钮逻辑一致：直接关闭 Activity
                        getHostActivity().finish();
                    }
                }
        );
    }
}
