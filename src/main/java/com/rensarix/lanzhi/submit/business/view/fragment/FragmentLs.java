/*
 * Collects the chain scale for a chain merchant and stores it in the SubmitInfo held by the view
 * model's LiveData. onActivityCreated reads that object and binds it to the layout before the text
 * watcher and click bindings are attached, because both write into it. While the user types, a
 * debounced watcher copies the trimmed text into baseInfo.chainScale. The next button is enabled
 * only while the input has text. On a valid tap, the value is written again, pushed back to the
 * LiveData, saved as a draft, and navigation moves on through the nav controller.
 */
package com.rensarix.lanzhi.submit.business.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMFragment;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lanzhi.submit.databinding.SubmitInfoBinding;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * description: 连锁商户规模填写页
 */
public class FragmentLs extends BaseMVVMFragment<SubmitViewModel, SubmitInfoBinding> {
    /**
     * The same object held in viewModel.submitInfoLiveData, so edits change it in place; it is
     * null if the LiveData had no value, and then the writes below are skipped.
     */
    SubmitInfo submitInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be read before bindTextWatcher and the click binding, since both write into this
        // object.
        submitInfo = viewModel.submitInfoLiveData.getValue();
        binding.setSubmitInfo(submitInfo);
        bindTextWatcher();
        initViewModel();
    }

    public void initViewModel() {
        TextStatusUtils.bindClickActions(new TextStatusUtils.ClickAction() {
            @Override
            public void action() {
                updateSubmitButton();
            }
        }, getInputViews());
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // cannot save and navigate twice.
        RxView.clicks(binding.nextButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
            if (isValidChainNum()) {
                saveChainScale();
                NavController navController = Navigation.findNavController(binding.getRoot());
                navController.navigate(R.id.action_fragmentDp_to_fragmentDp, null);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chain_ls;
    }

    public TextView[] getInputViews() {
        return new TextView[]{binding.chainScaleInput};
    }

    public boolean hasInput() {
        CharSequence content = binding.chainScaleInput.getText();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return true;
    }

    /**
     * Blank input gets one toast; anything that is not an int, or is 1 or less, gets another. For
     * example "abc" parses as 0 and "1" stays 1, so both fail, while "2" passes. Text beyond the
     * int range also fails parsing and is treated as 0.
     */
    public boolean isValidChainNum() {
        String scale = binding.chainScaleInput.getText().toString().trim();
        if (StringUtils.isBlankObject(scale)) {
            ToastUtils.showToast(getString(R.string.merchant_chain_num));
            return false;
        }
        int chainNum;
        try {
            chainNum = Integer.parseInt(scale);
        } catch (NumberFormatException e) {
            chainNum = 0;
        }
        if (chainNum <= 1) {
            ToastUtils.showToast(getString(R.string.merchant_chain_error));
            return false;
        }
        return true;
    }

    public void saveChainScale() {
        final String scale = binding.chainScaleInput.getText().toString().trim();
        if (submitInfo != null) {
            submitInfo.baseInfo.chainScale = scale;
        }
        // Setting the same object again notifies LiveData observers; the draft is saved only after
        // the new value is in place.
        viewModel.submitInfoLiveData.setValue(submitInfo);
        viewModel.saveDraft();
    }

    public void bindTextWatcher() {
        // debounce emits only after 300 ms with no further typing, so a burst of edits writes just
        // its last value. saveChainScale reads the text again, so a value typed less than 300 ms
        // before tapping next is still stored.
        RxTextView.textChanges(binding.chainScaleInput)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (submitInfo != null) {
                            submitInfo.baseInfo.chainScale = charSequence.toString().trim();
                        }
                    }
                });
    }

    private void updateSubmitButton() {
        // The comparison avoids calling setEnabled when nothing changes. hasInput counts
        // whitespace-only text as input, while isValidChainNum trims before checking.
        if (binding.nextButton.isEnabled() != hasInput()) {
            binding.nextButton.setEnabled(hasInput());
        }
    }


}
