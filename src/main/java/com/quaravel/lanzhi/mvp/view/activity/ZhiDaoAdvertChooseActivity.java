/*
 * Shows a paged two-column grid of posters fetched through the presenter, lets the user pick one,
 * and then either hands it back to the caller or sends it into a crop-and-upload flow.
 * initArguments builds the presenter around a callback view. onResume and pull-to-refresh restart
 * at page 1, and load-more walks forward while the page stays within the total the server reports.
 * The pick lives in the adapter's selectedPosition, which both the confirm click and
 * onActivityResult read. A file given to onAdvertFileReady is cropped by UCrop under request code
 * 1000, and the crop result is uploaded with the picked item's fields.
 */
package com.quaravel.lanzhi.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.presenter.ZhiDaoAdvertPresenter;
import com.quaravel.lib_bean.bean.lanzhi.StoreMessagePosterInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择指道海报
 */
public class ZhiDaoAdvertChooseActivity extends BaseActivity<ZhiDaoAdvertPresenter> {

    private SmartRefreshLayout refreshLayout;
    private AppCompatButton confirmButton;
    private TextView addPosterButton;

    private PosterAdapter posterAdapter;
    /**
     * One-based page last requested; onDone sets it back to 1 and loadNextPage increments it.
     */
    private int pageIndex = 1;
    /**
     * Query time taken from the first page's cxsj and sent with every later page; onDone clears it
     * before reloading page 1.
     */
    private String queryTime = "";
    /**
     * Total pages parsed from the response's zys; it keeps its previous value when that text is
     * not a number.
     */
    private int pageCount = 1;
    /**
     * Name of the crop output in the cache directory, chosen when a crop starts and used again in
     * onActivityResult to find the result.
     */
    private String cropFileName = "";
    /**
     * Set from the "isFromStoreMessage" extra; when true, confirm returns the pick as an activity
     * result and the add-poster button is hidden and ignored.
     */
    private boolean fromStoreMessage = false;

