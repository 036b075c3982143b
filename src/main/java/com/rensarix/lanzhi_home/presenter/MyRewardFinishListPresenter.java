/*
 * Loads the completed-awards list page by page through HomeApi.queryMyAwardFinish, 40 items per
 * request, and passes each result to an AwardFinishView. The cursor and page fields hold the
 * paging state: a refresh resets them and each successful response moves them on. The request is
 * bound to this presenter's lifecycle, and both a null payload and a failed request end in
 * onEmptyFinishAward.
 */
package com.rensarix.lanzhi_home.presenter;

import com.quaravel.lib_bean.bean.MyAwardFinishBean;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.lanzhi_home.award.AwardFinishView;

/**
 * 我的奖励（已完成）
 */

public class MyRewardFinishListPresenter extends BasePresenter {
    private AwardFinishView view;
    /**
     * Empty until the first response; later set from that response's getCxsj value.
     */
    private String cursor = "";
    private int page = 1;

    public MyRewardFinishListPresenter(AwardFinishView view) {
        this.view = view;
    }

    /**
     * 加载已完成列表
     *
     * @param isRefresh 是否刷新列表
     */
    public void loadList(final boolean isRefresh) {
        // A refresh restarts paging, so the next request asks for page 1 with an empty cursor.
        if (isRefresh) {
            cursor = "";
            page = 1;
        }
        HomeApi.queryMyAwardFinish(cursor, page, 40).as(bindLifecycle())
                .subscribe(new ResponseConsumer<MyAwardFinishBean>() {
                    @Override
                    protected void onSuccess(MyAwardFinishBean data) {
                        if (data == null) {
                            view.onEmptyFinishAward();
                            return;
                        }
                        cursor = data.getCxsj();
                        // Page advances only when coinList has items, e.g. 1 becomes 2 after a
                        // filled page, while an empty page leaves it unchanged.
                        if (!ListUtils.isEmpty(data.getCoinList())) {
                            page++;
                        }
                        view.showFinishAward(isRefresh, data);
                    }

                }, new ErrorConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The view is switched to its empty state before the base class handles
                        // the error.
                        view.onEmptyFinishAward();
                        super.handleError(e);
                    }
                });
    }
}
