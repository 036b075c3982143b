/*
 * Loads the unfinished-awards list page by page through CommonNetwork.INSTANCE.getAwardGoingList,
 * 30 items per request, and passes each result to an AwardGoingView. The cursor and page fields
 * hold the paging state: a refresh resets them and each successful response moves them on. A
 * refreshed, non-null result is also broadcast on the default EventBus for other listeners. Both a
 * null payload and a failed request end in onEmptyGoingAward.
 */
package com.rensarix.lanzhi_home.presenter;

import com.quaravel.lib_bean.bean.MyAwardGoingBean;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.lanzhi_home.award.AwardGoingView;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的奖励（未完成列表）
 */

public class MyRewardGoingListPresenter extends BasePresenter {
    private AwardGoingView view;
    private String cursor = "";
    private int page = 1;
    boolean isLoading = false;

    public MyRewardGoingListPresenter(AwardGoingView view) {
        this.view = view;
    }

    /**
     * 加载未完成列表
     *
     * @param isRefresh 是否刷新列表
     */
    public void loadList(final boolean isRefresh) {
        // A refresh restarts paging from page 1 with an empty cursor.
        if (isRefresh) {
            cursor = "";
            page = 1;
        }
        CommonNetwork.INSTANCE.getAwardGoingList(cursor, page, 30).as(bindLifecycle())
                .subscribe(new ResponseConsumer<MyAwardGoingBean>() {
                    @Override
                    protected void onSuccess(MyAwardGoingBean data) {
                        if (data == null) {
                            view.onEmptyGoingAward();
                            return;
                        }
                        // The cursor is taken from every non-null response, even one whose coin
                        // list is empty.
                        cursor = data.getCxsj();
                        // Page moves on only for a non-empty coinList, e.g. 1 becomes 2.
                        if (!ListUtils.isEmpty(data.getCoinList())) {
                            page++;
                        }
                        view.showGoingAward(isRefresh, data);
                        // Only a refresh posts the event, so loading more pages does not broadcast
                        // again.
                        if (isRefresh) {
                            postRewardEvent(data);
                        }
                    }

                }, new ErrorConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The empty state is shown before the base class handles the error.
                        view.onEmptyGoingAward();
                        super.handleError(e);
                    }
                });
    }

    /**
     * 发送奖励事件
     *
     * @param data 奖励数据
     */
    private void postRewardEvent(MyAwardGoingBean data) {
        // Subscribers must match the code 4001 to receive the getDhjlrq value carried in the
        // message.
        EventBus.getDefault().post(new EventMessage<>(4001, data.getDhjlrq()));
    }
}
