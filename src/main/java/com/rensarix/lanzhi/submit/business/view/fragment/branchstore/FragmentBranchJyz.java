/*
 * Photo upload step that saves the uploaded image ids as corp files on the activity-scoped
 * PayCodeApplyViewModel and then moves to the Qr step. The view model is fetched in
 * onActivityCreated, so the submit callback relies on that having run first.
 */
package com.rensarix.lanzhi.submit.business.view.fragment.branchstore;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.submit_common.ui.SubmitPhotoUploadFragment2;

import java.util.ArrayList;

public class FragmentBranchJyz extends SubmitPhotoUploadFragment2 {
    protected PayCodeApplyViewModel viewModel;
    PayCodeApplyBean.Text payCodeText;


    @Override
    protected void onSubmitImageIds(ArrayList<String> imageIds) {
        // Saved before navigating, so the ids are already in the shared view model when the next
        // destination starts.
        viewModel.setCorpFiles(imageIds);
        Navigation.findNavController(getView()).navigate(R.id.action_fragmentJyz_to_fragmentQr, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitButton.setText("");
        // Using the activity as owner gives this step the same PayCodeApplyViewModel instance as
        // the other upload steps that do the same, so data saved in one step is visible in the
        // next.
        viewModel = new ViewModelProvider(getActivity()).get(PayCodeApplyViewModel.class);
        payCodeText = viewModel.payCodeText.getValue();
    }
}
