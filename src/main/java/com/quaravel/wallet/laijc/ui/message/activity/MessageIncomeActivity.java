/*
 * Shows a paged, pull-to-refresh list of received income notifications and, for users who are not
 * self-operated, a toolbar icon that opens one of two bill pages. The first page is requested in
 * onAfterLayout. Pull-to-refresh and a "m" event both restart at page 1, and the adapter's
 * load-more asks for the following page with the searchTime taken from the last refresh. The
 * presenter answers through showNotifications and hideRefreshing, and through showBillPage after
 * loadBillShowState. pageNum, totalPage and searchTime are shared by these callbacks, so each
 * request and its result must stay in step.
 */
package com.quaravel.wallet.laijc.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.ReceiveNotificationInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.event.MessageEvent;
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity;
import com.quaravel.wallet.laijc.ui.message.adapter.MessageIncomeAdapter;
import com.quaravel.wallet.laijc.ui.message.contract.MessageContract;
import com.quaravel.wallet.laijc.ui.message.presenter.MessagePresenterImpl;
import com.rensarix.lanzhi.bill.view.NewBillActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageIncomeActivity extends BaseToolbarActivity implements MessageContract.View2 {
    private final static String TAG = MessageIncomeActivity.class.getSimpleName();
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.income_rv)
    RecyclerView incomeRv;
    private MessageIncomeAdapter adapter;
    /**
     * Page count from the last result. It is zero until the first result arrives, so a load-more
     * before then ends at once because 2 <= 0 is false.
     */
    private int totalPage;
    /**
     * Taken only from refresh results and sent with every next-page request. It stays null until a
     * refresh succeeds.
     */
    private String searchTime;
    /**
     * 1-based number of the page last requested. loadNextPage raises it before asking, and a
     * failed next page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LoadView createPresenter() {
        // Overriding newPresenter is how a different presenter is supplied.
        return newPresenter();
    }

    protected MessageContract.Presenter newPresenter() {
        return new MessagePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_income;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // onRightClick checks the same condition, so the icon and its action appear together.
        if (!UserSession.isSelfOperated()) {
            setRightIcon(R.drawable.ic_skzd_right2);
        }

        View view = getLayoutInflater().inflate(R.layout.layout_income_message_blank_footer, null);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));

        // The spinner is shown before the first request starts; hideRefreshing clears it on both
        // success and error.
        swipeRefreshLayout.setRefreshing(true);
        // The adapter starts without data. The empty view is attached only in showNotifications,
        // so the empty tip cannot show before the first result.
        adapter = new MessageIncomeAdapter(null);
        adapter.setAnimationEnable(true);
        adapter.addFooterView(view);

        incomeRv.setLayoutManager(new LinearLayoutManager(this));
        incomeRv.setAdapter(adapter);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.message_in_come_title);
    }

    @Override
    protected void loadData() {
        super.loadData();
        LogUtil.debug(TAG, "initListener: removeUnreadMsg");
        // The unread income count is cleared each time the screen loads its data.
        KvStore.resetIncomeNum();

        // These listeners use adapter, so afterInit must already have created it.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    private void refreshData() {
        // A refresh sends a null searchTime; the new one comes from its result.
        pageNum = 1;
        ((MessageContract.Presenter) getPresenter()).loadNotifications(true, pageNum, pageSize, null);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The presenter's answer arrives later through showBillPage.
        if (!UserSession.isSelfOperated()) {
            ((MessageContract.Presenter) getPresenter()).loadBillShowState();
        }
    }

    /**
     * 展示新旧账单页面
     *
     * @param isNewBill true 新的 false旧的
     */
    @Override
    public void showBillPage(boolean isNewBill) {
        if (isNewBill) {
            startActivity(new Intent(this, NewBillActivity.class));
        } else {
            startActivity(new Intent(this, BillActivity.class));
        }
    }

    @Override
    protected void onAfterLayout() {
        // Loads page 1 as a refresh once the layout exists.
        super.onAfterLayout();
        ((MessageContract.Presenter) getPresenter()).loadNotifications(true, pageNum, pageSize, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events of type "m" reload. A reload clears the unread count and restarts at page 1,
        // the same as a pull-to-refresh.
        if ("m".equals(messageEvent.getType())) {
            pageNum = 1;
            KvStore.resetIncomeNum();
            ((MessageContract.Presenter) getPresenter()).loadNotifications(true, pageNum, pageSize, null);
        }
    }

    @Override
    public void showNotifications(boolean refresh, ReceiveNotificationInfo receiveNotificationInfoList) {
        // A null result leaves the list unchanged; a next page that did not come is asked again.
        if (receiveNotificationInfoList == null) {
            // Example: if the request for page 3 fails, pageNum drops back to 2, so the next
            // load-more asks for 3 again. A failed refresh leaves pageNum at 1 and the old list in
            // place.
            if (!refresh) {
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            List<ReceiveNotificationInfo.Notification> receives = receiveNotificationInfoList.receives;
            // 替换数据
            if (refresh) {
                // searchTime changes only on refresh, so later pages use the value from the
                // refresh that loaded their first page.
                searchTime = receiveNotificationInfoList.searchTime;
                adapter.setNewData(receives);
            } else {
                adapter.addData(receives);
            }
            // 空布局
            if (!adapter.hasEmptyView()) {
                View emptyView = View.inflate(this, R.layout.empty_income_bill, null);
                TextView emptyTip = emptyView.findViewById(R.id.empty_tip);
                emptyTip.setText(R.string.empty_bill_skxx);
                adapter.setEmptyView(emptyView);
            }
            totalPage = receiveNotificationInfoList.totalPage;
            adapter.getLoadMoreModule().loadMoreComplete();
            // Example: with totalPage 3, load-more stays enabled at pageNum 2 and is disabled at
            // pageNum 3.
            adapter.getLoadMoreModule().setEnableLoadMore(totalPage > pageNum);
        }
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void loadNextPage() {
        pageNum = pageNum + 1;
        // Example: with totalPage 2 and pageNum 2, pageNum becomes 3. Since 3 > 2, no request is
        // sent and load-more is ended.
        if (pageNum <= totalPage) {
            ((MessageContract.Presenter) getPresenter()).loadNotifications(false, pageNum, pageSize, searchTime);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
