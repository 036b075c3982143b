/*
 * Callbacks for industry loading that keep an empty result separate from loaded IndustryArrayInfo
 * data; extends PairListener.
 */
package com.rensarix.submit_common.view;

import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.libs.common.base.PairListener;

public interface IndustryView extends PairListener {
    void onIndustryListEmpty();

    void onIndustryLoaded(IndustryArrayInfo data);
}
