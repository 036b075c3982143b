/*
 * Builds PayCodeApplyViewModel through its two-argument constructor, using the application from
 * BaseCleanApplication and the applyType given to this factory. create ignores modelClass and
 * casts unchecked.
 */
package com.rensarix.lanzhi.submit.business.api;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quaravel.libs.common.base.app.BaseCleanApplication;

public class PayCodeApplyViewModelFactory implements ViewModelProvider.Factory {

    private String applyType;

    public PayCodeApplyViewModelFactory(String applyType) {
        this.applyType = applyType;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PayCodeApplyViewModel(BaseCleanApplication.getApplication(), applyType);
    }
}
