/*
 * Pairs a view that shows today's income or an empty state with a presenter typed to that view,
 * which loads tips, requests income and sets listeners.
 */
package com.rensarix.lanzhi_home.a;

import com.quaravel.lib_bean.bean.TodayIncomeInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface HomeContract {

    interface HomeView extends LegacyMarker {

        void requestIncome(boolean isShow);

        void showTodayIncome(TodayIncomeInfo todayIncomeInfo);

        void showEmpty();

    }

    interface Presenter <V extends HomeView> extends LoadView<V> {

        void loadTips();

        void requestIncome(boolean isShow);

        void setListeners();

    }

}
