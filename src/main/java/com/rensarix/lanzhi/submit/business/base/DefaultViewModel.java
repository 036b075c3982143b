/*
 * Placeholder view model type: ViewModelClassResolver returns null for it, so a base declared with
 * it gets no view model.
 */
package com.rensarix.lanzhi.submit.business.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class DefaultViewModel extends AndroidViewModel {
    public DefaultViewModel(Application application) {
        super(application);
    }
}
