/*
 * Callbacks for finished awards: showFinishAward delivers data with an isMore flag;
 * onEmptyFinishAward signals no data.
 */
package com.rensarix.lanzhi_home.award;

import com.quaravel.lib_bean.bean.MyAwardFinishBean;
import com.quaravel.libs.common.base.PairListener;

public interface AwardFinishView extends PairListener {
    void showFinishAward(boolean isMore, MyAwardFinishBean myAwardFinishBean);

    void onEmptyFinishAward();
}
