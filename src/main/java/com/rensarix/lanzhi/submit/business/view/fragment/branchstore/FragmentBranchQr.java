/*
 * Final confirmation screen of the branch store flow. It binds the pay code text from the view
 * model and the cached pay code state from UserSession into the layout. Three labels open photo
 * previews of the files gathered in earlier steps. The confirm button leads through a confirmation
 * dialog to applyStoreBranch. On success the screen opens ApprovalActivity and finishes the host
 * activity, while the callback shows and closes the loading dialog around the request.
 */
package com.rensarix.lanzhi.submit.business.view.fragment.branchstore;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMFragment;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.databinding.PayCodeResultBinding;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.util.SubmitNavigator;

public class FragmentBranchQr extends BaseMVVMFragment<PayCodeApplyViewModel, PayCodeResultBinding> {

    PayCodeStateInfo storeState;
    PayCodeApplyBean.Text storeText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_branch_store_qr;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        storeText = viewModel.payCodeText.getValue();
        storeState = UserSession.getPayCodeStateInfo();
        if (storeState != null) {
            // A missing storeBranch is replaced with an empty SubStoreBean, so the layout binds to
            // an object rather than null.
            if (storeState.storeBranch == null) {
                storeState.storeBranch = new PayCodeStateInfo.SubStoreBean();
            }
            binding.setStateInfo(storeState);
        }
        // The text is bound even when storeState is null; in that case the state binding is simply
        // never set.
        binding.setText(storeText);

        binding.setStatus(viewModel);
        bindClickListeners();
    }

    private void bindClickListeners() {
        RxViews.bindClick(binding.hintLabel, this, this::setFdTitle);
        RxViews.bindClick(binding.footerLabel, this, this::setZzTitle);
        RxViews.bindClick(binding.noteLabel, this, this::setJyzTitle);
        RxViews.bindClick(binding.confirmButton, this, this::initViewModel);
    }

    private void setFdTitle() {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.fd_toolbar_title_fdxx), viewModel.getMainFileList());
    }

    private void setZzTitle() {
        // isBczzlx2 picks the list to preview: the copy of the other-file list (saved by the
        // dynamic number step) or the business file list (saved by FragmentBranchZz). storeState
        // must be non-null here.
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.fd_toolbar_title_zzxx), storeState.isBczzlx2() ? viewModel.getOtherFileListCopy() : viewModel.getBusinessFileList());
    }

    private void setJyzTitle() {
        // Corp files are filtered by the qylx of the text bound in onActivityCreated.
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.fd_toolbar_title_jyzxx), viewModel.getCorpFilesByType(storeText.qylx));
    }


    /**
     * Only shows the confirmation dialog; the request starts in confirmCommit, and only when the
     * positive button is pressed.
     */
    public void initViewModel() {
        SmartDialog.with(getActivity())
                .setTitle(getResources().getString(R.string.tip))
                .setTitleTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setMessage(getString(R.string.please_check_info_confirm_commit))
                .setPositive(R.string.confirm, this::confirmCommit)
                .show();
    }

    private void confirmCommit(Dialog dialog){
        dialog.dismiss();
        // The dialog is closed before the request starts. The callback lets the view model drive
        // the loading dialog and, on success, hand off to ApprovalActivity.
        viewModel.applyStoreBranch(storeText, new PayCodeApplyViewModel.LoadingCallback() {
            @Override
            public void onSuccess() {
                ApprovalActivity.start(FragmentBranchQr.this.getActivity(), false);
                // Finishing the host activity after starting ApprovalActivity takes the submitted
                // flow off the back stack.
                FragmentBranchQr.this.getActivity().finish();
            }

            @Override
            public void showLoading() {
                LoadingDialog.show(FragmentBranchQr.this.getActivity());
            }

            @Override
            public void hideLoading() {
                LoadingDialog.close();
            }
        });
    }
}
