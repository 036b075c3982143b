/*
 * Presenter that only stores the SubmitView it is given. It adds no requests beyond BasePresenter.
 */
package com.rensarix.submit_common.presenter;

import com.quaravel.libs.common.base.BasePresenter;
import com.rensarix.submit_common.view.SubmitView;

public class SubmitPhotoPreviewPresenter extends BasePresenter {

    private SubmitView view;

    public SubmitPhotoPreviewPresenter(SubmitView view) {
        this.view = view;
    }
}