    /**
     * No extra is put here, so a screen opened this way always has fromStoreMessage false.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ZhiDaoAdvertChooseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_zhidao_advert_choose;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(R.string.poster_advert_choose);
        refreshLayout = findViewById(R.id.refreshLayout);
        confirmButton = findViewById(R.id.confirm_button);

        RecyclerView recyclerView = findViewById(R.id.poster_list);
        posterAdapter = new PosterAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Even positions (left column) get half the gap on their right and odd positions get it on
        // their left, so if spacing were 10px the columns would sit 5+5px apart with no outer
        // margin.
        final int spacing = com.app.hubert.guide.util.ScreenUtils.dp2px(this, 5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                outRect.top = spacing / 2;
                outRect.bottom = spacing / 2;
                if (position % 2 == 0) {
                    outRect.left = 0;
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = 0;
                }
            }
        });
        recyclerView.setAdapter(posterAdapter);
        // The add-poster button lives inside the empty view, so it is only reachable while the
        // list has no items.
        View emptyView = View.inflate(this, R.layout.empty_zhidao_advert_choose, null);
        posterAdapter.setEmptyView(emptyView);

        fromStoreMessage = getIntent().getBooleanExtra("isFromStoreMessage", false);

        addPosterButton = emptyView.findViewById(R.id.poster_add);
        if (!fromStoreMessage) {
            addPosterButton.setVisibility(View.VISIBLE);
        } else {
            addPosterButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        RxViews.bindClick(confirmButton, this, this::onConfirmClick);
        RxViews.bindClick(addPosterButton, this, this::onAddPosterClick);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses onDone, which resets paging to page 1.
                onDone();
            }
        });
        posterAdapter.setOnItemClickListener(this::onItemSelected);
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Confirm is enabled once any item has been picked.
        posterAdapter.setSelectedPosition(position);
        confirmButton.setEnabled(true);
    }

    @Override
    public void initArguments() {
        presenter = new ZhiDaoAdvertPresenter(new ZhiDaoAdvertPresenter.AdvertView() {
            @Override
            public void onAdvertLoaded(ZhiDaoPosterInfo response) {
                if (response != null) {
                    // Page 1 replaces the list and records the query time for later pages; other
                    // pages append.
                    if (pageIndex == 1) {
                        queryTime = response.cxsj;
                        posterAdapter.setNewData(response.dataList);
                    } else {
                        posterAdapter.addData(response.dataList);
                    }
                    // Visibility follows only the latest response's list, not the adapter's total
                    // contents.
                    if (ListUtils.isEmpty(response.dataList)) {
                        confirmButton.setVisibility(View.GONE);
                    } else {
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    //解析总页数
                    try {
                        pageCount = Integer.parseInt(response.zys);
                    } catch (NumberFormatException e) {
                        LogUtil.debug("ZhiDaoPosterListActivity", e.getMessage());
                    }
                }
                // Both indicators are finished even for a null response; load-more stays on while
                // pageIndex < pageCount, e.g. on page 2 of 3 it is on, on page 3 of 3 it is off.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(pageIndex < pageCount);
            }

            @Override
            public void onAdvertFileReady(File file) {
                Uri result = new Uri.Builder().scheme("file")
                        .appendPath(file.getAbsolutePath())
                        .build();
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.withAspectRatio(5, 3);
                options.setToolbarTitle(getString(R.string.poster_advert_choose));
                // Toolbar, status bar, logo and active widgets of the crop screen are all set to
                // the black resource.
                int color = R.color.black;
                if (color != 0) {
                    options.setToolbarColor(getResources().getColor(color));
                    options.setStatusBarColor(getResources().getColor(color));
                    options.setLogoColor(getResources().getColor(color));
                    options.setActiveWidgetColor(getResources().getColor(color));
                }
                // The timestamp gives each crop its own output file in the cache directory.
                cropFileName = System.currentTimeMillis() + "-advertCrop.png";
                // Request code 1000 is the one onActivityResult checks for before uploading.
                UCrop.of(result, new Uri.Builder().scheme("file")
                        .appendPath(getCacheDir().getAbsolutePath())
                        .appendPath(cropFileName)
                        .build())
                        .withOptions(options)
                        .start(ZhiDaoAdvertChooseActivity.this, 1000);
            }

            @Override
            public void onAdvertUploaded(boolean isSuccess) {
                // Event 2014 is posted whether or not the upload succeeded, and the screen then
                // closes.
                EventBus.getDefault().post(new EventMessage<>(2014, null));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so an upload after cropping reads the
        // selection before this reload runs.
        onDone();
    }

    private void onDone() {
        pageIndex = 1;
        queryTime = "";
        // Pages are requested ten items at a time.
        presenter.loadAdvert(this, queryTime, pageIndex, 10);
    }

    private void loadNextPage() {
        pageIndex = pageIndex + 1;
        // A request is made only while the new page number is within the reported total.
        if (pageIndex <= pageCount) {
            presenter.loadAdvert(this, queryTime, pageIndex, 10);
        }
    }

    private void onAddPosterClick() {
        if (fromStoreMessage) {
            return;
        }
        // Opens the poster screen with a null argument, posts event 2012, then closes this one.
        ZhiDaoPosterActivity.start(this, null);
        EventBus.getDefault().post(new EventMessage<>(2012, null));
        finish();
    }

    private void onConfirmClick() {
        // A selectedPosition of -1 means nothing has been picked yet, so the click does nothing.
        if (posterAdapter != null && posterAdapter.selectedPosition != -1) {
            ZhiDaoPosterInfo.PosterItem item = posterAdapter.getItem(posterAdapter.selectedPosition);
            if (fromStoreMessage) {
                Intent intent = new Intent();
                // The picked item is converted by StoreMessagePosterInfo.copy and returned under
                // "image" with RESULT_OK.
                intent.putExtra("image", StoreMessagePosterInfo.copy(item));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Otherwise the presenter is asked to save the image at the item's tpurl.
                presenter.saveAdvertImage(this, item.tpurl);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Rebuilt from cropFileName so it matches the output URI given to UCrop.
            String filePath = getCacheDir().getAbsolutePath() + "/" + cropFileName;
            // Title, description and image id come from the item still selected when the crop
            // returns.
            ZhiDaoPosterInfo.PosterItem item = posterAdapter.getItem(posterAdapter.selectedPosition);
            presenter.uploadAdvertFile(this, item.bt, item.ms, filePath, item.tpid);
        }
    }

    private static class PosterAdapter extends BaseQuickAdapter<ZhiDaoPosterInfo.PosterItem, BaseViewHolder> {
        /**
         * -1 means no item is selected.
         */
        private int selectedPosition = -1;

        PosterAdapter() {
            super(R.layout.zhidao_layout_item_advert);
        }

        /**
         * Selector views are toggled in place rather than rebound; a view that is off screen comes
         * back null and gets its state in bindPosterItem when it is bound again.
         */
        public void setSelectedPosition(int newPosition) {
            if (selectedPosition != newPosition) {
                if (selectedPosition != -1) {
                    // the previously selected item may be scrolled off screen
                    View oldSelector = getViewByPosition(selectedPosition, R.id.poster_selector);
                    if (oldSelector != null) {
                        oldSelector.setSelected(false);
                    }
                }
                selectedPosition = newPosition;
                View newSelector = getViewByPosition(selectedPosition, R.id.poster_selector);
                if (newSelector != null) {
                    newSelector.setSelected(true);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhiDaoPosterInfo.PosterItem item) {
            bindPosterItem(helper, item);
        }

        protected void bindPosterItem(BaseViewHolder helper, ZhiDaoPosterInfo.PosterItem item) {
            ImageLoader.loadImageWithPlaceholder(item.tpurl, (ImageView) helper.getView(R.id.poster_image));
            // Selection is worked out again on every bind, so a recycled view never carries a
            // stale selected state.
            helper.getView(R.id.poster_selector).setSelected(helper.getAdapterPosition() == selectedPosition);
        }
    }
}
