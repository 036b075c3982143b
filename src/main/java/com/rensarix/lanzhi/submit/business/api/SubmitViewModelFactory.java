/*
 * Builds SubmitViewModel using the application from BaseCleanApplication and the applyType given
 * to this factory. create ignores modelClass and casts the result unchecked.
 */
package com.rensarix.lanzhi.submit.business.api;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quaravel.libs.common.base.app.BaseCleanApplication;

public class SubmitViewModelFactory implements ViewModelProvider.Factory {

    private String applyType;

    public SubmitViewModelFactory(String applyType) {
        this.applyType = applyType;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SubmitViewModel(BaseCleanApplication.getApplication(), applyType);
    }
}
