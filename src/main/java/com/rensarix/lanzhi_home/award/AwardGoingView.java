/*
 * Callbacks for ongoing awards: showGoingAward delivers data with an isMore flag;
 * onEmptyGoingAward signals no data.
 */
package com.rensarix.lanzhi_home.award;

import com.quaravel.lib_bean.bean.MyAwardGoingBean;
import com.quaravel.libs.common.base.PairListener;

public interface AwardGoingView extends PairListener  {
    void showGoingAward(boolean isMore, MyAwardGoingBean data);

    void onEmptyGoingAward();
}
