/*
 * Holds the industry selection as observable state: postIndustry hands an IndustryArrayInfo to the
 * industryInfo LiveData, whose observers receive it on the main thread.
 */
package com.rensarix.submit_common.industry;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quaravel.lib_bean.bean.IndustryArrayInfo;

public class IndustryViewModel extends AndroidViewModel {
    public final MutableLiveData<IndustryArrayInfo> industryInfo = new MutableLiveData<>();

    public IndustryViewModel(Application application) {
        super(application);
    }

    /**
     * Uses postValue rather than setValue, so this can be called from a background thread. The
     * value is delivered later on the main thread.
     */
    public void postIndustry(IndustryArrayInfo industryInfo) {
        this.industryInfo.postValue(industryInfo);
    }
}
