/*
 * Upload step for the Zz photos. Once upload is submitted, it saves the image ids as the view
 * model's business files. It then navigates to the Jyz step, passing id card photo defaults for
 * the current qylx and the current corp file list.
 */
package com.rensarix.lanzhi.submit.business.view.fragment.branchstore;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.submit_common.ui.SubmitPhotoUploadFragment2;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;

import java.util.ArrayList;

public class FragmentBranchZz extends SubmitPhotoUploadFragment2 {
    protected PayCodeApplyViewModel viewModel;
    PayCodeApplyBean.Text payCodeText;


    @Override
    protected void onSubmitImageIds(ArrayList<String> imageIds) {
        viewModel.setBusinessFile(imageIds);
        Bundle args = new Bundle();
        // The qylx read from payCodeText in onActivityCreated picks the id card photo defaults for
        // the next upload step.
        args.putSerializable("key_submit_photo_info", SubmitPhotoDefaults.idCardPhotos(payCodeText.qylx, ""));
        // The corp files already held by the view model are passed along, so the Jyz step receives
        // any ids saved earlier.
        args.putSerializable("key_submit_iamge_id_info", viewModel.getCorpFileList());
        Navigation.findNavController(getView()).navigate(R.id.action_fragmentZz_to_fragmentJyz, args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitButton.setText("");
        viewModel = new ViewModelProvider(getActivity()).get(PayCodeApplyViewModel.class);
        payCodeText = viewModel.payCodeText.getValue();
    }
}
