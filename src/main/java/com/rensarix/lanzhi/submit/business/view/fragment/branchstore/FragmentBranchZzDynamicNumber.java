/*
 * Variant of the Zz upload step built on SubmitPhotoUploadFragment instead of
 * SubmitPhotoUploadFragment2. When uploading finishes, it saves the returned ids as the view
 * model's other files. It then takes the same Zz-to-Jyz navigation action, with the same
 * arguments, as FragmentBranchZz.
 */
package com.rensarix.lanzhi.submit.business.view.fragment.branchstore;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.submit_common.ui.SubmitPhotoUploadFragment;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;

import java.util.ArrayList;

public class FragmentBranchZzDynamicNumber extends SubmitPhotoUploadFragment {
    protected PayCodeApplyViewModel viewModel;
    PayCodeApplyBean.Text payCodeText;


    @Override
    protected void onUploadFinished(ArrayList<String> datas) {
        // The Qr step previews this other-file list instead of the business files when
        // storeState.isBczzlx2() is true.
        viewModel.setOtherFiles(datas);
        Bundle args = new Bundle();
        args.putSerializable("key_submit_photo_info", SubmitPhotoDefaults.idCardPhotos(payCodeText.qylx, ""));
        args.putSerializable("key_submit_iamge_id_info", viewModel.getCorpFileList());
        Navigation.findNavController(getView()).navigate(R.id.action_fragmentZz_to_fragmentJyz, args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitButton.setText("");
        // Scoped to the activity, so the ids saved here reach the later steps that share the view
        // model.
        viewModel = new ViewModelProvider(getActivity()).get(PayCodeApplyViewModel.class);
        payCodeText = viewModel.payCodeText.getValue();
    }
}
